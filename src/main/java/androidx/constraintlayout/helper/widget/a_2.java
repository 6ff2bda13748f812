package androidx.constraintlayout.helper.widget;

import com.bumptech.glide.Glide;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.ui.login.CancelAccountActivity;
import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;

import app.database.OtherInfoManager;

/**
 * R8-merged Runnable: mode picks the target's type and the work.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                // IO pool: stores one row of other sensor data
                OtherInfoManager.getManager().insertOtherInfoEntity((OtherInfoEntity) target);
                break;
            case 6:
                // Background thread: the image disk cache must be cleared off the main thread
                Glide.get((CancelAccountActivity) target).clearDiskCache();
                break;
            case 8:
                // Main thread, 100 ms after the night started: shows the running state
                ((NavigateSmjcFragment) target).updateUI();
                break;
            default:
                break;
        }
    }
}
