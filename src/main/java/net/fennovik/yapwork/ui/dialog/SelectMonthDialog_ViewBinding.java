/*
 * ButterKnife binding for SelectMonthDialog. It looks up each required view in source, fills the
 * dialog's package-visible fields, and routes clicks on six buttons to onViewClicked. The date and
 * preset buttons are looked up once for their listener and again for the mBtnDate and mBtnPeriod
 * arrays, so both hold the same views. unbind clears the fields and listeners and throws if called
 * a second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SelectMonthDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private SelectMonthDialog target;

  /**
   * Kept only so unbind can detach the listeners attached here.
   */
  private View btnTypeView;
  private View btnStartDateView;
  private View btnEndDateView;
  private View btnOneMonthView;
  private View btnThreeMonthView;
  private View btnSixMonthView;

  public SelectMonthDialog_ViewBinding(final SelectMonthDialog target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mLlOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'mLlOption'", LinearLayout.class);
    View view;
    // The one view fills mBtnType, which must be a CustomButton, and also gets the click listener.
    target.mBtnType = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_type, "field 'mBtnType' and method 'onViewClicked'"), R.id.btn_type, "field 'mBtnType'", CustomButton.class);
    btnTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; this button's field comes from the mBtnDate array below.
    btnStartDateView = view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnEndDateView = view = Utils.findRequiredView(source, R.id.btn_end_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnOneMonthView = view = Utils.findRequiredView(source, R.id.btn_one_month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnThreeMonthView = view = Utils.findRequiredView(source, R.id.btn_three_month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnSixMonthView = view = Utils.findRequiredView(source, R.id.btn_six_month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No required lookup returns null, so the arrays keep every entry in the listed order that the
    // dialog's index codes assume.
    target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
    target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_one_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_three_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_six_month, "field 'mBtnPeriod'", Button.class));
    target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
  }

  @Override
  public void unbind() {
    SelectMonthDialog target = this.target;
    // A second unbind throws here instead of failing on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlOption = null;
    target.mBtnType = null;
    target.mDividerDate = null;
    target.mBtnPeriod = null;
    target.mBtnDate = null;

    // Removing each listener stops clicks from reaching the dialog and drops the view's reference
    // to it.
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnOneMonthView.setOnClickListener(null);
    btnOneMonthView = null;
    btnThreeMonthView.setOnClickListener(null);
    btnThreeMonthView = null;
    btnSixMonthView.setOnClickListener(null);
    btnSixMonthView = null;
  }
}
