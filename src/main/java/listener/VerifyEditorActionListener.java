package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.login.RegisterActivity;

/**
 * kind 0 (LoginActivity password field, "done"): submit the login. kind 1 (RegisterActivity code
 * field, "next"): move to the password field with the keyboard up.
 */
public final class VerifyEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public VerifyEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                activity.OnViewClicked(activity.login_tv_submit);
                return true;
            }
            default: {
                RegisterActivity activity = (RegisterActivity) target;
                activity.showKeyboard(activity.et_pwd);
                return true;
            }
        }
    }
}
