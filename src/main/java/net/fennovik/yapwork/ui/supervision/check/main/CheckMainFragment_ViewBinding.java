package net.fennovik.yapwork.ui.supervision.check.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import net.fennovik.yapwork.R;

import x1.b_2;
import x1.c_2;

/**
 * Binds CheckMainFragment's views to its fields and routes clicks from three of them to
 * onViewClicked. The clicked views are kept so unbind can remove their listeners.
 */
public class CheckMainFragment_ViewBinding implements Unbinder {
  private CheckMainFragment target;

  private View btnCheckCountView;

  private View btnAddView;

  private View rlNewRequestView;

  public CheckMainFragment_ViewBinding(final CheckMainFragment target, View source) {
    this.target = target;

    // app_bar and tv_new_request are bound as fields only and get no click listener.
    target.mAppBar = c_2.d(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    View view;
    view = c_2.c(source, R.id.btn_checklist_count, "field 'mBtnCheckCount' and method 'onViewClicked'");
    target.mBtnCheckCount = c_2.b(view, R.id.btn_checklist_count, "field 'mBtnCheckCount'", Button.class);
    btnCheckCountView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.c(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = c_2.b(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.c(source, R.id.rl_new_request, "field 'mRlNewRequest' and method 'onViewClicked'");
    target.mRlNewRequest = c_2.b(view, R.id.rl_new_request, "field 'mRlNewRequest'", RelativeLayout.class);
    rlNewRequestView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewRequest = c_2.d(source, R.id.tv_new_request, "field 'mTvNewRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckMainFragment target = this.target;
    // unbind may run once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mBtnCheckCount = null;
    target.mBtnAdd = null;
    target.mRlNewRequest = null;
    target.mTvNewRequest = null;

    // Clearing the listeners drops their references to the fragment.
    btnCheckCountView.setOnClickListener(null);
    btnCheckCountView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    rlNewRequestView.setOnClickListener(null);
    rlNewRequestView = null;
  }
}
