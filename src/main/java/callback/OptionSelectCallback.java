/*
 * Passes the item picked in a SelectedPopup to the profile screen, choosing the field by kind.
 */
package callback;

import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.widget.SelectedPopup;

import java.util.List;

/**
 * Choice of a SelectedPopup on the profile screen. kind 1: gender; kind 0: marital status.
 */
public final class OptionSelectCallback implements SelectedPopup.OnSelectListener {
    public final UserInfoActivity activity;
    public final List<String> items;
    public final int kind;

    public OptionSelectCallback(UserInfoActivity activity, List<String> items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onSelect(int index) {
        // Only kind 1 sets the gender; every other kind, not just 0, sets the marital status.
        switch (kind) {
            case 1:
                activity.setGenderText(items.get(index));
                break;
            default:
                activity.setMaritalStatusText(items.get(index));
                break;
        }
    }
}
