/*
 * Hosts the read-only inspection screen for a single checklist entry. createIntent packs a
 * UserData and an AdminCheckWorkerData into extras, and onCreate reads them back under the same
 * keys. It then hands both to InspectFragment.newInstance, which is placed into fl_content.
 */
package net.fennovik.yapwork.ui.supervision.check.Inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckWorkerData;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

public class InspectActivity extends BaseActivity {

    /**
     * The extra keys here must match the ones onCreate reads. CLEAR_TOP with SINGLE_TOP removes
     * activities stacked above an existing instance and delivers the intent to it instead of
     * creating a second one.
     */
    public static Intent createIntent(Context context, UserData data, AdminCheckWorkerData checkData) {
        final Intent intent = new Intent(context, InspectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_user_data", data);
        intent.putExtra("extra_admin_check_list", checkData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain fl_content, because the fragment transaction below targets that
        // id.
        setContentView(R.layout.activity_send_notice);
        UserData data = getIntent().getParcelableExtra("extra_user_data");
        AdminCheckWorkerData checkData = getIntent().getParcelableExtra("extra_admin_check_list");
        // The fragment is built from the extras on the first start; a recreated activity keeps the
        // one it restored.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, InspectFragment.newInstance(data, checkData),
                    getSupportFragmentManager());
        }
    }
}
