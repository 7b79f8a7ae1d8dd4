/*
 * Binds the six views of one member row into the fields of a MemberHolder by id, and unbind clears
 * them again. The holder's fields are usable only between the constructor and unbind, and unbind
 * may run once.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MyTeamMemberAdapter$MemberHolder_ViewBinding implements Unbinder
{
	private MyTeamMemberAdapter.MemberHolder target;
	
	public MyTeamMemberAdapter$MemberHolder_ViewBinding(MyTeamMemberAdapter.MemberHolder target ,View source)
	{
		this.target = target;
		// findRequiredViewAsType throws when the id is missing from the row or the view has
		// another type; the quoted text names the field in that error.
		target.mTvName = Utils.findRequiredViewAsType(source ,R.id.tv_name ,"field 'mTvName'" ,TextView.class);
		target.mTVRank = Utils.findRequiredViewAsType(source ,R.id.tv_rank ,"field 'mTVRank'" ,TextView.class);
		target.mTvJob = Utils.findRequiredViewAsType(source ,R.id.tv_job ,"field 'mTvJob'" ,TextView.class);
		target.mRlDelete = Utils.findRequiredViewAsType(source ,R.id.rl_delete ,"field 'mRlDelete'" ,RelativeLayout.class);
		target.mSwPushOnOff = Utils.findRequiredViewAsType(source ,R.id.sw_push_on_off ,"field 'mSwPushOnOff'" ,SwitchCompat.class);
		target.mVDivider = Utils.findRequiredView(source ,R.id.v_divider ,"field 'mVDivider'");
	}
	
	
	@Override public void unbind()
	{
		MyTeamMemberAdapter.MemberHolder target = this.target;
		// A second unbind finds target already null and throws instead of passing quietly.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mTvName = null;
		target.mTVRank = null;
		target.mTvJob = null;
		target.mRlDelete = null;
		target.mSwPushOnOff = null;
		target.mVDivider = null;
	}
}
