/*
 * Fills a radio-row holder's content text and divider fields from its item view, and clears them
 * on unbind. The divider is looked up as a plain View with no cast, so a view of any type with
 * that id works.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class RadioAdapter$CheckHolder_ViewBinding implements Unbinder {
    private RadioAdapter.CheckHolder target;

    public RadioAdapter$CheckHolder_ViewBinding(RadioAdapter.CheckHolder target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    }

    @Override
    public void unbind() {
        RadioAdapter.CheckHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null first, so a second unbind throws at the check above.
        this.target = null;

        target.mTvContent = null;
        target.mVDivider = null;
    }
}
