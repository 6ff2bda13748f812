package listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valriren.talnotia.ui.login.LoginActivity;

/**
 * Eye icon of the login password field. kind 0: LoginActivity.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PasswordClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = (LoginActivity) target;
        // Selected shows the password as plain text; the cursor goes back to the end.
        activity.login_iv_pwd.setSelected(!activity.login_iv_pwd.isSelected());
        activity.login_et_pwd.setTransformationMethod(activity.login_iv_pwd.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        activity.login_et_pwd.setSelection(activity.login_et_pwd.getText().length());
    }
}
