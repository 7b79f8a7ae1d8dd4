/*
 * Binds the list fragment's title bar and recycler view by id and nulls them on unbind. Click
 * handling is wired in the fragment itself, not here.
 */
package net.fennovik.yapwork.ui.terms.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class TermsListFragment_ViewBinding implements Unbinder {
    private TermsListFragment target;

    public TermsListFragment_ViewBinding(TermsListFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or has another view type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TermsListFragment target = this.target;
        // Unbinding twice is rejected, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRvList = null;
    }
}
