/*
 * Looks up the home screen's views inside a given root view, stores them into HomeFragment's
 * fields and routes clicks on seven of them to the fragment's single onViewClicked handler. The
 * constructor does every lookup at once, so a layout missing a listed id or holding the wrong
 * widget type fails there rather than later. The seven clickable views are also kept in this
 * object so unbind can detach their listeners. unbind reverses the constructor: it nulls every
 * bound field on the fragment, then clears the listeners, and may succeed only once.
 */
package net.fennovik.yapwork.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private HomeFragment target;

    /**
     * Clickable views are held here as well as in the fragment, because unbind nulls the
     * fragment's fields before it removes the listeners and still needs these references.
     */
    private View companyView;
    private View lnbView;
    private View checkListView;
    private View noticeView;
    private View commuteView;
    private View breakTimeView;
    private View inquiryEmailView;

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent
        // from source, and castView throws if the found view is not a TextView; the text names
        // both the field and the click method that depend on the view.
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'mTvCompany' and method 'onViewClicked'");
        target.mTvCompany = Utils.castView(view, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        companyView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap does not run onViewClicked twice. Every clickable view
        // here shares that one handler, which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept in this
        // object, since there is no listener to remove later.
        target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_lnb, "field 'mBtnLnb' and method 'onViewClicked'");
        target.mBtnLnb = Utils.castView(view, R.id.btn_lnb, "field 'mBtnLnb'", ImageButton.class);
        lnbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_list, "field 'mBtnCheckList' and method 'onViewClicked'");
        target.mBtnCheckList = Utils.castView(view, R.id.btn_check_list, "field 'mBtnCheckList'", ImageButton.class);
        checkListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_notice, "field 'mBtnNoti' and method 'onViewClicked'");
        target.mBtnNoti = Utils.castView(view, R.id.btn_notice, "field 'mBtnNoti'", ImageButton.class);
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNameRank = Utils.findRequiredViewAsType(source, R.id.tv_name_rank, "field 'mTvNameRank'", TextView.class);
        target.mRLProfileBack = Utils.findRequiredViewAsType(source, R.id.rl_profile_back, "field 'mRLProfileBack'", RelativeLayout.class);
        target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'mIvProfile'", ImageView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvPunchStatus = Utils.findRequiredViewAsType(source, R.id.tv_punch_status, "field 'mTvPunchStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commute, "field 'mBtnCommute' and method 'onViewClicked'");
        target.mBtnCommute = Utils.castView(view, R.id.btn_commute, "field 'mBtnCommute'", LinearLayout.class);
        commuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvCommuteIcon = Utils.findRequiredViewAsType(source, R.id.iv_commute_icon, "field 'mIvCommuteIcon'", ImageView.class);
        target.mTvCommute = Utils.findRequiredViewAsType(source, R.id.tv_commute, "field 'mTvCommute'", TextView.class);
        target.mTvCommuteDone = Utils.findRequiredViewAsType(source, R.id.tv_commute_done, "field 'mTvCommuteDone'", TextView.class);
        target.mTvCommuteTime = Utils.findRequiredViewAsType(source, R.id.tv_commute_time, "field 'mTvCommuteTime'", TextView.class);
        target.mLlCommuteTime = Utils.findRequiredViewAsType(source, R.id.ll_commute_time, "field 'mLlCommuteTime'", LinearLayout.class);
        target.mCbOverTime = Utils.findRequiredViewAsType(source, R.id.cb_over_time, "field 'mCbOverTime'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_break_time, "field 'mBtnBreakTime' and method 'onViewClicked'");
        target.mBtnBreakTime = Utils.castView(view, R.id.btn_break_time, "field 'mBtnBreakTime'", TextView.class);
        breakTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider is bound as a plain View with no cast, so any widget type under this id is
        // accepted.
        target.mDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mDivider'");
        view = Utils.findRequiredView(source, R.id.btn_inquiry_email, "field 'mBtnInquiryEmail' and method 'onViewClicked'");
        target.mBtnInquiryEmail = Utils.castView(view, R.id.btn_inquiry_email, "field 'mBtnInquiryEmail'", Button.class);
        inquiryEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method use it
        // while any later unbind call hits the exception.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields drops its references to the layout; fragment code
        // that touches these fields afterwards gets a NullPointerException.
        target.mTvCompany = null;
        target.mTvStore = null;
        target.mTvDate = null;
        target.mBtnLnb = null;
        target.mBtnCheckList = null;
        target.mBtnNoti = null;
        target.mTvNameRank = null;
        target.mRLProfileBack = null;
        target.mIvProfile = null;
        target.mIvLogo = null;
        target.mTvPunchStatus = null;
        target.mTvName = null;
        target.mTvMessage = null;
        target.mTvContract = null;
        target.mBtnCommute = null;
        target.mIvCommuteIcon = null;
        target.mTvCommute = null;
        target.mTvCommuteDone = null;
        target.mTvCommuteTime = null;
        target.mLlCommuteTime = null;
        target.mCbOverTime = null;
        target.mBtnBreakTime = null;
        target.mDivider = null;
        target.mBtnInquiryEmail = null;

        // Removing each listener breaks the link from the view back to the fragment, since the
        // anonymous listeners hold target.
        companyView.setOnClickListener(null);
        companyView = null;
        lnbView.setOnClickListener(null);
        lnbView = null;
        checkListView.setOnClickListener(null);
        checkListView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        commuteView.setOnClickListener(null);
        commuteView = null;
        breakTimeView.setOnClickListener(null);
        breakTimeView = null;
        inquiryEmailView.setOnClickListener(null);
        inquiryEmailView = null;
    }
}
