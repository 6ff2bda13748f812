/*
 * Requests the logged-in user's info through LoginUserInfoModel with the given token and passes it
 * to the attached UserInfoView. The loading dialog is shown only while a view is attached and
 * hidden on either reply.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.model.LoginUserInfoModel;

import app.base.BasePresenter;
import app.contract.UserInfoView;
import callback.UiCallback;

/**
 * Mine tab presenter: fetches the logged-in user's info for the header.
 */
public final class MinePresenter extends BasePresenter<UserInfoView> {
    public LoginUserInfoModel model;

    /**
     * The model is created once per presenter, so every getUserInfo call reuses it.
     */
    public MinePresenter() {
        model = new LoginUserInfoModel();
    }

    //获取用户信息
    public void getUserInfo(String token) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.getUserInfo(token, new UiCallback<LoginUserInfo>() {
            @Override
            public void onUiSuccess(LoginUserInfo userInfo) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUserInfoSuccess(userInfo);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // UserInfoView has no failure hook, so only the dialog is hidden.
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                }
            }
        });
    }
}
