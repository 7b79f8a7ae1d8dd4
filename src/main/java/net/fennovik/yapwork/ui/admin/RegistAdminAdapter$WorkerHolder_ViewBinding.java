/*
 * Binds the five views of one RegistAdminAdapter row to a WorkerHolder. The constructor looks up
 * each id in the row view and assigns it to the matching holder field.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind() nulls
 * every field so the holder no longer refers to the views.
 */
package net.fennovik.yapwork.ui.admin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class RegistAdminAdapter$WorkerHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(). A second unbind() detects the cleared value and throws.
     */
    private RegistAdminAdapter.WorkerHolder target;

    public RegistAdminAdapter$WorkerHolder_ViewBinding(RegistAdminAdapter.WorkerHolder target, View source) {
        this.target = target;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
        target.mTvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'mTvRequest'", TextView.class);
        target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistAdminAdapter.WorkerHolder target = this.target;
        if (target == null) {
            // A repeated unbind fails loudly instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvName = null;
            target.mTvTeam = null;
            target.mTvRequest = null;
            target.mRlDelete = null;
            target.mTvDelete = null;
        }
    }
}
