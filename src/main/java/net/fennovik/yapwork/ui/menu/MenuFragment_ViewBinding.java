/*
 * Connects a MenuFragment to its inflated layout. The constructor looks up five required views by
 * id, writes them into the fragment's fields, and wires the logout and close buttons to
 * onViewClicked through debouncing click listeners. unbind undoes this by clearing the fragment's
 * fields and both listeners. unbind can run once per binding; a second call throws
 * IllegalStateException. The two button references are kept only so unbind can remove their
 * listeners.
 */
package net.fennovik.yapwork.ui.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  private View logoutButton;

  private View closeButton;

  public MenuFragment_ViewBinding(final MenuFragment target, final View source) {
    this.target = target;

    View view;
    // Each required lookup fails here if the id is absent or the view has another type, and the
    // quoted field name appears in the error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutButton = view;
    // ButterKnife's DebouncingOnClickListener drops taps that come in quick succession, so
    // onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    final MenuFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvCompany = null;
    target.mTvTeam = null;
    target.mTvPhone = null;
    target.mRvList = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
