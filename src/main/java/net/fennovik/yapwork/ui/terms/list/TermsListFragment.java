/*
 * Shows the terms as a list under a title bar. Tapping a term with a URL opens it in the web
 * screen, and the title bar's index 0 goes back. Injection and presenter attachment happen in
 * onViewCreated, after the views are bound in onCreateView. The presenter is detached again in
 * onDestroyView.
 */
package net.fennovik.yapwork.ui.terms.list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import termslist.TermsListRepository;

import app.base.BaseFragment;
import app.base.MvpView;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.TermsData;
import net.fennovik.yapwork.ui.views.TitleBar;
import net.fennovik.yapwork.ui.web.WebActivity;

import app.attendance.StringUtils;

public class TermsListFragment extends BaseFragment implements MvpView {
    @Inject TermsListRepository presenter;

    @Inject ProgressDialog progressDialog;
    @Inject TermsListAdapter adapter;

    @BindView(R.id.tb_header) TitleBar mTitleBar;
    @BindView(R.id.rv_list) RecyclerView mRvList;

    private Unbinder unbinder;

    public static BaseFragment newInstance() {
        TermsListFragment fragment = new TermsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void openTerm(TermsData data) {
        // Terms without a URL do nothing when tapped.
        if (!StringUtils.isBlank(data.getUrl())) {
            startActivity(WebActivity.createIntent(getActivity(), data.getTermNm(), data.getUrl()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_list, container, false);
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first, because presenter and adapter are null until it has run.
        getComponent().inject(this);
        this.presenter.attachView(this);
        this.adapter.setItems(this.presenter.getTerms());
        this.adapter.setListener(data -> openTerm(data));
        this.mRvList.setAdapter(this.adapter);
        // Other title-bar indexes are ignored by onTitleBarClicked.
        this.mTitleBar.setOnTitleClickListener(i -> onTitleBarClicked(i));
    }

    // Index 0 is the title bar's back button.
    private void onTitleBarClicked(int index) {
        if (index == 0) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showLoading(boolean show) {
    }
}
