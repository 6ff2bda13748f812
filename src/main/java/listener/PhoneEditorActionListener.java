/*
 * Moves focus from the login phone field to the verification code field on any editor action.
 */
package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valriren.talnotia.ui.login.LoginActivity;

/**
 * "next" on the login phone field moves to the code field.
 */
public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public PhoneEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.login_et_verify.requestFocus();
        // Returning true marks the action as handled, so the keyboard's default handling for it
        // does not run.
        return true;
    }
}
