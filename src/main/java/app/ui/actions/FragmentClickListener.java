/*
 * Dispatches a click by the action code given at construction. Code 0 opens the history detail
 * screen for the sleep record held as the payload. Any other code closes the picture preview
 * fragment. The fragment and payload are cast for each code, so the caller must pair each code
 * with the matching fragment and payload types, or the click throws ClassCastException.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valriren.talnotia.bean.SleepRecordResultBean;
import com.valriren.talnotia.ui.history.HistoryDetailActivity;
import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.style.SelectMainStyle;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;
    public final Object payload;

    public FragmentClickListener(Fragment fragment, Object obj, int i) {
        this.action = i;
        this.fragment = fragment;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                NavigateSmjcFragment smjcFragment = (NavigateSmjcFragment) fragment;
                SleepRecordResultBean record = (SleepRecordResultBean) payload;
                // open the detail page of the chosen sleep record
                Intent intent = new Intent(smjcFragment.mContext, HistoryDetailActivity.class);
                // The detail screen receives only the record id, under the "INTENT_VALUE_ID" key.
                intent.putExtra("INTENT_VALUE_ID", record.getRecordId());
                smjcFragment.startActivity(intent);
                return;
            }
            default:
                ((PictureSelectorPreviewFragment) fragment).onExitFragment();
                return;
        }
    }
}
