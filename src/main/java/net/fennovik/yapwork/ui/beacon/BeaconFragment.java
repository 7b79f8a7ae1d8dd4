/*
 * Acts as the view side of BeaconPresenter for the beacon list screen. onCreateView binds the
 * views, and onViewCreated injects dependencies, attaches the presenter, wires the adapter and
 * title bar, and asks for beacons. The presenter answers through showProgress, showBeacons and
 * handleError, and errors surface as a close/retry dialog whose outcome goes back as a
 * PublishSubject. onDestroyView undoes the setup.
 */
package net.fennovik.yapwork.ui.beacon;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.BeaconData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.views.TitleBar;

import beacon.BeaconPresenter;
import beacon.BeaconView;

import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.ToastWrapper;

import logging.Logger;

public class BeaconFragment extends BaseFragment implements BeaconView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.v_gradient)
    View mViewGradient;

    /**
     * Injected fields stay null until getComponent().inject runs in onViewCreated; they are
     * package-private so BeaconFragmentInjector can assign them.
     */
    @Inject
    BeaconPresenter mPresenter;

    @Inject
    ToastWrapper mToastHelper;

    @Inject
    BeaconAdapter mAdapter;

    @Inject
    ProgressDialog mProgressDialog;

    private Unbinder unbinder;
    /**
     * Holds the latest error dialog so a new error or view teardown can dismiss it.
     */
    private Dialog errorDialog;

    public static Fragment newInstance() {
        Fragment fragment = new BeaconFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void onTitleClicked(int position) {
        // 0 is the title bar's left (back) button
        if (position == 0) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Keeps show() from being called on a dialog that is already up when progress is
            // requested twice.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public void showBeacons(List<BeaconData> beacons) {
        // An empty result swaps the list for the no-data text; otherwise the adapter gets the new
        // list and a full refresh, since setItems does not notify.
        if (ListUtil.isEmpty(beacons)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            mAdapter.setItems(beacons);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public PublishSubject handleError(Throwable error) {
        Logger.error(error);
        PublishSubject action = PublishSubject.create();
        // A dialog left from an earlier error is dismissed first, so only the newest one stays on
        // screen.
        DialogUtils.dismiss(errorDialog);
        // The returned action stays open until a button runs. Close hands the error back, and
        // retry emits 1.
        errorDialog = DialogFactory.create(
            getActivity(),
            ErrorMessages.getErrorMessage(getActivity(), error),
            getString(R.string.action_close),
            getString(R.string.action_retry),
            () -> onErrorDialogClose(action, error),
            () -> onErrorDialogRetry(action)
        );
        errorDialog.show();
        return action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beacon, container, false);
        // The returned Unbinder is kept so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown runs in reverse of onViewCreated: presenter first, then the error dialog, then
        // the view bindings.
        mPresenter.detachView();
        DialogUtils.dismiss(errorDialog);
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView and setAdapter, which use the injected presenter
        // and adapter.
        getComponent().inject(this);
        mPresenter.attachView(this);
        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);
        mRvList.setAdapter(mAdapter);
        mTitleBar.setOnTitleClickListener(this::onTitleClicked);
        // Loading starts last, once the adapter and title listener are in place for the results.
        mPresenter.loadBeacons();
    }

    /**
     * Being static, these helpers keep the dialog callbacks from capturing the fragment; the
     * callbacks hold only the subject and the error.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable error) {
        action.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

}
