package com.valriren.talnotia.ui.main;

import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route constants of the questionnaire screens. No ARouter annotation processor runs in this
 * build, so the one route InventoryActivity navigates by is registered here by hand, as a route
 * group added after ARouter.init.
 */
public final class Inventory {
    /**
     * Extra key of the chosen InventoryInfo; InventoryInstructActivity reads the same key.
     */
    public static final String DATA_KEY = "InventoryInfo";
    public static final int CODE_100 = 100;
    public static final String ACTIVITY_URL_INVENTORY_QUESTION = "/inventory/question";

    /**
     * Safe to call more than once: init runs only the first time and the route is put again.
     */
    public static void registerRoute(Application application) {
        ARouter.init(application);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(ACTIVITY_URL_INVENTORY_QUESTION,
                RouteMeta.build(RouteType.ACTIVITY, InventoryInstructActivity.class, ACTIVITY_URL_INVENTORY_QUESTION,
                        "inventory", -1, Integer.MIN_VALUE)));
    }
}
