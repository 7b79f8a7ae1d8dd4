/*
 * Agreement screen: lists the terms with per-item checkboxes, a master checkbox and a start button
 * that stays enabled only while all terms are checked. The master checkbox and the row checkboxes
 * keep each other in sync through the adapter and its listener. Pressing start records the
 * agreement through the injected presenter, opens the login screen and leaves this one.
 * Dependencies are injected in onViewCreated, after ButterKnife has bound the views in
 * onCreateView.
 */
package net.fennovik.yapwork.ui.terms;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import terms.TermsRepository;

import app.base.BaseFragment;
import app.base.MvpView;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.TermsData;
import net.fennovik.yapwork.ui.login.LoginActivity;
import net.fennovik.yapwork.ui.web.WebActivity;

import app.attendance.StringUtils;

public class TermsFragment extends BaseFragment implements MvpView {
    @Inject TermsRepository presenter;

    @Inject ProgressDialog progressDialog;
    @Inject TermsAdapter adapter;

    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.cb_terms) CheckBox mCbTerms;
    @BindView(R.id.btn_start) Button mBtnStart;

    private Unbinder unbinder;

    public static BaseFragment newInstance() {
        TermsFragment fragment = new TermsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the views are unbound, so it stops addressing this view
        // first.
        this.presenter.detachView();
        this.unbinder.unbind();
    }

    @OnClick({R.id.cb_terms, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A CheckBox toggles itself before its click listener runs, so isChecked() already
            // gives the new state.
            case R.id.cb_terms:
                boolean checked = this.mCbTerms.isChecked();
                this.adapter.setAllChecked(checked);
                this.mBtnStart.setEnabled(checked);
                break;
            case R.id.btn_start:
                // The flag is stored before leaving, so the agreement holds even though this
                // screen is closed right after.
                this.presenter.setTermsAgreed(true);
                startActivity(LoginActivity.newIntent(getActivity()));
                // Backing out removes the agreement screen, so it is not returned to from the
                // login screen.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first, because presenter and adapter are null until it has run.
        getComponent().inject(this);
        this.presenter.attachView(this);

        this.adapter.setItems(this.presenter.getTerms());
        this.adapter.setListener(new TermsAdapter.TermsAdapterListener() {
            @Override
            public void onAllCheckedChanged(boolean checked) {
                // setChecked does not raise a click, so this updates the master checkbox without
                // looping back into setAllChecked.
                mCbTerms.setChecked(checked);
                mBtnStart.setEnabled(checked);
            }

            @Override
            public void onDetailClick(TermsData data) {
                // Terms without a URL have no detail page, so the click is ignored.
                if (!StringUtils.isBlank(data.getUrl())) {
                    startActivity(WebActivity.createIntent(getActivity(), data.getTermNm(), data.getUrl()));
                }
            }
        });
        this.mRvList.setAdapter(this.adapter);

        // Start is disabled until everything is checked.
        this.mBtnStart.setEnabled(false);
    }

    @Override
    public void showLoading(boolean show) {
    }
}
