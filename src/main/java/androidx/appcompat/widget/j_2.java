package androidx.appcompat.widget;

import android.content.Intent;

import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.ui.login.CancelAccountActivity;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.mjcs.InventoryContentActivity;

import app.database.EegEntityManager;

/**
 * R8-merged Runnable: mode picks the target's type and the work.
 */
public final class j_2 implements Runnable {
    public final Object target;
    public final int mode;

    public j_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 4:
                // IO pool: stores one EEG row
                EegEntityManager.getManager().insertEegEntity((EegEntity) target);
                break;
            case 7: {
                // The account is gone and the preferences were wiped: back to login in a new task
                CancelAccountActivity activity = (CancelAccountActivity) target;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 10: {
                // Moves on to the next topic after a choice
                InventoryContentActivity activity = (InventoryContentActivity) target;
                if (activity.scaleTopics != null && activity.currentIndex < activity.scaleTopics.size() - 1) {
                    activity.currentIndex++;
                    activity.showTopic();
                }
                break;
            }
            default:
                break;
        }
    }
}
