/*
 * Connects MakeCheckListFragment to its inflated layout for ButterKnife. The constructor, run by
 * ButterKnife.bind in onCreateView, looks up each required view, stores it in the fragment's field
 * and routes the seven clickable views to onViewClicked. unbind, called from onDestroyView, clears
 * those fields and removes the listeners. unbind can run only once, because a second call finds
 * target already null and throws.
 */
package net.fennovik.yapwork.ui.supervision.check.make;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class MakeCheckListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it first and uses the null as its already-cleared
     * check.
     */
    private MakeCheckListFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners, including the date
     * and worker buttons that are not stored as single fields.
     */
    private View applyTimeView;

    private View deleteView;

    private View startDateView;

    private View endDateView;

    private View selectWorkerView;

    private View allWorkerView;

    private View addView;

    /**
     * Each findRequired call throws if the layout lacks the id, and the description string names
     * the field or method that needed it.
     */
    public MakeCheckListFragment_ViewBinding(final MakeCheckListFragment target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mRgNotification = Utils.findRequiredViewAsType(source, R.id.rg_notification, "field 'mRgNotification'", RadioGroup.class);
        View view;
        // The view is found once and then cast, so the same object serves both as the field value
        // and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_apply_time, "field 'mBtnApplyTime' and method 'onViewClicked'");
        target.mBtnApplyTime = Utils.castView(view, R.id.btn_apply_time, "field 'mBtnApplyTime'", Button.class);
        applyTimeView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread post, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRgPeriod = Utils.findRequiredViewAsType(source, R.id.rg_period, "field 'mRgPeriod'", RadioGroup.class);
        target.mLlPeriod = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'mLlPeriod'", LinearLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
        // The start date has no single field; it joins the mBtnDate array at the end of the
        // constructor.
        view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
        startDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end_date, "method 'onViewClicked'");
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select, "method 'onViewClicked'");
        selectWorkerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_all, "method 'onViewClicked'");
        allWorkerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both lookups are required, so both entries are present and the array order matches the
        // fragment's use: start then end, and select then all.
        target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
        target.mBtnWorker = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'mBtnWorker'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'mBtnWorker'", Button.class));
    }

    /**
     * Clearing the fields lets the fragment drop the destroyed views, and removing the listeners
     * stops those views from holding a reference to the fragment.
     */
    @Override
    public void unbind() {
        MakeCheckListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtTitle = null;
        target.mRgNotification = null;
        target.mBtnApplyTime = null;
        target.mRgPeriod = null;
        target.mLlPeriod = null;
        target.mRvList = null;
        target.mBtnDelete = null;
        target.mTvContent = null;
        target.mNsvScroll = null;
        target.mBtnDate = null;
        target.mBtnWorker = null;

        applyTimeView.setOnClickListener(null);
        applyTimeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        selectWorkerView.setOnClickListener(null);
        selectWorkerView = null;
        allWorkerView.setOnClickListener(null);
        allWorkerView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
