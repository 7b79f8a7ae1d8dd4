/*
 * Runs the team screen for the UserData argument, showing the current members and the pending
 * requests in two lists. Row actions become calls on the injected TeamMemberRepository, and its
 * results come back through the TeamMemberView methods. onCreateView binds the views;
 * onViewCreated then injects the fields, attaches to the presenter, wires both adapters and loads
 * the team. onDestroyView undoes this. A RESULT_OK reply from WorkerActivity or an onRefresh event
 * reloads the team, and each success callback sets RESULT_OK on the host activity.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import rx.subjects.PublishSubject;

import api.ApiException;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.TeamData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import team.TeamMemberRepository;
import team.TeamMemberView;

import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;
import java.net.HttpURLConnection;

public class MyTeamMemberFragment extends BaseReceiverFragment implements TeamMemberView
{
	/**
	 * Holds whichever confirm or error dialog was shown last, so showErrorDialog and onDestroyView
	 * can dismiss it.
	 */
	private Dialog dialog;
	@BindView(R.id.tb_header) TitleBar       mTitleBar;
	@BindView(R.id.ll_team_add) LinearLayout   mLlTeamAdd;
	@BindView(R.id.tv_my_team_count) TextView       mTvTeamCount;
	@BindView(R.id.tv_no_data) TextView       mTvNoData;
	@BindView(R.id.rv_request_list) RecyclerView   mRvRequestList;
	@BindView(R.id.rv_member_list) RecyclerView   mRvMemberList;
	@BindView(R.id.v_gradient) View           mViewGradient;
	
	/**
	 * onViewCreated calls getComponent().inject(this) before it touches any of these fields.
	 */
	TeamMemberRepository presenter;

	RequestMemberAdapter requestAdapter;
	MyTeamMemberAdapter memberAdapter;

	ProgressDialog progressDialog;
	ToastWrapper toastHelper;

	private Unbinder unbinder;


	public static BaseFragment newInstance(UserData userData)
	{
		MyTeamMemberFragment fragment = new MyTeamMemberFragment();
		Bundle argument = new Bundle();
		argument.putParcelable("argument_user_data", userData);
		fragment.setArguments(argument);
		return fragment;
	}
	
	
	@Override public View onCreateView(LayoutInflater inflater ,ViewGroup container ,Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_my_team_member ,container ,false);
		unbinder = ButterKnife.bind(this, root);
		return root;
	}


	@Override public void onDestroyView()
	{
		// Clears the bound views and the add row's click listener, then detaches from the
		// presenter and dismisses any open dialog so it does not outlive the view.
		unbinder.unbind();
		presenter.detachView();
		DialogUtils.dismiss(dialog);
		super.onDestroyView();
	}


	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode ,resultCode ,data);
		// 25 is the request code used in onViewClicked. Only a RESULT_OK reply reloads the team; a
		// cancel or any other code changes nothing.
		if (requestCode == 25 && resultCode == Activity.RESULT_OK)
		{
			presenter.loadTeam();
		}
	}


	@OnClick public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.ll_team_add:
				UserData userData = getArguments().getParcelable("argument_user_data");
				// The UserData given to newInstance is passed on to WorkerActivity with 2, and 25
				// links the result back to onActivityResult.
				startActivityForResult(WorkerActivity.newIntent(getActivity(), userData, 2), 25);
				break;
		}
	}


	@Override public void onViewCreated(View view ,Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Injection has to come before attachView and the adapter calls below, since they all use
		// injected fields.
		getComponent().inject(this);
		presenter.attachView(this);

		UserData userData = getArguments().getParcelable("argument_user_data");
		// isLevel405 hides the add row here and is passed to setReadOnly below, which hides each
		// member's delete and push controls.
		boolean isLevel405 = UserDataChecks.isLevel405(userData);
		mLlTeamAdd.setVisibility(isLevel405 ? View.GONE : View.VISIBLE);

		memberAdapter.setListener(new MyTeamMemberAdapter.OnMemberActionListener()
		{
			@Override public void onDelete(WorkerData worker)
			{
				// Delete asks for confirmation first. The no action is null and the yes action
				// runs deleteMember, and the dialog is kept in the field so it can be dismissed
				// later.
				dialog = DialogFactory.create(getActivity(),
						getString(R.string.text_delete_team_member),
						getString(R.string.action_no),
						getString(R.string.action_yes),
						null, () -> deleteMember(worker));
				dialog.show();
			}


			private void deleteMember(WorkerData worker)
			{
				// Deleting a member passes 1 to removeMember, while rejecting a request passes 0
				// to the same method.
				presenter.removeMember(1, worker);
			}


			@Override public void onPushToggled(WorkerData worker ,boolean isChecked)
			{
				presenter.updatePush(worker, isChecked);
			}
		});
		memberAdapter.setReadOnly(isLevel405);
		RecyclerScrollHelper.attachBottomPadding(mRvMemberList, mViewGradient);
		mRvMemberList.setAdapter(memberAdapter);

		requestAdapter.setListener(new RequestMemberAdapter.OnRequestActionListener()
		{
			@Override public void onApprove(WorkerData worker)
			{
				presenter.acceptMember(worker);
			}


			@Override public void onReject(WorkerData worker)
			{
				presenter.removeMember(0, worker);
			}
		});
		mRvRequestList.setAdapter(requestAdapter);

		// Nested scrolling is turned off on both lists so they do not take part in nested
		// scrolling with an enclosing scrolling parent.
		ViewCompat.setNestedScrollingEnabled(mRvMemberList ,false);
		ViewCompat.setNestedScrollingEnabled(mRvRequestList ,false);

		mTitleBar.setOnTitleClickListener(this::onTitleClicked);
		presenter.loadTeam();
	}




	/**
	 * Only title event 0 is handled, as a back press; other values are ignored.
	 */
	private void onTitleClicked(int which)
	{
		switch (which)
		{
			case 0:
				getActivity().onBackPressed();
				break;
		}
	}


	@Override public void showLoading(boolean isLoading)
	{
		if (isLoading)
		{
			// One ProgressDialog instance is reused, and the check stops show from being called
			// again while it is already up.
			if (!progressDialog.isShowing())
			{
				progressDialog.show();
			}
		}
		else
		{
			progressDialog.dismiss();
		}
	}


	@Override public void showTeamData(TeamData data)
	{
		// With no members the empty text replaces the list, and the adapter keeps its previous
		// items.
		if (ListUtil.isEmpty(data.getUserList()))
		{
			mTvNoData.setVisibility(View.VISIBLE);
			mRvMemberList.setVisibility(View.GONE);
		}
		else
		{
			mTvNoData.setVisibility(View.GONE);
			mRvMemberList.setVisibility(View.VISIBLE);

			memberAdapter.setItems(data.getUserList());
			memberAdapter.notifyDataSetChanged();
		}

		// An empty request list is only hidden; its adapter keeps its old items too.
		if (ListUtil.isEmpty(data.getRequestUserList()))
		{
			mRvRequestList.setVisibility(View.GONE);
		}
		else
		{
			mRvRequestList.setVisibility(View.VISIBLE);
			requestAdapter.setItems(data.getRequestUserList());
			requestAdapter.notifyDataSetChanged();
		}

		// The count text is HTML: 0 for an empty list, else the member adapter's item count.
		mTvTeamCount.setText(StringUtils.fromHtml(getString(R.string._text_my_team_member, ListUtil.isEmpty(data.getUserList()) ? 0 : memberAdapter.getItemCount())));
	}


	@Override public void onError(Throwable t)
	{
		if (t instanceof ApiException)
		{
			// Only an ApiException with HTTP 401 is handled, by opening MainActivity with
			// MovePageData(0); this method ignores every other error.
			if (HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException)t).getCode())
			{
				startActivity(MainActivity.createMovePageIntent(getActivity(), new MovePageData(0)));
			}
		}
	}


	@Override public void onAcceptSuccess()
	{
		toastHelper.show(getString(R.string.text_accept_complete));
		// The activity that started this screen for a result then receives RESULT_OK. Reject and
		// delete success do the same.
		getActivity().setResult(Activity.RESULT_OK);
	}


	@Override public void onRejectSuccess()
	{
		toastHelper.show(getString(R.string.text_reject_complete));
		getActivity().setResult(Activity.RESULT_OK);
	}


	@Override public void onDeleteSuccess()
	{
		toastHelper.show(getString(R.string.text_delete_complete));
		getActivity().setResult(Activity.RESULT_OK);
	}


	/**
	 * The previous dialog is dismissed before the field is replaced. onErrorDialogClose forwards the
	 * original error to the returned PublishSubject, and onErrorDialogRetry emits 1 on it.
	 */
	@Override public PublishSubject showErrorDialog(Throwable t)
	{
		Logger.error(t);
		// The subject is created before the dialog so both actions capture the same one; nothing
		// is emitted until the user picks an action.
		PublishSubject result = PublishSubject.create();
		DialogUtils.dismiss(dialog);
		dialog = DialogFactory.create(getActivity() ,ErrorMessages.getErrorMessage(getActivity() ,t), getString(R.string.action_close),
				getString(R.string.action_retry),
				() -> onErrorDialogClose(result ,t) ,
				() -> onErrorDialogRetry(result)
		);
		dialog.show();
		return result;
	}


	private static void onErrorDialogClose(PublishSubject result ,Throwable t)
	{
		result.onError(t);
	}


	private static void onErrorDialogRetry(PublishSubject result)
	{
		result.onNext(1);
	}


	@Override public void onRefresh(Intent intent)
	{
		// An onRefresh event reloads the team the same way the first load does.
		presenter.loadTeam();
	}


	/**
	 * The remaining receiver callbacks are empty, so those events do not change this screen.
	 */
	@Override public void onConnectionChanged(boolean connected)
	{
	}


	@Override public void onApFound(Intent intent)
	{
	}


	@Override public void onError(Intent intent)
	{
	}


	@Override public void onUserCheck(Intent intent)
	{
	}


	@Override public void onApNotFound(Intent intent)
	{
	}


	@Override public void onApFoundReturn(Intent intent)
	{
	}


	@Override public void onNotiPush(Intent intent)
	{
	}
}
