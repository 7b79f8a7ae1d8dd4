/*
 * Connects PermissionActivity's two text views and its confirm button to views under a given root,
 * and undoes that on unbind. The constructor fills the activity's fields and sets a debounced
 * click listener that calls onViewClicked. unbind clears both fields and the listener, and it can
 * succeed only once, because a second call finds target null and throws.
 */
package net.fennovik.yapwork.ui.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionActivity_ViewBinding implements Unbinder {
    private PermissionActivity target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View viewConfirm;

    public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
        this.target = target;

        View view;
        target.mLocationGuide = Utils.findRequiredViewAsType(source, R.id.location_guide, "field 'mLocationGuide'", TextView.class);
        target.mPermissionSetting = Utils.findRequiredViewAsType(source, R.id.permission_setting, "field 'mPermissionSetting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocationGuide = null;
        target.mPermissionSetting = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
