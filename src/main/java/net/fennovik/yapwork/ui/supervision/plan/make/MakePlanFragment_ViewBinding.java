/*
 * Binds MakePlanFragment's views from its inflated layout and routes the clicks of ten buttons to
 * the fragment's single onViewClicked(View) handler. The constructor looks each view up by id,
 * casts it, and stores it into the fragment's fields. It also keeps each clickable view in its own
 * fields. unbind reverses that by nulling the fragment's fields and removing the listeners. A
 * binding can be unbound only once, and it must be created on an already inflated layout because
 * every lookup is required.
 */
package net.fennovik.yapwork.ui.supervision.plan.make;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

public class MakePlanFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private MakePlanFragment target;

    /**
     * Each view* field holds a view that got a click listener, kept so unbind can remove that
     * listener; the work-add and init-plan views are kept only here, since the fragment has no
     * field for them.
     */
    private View viewWorkType;

    private View viewWorkPeriod;

    private View viewStartDate;

    private View viewWorkTime;

    private View viewWorkManage;

    private View viewDelete;

    private View viewTeamMember;

    private View viewTeam;

    private View viewWorkAdd;

    private View viewInitPlan;

    /**
     * Any missing id or wrong view type makes ButterKnife's Utils throw, with the quoted
     * description in its message, so the layout must contain every id looked up here.
     */
    public MakePlanFragment_ViewBinding(final MakePlanFragment target, View source) {
        this.target = target;

        View view;
        target.mTbHeader = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTbHeader'", TitleBar.class);
        // Fetched as a plain View first so the same object can be cast into the field and also get
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btn_work_type, "field 'mBtnWorkType' and method 'onViewClicked'");
        target.mBtnWorkType = Utils.castView(view, R.id.btn_work_type, "field 'mBtnWorkType'", CustomButton.class);
        viewWorkType = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // again after an earlier click, so a double tap does not run onViewClicked twice; every
        // listener forwards the clicked view and the fragment tells them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_work_period, "field 'mBtnWorkPeriod' and method 'onViewClicked'");
        target.mBtnWorkPeriod = Utils.castView(view, R.id.btn_work_period, "field 'mBtnWorkPeriod'", CustomButton.class);
        viewWorkPeriod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain text and layout fields use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.mTvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'mTvWorkType'", TextView.class);
        target.mTvWorkTypeGuide = Utils.findRequiredViewAsType(source, R.id.tv_work_type_guide, "field 'mTvWorkTypeGuide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
        target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", CustomButton.class);
        viewStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The end-date button is bound as a field only and gets no listener here.
        target.mBtnEndDate = Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnEndDate'", CustomButton.class);
        target.mTvSelectedMember = Utils.findRequiredViewAsType(source, R.id.tv_selected_member, "field 'mTvSelectedMember'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_work_time, "field 'mBtnWorkTime' and method 'onViewClicked'");
        target.mBtnWorkTime = Utils.castView(view, R.id.btn_work_time, "field 'mBtnWorkTime'", CustomButton.class);
        viewWorkTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlWorkTimeAddManage = Utils.findRequiredViewAsType(source, R.id.ll_work_time_add_manage, "field 'mLlWorkTimeAddManage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_work_manage, "field 'mBtnWorkManage' and method 'onViewClicked'");
        target.mBtnWorkManage = Utils.castView(view, R.id.btn_work_manage, "field 'mBtnWorkManage'", CustomButton.class);
        viewWorkManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list, memo field and summary text views are display targets only; the fragment fills
        // them itself.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLlPlanCalendar = Utils.findRequiredViewAsType(source, R.id.ll_plan_calendar, "field 'mLlPlanCalendar'", LinearLayout.class);
        target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", TextInputEditText.class);
        target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
        target.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
        target.mTvLimitTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_total_work_time, "field 'mTvLimitTotalWorkTime'", TextView.class);
        target.mTvAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_week_work_time, "field 'mTvAvgWeekWorkTime'", TextView.class);
        target.mTvLimitAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_avg_week_work_time, "field 'mTvLimitAvgWeekWorkTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", CustomButton.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for the click only; the team-member and team buttons reach the fragment later
        // through the mBtnWorker array.
        view = Utils.findRequiredView(source, R.id.btn_team_member, "method 'onViewClicked'");
        viewTeamMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_team, "method 'onViewClicked'");
        viewTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Work-add and init-plan have no fragment field at all, so their click is their only
        // binding.
        view = Utils.findRequiredView(source, R.id.btn_work_add, "method 'onViewClicked'");
        viewWorkAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_init_plan, "method 'onViewClicked'");
        viewInitPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons were already found as required above, so arrayFilteringNull has no null to
        // remove and mBtnWorker holds two buttons: team member first, then team.
        target.mBtnWorker = Utils.arrayFilteringNull(new Button[]{Utils.findRequiredViewAsType(source, R.id.btn_team_member, "field 'mBtnWorker'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_team, "field 'mBtnWorker'", Button.class)});
    }

    @Override
    public void unbind() {
        // Reads and clears target before any other work, so a second call throws
        // IllegalStateException instead of nulling fields again.
        MakePlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment view field so the fragment keeps no references into the destroyed
        // view hierarchy.
        target.mTbHeader = null;
        target.mBtnWorkType = null;
        target.mBtnWorkPeriod = null;
        target.mTvWorkType = null;
        target.mTvWorkTypeGuide = null;
        target.mBtnStartDate = null;
        target.mBtnEndDate = null;
        target.mTvSelectedMember = null;
        target.mBtnWorkTime = null;
        target.mLlWorkTimeAddManage = null;
        target.mBtnWorkManage = null;
        target.mRvList = null;
        target.mLlPlanCalendar = null;
        target.mEtMemo = null;
        target.mTvBytes = null;
        target.mTvTotalWorkTime = null;
        target.mTvLimitTotalWorkTime = null;
        target.mTvAvgWeekWorkTime = null;
        target.mTvLimitAvgWeekWorkTime = null;
        target.mBtnDelete = null;
        target.mBtnWorker = null;

        // Removing each listener drops the anonymous listener's reference to the fragment; the
        // view fields are then nulled so this binding also lets go of the views.
        viewWorkType.setOnClickListener(null);
        viewWorkType = null;
        viewWorkPeriod.setOnClickListener(null);
        viewWorkPeriod = null;
        viewStartDate.setOnClickListener(null);
        viewStartDate = null;
        viewWorkTime.setOnClickListener(null);
        viewWorkTime = null;
        viewWorkManage.setOnClickListener(null);
        viewWorkManage = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewTeamMember.setOnClickListener(null);
        viewTeamMember = null;
        viewTeam.setOnClickListener(null);
        viewTeam = null;
        viewWorkAdd.setOnClickListener(null);
        viewWorkAdd = null;
        viewInitPlan.setOnClickListener(null);
        viewInitPlan = null;
    }
}
