/*
 * Hides the keyboard when an editor action fires on a password field, casting target to the screen
 * that kind names.
 */
package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valriren.talnotia.ui.login.RegisterActivity;
import com.valriren.talnotia.ui.setting.ChangePassWordActivity;

/**
 * "done" on the last password field hides the keyboard. kind 0: RegisterActivity; kind 1:
 * ChangePassWordActivity.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public PasswordEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any kind other than 0 is treated as ChangePassWordActivity, so target must match the
        // kind given; true consumes the action whatever actionId is.
        switch (kind) {
            case 0:
                ((RegisterActivity) target).hideKeyboard(v);
                return true;
            default:
                ((ChangePassWordActivity) target).hideKeyboard(v);
                return true;
        }
    }
}
