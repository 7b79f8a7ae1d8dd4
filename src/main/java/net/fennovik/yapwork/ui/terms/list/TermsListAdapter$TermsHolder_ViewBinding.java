/*
 * Binds and clears the single term-name text view of a TermsListAdapter row.
 */
package net.fennovik.yapwork.ui.terms.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class TermsListAdapter$TermsHolder_ViewBinding implements Unbinder {
    private TermsListAdapter.TermsHolder target;

    public TermsListAdapter$TermsHolder_ViewBinding(TermsListAdapter.TermsHolder target, View source) {
        this.target = target;

        // Throws with the field name if the row layout lacks this id or it is not a TextView.
        target.nTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'nTvTerm'", TextView.class);
    }

    @Override
    public void unbind() {
        TermsListAdapter.TermsHolder target = this.target;
        // Unbinding twice is rejected, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nTvTerm = null;
    }
}
