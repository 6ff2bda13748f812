/*
 * Shows a privacy agreement bundled in the app's assets in a WebView and gates acceptance in two
 * steps. Scrolling to the end, reported by the WebView's scroll callback into hasReadPolicy, is
 * required before the agree checkbox can toggle. The checkbox must then be selected before the
 * agree button stores acceptance under "sp_key_agree_service" and opens LoginActivity. Refuse ends
 * the process, and the back key is swallowed, so the screen can only be left through one of these
 * two buttons. SplashActivity reads the same preference key to choose between this screen and
 * login.
 */
package com.valriren.talnotia.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.widget.ScrollWebView;

import webclient.PolicyWebChromeClient;
import webclient.PolicyWebViewClient;

public class PolicyActivity extends AppCompatActivity implements View.OnClickListener {
    public ScrollWebView webView;

    public LinearLayout agreePolicyLayout;
    public ImageView agreePolicyIcon;
    /**
     * Written only by the scroll callback, so scrolling back up after reaching the end sets it
     * false again and blocks toggling the checkbox.
     */
    public boolean hasReadPolicy = false;
    public TextView refuseText;
    public TextView agreeText;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        // Transparent status and navigation bars, the navigation bar hidden, and dark icons for a
        // light background; onResume re-applies this with init.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarDarkFont(true).navigationBarDarkIcon(true).init();

        webView = findViewById(R.id.activity_policy_web_view);
        agreePolicyLayout = findViewById(R.id.activity_policy_ll_agree_policy);
        agreePolicyIcon = findViewById(R.id.activity_policy_iv_agree_policy);
        refuseText = findViewById(R.id.activity_policy_tv_refuse);
        agreeText = findViewById(R.id.activity_policy_tv_agree);

        // All three click targets share onClick, which tells them apart by view id.
        agreePolicyLayout.setOnClickListener(this);
        refuseText.setOnClickListener(this);
        agreeText.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        //启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        //用来浏览本地html

        webView.loadUrl("file:///android_asset/UserPrivacyAgreement.html");
        webView.setWebChromeClient(new PolicyWebChromeClient());
        webView.setWebViewClient(new PolicyWebViewClient());

        // The callback receives whether the page is now scrolled to its end and overwrites the
        // read flag each time.
        webView.setOnScrollChangeCallback(new ScrollWebView.OnScrollChangeCallback() {
            @Override
            public void onChange(boolean scrollToEnd) {
                hasReadPolicy = scrollToEnd;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView's own onPause and onResume are forwarded so it pauses and resumes its work
        // together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // 清除浏览记录并销毁WebView
        if (webView != null) {
            // WebView.destroy expects the view to be detached first, hence the removal from its
            // parent; the cast assumes that parent is a ViewGroup. Nulling the field keeps a
            // second pass from touching the destroyed view.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the user cannot leave without choosing
            // agree or refuse.
            return true; //不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event); //继续执行父类其他点击事件
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_policy_ll_agree_policy) {
            // The checkbox cannot be toggled until the agreement has been scrolled to its end; a
            // toast explains this instead.
            if (!hasReadPolicy) {
                Toast.makeText(this, getString(R.string.read_privacy_policy_complete), Toast.LENGTH_SHORT).show();
                return;
            }

            agreePolicyIcon.setSelected(!agreePolicyIcon.isSelected());
        } else if (v.getId() == R.id.activity_policy_tv_refuse) {
            // Refusing terminates the whole process rather than only finishing this activity.
            System.exit(0);
        } else if (v.getId() == R.id.activity_policy_tv_agree) {
            if (!agreePolicyIcon.isSelected()) {
                Toast.makeText(this, getString(R.string.agree_privacy_policy), Toast.LENGTH_SHORT).show();
                return;
            }

            // Once this flag is stored, SplashActivity goes straight to LoginActivity on later
            // launches.
            SPUtils.getInstance(SApplication.getApplication()).put("sp_key_agree_service", true);

            Intent i = new Intent(PolicyActivity.this, LoginActivity.class);
            startActivity(i);
            // Finishing removes this screen from the back stack, so back from login does not
            // return here.
            finish();
        }
    }
}
