/*
 * Shows one web page in a WebView under a toolbar, with the URL and title taken from intent
 * extras. Setting a plain WebViewClient keeps link navigation inside the WebView instead of
 * passing it to another app.
 */
package org.elmeza.ui.activities;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import org.elmeza.app.R;
import org.elmeza.app.databinding.WebViewToolbarBinding;
import org.elmeza.managers.DataManager;

import app.base.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class WebviewActivity extends BaseActivity {
  public static String KEY_URL = "KEY_URL";
  public static String KEY_TITLE = "KEY_TITLE";
  private final String TAG = WebviewActivity.class.getSimpleName();
  private WebViewToolbarBinding binding;

  private String url;

  private String pageTitle;

  private void onBackButtonClicked(View view) {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (DataManager.getInstance() == null) return;

    binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
    toolbarTitle = binding.toolbar.toolbarTitle;

    if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // status bar colour for day mode
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      // currentNightMode comes from BaseActivity; only the explicit day value gets the green
      // status bar on API 21 and above, and other values keep the theme colour.
      if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
        getWindow().setStatusBarColor(getResources().getColor(R.color.k_green));
      }
    }

    // extracting the extras passed
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey(KEY_URL)) {
        url = extras.getString(KEY_URL);
      }

      // Without a title extra the toolbar title is left unchanged.
      if (extras.containsKey(KEY_TITLE)) {
        pageTitle = extras.getString(KEY_TITLE);
        setToolbarTitle(pageTitle);
      }
    }

    //loading url

    binding.webview.setWebViewClient(new WebViewClient());
    // JavaScript is enabled only when a URL was given; without one, nothing is loaded and the page
    // stays empty.
    if (url != null) {
      binding.webview.getSettings().setJavaScriptEnabled(true);
      binding.webview.loadUrl(url);
    }

    binding.toolbar.backButton.setOnClickListener(view -> onBackButtonClicked(view));
  }
}
