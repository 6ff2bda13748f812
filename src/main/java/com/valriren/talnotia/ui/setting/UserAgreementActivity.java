/*
 * initView finds the WebView and sets the back button to finish the screen; initData then loads
 * the page, which needs webView already set.
 */
package com.valriren.talnotia.ui.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseActivity;

/**
 * 用户隐私协议页面：显示与首次启动时相同的协议文件，只读，返回键或左上角返回关闭。
 */
public class UserAgreementActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.activity_user_agreement_web_view);
        findViewById(R.id.activity_user_agreement_fl_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        webView.loadUrl("file:///android_asset/UserPrivacyAgreement.html");
    }
}
