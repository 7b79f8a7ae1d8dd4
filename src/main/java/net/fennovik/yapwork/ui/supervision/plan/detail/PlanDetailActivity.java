/*
 * Launches a plan detail screen: the intent carries the plan data as a parcelable extra, which
 * creation reads back and hands to a detail fragment placed in the content container.
 */
package net.fennovik.yapwork.ui.supervision.plan.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;

import app.attendance.FragmentTransactions;

public class PlanDetailActivity extends BaseActivity {

    public static Intent createIntent(Context context, PlanDetailData data) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        // With both flags, an instance already in the task is brought forward and any screens
        // above it are closed instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_plan_detail_info", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        Intent intent = getIntent();
        PlanDetailData data = intent.getParcelableExtra("extra_plan_detail_info");
        BaseFragment detailFragment = PlanDetailFragment.newInstance(data);
        // After recreation the fragment manager restores the earlier fragment, so replacing only
        // on a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, detailFragment, getSupportFragmentManager());
        }
    }
}
