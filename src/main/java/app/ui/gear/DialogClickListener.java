/*
 * Routes a click by the type code given at construction, casting target to the type that code
 * expects. Code 0 forwards a gear holder's current adapter position to the adapter's item
 * listener. Code 1 closes the reset-password dialog and goes to login. Code 2 ends the picture
 * preview fragment. Any other code passes the view to PermissionDialog.b. A target of the wrong
 * type throws ClassCastException on click.
 */
package app.ui.gear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valriren.core.utils.ActivityUtils;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.widget.ResetPswSecDialog;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.dialog.PermissionDialog;

import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object viewHolder, int i) {
        this.type = i;
        this.target = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BoostGearAdapter.GearViewHolder holder = (BoostGearAdapter.GearViewHolder) target;
                int adapterPosition = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no adapter
                // position, such as during a data change; such taps are dropped.
                if (adapterPosition != -1) {
                    BoostGearAdapter.ItemClickListener listener = holder.adapter.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(adapterPosition);
                    }
                }
                return;
            }
            case 1: {
                ResetPswSecDialog resetDialog = (ResetPswSecDialog) target;
                Dialog dialog = resetDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // back to the login page and close the current screen
                ActivityUtils.startActivity(resetDialog.getActivity(), new Intent(resetDialog.getContext(), LoginActivity.class));
                // The activity is looked up from the dialog's context, and requireNonNull throws
                // if none is found, so finish is never called on null.
                Activity activity = ActivityUtils.getActivityByContext(resetDialog.getContext());
                Objects.requireNonNull(activity);
                activity.finish();
                return;
            }
            case 2:
                ((PictureSelectorPreviewFragment) target).onKeyBackFragmentFinish();
                return;
            default:
                PermissionDialog.b((PermissionDialog) target, view);
                return;
        }
    }
}
