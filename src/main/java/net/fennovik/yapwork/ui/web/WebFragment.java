/*
 * Shows one URL in a WebView. newInstance stores the URL in the arguments, and onCreateView
 * inflates and binds the layout. onViewCreated configures the WebView, loads the URL with a
 * Content-Language header and attaches a client that shows progressDialog while a page loads and
 * hides it when loading ends. onResume reloads the page, and onDestroyView stops loading and
 * dismisses both dialogs before the view goes away.
 */
package net.fennovik.yapwork.ui.web;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;

import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.LocaleUtils;

public class WebFragment extends BaseFragment {

    @BindView(R.id.wv_web)
    WebView      mWvWeb;
    private Unbinder    unbinder;
    private Dialog      sslDialog;

    ProgressDialog progressDialog;

    public static Fragment newInstance(String url) {
        Fragment fragment = new WebFragment();
        Bundle   bundle   = new Bundle();

        // The URL is kept in the arguments bundle so it survives the system recreating the
        // fragment.
        bundle.putString("argument_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void showLoading(boolean visible) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // This must run before unbind, which sets mWvWeb to null.
        mWvWeb.stopLoading();
        unbinder.unbind();
        DialogUtils.dismiss(sslDialog);
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the time after unbind, when mWvWeb is null; otherwise the current page is
        // reloaded on each resume.
        if (mWvWeb != null) {
            mWvWeb.reload();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);

        DeviceUtils.configureWebView(mWvWeb);

        String            url       = getArguments().getString("argument_url");
        Map<String, String> headers   = new HashMap<>();
        String tag = LocaleUtils.getLanguage();

        // Sends the current language from LocaleUtils with this request.
        headers.put("Content-Language", tag);
        mWvWeb.loadUrl(url, headers);

        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Guarded so that a page start while the dialog is already visible, such as on a
                // redirect, does not show it twice.
                if(!progressDialog.isShowing()){
                    progressDialog.show();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load, so a page with a
                // certificate error is not shown.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }
}
