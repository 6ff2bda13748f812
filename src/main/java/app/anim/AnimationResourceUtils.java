/*
 * Maps a gravity and a direction to a slide animation resource. Only Gravity.BOTTOM has one; any
 * other gravity returns -1, which is not a usable resource id.
 */
package app.anim;

import android.view.Gravity;

import com.valriren.talnotia.R;

public final class AnimationResourceUtils {
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.pickerview_slide_in_bottom: R.anim.pickerview_slide_out_bottom;
        }
        return -1;
    }
}
