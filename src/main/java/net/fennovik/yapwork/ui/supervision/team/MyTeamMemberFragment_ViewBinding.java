/*
 * Binds the fragment's seven views by id and sends clicks on the add row to onViewClicked. unbind
 * nulls those fields and removes the click listener. The fragment keeps this Unbinder and calls
 * unbind once, in onDestroyView.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class MyTeamMemberFragment_ViewBinding implements Unbinder
{
	private MyTeamMemberFragment target;
	private View clickView;
	
	public MyTeamMemberFragment_ViewBinding(MyTeamMemberFragment target ,View source)
	{
		this.target = target;
		target.mTitleBar = Utils.findRequiredViewAsType(source ,R.id.tb_header ,"field 'mTitleBar'" ,TitleBar.class);
		View view;
		// The add row is fetched once as a plain View so the same view can be cast into mLlTeamAdd
		// and also given the click listener. The message covers both uses for the error thrown
		// when the view is missing.
		view = Utils.findRequiredView(source ,R.id.ll_team_add ,"field 'mLlTeamAdd' and method 'onViewClicked'");
		target.mLlTeamAdd = Utils.castView(view ,R.id.ll_team_add ,"field 'mLlTeamAdd'" ,LinearLayout.class);
		clickView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has finished with
		// the first one, so a quick double tap does not open WorkerActivity twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View view)
			{
				target.onViewClicked(view);
			}
		});
		target.mTvTeamCount = Utils.findRequiredViewAsType(source ,R.id.tv_my_team_count ,"field 'mTvTeamCount'" ,TextView.class);
		target.mTvNoData = Utils.findRequiredViewAsType(source ,R.id.tv_no_data ,"field 'mTvNoData'" ,TextView.class);
		target.mRvRequestList = Utils.findRequiredViewAsType(source ,R.id.rv_request_list ,"field 'mRvRequestList'" ,RecyclerView.class);
		target.mRvMemberList = Utils.findRequiredViewAsType(source ,R.id.rv_member_list ,"field 'mRvMemberList'" ,RecyclerView.class);
		target.mViewGradient = Utils.findRequiredView(source ,R.id.v_gradient ,"field 'mViewGradient'");
	}
	
	
	@Override public void unbind()
	{
		MyTeamMemberFragment target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mTitleBar = null;
		target.mLlTeamAdd = null;
		target.mTvTeamCount = null;
		target.mTvNoData = null;
		target.mRvRequestList = null;
		target.mRvMemberList = null;
		target.mViewGradient = null;
		
		// clickView is kept so unbind can remove the listener, which would otherwise still
		// reference the fragment.
		clickView.setOnClickListener(null);
		clickView = null;
	}
}
