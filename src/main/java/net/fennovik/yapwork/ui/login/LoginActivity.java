/*
 * Login screen that takes a phone number and hands it, with a token, device id and network
 * operator name, to LoginPresenter, then renders the presenter's callbacks through the LoginView
 * methods. The presenter is attached in onCreate and detached in onDestroy, so callbacks are
 * expected only between those two points. Results arrive through navigateToMain, showProgress,
 * showError and showVersionDialog.
 */
package net.fennovik.yapwork.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;

import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.VersionData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.login.LoginPresenter;
import app.login.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.ibtn_input_delete)
    ImageButton mBtnDelete;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @Inject
    ServiceManager serviceManager;
    @Inject
    ProgressDialog progressDialog;
    @Inject
    LoginPresenter presenter;

    private Dialog dialog;

    /**
     * The flags clear the existing task, so the login screen becomes the only activity and Back
     * does not return to the screen that launched it.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection and view binding must both finish before setupListeners, which touches the
        // bound views, and before any click, which reaches the injected presenter.
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        setupListeners();

        // Stops every service the manager runs each time this screen is created, including when it
        // is recreated after a configuration change.
        serviceManager.stopAllServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        DialogUtils.dismiss(dialog);
    }

    @OnClick({R.id.btn_login, R.id.ibtn_input_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                CharSequence phone = mEtPhoneNumber.getText();
                String token = presenter.getToken();

                // Blank input just moves focus back to the field; with a number present but a
                // blank token nothing happens and no message is shown. Dashes are stripped before
                // the number is stored, so "12-34-56" is sent as "123456".
                if (StringUtils.isBlank(phone.toString())) {
                    mEtPhoneNumber.requestFocus();
                } else if (!StringUtils.isBlank(token)) {

                    if (phone.toString().contains("-")) {
                        phone = phone.toString().replace("-","");
                    }

                    presenter.setPhoneNumber(phone.toString());
                    presenter.login(token, presenter.getDeviceId(this), DeviceUtils.getNetworkOperatorName(this));
                }
                break;
            case R.id.ibtn_input_delete:
                mEtPhoneNumber.setText(null);
                break;
        }
    }

    private void setupListeners() {
        mTitleBar.setOnTitleClickListener(this::onTitleClicked);

        // Login starts disabled; the watcher below enables it, and shows the delete button, only
        // while the field holds at least one character. Whitespace counts, which is why
        // onViewClicked still checks for a blank value.
        mBtnLogin.setEnabled(false);

        mEtPhoneNumber.requestFocus();
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mBtnLogin.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void onTitleClicked(int at) {
        // Only title index 1 reacts, opening the device-info display; other indexes are ignored.
        if (at == 1) {
            DeviceUtils.showDeviceInfo(getApplicationContext());
        }
    }


    @Override
    public void navigateToMain() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The isShowing check keeps a repeated show request from showing the dialog again
            // while it is on screen.
            if (!progressDialog.isShowing()) progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable e) {
        Logger.error(e);

        mEtPhoneNumber.requestFocus();
        // Focus goes to the phone field first; confirming the alert then clears it again.
        dialog = DialogFactory.createAlert(this, ErrorMessages.getErrorMessage(this, e),
                getString(R.string.action_confirm),
                () -> clearPhoneFocus());
        dialog.show();
    }

    private void clearPhoneFocus() {
        mEtPhoneNumber.clearFocus();
    }

    @Override
    public void showVersionDialog(VersionData version) {
        String message = getString(R.string._dialog_update_msg, version.getVersion());

        // A forced update offers only the update action, so the user cannot continue to the main
        // screen from this dialog; otherwise cancel continues to main and update opens the link.
        if ("Y".equals(version.getFrcYn())) { // 강제 업데이트
            dialog = DialogFactory.createTitled(this, message, getString(R.string.dialog_update_guide_msg),
                    getString(R.string.action_update),
                    () -> openForcedUpdateUrl(version));
        } else {
            dialog = DialogFactory.createTitledDialog(this, message, getString(R.string.dialog_update_guide_msg),
                    getString(R.string.action_cancel),
                    getString(R.string.action_update),
                    () -> skipUpdate(),
                    () -> openOptionalUpdateUrl(version));
        }

        dialog.show();
    }

    private void openForcedUpdateUrl(VersionData version) {
        openUrl(version.getUrl());
    }

    private void skipUpdate() {
        navigateToMain();
    }

    private void openOptionalUpdateUrl(VersionData version) {
        openUrl(version.getUrl());
    }

    private void openUrl(String rawUrl) {
        Uri uri = Uri.parse(StringUtils.isBlank(rawUrl) ? "market://details?id=net.fennovik.yapwork" : rawUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
