/*
 * Handles the picture chosen in PictureSelector on the profile screen. It stores the picture's
 * path on the activity and asks the activity's presenter to upload the file, with the token saved
 * in SharedPreferences.
 */
package callback;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * The picture chosen as avatar: kept as avatarPath (shown once the upload succeeds) and uploaded
 * with the stored token.
 */
public final class AvatarResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final UserInfoActivity activity;

    public AvatarResultCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty result, and a cancel, leave the current avatar and start no upload.
        if (result == null || result.isEmpty()) {
            return;
        }
        // Only the first chosen item is used, by its real file path.
        String path = result.get(0).getRealPath();
        activity.avatarPath = path;
        // A missing token is read as the empty string and still sent.
        activity.mPresenter.uploadUserAvatar(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), new File(path));
    }

    @Override
    public void onCancel() {
    }
}
