/*
 * Shows one checklist entry read-only: its title, its memo and the state of each item. newInstance
 * stores the user and check data as arguments. onViewCreated injects dependencies, attaches the
 * presenter, reads the check data back and turns its separated check value into Y/N flags on the
 * matching attribute items. It then hands those items to InspectAdapter. onDestroyView undoes the
 * bindings and the presenter attachment and dismisses any open dialog. Index 0 of the title bar
 * goes back.
 */
package net.fennovik.yapwork.ui.supervision.check.Inspect;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.MvpView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base2.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckWorkerData;
import net.fennovik.yapwork.data.model.CheckData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DialogUtils;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

public class InspectFragment extends BaseFragment implements MvpView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_memo)
    TextView mTvMemo;
    @BindView(R.id.v_gradient)
    View mViewGradient;
    @Inject
    InspectAdapter adapter;
    @Inject
    BasePresenter presenter;
    @Inject
    ProgressDialog progressDialog;
    @Inject
    ToastWrapper toastHelper;
    private Unbinder unbinder;
    private Dialog dialog;

    /**
     * These argument keys must match the one onViewCreated reads for the check data.
     */
    public static BaseFragment newInstance(UserData data, AdminCheckWorkerData workerData) {
        InspectFragment fragment = new InspectFragment();
        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", data);
        args.putParcelable("argument_admin_check_list", workerData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect, container, false);
        // The unbinder is kept so that onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this call, every view field is null, so nothing below may touch them.
        unbinder.unbind();
        presenter.clearView();
        DialogUtils.dismiss(dialog);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first: the presenter and the adapter are both null until this call
        // fills them.
        getComponent().inject(this);
        presenter.attachView(this);

        AdminCheckWorkerData checkData = getArguments().getParcelable("argument_admin_check_list");
        String checkValue = checkData.getCheckValue();
        List<CheckData> items = checkData.getAttrList();
        // Position i of the split value sets the flag of item i. For example, if the separator
        // resource is ",", then "1,0,1" marks items 0, 1 and 2 as Y, N and Y. Items beyond the
        // split length keep their flag, and the value must not have more parts than attrList has
        // items. A blank value leaves every flag as it came.
        if (!StringUtils.isBlank(checkValue)) {
            // String.split treats the resource text as a regular expression, not as a literal.
            String[] split = checkValue.split(getString(R.string.text_comma));
            if (split != null) {
                for(int i=0, length=split.length; i<length; i++) {
                    CheckData item = items.get(i);
                    Logger.debug("1".equals(split[i]) ? "Y" : "N");
                    item.setCheckYn("1".equals(split[i]) ? "Y" : "N");
                }
            }
        }

        mTvTitle.setText(checkData.getTtl());
        mTvMemo.setText(checkData.getMemo());

        // The items are given to the adapter before setAdapter, so no notify call is needed for
        // the first layout.
        adapter.setItems(items);
        RecyclerScrollHelper.attachScrollVisibility(mRvList, mViewGradient);
        mRvList.setAdapter(adapter);

        ViewCompat.setNestedScrollingEnabled(mRvList, false);

        mTitleBar.setOnTitleClickListener(index -> handleTitleClick(index));
    }

    /**
     * Only index 0 reacts, by sending a back press to the host activity. Other indexes are
     * ignored.
     */
    private void handleTitleClick(int index) {
        if (index == 0) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showLoading(boolean isLoading) {

    }
}
