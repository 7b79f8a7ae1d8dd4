/*
 * Unbinder that looks up TitleBar's five views by id, stores them in its fields and wires the left
 * icon, right icon and right text to TitleBar.onClick through debouncing click listeners. The
 * three clickable views are also kept here, because unbind must remove their listeners after
 * clearing TitleBar's fields. unbind may run once; a second call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  private View btnLeftView;
  private View btnRightView;
  private View btnTvRightView;

  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener;
    // a missing or wrongly typed view makes construction fail.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.ibtn_right, "field 'mBtnRight'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnTvRight' and method 'onClick'");
    target.mBtnTvRight = Utils.castView(view, R.id.btn_right, "field 'mBtnTvRight'", TextView.class);
    btnTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The divider stays a plain View, so no cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    TitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvCenter = null;
    target.mBtnTvRight = null;
    target.mDivider = null;

    // Removing the listeners drops their references to the target, and nulling these fields drops
    // the views.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnTvRightView.setOnClickListener(null);
    btnTvRightView = null;
  }
}
