/*
 * Wires AdminHistoryFragment to its inflated layout. The constructor looks up each required view
 * by id, stores six of them in the fragment's fields and routes clicks on five views to
 * onViewClicked; unbind reverses all of it. ButterKnife.bind in the fragment's onCreateView
 * creates this object, and onDestroyView calls unbind.
 */
package net.fennovik.yapwork.ui.supervision.hist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdminHistoryFragment_ViewBinding implements Unbinder {
  private AdminHistoryFragment target;

  /**
   * Click-target views are held here even where the fragment has no field for them (btn_team_add,
   * btn_message), because unbind needs them to remove the listeners.
   */
  private View viewBtnMyTeamCount;

  private View viewRlNewRequest;

  private View viewBtnSelectType;

  private View viewBtnTeamAdd;

  private View viewBtnMessage;

  public AdminHistoryFragment_ViewBinding(final AdminHistoryFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; a required lookup fails with
    // the quoted description if the id is missing from the layout or has the wrong type.
    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_my_team_count, "field 'mBtnMyTeamCount' and method 'onViewClicked'");
    target.mBtnMyTeamCount = Utils.castView(view, R.id.btn_my_team_count, "field 'mBtnMyTeamCount'", Button.class);
    viewBtnMyTeamCount = view;
    // Each debouncing listener captures the final target and forwards the tapped view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTeamReqNew = Utils.findRequiredViewAsType(source, R.id.iv_team_req_new, "field 'mIvTeamReqNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_request, "field 'mRlNewRequest' and method 'onViewClicked'");
    target.mRlNewRequest = Utils.castView(view, R.id.rl_new_request, "field 'mRlNewRequest'", RelativeLayout.class);
    viewRlNewRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNewRequest = Utils.findRequiredViewAsType(source, R.id.tv_new_request, "field 'mTvNewRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_type, "field 'mBtnSelectType' and method 'onViewClicked'");
    target.mBtnSelectType = Utils.castView(view, R.id.btn_select_type, "field 'mBtnSelectType'", Button.class);
    viewBtnSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_team_add, "method 'onViewClicked'");
    viewBtnTeamAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    viewBtnMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdminHistoryFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mBtnMyTeamCount = null;
    target.mIvTeamReqNew = null;
    target.mRlNewRequest = null;
    target.mTvNewRequest = null;
    target.mBtnSelectType = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the fragment, in
    // addition to nulling its fields.
    viewBtnMyTeamCount.setOnClickListener(null);
    viewBtnMyTeamCount = null;
    viewRlNewRequest.setOnClickListener(null);
    viewRlNewRequest = null;
    viewBtnSelectType.setOnClickListener(null);
    viewBtnSelectType = null;
    viewBtnTeamAdd.setOnClickListener(null);
    viewBtnTeamAdd = null;
    viewBtnMessage.setOnClickListener(null);
    viewBtnMessage = null;
  }
}
