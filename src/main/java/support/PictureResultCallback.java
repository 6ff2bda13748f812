package support;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valriren.talnotia.ui.setting.FeedbackActivity;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * A picture chosen for the feedback form: its local path joins picturePaths and it is uploaded.
 * The grid is redrawn only when the upload succeeds (onUploadImageSuccess); a failed upload drops
 * the path again.
 */
public final class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final FeedbackActivity activity;

    public PictureResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        String path = result.get(0).getRealPath();
        activity.picturePaths.add(path);
        activity.mPresenter.uploadImage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), new File(path));
    }

    @Override
    public void onCancel() {
    }
}
