package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valriren.talnotia.ui.login.LoginActivity;

/**
 * Keyboard action of the login fields. kind 0 (account field, "next"): focus the password field.
 * kind 1 (code field, "done"): submit, as the submit button does.
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public LoginEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LoginActivity activity = (LoginActivity) target;
        switch (kind) {
            case 0:
                activity.login_et_pwd.requestFocus();
                return true;
            default:
                activity.OnViewClicked(activity.login_tv_submit);
                return true;
        }
    }
}
