/*
 * Shows the user's profile screen: avatar, name, masked phone number and the total size of the
 * local caches. Taps on eight rows lead to other screens, to dialogs or to a cache purge. The base
 * fragment class supplies the presenter, layout and view-setup hooks. onActivityCreated reads the
 * saved token and asks MinePresenter for the user info, and onUserInfoSuccess, the UserInfoView
 * callback, fills the header. The cache size is the sum of Glide's photo cache folder and two
 * cache utilities; formatCacheSize formats it, and it is shown again after a purge.
 * onActivityResult installs a downloaded update file when request 1000 returns OK.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.ActivityUtils;
import com.valriren.core.utils.CacheDiskUtils;
import com.valriren.core.utils.CacheDoubleUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.ui.main.AppVersionActivity;
import com.valriren.talnotia.ui.setting.ChangePassWordActivity;
import com.valriren.talnotia.ui.setting.FeedbackActivity;
import com.valriren.talnotia.ui.setting.UserAgreementActivity;
import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.widget.AccountCancelDialog;
import com.valriren.talnotia.widget.AppUpdateDialog;
import com.valriren.talnotia.widget.UserLogoutDialog;
import com.lxj.xpopup.XPopup;

import presenter.MinePresenter;

import java.io.File;
import java.text.DecimalFormat;

import app.contract.UserInfoView;

import com.bumptech.glide.request.RequestOptions;

public class MineFragment extends BaseMVPFragment<MinePresenter> implements UserInfoView {

    public final static int DEFAULT_VALUE = 0;

    @BindView(R.id.fragment_mine_iv_user_avatar)
    public ImageView iv_user_avatar;
    @BindView(R.id.fragment_mine_tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.fragment_mine_tv_user_phone)
    public TextView tv_user_phone;
    @BindView(R.id.fragment_mine_tv_cache_size)
    public TextView tv_cache_size;

    /**
     * mPresenter must be set before onActivityCreated runs, because that method calls it without a
     * null check.
     */
    @Override
    public void createPresenter() {
        mPresenter = new MinePresenter();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    /**
     * Shows the cache size as soon as the views are ready. formatCacheSize walks Glide's cache
     * folder on the calling thread, here the main thread.
     */
    @Override
    public void initView() {
        tv_cache_size.setText(formatCacheSize());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The token is read from the app-wide preferences under SP_KEY_TOKEN and passed on
        // unchanged; nothing here checks whether it is empty.
        String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
        mPresenter.getUserInfo(token);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("MineFragment", "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);

        // Only request code 1000 with RESULT_OK starts the install. The file path comes from
        // the "UPDATE_FILE_PATH" preference. Any other result is only logged.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i("MineFragment", "onActivityResult start installAPP");
                AppUpdateDialog.installAPP(new File(SPUtils.getInstance(SApplication.getApplication()).getString("UPDATE_FILE_PATH")));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    /**
     * Fills the header from userInfo, with a separate fallback for each part; userInfo itself is
     * used without a null check.
     */
    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public void onUserInfoSuccess(LoginUserInfo userInfo) {
        // 头像
        String picture = userInfo.getPicture();
        // A null or empty picture URL loads the bundled default avatar instead. Both paths crop
        // the image to a circle.
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(this).load(picture).apply(RequestOptions.circleCropTransform()).into(iv_user_avatar);
        } else {
            Glide.with(this).load(requireActivity().getDrawable(R.drawable.ic_avatar_default)).apply(RequestOptions.circleCropTransform()).into(iv_user_avatar);
        }
        // 名字
        String nickName = userInfo.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            tv_user_name.setText(nickName);
        } else {
            // With no nickname, the name is built from the user_title format string and the user
            // id.
            tv_user_name.setText(String.format(getString(R.string.user_title), userInfo.getUserId()));
        }
        // 手机号
        String userName = userInfo.getUserName();
        // Only an 11-character user name is treated as a phone number and masked, keeping the
        // first 3 and last 4 characters: 12345678901 becomes 123****8901. Any other length leaves
        // the phone text as it was.
        if (!TextUtils.isEmpty(userName) && userName.length() == 11) {
            tv_user_phone.setText(userName.substring(0, 3) + "****" + userName.substring(7));
        }
    }

    /**
     * One handler serves eight rows and chooses the action by view id. ButterKnife throws while
     * binding if any of these ids is missing from the layout.
     */
    @OnClick({R.id.fragment_mine_ll_personnel_info, R.id.fragment_mine_ll_update_pwd, R.id.fragment_mine_ll_user_privacy,
            R.id.fragment_mine_ll_cache_clear, R.id.fragment_mine_ll_question_feedback, R.id.fragment_mine_ll_check_update,
            R.id.fragment_mine_ll_logout, R.id.fragment_mine_ll_cancel_account
    })
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_ll_personnel_info:
                // 个人信息
                ActivityUtils.startActivity(requireActivity(), UserInfoActivity.class);
                break;
            case R.id.fragment_mine_ll_update_pwd:
                // 修改密码
                ActivityUtils.startActivity(requireActivity(), new Intent(mContext, ChangePassWordActivity.class));
                break;
            case R.id.fragment_mine_ll_user_privacy:
                // 用户隐私
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
            case R.id.fragment_mine_ll_cache_clear:
                // 清理缓存
                // 1.Glide清理
                Glide.get(mContext).clearMemory();
                // Captured so the background thread can post its later update to the same
                // TextView.
                final TextView cacheSize = tv_cache_size;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                        // Glide's disk cache is empty only now: the size is shown again.
                        cacheSize.post(() -> cacheSize.setText(formatCacheSize()));
                    }
                }).start();
                // 2.清理CacheDoubleUtils
                CacheDoubleUtils.getInstance(requireActivity()).clear();
                // 3.清理CacheDiskUtils
                CacheDiskUtils.getInstance(requireActivity()).clear();

                showShortToast("清理完成！");
                // Runs right after the thread starts, so this size reflects the two cleared
                // utilities but may still count Glide files that are not yet deleted. The posted
                // update corrects it afterwards.
                tv_cache_size.setText(formatCacheSize());
                break;
            case R.id.fragment_mine_ll_question_feedback:
                // 问题反馈
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.fragment_mine_ll_check_update:
                // 检测更新
                startActivity(new Intent(mContext, AppVersionActivity.class));
                break;
            case R.id.fragment_mine_ll_logout:
                // 退出登录
                new XPopup.Builder(mContext).isViewMode(true).asCustom(new UserLogoutDialog(mContext)).show();
                break;
            case R.id.fragment_mine_ll_cancel_account:
                // 注销账号
                new XPopup.Builder(mContext).isViewMode(true).asCustom(new AccountCancelDialog(mContext)).show();
                break;
            default:
                break;
        }
    }

    /**
     * 计算文件夹大小
     */
    public long getFolderSize(File folder) {
        // Sums file lengths recursively. For example, a folder with a 100-byte file and a
        // subfolder holding a 50-byte file gives 150.
        long size = 0;
        // listFiles returns null for a path that is not a readable directory, so a missing path or
        // a plain-file argument yields 0.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else {
                    // Any entry that is not a regular file is treated as a folder and recursed
                    // into; if it is not one, it adds 0 through the null check.
                    size += getFolderSize(file); // 递归计算子文件夹大小
                }
            }
        }
        return size;
    }

    /* 获取缓存并格式化文件大小 */
    public final String formatCacheSize() {
        // Measures Glide's photo cache directory by walking its file tree on the caller's thread.
        long fileCacheSize = getFolderSize(Glide.getPhotoCacheDir(requireActivity()));

        long buffCacheSize = CacheDoubleUtils.getInstance(requireActivity()).getCacheDiskSize();

        long diskCacheSize = CacheDiskUtils.getInstance(requireActivity()).getCacheSize();

        // Total in bytes across the three sources.
        long totalCacheSize = buffCacheSize + diskCacheSize + fileCacheSize;

        String formatSize = "0 B";
        // A zero or negative total returns "0 B" early. This also keeps Math.log10 away from 0,
        // where it would give negative infinity.
        if (totalCacheSize <= 0) return formatSize;

        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Picks the unit as the floor of log base 1024 of the total. 500 gives 0 (B); 1536 gives 1
        // (KB), since its log base 1024 is about 1.06; 1572864 gives 2 (MB).
        int digitGroups = (int) (Math.log10(totalCacheSize) / Math.log10(1024));

        // Scales the total to that unit and keeps at most one decimal, with grouping separators:
        // 1536 becomes "1.5 KB", 1572864 becomes "1.5 MB" and 500 stays "500 B".
        formatSize = new DecimalFormat("#,##0.#").format(totalCacheSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];

        return formatSize;
    }
}
