/*
 * Shows the splash GIF and hands startup decisions to SplashPresenter, then acts on them through
 * the SplashView callbacks. onCreate injects fields, binds views and attaches itself as the
 * presenter's view. It then starts the GIF and asks the presenter to check the app version and the
 * sign-in state. The callbacks either open login, main or terms, each of which finishes this
 * screen, or show an error or update dialog kept in the shared dialog field. onDestroy detaches
 * the presenter and dismisses that dialog.
 */
package net.fennovik.yapwork.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

import api.GlideHelper;

import javax.inject.Inject;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.VersionData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.login.LoginActivity;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.terms.TermsActivity;

import splash.SplashPresenter;
import splash.SplashView;

public class SplashActivity extends BaseActivity implements SplashView {
  @Inject SplashPresenter presenter;
  @Inject ToastWrapper toastHelper;
  @BindView(R.id.iv_splash) ImageView mIvSplash;

  private Dialog dialog;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Injection must come before attachView, since presenter is an injected field and is null
    // until this runs.
    getComponent().inject(this);
    // Binding fills mIvSplash, which the Glide request below loads into.
    ButterKnife.bind(this);
    presenter.attachView(this);

    // Both caches are skipped, so the GIF is decoded anew on each launch and plays from its first
    // frame rather than from an already finished drawable.
    GlideHelper
        .glideWith(this)
        .asGif()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .listener(new RequestListener<GifDrawable>() {
          @Override public boolean onLoadFailed(GlideException e, Object model,
              Target<GifDrawable> target, boolean isFirstResource) {
            // Returning false lets Glide go on and set the error or the drawable on the ImageView
            // itself.
            return false;
          }

          @Override public boolean onResourceReady(GifDrawable resource, Object model,
              Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            // Play the splash animation only once.
            if (resource instanceof GifDrawable) {
              resource.setLoopCount(1);
            }
            return false;
          }
        })
        .load(R.drawable.ic_splash)
        .into(mIvSplash);

    presenter.checkVersion();
    presenter.checkAuth(this);

    Logger.debug("SplashActivity onCreate() manufacture : " + Build.MANUFACTURER);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onDestroy() {
    // The presenter is detached before the toast and dialog are cleared, all ahead of
    // super.onDestroy, so nothing this screen owns outlives it.
    presenter.detachView();
    toastHelper.cancel();
    DialogUtils.dismiss(dialog);
    super.onDestroy();
  }

  @Override public void openLogin() {
    startActivity(LoginActivity.newIntent(this));
    // Each navigation finishes the splash, so Back from the next screen does not return here.
    finish();
  }

  @Override public void openMain() {
    startActivity(MainActivity.createIntent(SplashActivity.this));
    finish();
  }

  @Override public void openTerms() {
    startActivity(TermsActivity.newIntent(SplashActivity.this));
    finish();
  }

  @Override public void showError(Throwable error) {
    // Confirming the error closes the splash screen rather than retrying.
    dialog = DialogFactory.createAlert(this, ErrorMessages.getErrorMessage(this, error),
        getString(R.string.action_confirm), this::finishActivity);
    dialog.show();
  }

  @Override public void showVersionUpdate(VersionData data) {
    String msg = getString(R.string._dialog_update_msg, data.getVersion());
    // "Y" forces the update, and the dialog offers only the store. Otherwise cancel carries on
    // without the update and update opens the store.
    if ("Y".equals(data.getFrcYn())) {
      dialog = DialogFactory.createTitled(
          this,
          msg,
          getString(R.string.dialog_update_guide_msg),
          getString(R.string.action_update),
          () -> updateFromStore(data)
      );
    } else {
      dialog = DialogFactory.createTitledDialog(
          this,
          msg,
          getString(R.string.dialog_update_guide_msg),
          getString(R.string.action_cancel),
          getString(R.string.action_update),
          this::continueWithoutUpdate, () -> openStoreForUpdate(data)
      );
    }

    dialog.show();
  }

  private void finishActivity() {
    finish();
  }

  private void updateFromStore(VersionData data) {
    // This is the only action of the forced dialog: it opens the store and finishes this activity,
    // so startup stops here.
    openStore(data.getUrl());
  }

  private void continueWithoutUpdate() {
    // Cancel on the optional dialog asks the presenter to retry instead of leaving the app.
    presenter.retry();
  }

  private void openStoreForUpdate(VersionData data) {
    openStore(data.getUrl());
  }

  private void openStore(String url) {
    // Fall back to the store page when no update URL is given.
    url = StringUtils.isBlank(url) ? "market://details?id=com.example.worktime" : url;
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
    // The splash finishes once the store intent is sent, on both the forced and the optional path.
    finish();
  }

  @Override public void showLoading(boolean show) {

  }
}
