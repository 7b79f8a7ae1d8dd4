/*
 * Screen for filling in one worker checklist, built from the user and WorkerCheckData passed as
 * arguments. When the view is created, it restores each item's Y/N flag from the stored check
 * value and shows the items through CheckListAdapter, under a memo box limited to 256 bytes. The
 * title's selected state follows whether every item is checked, updated through the adapter's
 * listener. save, called from outside, sends the index, the memo and the adapter's 1/0 string to
 * the repository, but only while work has started and not ended. The fragment attaches itself to
 * the repository as its CheckView when the view is created and detaches when the view is
 * destroyed.
 */
package net.fennovik.yapwork.ui.check.list;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerCheckData;

import app.attendance.ByteLimitHelper;
import app.attendance.DialogUtils;
import app.attendance.DeviceUtils;
import app.attendance.ErrorMessages;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.WorkStatusChecker;

import checklist.CheckView;
import checklist.CheckListRepository;

import rx.subjects.PublishSubject;

import net.fennovik.yapwork.ui.dialog.DialogFactory;

public class CheckListFragment extends BaseFragment implements CheckView {

    private Unbinder unbinder;
    private Dialog errorDialog;

    /**
     * Both models are stored as Parcelables under fixed keys that onViewCreated and save read
     * back, so these keys must stay in step with those reads.
     */
    public static Fragment newInstance(UserData userData, WorkerCheckData checkData) {
        CheckListFragment fragment = new CheckListFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        args.putParcelable("argument_check_data", checkData);

        fragment.setArguments(args);

        return fragment;
    }

    @Inject CheckListRepository presenter;
    @Inject CheckListAdapter adapter;
    @Inject ProgressDialog progressDialog;
    @Inject ToastWrapper messenger;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.et_memo) EditText mEtMemo;
    @BindView(R.id.tv_bytes) TextView mTvBytes;
    @BindView(R.id.v_gradient) View mViewGradient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_check_list, container, false);

        unbinder = ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the attach made in onViewCreated and the bind made in onCreateView. errorDialog
        // is still null here if showError never ran.
        presenter.detachView();

        unbinder.unbind();

        DialogUtils.dismiss(errorDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here, so presenter, adapter, progressDialog and messenger can be used
        // only from this point on, including in onDestroyView.
        getComponent().inject(this);

        presenter.attachView(this);

        final WorkerCheckData workerCheckData = getArguments().getParcelable("argument_check_data");
        final String checkValue = workerCheckData.getCheckValue();
        final List<CheckData> items = workerCheckData.getAttrList();

        // 데이터 셋팅
        if (!StringUtils.isBlank(checkValue)) {
            // The stored value is split on the R.string.text_comma separator, and entry i sets
            // item i. With entries 1, 0, 1, items 0 and 2 become "Y" and item 1 becomes "N"; any
            // entry other than "1" gives "N". The flags are written into the argument's own item
            // objects.
            String[] attrs = checkValue.split(getString(R.string.text_comma));

            if (attrs != null) {
                for (int i = 0, length = attrs.length; i < length; i++) {
                    items.get(i).setCheckYn(("1".equals(attrs[i])) ? "Y" : "N");
                }
            }
        }

        // 최대 입력 글자 수 셋팅
        ByteLimitHelper.setByteLimit(getActivity(), mEtMemo, mTvBytes, 256);

        // 데이터 바인딩
        mTvTitle.setText(workerCheckData.getTtl());
        mEtMemo.setText(workerCheckData.getMemo());
        // The adapter receives the list just updated, so its check boxes start from the restored
        // flags, and its clicks change those same objects.
        adapter.setItems(items);
        adapter.setOnCheckChangedListener(this::onAllCheckedChanged);

        RecyclerScrollHelper.attachScrollVisibility(mRvList, mViewGradient);
        mRvList.setAdapter(adapter);
        // Sets the title once from the restored flags; later changes arrive through
        // onAllCheckedChanged.
        setTitleSelected(adapter.isAllChecked());

        // 터치 시 키보드 숨김 리스너 등록
        getView().setOnTouchListener((view1, motionEvent) -> hideKeyboardOnTouch(view1, motionEvent));
        ViewCompat.setNestedScrollingEnabled(mRvList, false);
    }

    /*
     * UI Event
     */
    private void setTitleSelected(boolean selected) {
        mTvTitle.setSelected(selected);
    }

    // 건별 체크 박스의 상태값에 따라 타이틀 선택 상태를 변경한다.
    private void onAllCheckedChanged(boolean isAllChecked) {
        setTitleSelected(isAllChecked);
    }

    /**
     * Nothing is sent unless the user data exists and work has started but not ended; otherwise a
     * toast explains that checks need working status.
     */
    public void save() {
        UserData userData = getArguments().getParcelable("argument_user_data");

        if (userData == null || !WorkStatusChecker.isWorkStarted(userData) || WorkStatusChecker.isWorkEnded(userData)) {
            messenger.show(getString(R.string.text_check_when_are_working));
            return;
        }

        final WorkerCheckData workerCheckData = getArguments().getParcelable("argument_check_data");

        // The check string is built from the adapter's current flags, so it includes every click
        // made on this screen.
        presenter.saveCheck(workerCheckData.getIdx(), mEtMemo.getText().toString(), adapter.getCheckString());
    }

    private boolean hideKeyboardOnTouch(View view, MotionEvent motionEvent) {
        DeviceUtils.hideKeyboard(getView());
        // Returns false so the touch is not consumed and goes on to normal handling after the
        // keyboard is hidden.
        return false;
    }

    /*
     * CheckView implement
     */
    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The isShowing test keeps show from being called on a dialog that is already visible;
            // hiding calls dismiss without a test.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public PublishSubject showError(Throwable throwable) {
        Timber.e(throwable);

        final PublishSubject action = PublishSubject.create();

        // Dismisses the previous error dialog before the field is replaced, so only the latest one
        // stays referenced.
        DialogUtils.dismiss(errorDialog);

        // The close and retry callbacks feed the returned subject through the two static helpers
        // at the end of the class.
        errorDialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(action, throwable),
                () -> onErrorDialogRetry(action)
        );

        errorDialog.show();

        // The dialog's callbacks act on this returned object: close hands it the throwable and
        // retry hands it 1.
        return action;
    }

    @Override
    public void onSaveComplete() {
        messenger.show(getString(R.string.text_save_complete));
        // RESULT_OK is set before going back so that it is the result the activity returns.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    private static void onErrorDialogClose(PublishSubject action, Throwable throwable) {
        action.onError(throwable);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }
}
