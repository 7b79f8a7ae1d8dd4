/*
 * Binds the reject and approve buttons and the request text of one request row into a
 * RequestMemberHolder. The constructor throws if any of these views is missing or has another
 * type, and unbind nulls the three fields.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class RequestMemberAdapter$RequestMemberHolder_ViewBinding implements Unbinder
{
	private RequestMemberAdapter.RequestMemberHolder target;
	
	public RequestMemberAdapter$RequestMemberHolder_ViewBinding(
			RequestMemberAdapter.RequestMemberHolder target ,View source)
	{
		this.target = target;
		target.mBtnReject = Utils.findRequiredViewAsType(source ,R.id.btn_reject ,"field 'mBtnReject'" ,Button.class);
		target.mBtnApprove = Utils.findRequiredViewAsType(source ,R.id.btn_approve ,"field 'mBtnApprove'" ,Button.class);
		target.mTvRequest = Utils.findRequiredViewAsType(source ,R.id.tv_request ,"field 'mTvRequest'" ,TextView.class);
	}
	
	
	@Override public void unbind()
	{
		RequestMemberAdapter.RequestMemberHolder target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Because target is cleared first, a second unbind reaches the throw above instead of
		// nulling the fields again.
		this.target = null;
		
		target.mBtnReject = null;
		target.mBtnApprove = null;
		target.mTvRequest = null;
	}
}
