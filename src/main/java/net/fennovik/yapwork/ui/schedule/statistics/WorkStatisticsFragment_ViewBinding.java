/*
 * Connects a WorkStatisticsFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching fragment field and routes option button clicks to onViewClicked.
 * unbind reverses this once, clearing the fields and the listener.
 */
package net.fennovik.yapwork.ui.schedule.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class WorkStatisticsFragment_ViewBinding implements Unbinder {
    private WorkStatisticsFragment target;

    private View optionView;

    /**
     * Each lookup throws an exception naming the field when the id is missing or the view has
     * another type, so the layout must contain all seven views.
     */
    public WorkStatisticsFragment_ViewBinding(WorkStatisticsFragment target, View view) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        target.mTvTeamMember = Utils.findRequiredViewAsType(view, R.id.tv_team_member, "field 'mTvTeamMember'", TextView.class);
        target.mBtnSelectDate = Utils.findRequiredViewAsType(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
        target.mTvNoData = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvTotalWorkTime = Utils.findRequiredViewAsType(view, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);

        // The view parameter is reused for the option button, which is kept in optionView so
        // unbind can remove its listener.
        view = Utils.findRequiredView(view, R.id.btn_option, "method 'onViewClicked'");
        optionView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WorkStatisticsFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mTvTeamMember = null;
        target.mBtnSelectDate = null;
        target.mTvNoData = null;
        target.mLlContent = null;
        target.mRvList = null;
        target.mTvTotalWorkTime = null;

        // Removing the listener stops the button from calling into a fragment whose view fields
        // are already null.
        optionView.setOnClickListener(null);
        optionView = null;
    }
}
