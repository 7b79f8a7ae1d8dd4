package net.fennovik.yapwork.ui.request.except;

import android.os.Bundle;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.attendance.FragmentTransactions;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

public class ExceptActivity extends BaseActivity {

  /**
   * Shows an ExceptFragment in fl_content, built from the "extra_user_data" intent extra. A
   * recreated activity keeps the fragment it restored.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_except);
    BaseFragment fragment
        = ExceptFragment.newInstance((UserData) getIntent().getParcelableExtra("extra_user_data"));
    if (savedInstanceState == null) {
      FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getSupportFragmentManager());
    }
  }
}
