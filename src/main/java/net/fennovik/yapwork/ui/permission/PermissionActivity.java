/*
 * Shows a screen that renders two string resources as HTML into its text views, and closes itself
 * when the confirm button is tapped.
 */
package net.fennovik.yapwork.ui.permission;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;

public class PermissionActivity extends BaseActivity {
    @BindView(R.id.location_guide)
    TextView mLocationGuide;
    @BindView(R.id.permission_setting)
    TextView mPermissionSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Binding must follow setContentView: the required-view lookups search the inflated layout
        // and would throw if it were not set yet.
        ButterKnife.bind(this);
        mLocationGuide.setText(Html.fromHtml(getString(R.string.text_permission_location_guide)));
        mPermissionSetting.setText(Html.fromHtml(getString(R.string.text_permission_setting)));
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Nothing is returned to the caller; the screen just ends.
        finish();
    }


}
