/*
 * Binds LoginActivity's four views from a root view and sends clicks on the delete and login
 * buttons to the activity's onViewClicked, which switches on the view id. The title bar and phone
 * field are bound without listeners. A missing id or wrong widget type fails in the constructor,
 * and unbind, allowed once, nulls the activity's fields and then detaches both listeners.
 */
package net.fennovik.yapwork.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so unbind can still remove the listeners after it has nulled the activity's button
     * fields.
     */
    private View deleteButtonView;
    private View loginButtonView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ibtn_input_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.ibtn_input_delete, "field 'mBtnDelete'", ImageButton.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mEtPhoneNumber = null;
        target.mBtnDelete = null;
        target.mBtnLogin = null;

        // Clearing the listeners drops the views' references to the activity captured by the
        // anonymous listeners.
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
