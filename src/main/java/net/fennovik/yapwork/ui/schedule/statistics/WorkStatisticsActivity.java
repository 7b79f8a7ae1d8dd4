/*
 * Opens the work statistics screen. newIntent packs a user and a statistics type into an Intent.
 * onCreate unpacks them and passes them to a WorkStatisticsFragment, which it places in the
 * fl_content container.
 */
package net.fennovik.yapwork.ui.schedule.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;
import app.base.BaseFragment;

public class WorkStatisticsActivity extends BaseActivity {
    
    /**
     * The extra keys must match the ones read in onCreate; with a mismatch the fragment gets a
     * null user and type 1.
     */
    public static Intent newIntent(Context context, UserData user, 
                                  int workStatisticsType) {
        Intent intent = new Intent(context, WorkStatisticsActivity.class);
        intent.putExtra("extra_user_data", user);
        intent.putExtra("extra_work_statistics_type", workStatisticsType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_statistics);
        
        UserData user = 
            getIntent().getParcelableExtra("extra_user_data");
        int statisticsType = 
            getIntent().getIntExtra("extra_work_statistics_type", 1);
        
        BaseFragment fragment = 
                       WorkStatisticsFragment.newInstance(user, statisticsType);
        
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier one, and the instance built above is not used.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(
                R.id.fl_content, fragment, getSupportFragmentManager());
        }
    }
}
