/*
 * Startup screen that first clears leftover update-download state and then, after a one-second
 * delay, routes to LoginActivity when the policy-acceptance flag is stored, otherwise to
 * PolicyActivity. initView creates the main-thread handler during onCreate, and onResume posts the
 * delayed routing on it. onPause and onDestroy remove pending callbacks, so leaving within the
 * second cancels navigation and coming back restarts the full delay.
 */
package com.valriren.talnotia.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valriren.core.utils.FileUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.ui.login.LoginActivity;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public Handler handler;

    public final static int DEFAULT_VALUE = 0;

    /**
     * Deletes the stored APK path only when it is non-empty, then resets the path to "" and the
     * download flag to false so the next launch finds nothing to delete. It also creates the
     * handler that onResume relies on.
     */
    public void initView() {
        // 启动时删除记录的更新文件
        String apkPath = SPUtils.getInstance(SApplication.getApplication()).getString("UPDATE_FILE_PATH");
        if (!TextUtils.isEmpty(apkPath)) {
            FileUtils.delete(apkPath);
        }

        handler = new Handler(Looper.getMainLooper());

        SPUtils.getInstance(SApplication.getApplication()).put("UPDATE_FILE_PATH", "");
        SPUtils.getInstance(SApplication.getApplication()).put("UPDATE_FILE_DOWNLOAD_SEC", false);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate; a failure is only logged, so
        // startup continues without the splash transition.
        try {
            // Handle the splash screen transition.
            SplashScreen.installSplashScreen(this);
        } catch (Exception err) {
            Log.e("SplashActivity", "onCreate SplashScreen error: " + err.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarDarkFont(true).navigationBarDarkIcon(true).init();

        setContentView(R.layout.activity_splash);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // routing posted in onResume.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
        // The acceptance flag is read when the delay expires, not when posting, and the splash
        // always finishes so back does not return to it.
        handler.postDelayed(() -> {
            boolean agree = SPUtils.getInstance(SApplication.getApplication()).getBoolean("sp_key_agree_service", false);
            if (agree) {
                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(i);
            } else {
                Intent i = new Intent(SplashActivity.this, PolicyActivity.class);
                startActivity(i);
            }

            this.finish();
        }, 1000L);
    }
}
