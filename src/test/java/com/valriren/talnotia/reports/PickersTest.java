/*
 * Exercises three widgets on their own: the TimePickView duration dialog, the SelectedPopup height
 * wheel on the profile, and the bars ChartBar draws. The pickers are driven through their
 * WheelViews, and the tests check the positions the wheels open on and the values handed back on
 * confirm. Cancel must leave the value unchanged. The chart test records every drawRect call on a
 * canvas subclass and checks each bar's bounds and colour. Every test builds its activity into
 * controller, which tearDown destroys.
 */
package com.valriren.talnotia.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.contrarywind.view.WheelView;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.utils.citypickview.TimePickView;
import com.valriren.talnotia.widget.ChartBar;
import com.valriren.talnotia.widget.SelectedPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private Activity host() {
        // Reset before building because tabIndex is static; the activity only serves as a host
        // here.
        SleepReportActivity.tabIndex = 0;
        controller = Robolectric.buildActivity(SleepReportActivity.class,
                new Intent(SApplication.getApplication(), SleepReportActivity.class)).setup();
        return controller.get();
    }

    private static List<WheelView> wheels(Dialog dialog) {
        // Ui.show runs on the decor view before the wheels are collected.
        Ui.show(dialog.getWindow().getDecorView(), null);
        return Ui.findAll(dialog.getWindow().getDecorView(), WheelView.class);
    }

    @Test
    public void durationPickerOffersFiveMinuteStepsAndOnlyZeroSecondsAtSixty() {
        Activity activity = host();
        TimePickView picker = new TimePickView(activity);
        List<String> chosen = new ArrayList<>();

        // opens on the duration given; confirm hands it back as it is
        picker.showTimePickView("25", "30", (minute, second) -> chosen.add(minute + ":" + second));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.text(dialog.getWindow().getDecorView(), "请选择时长"));
        List<WheelView> wheels = wheels(dialog);
        assertEquals("minutes and seconds", 2, wheels.size());
        // "25" opens on item 4 because minutes step by five from 05 (05, 10, 15, 20, 25); seconds
        // run 00..59, so "30" is item 30.
        assertEquals(4, wheels.get(0).getCurrentItem());
        assertEquals(30, wheels.get(1).getCurrentItem());
        Ui.text(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals("25:30", chosen.get(0));

        // the first minute is 05; the last, 60, has only 00 seconds
        picker.showTimePickView("05", "59", (minute, second) -> chosen.add(minute + ":" + second));
        dialog = ShadowDialog.getLatestDialog();
        wheels = wheels(dialog);
        assertEquals(0, wheels.get(0).getCurrentItem());
        // Item 11 is 05 + 5 × 11 = 60 minutes.
        Ui.turn(wheels.get(0), 5, 11);
        assertEquals(11, wheels.get(0).getCurrentItem());
        Ui.turn(wheels.get(1), 5, 3);
        // At 60 minutes the seconds wheel offers only 00, so turning it leaves item 0.
        assertEquals("no second past 00 at 60 minutes", 0, wheels.get(1).getCurrentItem());
        Ui.text(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals("60:00", chosen.get(1));

        // an unknown duration opens on 05:00; cancel reports nothing
        picker.showTimePickView("07", "61", (minute, second) -> chosen.add(minute + ":" + second));
        dialog = ShadowDialog.getLatestDialog();
        wheels = wheels(dialog);
        // "07" is not on the five-minute grid and "61" is past 59, so both wheels open on item 0.
        assertEquals(0, wheels.get(0).getCurrentItem());
        assertEquals(0, wheels.get(1).getCurrentItem());
        Ui.text(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        // Cancel added nothing: the list still holds the two confirmed values.
        assertEquals(2, chosen.size());
    }

    @Test
    public void wheelPopupPicksTheHeightOnTheProfile() {
        Nights.newUser();
        controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(SApplication.getApplication(), UserInfoActivity.class)).setup();
        UserInfoActivity profile = (UserInfoActivity) controller.get();
        // The nickname starting with this prefix marks the profile as loaded.
        TestSupport.waitUntil("the profile", () -> profile.et_user_nickname.getText().toString().startsWith("用户"));
        View root = profile.getWindow().getDecorView();

        profile.findViewById(R.id.activity_user_info_fl_submit).performClick();
        Ui.idle();
        profile.tv_user_height.performClick();
        Ui.idle();
        SelectedPopup popup = Ui.find(root, SelectedPopup.class);
        assertNotNull("the wheel popup opens", popup);
        assertEquals("身高选择", popup.title.getText().toString());
        assertEquals("no height yet: the first entry", 0, popup.wheelview.getCurrentItem());
        Ui.show(root, null);
        // One wheel row is taken as 2.2 times 18sp in pixels, so the distance passed to turnBy is
        // a whole number of rows.
        float row = 2.2f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, profile.getResources().getDisplayMetrics());
        Ui.turnBy(popup.wheelview, row, 50);
        popup.findViewById(R.id.btn_confirm).performClick();
        Ui.idle();
        assertFalse(popup.isShow());
        // Fifty rows from the first entry give 170CM.
        assertEquals("170CM", profile.tv_user_height.getText().toString());

        // it opens again on the height shown; cancel leaves it
        profile.tv_user_height.performClick();
        Ui.idle();
        SelectedPopup again = Ui.find(root, SelectedPopup.class);
        // Item 50 is the 170CM set above.
        assertEquals(50, again.wheelview.getCurrentItem());
        Ui.show(root, null);
        Ui.turnBy(again.wheelview, row, 3);
        again.findViewById(R.id.btn_cancel).performClick();
        Ui.idle();
        // After cancel no SelectedPopup is left in the view tree, and the text keeps its value.
        assertNull(Ui.find(root, SelectedPopup.class));
        assertEquals("170CM", profile.tv_user_height.getText().toString());
    }

    @Test
    public void chartBarDrawsOneColumnPerStageAtItsLevel() {
        ChartBar chart = new ChartBar(host());
        // The colours are listed from N3 up to W, so level n uses colours[n-1].
        int[] colours = {R.color.color_charts_N3, R.color.color_charts_N2, R.color.color_charts_N1,
                R.color.color_charts_REM, R.color.color_charts_W};
        chart.setRectDataType(0)
                .setRectData(new String[]{"W", "REM", "N1", "N2", "N3", "?"})
                .setRectDataColor(colours)
                .setlabelYStrs(new String[]{"N3", "N2", "N1", "REM", "W"});
        chart.measure(View.MeasureSpec.makeMeasureSpec(690, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 690, 400);
        chart.startAnimation();

        List<RectF> bars = new ArrayList<>();
        List<Integer> paints = new ArrayList<>();
        // Recording only drawRect(RectF, Paint) keeps the bars apart from anything else the chart
        // draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(690, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // A copy is stored so a later change to the passed RectF cannot alter what was
                // recorded.
                bars.add(new RectF(rect));
                paints.add(paint.getColor());
            }
        };
        chart.draw(canvas);
        // plot 90..630 wide, 60..340 high: six columns of 90, five levels of 56
        assertEquals("an unknown stage draws nothing", 5, bars.size());
        for (int j = 0; j < 5; j++) {
            RectF bar = bars.get(j);
            // Stages W, REM, N1, N2, N3 sit at levels 5 down to 1, so W's bar reaches 340 - 5 × 56
            // = 60.
            int level = 5 - j;
            assertEquals(90 + 90 * j, bar.left, 0.01f);
            assertEquals(90 + 90 * (j + 1), bar.right, 0.01f);
            assertEquals(340, bar.bottom, 0.01f);
            // The bar's height is level × 56: N3 at level 1 has its top at 284.
            assertEquals(340 - 56 * level, bar.top, 0.01f);
            assertEquals(ContextCompat.getColor(chart.getContext(), colours[level - 1]), (int) paints.get(j));
        }

        // int codes 1..5 draw the same levels
        bars.clear();
        // Column width is the plot width over the number of values: 540 / 2 = 270 here, against
        // 540 / 6 = 90 above.
        chart.setRectDataType(1).setData(new int[]{1, 5});
        chart.draw(canvas);
        assertEquals(2, bars.size());
        assertEquals(340 - 56, bars.get(0).top, 0.01f);
        // The second column starts at 90 + 270 = 360, and code 5 reaches the top level at 60.
        assertEquals(360, bars.get(1).left, 0.01f);
        assertEquals(60, bars.get(1).top, 0.01f);
    }
}
