/*
 * Lists the admin's checklists and opens the editor to add a checklist or change one.
 * onViewCreated injects dependencies, attaches the presenter, wires the title bar, the list and
 * the row click, and then asks the presenter to load. Results arrive through showCheckList. Both
 * the add button and a row tap start MakeCheckListActivity with request code 23. When that code
 * returns RESULT_OK, the host activity is marked OK and the list reloads.
 */
package net.fennovik.yapwork.ui.supervision.check.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import checklist.CheckListPresenter;
import checklist.CheckListView;

import rx.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

public class CheckListFragment extends BaseFragment implements CheckListView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.tv_checklist_count)
    TextView mTvCount;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.v_gradient)
    View mViewGradient;
    @Inject
    CheckListAdapter adapter;
    @Inject
    CheckListPresenter presenter;
    private Unbinder unbinder;


    public static BaseFragment newInstance() {
        return new CheckListFragment();
    }

    @Override
    public void showCheckList(List<AdminCheckListData> items) {
        // When there are no items, the no-data text replaces the list and the adapter keeps
        // whatever items it held before.
        if (ListUtil.isEmpty(items)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        // The count is updated in both branches, and the formatted string is rendered through
        // fromHtml.
        mTvCount.setText(StringUtils.fromHtml(getString(R.string._text_check_count, ListUtil.size(items))));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 23 is used by both the add path and the edit path, so a successful return
        // from either one reloads the list.
        if (requestCode == 23
                && resultCode == Activity.RESULT_OK) {
            // The OK result is passed upward so that whatever started CheckListActivity for a
            // result also learns that the data changed.
            getActivity().setResult(Activity.RESULT_OK);
            presenter.loadCheckList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_check_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbind nulls the view fields that showCheckList writes
        // to.
        presenter.clearView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView, setAdapter and loadCheckList, because the
        // presenter and the adapter are null until it runs.
        getComponent().inject(this);
        presenter.attachView(this);

        mTitleBar.setOnTitleClickListener(index -> handleTitleClick(index));
        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);
        // The adapter is attached while still empty. loadCheckList fills it later through
        // showCheckList.
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(data -> openEditor(data));

        presenter.loadCheckList();
    }

    private void handleTitleClick(int index) {
        if (index == 0) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The editor opens with the tapped checklist, and its result comes back to onActivityResult
     * under code 23.
     */
    private void openEditor(AdminCheckListData data) {
        startActivityForResult(MakeCheckListActivity.createIntentWithData(getActivity(), data),
                23);
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_add) {
            Intent intent = MakeCheckListActivity.createIntent(getActivity());
            startActivityForResult(intent, 23);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    /**
     * Loading, empty and error callbacks change nothing on screen here. The empty case is drawn
     * inside showCheckList instead.
     */
    @Override
    public void showEmpty(boolean empty) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        return null;
    }

}
