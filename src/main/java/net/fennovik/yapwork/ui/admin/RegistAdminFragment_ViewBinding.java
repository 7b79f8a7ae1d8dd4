/*
 * Binds RegistAdminFragment's title bar, list and no-data views by id. It also wires the register
 * button to onViewClicked through a DebouncingOnClickListener, so a quick second tap is ignored.
 * unbind() nulls those fields and removes the button's listener. A binding can be cleared only
 * once.
 */
package net.fennovik.yapwork.ui.admin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistAdminFragment_ViewBinding implements Unbinder {
    private RegistAdminFragment target;
    /**
     * Kept so unbind() can remove the button's listener. Otherwise the listener's reference to the
     * fragment would stay on the view.
     */
    private View clickView;

    public RegistAdminFragment_ViewBinding(final RegistAdminFragment target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_regist_admin, "method 'onViewClicked'");
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegistAdminFragment target = this.target;
        if (target == null) {
            // A repeated unbind fails loudly instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleBar = null;
            target.mRvList = null;
            target.mLlNoData = null;
            // Removing the listener drops the anonymous class that holds target.
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}
