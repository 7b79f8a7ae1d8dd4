/*
 * Fills the four text fields of a break-history row holder by looking up their ids under the row
 * view, and nulls them again on unbind. A missing id makes the lookup throw with the field name in
 * the message, and a second unbind throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class BreakTimeHistoryAdapter$BreakTimeHistoryHolder_ViewBinding implements Unbinder
{
    private BreakTimeHistoryAdapter.BreakTimeHistoryHolder target;

    /**
     * source is the row view that the holder passes to ButterKnife.bind in its constructor.
     */
    public BreakTimeHistoryAdapter$BreakTimeHistoryHolder_ViewBinding(BreakTimeHistoryAdapter
        .BreakTimeHistoryHolder target, View source)
    {
        this.target = target;

        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'",
            TextView.class);
        target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'",
            TextView.class);
        target.mTvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'mTvRest'",
            TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'",
            TextView.class);
    }

    @Override
    public void unbind()
    {
        BreakTimeHistoryAdapter.BreakTimeHistoryHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvStart = null;
        target.mTvFinish = null;
        target.mTvRest = null;
        target.mTvContent = null;
    }
}
