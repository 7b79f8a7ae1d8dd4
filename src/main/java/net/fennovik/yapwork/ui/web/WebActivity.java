/*
 * Hosts a web page inside a screen with a title bar. createIntent packs a title and a URL into the
 * launch intent. onCreate shows the title and hands the URL to a WebFragment placed in the content
 * container, and a title-bar click with id 0 closes the screen.
 */
package net.fennovik.yapwork.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.FragmentTransactions;

public class WebActivity extends BaseActivity {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    /**
     * 웹 액티비티로 이동할 작업과 URL을 추가한다
     *
     * @param context Activity Context
     * @param title   Task Title
     * @param url     URL
     * @return Intent
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // With both flags, an instance already on top of the task is reused instead of stacked,
        // and any activities above an existing instance are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding must follow setContentView, because it looks up mTitleBar in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        mTitleBar.setTitleText(getIntent().getStringExtra("extra_title"));
        mTitleBar.setOnTitleClickListener(this::onTitleBarClick);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing fragment, so replacing it again would discard its state.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, WebFragment.newInstance(getIntent().getStringExtra("extra_url")), getSupportFragmentManager());
        }
    }

    private void onTitleBarClick(int id) {
        // Any other id is ignored.
        if (id == 0) {
            finish();
        }
    }
}
