/*
 * Connects a TermsHolder's three row views to its fields by id and clears them again. The row's
 * title, checkbox and detail button all come from the item layout passed as source.
 */
package net.fennovik.yapwork.ui.terms;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class TermsAdapter$TermsHolder_ViewBinding implements Unbinder {
    private TermsAdapter.TermsHolder target;

    public TermsAdapter$TermsHolder_ViewBinding(TermsAdapter.TermsHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
        target.mBtnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'mBtnDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        TermsAdapter.TermsHolder target = this.target;
        // Unbinding twice is rejected, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mCbTerms = null;
        target.mBtnDetail = null;
    }
}
