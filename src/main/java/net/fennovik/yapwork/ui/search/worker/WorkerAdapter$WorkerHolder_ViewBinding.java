/*
 * Fills the check box and the two text views of one WorkerAdapter row from its item view and nulls
 * them on unbind. It sets no listeners; WorkerAdapter.onBindViewHolder handles row clicks.
 */
package net.fennovik.yapwork.ui.search.worker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class WorkerAdapter$WorkerHolder_ViewBinding implements Unbinder {
    private WorkerAdapter.WorkerHolder target;

    public WorkerAdapter$WorkerHolder_ViewBinding(WorkerAdapter.WorkerHolder target, View source) {
        this.target = target;
        // Each lookup throws if the row layout lacks the id or holds a view of another type, so
        // the holder never gets a null field.
        target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkerAdapter.WorkerHolder target = this.target;
        // A null target means the bindings were cleared already, so a second unbind fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCbCheck = null;
        target.mTvName = null;
        target.mTvTeam = null;
    }
}
