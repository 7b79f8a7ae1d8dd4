package net.fennovik.yapwork.ui.terms;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

/**
 * Binds the fragment's list, master checkbox and start button, and routes clicks on the latter two
 * to onViewClicked. It keeps its own references to the clickable views so that unbind can remove
 * their listeners after the fragment's fields are nulled.
 */
public class TermsFragment_ViewBinding implements Unbinder {
    private TermsFragment target;

    private View cbTermsView;
    private View btnStartView;

    public TermsFragment_ViewBinding(TermsFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // The view is looked up once and then cast. The failure text names both the field and the
        // method that depend on it.
        View view = Utils.findRequiredView(source, R.id.cb_terms, "field 'mCbTerms' and method 'onViewClicked'");
        target.mCbTerms = Utils.castView(view, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
        cbTermsView = view;
        // DebouncingOnClickListener ignores further clicks arriving right after one has been
        // handled. This keeps a double tap from, for example, starting the login screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
        target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TermsFragment target = this.target;
        // Unbinding twice is rejected, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mCbTerms = null;
        target.mBtnStart = null;

        // The saved references are used here because the fragment's fields were already cleared
        // above.
        cbTermsView.setOnClickListener(null);
        cbTermsView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
    }
}
