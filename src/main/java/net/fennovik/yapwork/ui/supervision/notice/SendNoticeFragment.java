/*
 * Lets a user type a notice of at most 256 bytes and submit it through the injected
 * SendNoticeRepository, which acts as presenter and calls back through the SendNoticeView methods.
 * onViewCreated injects dependencies, attaches the presenter, then wires the text watcher, byte
 * limit, keyboard hiding and title-bar clicks. The right title button submits after checking the
 * UserData argument and non-blank text, and completion clears the field. Errors show a close/retry
 * dialog whose choice is emitted on a PublishSubject; onDestroyView detaches the presenter and
 * dismisses both dialogs.
 */
package net.fennovik.yapwork.ui.supervision.notice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;
import java.net.HttpURLConnection;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import sendnotice.SendNoticeRepository;
import sendnotice.SendNoticeView;

import rx.subjects.PublishSubject;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import logging.Logger;

import api.ApiException;

import app.attendance.ByteLimitHelper;
import app.attendance.DialogUtils;
import app.attendance.DeviceUtils;
import app.attendance.ErrorMessages;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

public class SendNoticeFragment extends BaseFragment implements SendNoticeView {

    /**
     * Bundle key under which newInstance stores the UserData that handleSendNotice later reads
     * back.
     */
    private static final String ARGUMENT_USER_DATA = "argument_user_data";

    // @formatter:off
    @BindView(R.id.tb_header)       TitleBar mTitleBar;
    @BindView(R.id.et_notice)       EditText mEtNotice;
    @BindView(R.id.tv_bytes)        TextView mTvBytes;

    @Inject SendNoticeRepository     presenter;
    @Inject ProgressDialog      progressDialog;
    @Inject ToastWrapper        toaster;
    // @formatter:on

    private Dialog errorDialog;
    /**
     * Returned by ButterKnife.bind in onCreateView; its unbind in onDestroyView nulls the bound
     * view fields.
     */
    private Unbinder unbinder;

    public static BaseFragment newInstance(UserData userData) {
        BaseFragment fragment = new SendNoticeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_USER_DATA, userData);
        fragment.setArguments(args);

        return fragment;
    }

    /* Controller Method */

    private void handleTitleClick(int index) {
        // 0 = 좌측 버튼, 1 = 우측 버튼
        switch (index) {
            case 0: getActivity().onBackPressed(); break;

            case 1: handleSendNotice(); break;
        }
    }

    /**
     * Checks run in order: the isLevel405 result rejects with a permission toast before the text
     * is looked at, then blank text gets an input-error toast, and only otherwise is the text
     * passed to the presenter as typed.
     */
    private void handleSendNotice() {
        String notice = mEtNotice.getText().toString();

        UserData userData = getArguments().getParcelable(ARGUMENT_USER_DATA);
        if (UserDataChecks.isLevel405(userData))
            toaster.show(getString(R.string.text_permission_deny));
        else if (StringUtils.isBlank(notice))
            toaster.show(getString(R.string.text_error_input_content));
        else
            presenter.sendNotice(notice);
    }

    /* View */

    @Override
    public void showLoading(boolean isVisible) {}

    @Override
    public void showProgress(boolean isVisible) {
        // Shows only when not already showing, so repeated true calls don't call show again; false
        // dismisses unconditionally.
        if (isVisible)
        {
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
        else
            progressDialog.dismiss();
    }

    /**
     * Only a 401 ApiException is acted on here, by opening the main screen with page 0; any other
     * error is ignored by this method.
     */
    @Override
    public void showError(Throwable e) {
        // 401 응답 시 메인 화면으로 이동
        if ((e instanceof ApiException) && ((ApiException)e).getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
            startActivity(MainActivity.createMovePageIntent(getActivity(), new MovePageData(0)));
    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);

        // The user's choice is reported through this subject: close emits the original throwable
        // as onError, retry emits onNext(1) to whoever subscribes.
        final PublishSubject errorAction = PublishSubject.create();

        // Any earlier error dialog is dismissed first, so only the newest one is on screen when
        // the field is overwritten.
        DialogUtils.dismiss(errorDialog);
        errorDialog = DialogFactory.create(
                getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> errorAction.onError(throwable),
                () -> errorAction.onNext(1));
        errorDialog.show();

        return errorAction;
    }

    @Override
    public void onComplete() {
        // 완료 시 등록 완료 토스트 메시지
        toaster.show(getString(R.string.text_notice_complete));
        // 등록 후 EditText 초기화
        mEtNotice.setText("");
    }

    /* Overrides */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_notice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the presenter detached before super, so late presenter callbacks
        // are not routed to this view; both dialogs are dismissed so they don't outlive it.
        unbinder.unbind();
        presenter.detachView();
        DialogUtils.dismiss(errorDialog);
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must precede attachView below, because presenter is null until the component
        // fills it.
        getComponent().injectSendNoticeFragment(this);

        // Bind presenter
        presenter.attachView(this);
        // EditText 입력 여부에 따라 TitleBar 우측 버튼 활성화
        mEtNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, including whitespace only;
                // handleSendNotice still rejects blank text.
                mTitleBar.getBtnRight().setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // 메시지 최대 256Byte
        ByteLimitHelper.setByteLimit(getActivity(), mEtNotice, mTvBytes, 256);
        // FocusChangeListener 설정하여 EditText 내 focus가 없을 때 Keyboard가 숨겨지도록 처리
        mEtNotice.setOnFocusChangeListener((view1, focused) -> {
            if (!focused)
                DeviceUtils.hideKeyboard(view1);
        });
        // 버튼 클릭 이벤트 바인딩: 좌측 = Back / 우측 = Notice 등록
        mTitleBar.setOnTitleClickListener(this::handleTitleClick);
    }
}
