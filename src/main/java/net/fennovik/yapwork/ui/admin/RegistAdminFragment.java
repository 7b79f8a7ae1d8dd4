/*
 * Screen for managing admins. It lists workers from AdminRepository, lets the user pick a worker
 * in WorkerActivity and send an admin request for them, and removes entries after a confirmed
 * delete. The repository drives the view through the RegistAdminView callbacks, and the fragment
 * turns them into adapter changes and into showing either the list or the no-data view. An error
 * opens a close/retry dialog whose choice goes back through a PublishSubject. Of the receiver
 * callbacks, only onRefresh does anything: it reloads the list.
 */
package net.fennovik.yapwork.ui.admin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import mvp.AdminRepository;
import mvp.RegistAdminView;

import logging.Logger;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ToastWrapper;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

public class RegistAdminFragment extends BaseReceiverFragment implements RegistAdminView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @Inject
    AdminRepository presenter;
    @Inject
    RegistAdminAdapter adapter;
    @Inject
    ToastWrapper toaster;
    @Inject
    ProgressDialog progressDialog;

    /**
     * The dialog on screen now, either an error or a delete confirmation. onDestroyView dismisses
     * it.
     */
    private Dialog dialog;

    private Unbinder unbinder;

    /**
     * No arguments are put in the bundle.
     */
    public static BaseFragment newInstance() {
        RegistAdminFragment fragment = new RegistAdminFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist_admin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens after ButterKnife bound the views in onCreateView, and must come
        // before attach and the adapter setup that use the injected fields.
        getComponent().inject(this);
        presenter.attach(this);
        adapter.setDeleteListener((worker) -> confirmDelete(worker));
        mRvList.setAdapter(adapter);
        mTitleBar.setOnTitleClickListener((id) -> onTitleClicked(id));
        // Loading starts only after the adapter is attached, so showWorkers always has a list to
        // fill.
        presenter.loadWorkers();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detach();
        // Both dialogs are dismissed here so they do not outlive the view.
        DialogUtils.dismiss(dialog);
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_regist_admin)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_regist_admin) {
            // Request code 24 is the one onActivityResult checks for the picked worker.
            startActivityForResult(WorkerActivity.newIntent(getActivity(), 0), 24);
        }
    }

    @Override
    public void showWorkers(List<WorkerData> workers) {
        mLlNoData.setVisibility(View.GONE);
        adapter.setWorkers(workers);
        // A full notify is used because the adapter's whole list object is replaced.
        adapter.notifyDataSetChanged();
        mRvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mLlNoData.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean isShow) {
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            // show() is called only when the dialog is not already visible.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public PublishSubject handleError(Throwable ex) {
        Logger.error(ex);
        final PublishSubject action = PublishSubject.create();
        // The old dialog is dismissed before the field is overwritten, so it cannot stay on screen
        // out of reach.
        DialogUtils.dismiss(dialog);
        dialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), ex),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> handleClose(action, ex), () -> handleRetry(action));
        dialog.show();
        return action;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 24 &&
                resultCode == Activity.RESULT_OK && data != null) {
            // The worker is marked as a request before it is sent. Once added, its row shows the
            // request marker and the cancel label.
            WorkerData worker = data.getParcelableExtra("extra_worker");
            if (worker != null) {
                worker.setRequest(true);
                presenter.addRequest(worker);
            }
        }
    }

    @Override
    public void onRequestComplete(WorkerData worker) {
        mLlNoData.setVisibility(View.GONE);
        // addWorker returns -1 for a user index that is already listed. No row is inserted then,
        // but the completion toast still shows.
        int index = adapter.addWorker(worker);
        if (index != -1) {
            adapter.notifyItemInserted(index);
        }
        mRvList.setVisibility(View.VISIBLE);
        toaster.show(getString(R.string._text_request_admin_complete));
    }

    @Override
    public void onWorkerDeleted(WorkerData worker) {
        int index = adapter.removeWorker(worker);
        if (index != -1) {
            adapter.notifyItemRemoved(index);
        }
        // When the last row is removed, the no-data view replaces the list.
        if (adapter.getItemCount() == 0) showEmpty();
        // Only removing a worker marked as a request shows this toast.
        if (worker.isRequest()) {
            toaster.show(getString(R.string._text_delete_admin_toast));
        }
    }

    private void confirmDelete(WorkerData worker) {
        // No has no action beyond the dialog's own handling; yes passes the same worker on to the
        // repository.
        dialog = DialogFactory.create(getActivity(), getString(R.string._text_delete_admin_content),
                getString(R.string.action_no), getString(R.string.action_yes),
                null, () -> deleteWorker(worker));
        dialog.show();
    }

    private void deleteWorker(WorkerData worker) {
        presenter.deleteWorker(worker);
    }

    private void onTitleClicked(int id) {
        // Id 0 from the title bar triggers back navigation; other ids are ignored.
        if (id == 0) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Close ends the subject with the original error. Retry, below, emits 1 and leaves the subject
     * open; whoever subscribed to the subject returned by handleError receives either one.
     */
    private static void handleClose(PublishSubject action, Throwable ex) {
        action.onError(ex);
    }

    private static void handleRetry(PublishSubject action) {
        action.onNext(1);
    }

    @Override
    public void onApFound(Intent intent) {
    }

    @Override
    public void onApFoundReturn(Intent intent) {
    }

    @Override
    public void onApNotFound(Intent intent) {
    }

    @Override
    public void onError(Intent intent) {
    }

    @Override
    public void onNotiPush(Intent intent) {
    }

    @Override
    public void onRefresh(Intent intent) {
        // A refresh broadcast reloads the whole list from the repository.
        presenter.loadWorkers();
    }

    @Override
    public void onUserCheck(Intent intent) {
    }
}
