package androidx.media3.exoplayer.analytics;

import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.widget.SelectedPopup;

import java.util.List;

/**
 * R8-merged wheel-choice listener: mode picks the target's type and the field set.
 */
public final class i0_2 implements SelectedPopup.OnSelectListener {
    public final int mode;
    public final Object target;
    public final Object items;

    public i0_2(int mode, Object target, Object items) {
        this.mode = mode;
        this.target = target;
        this.items = items;
    }

    @Override
    public void onSelect(int index) {
        switch (mode) {
            case 8:
                // Height: setUserHeightText takes only values with the "CM" suffix
                ((UserInfoActivity) target).setUserHeightText(((List<String>) items).get(index) + "CM");
                break;
            default:
                break;
        }
    }
}
