/*
 * Connects CheckMainFragment's five @BindView fields to views in the inflated layout and routes
 * clicks on the checklist-count button, the add button and the new-request banner to
 * onViewClicked; unbind undoes both.
 */
package net.fennovik.yapwork.ui.supervision.check.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckMainFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; the first unbind sets it to null.
   */
  private CheckMainFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View btnCheckCountView;

  private View btnAddView;

  private View rlNewRequestView;

  public CheckMainFragment_ViewBinding(final CheckMainFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // layout or the view is not of the given class.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_checklist_count, "field 'mBtnCheckCount' and method 'onViewClicked'");
    target.mBtnCheckCount = Utils.castView(view, R.id.btn_checklist_count, "field 'mBtnCheckCount'", Button.class);
    btnCheckCountView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_request, "field 'mRlNewRequest' and method 'onViewClicked'");
    target.mRlNewRequest = Utils.castView(view, R.id.rl_new_request, "field 'mRlNewRequest'", RelativeLayout.class);
    rlNewRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewRequest = Utils.findRequiredViewAsType(source, R.id.tv_new_request, "field 'mTvNewRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckMainFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mBtnCheckCount = null;
    target.mBtnAdd = null;
    target.mRlNewRequest = null;
    target.mTvNewRequest = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    btnCheckCountView.setOnClickListener(null);
    btnCheckCountView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    rlNewRequestView.setOnClickListener(null);
    rlNewRequestView = null;
  }
}
