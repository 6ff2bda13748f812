package listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valriren.talnotia.ui.login.RegisterActivity;

/**
 * Eye icon of the register / reset password field. kind 0: RegisterActivity.
 */
public final class PasswordVisibilityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PasswordVisibilityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = (RegisterActivity) target;
        // Selected shows the password as plain text; the cursor goes back to the end.
        activity.iv_pwd.setSelected(!activity.iv_pwd.isSelected());
        activity.et_pwd.setTransformationMethod(activity.iv_pwd.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        activity.et_pwd.setSelection(activity.et_pwd.getText().length());
    }
}
