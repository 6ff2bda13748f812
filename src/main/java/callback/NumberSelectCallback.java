package callback;

import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.widget.SelectedPopup;

import java.util.List;

/**
 * Number chosen in a SelectedPopup on the profile screen. kind 0: age; kind 1: weight, which the
 * screen only takes with its "KG" suffix.
 */
public final class NumberSelectCallback implements SelectedPopup.OnSelectListener {
    public final UserInfoActivity activity;
    public final List<String> items;
    public final int kind;

    public NumberSelectCallback(UserInfoActivity activity, List<String> items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onSelect(int index) {
        switch (kind) {
            case 0:
                activity.setAgeText(items.get(index));
                break;
            default:
                activity.setUserWeightText(items.get(index) + "KG");
                break;
        }
    }
}
