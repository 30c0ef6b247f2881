/*
 * Shows coaching plans in a WebView, loading a page whose query carries the user's email and
 * names, with an intro view to fall back to. onCreate wires the toolbar and WebView, loads the
 * plans URL at once and logs the screen view. The browse button either reveals the WebView for
 * consumer accounts or, for WELLNESS customers, opens ELMEZA_WEB_LINK in another app. The back key
 * walks the web history first and then switches to the intro. The web client keeps every URL
 * inside the WebView and posts a CloseEvent on the app bus when a page ending in
 * /coaching_packages finishes.
 */
package org.elmeza.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.CoachIntroBinding;
import org.elmeza.database.entities.User;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;

import events.CloseEvent;

@SuppressLint("SetJavaScriptEnabled")
public class CoachPlansActivity extends BaseActivity {

    /**
     * Opened only through an ACTION_VIEW intent for WELLNESS customers, outside this WebView.
     */
    private static final String ELMEZA_WEB_LINK = "http://my.portal.example";

    private CoachIntroBinding binding;

    private String mAuthUsername;
    private String mAuthPassword;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super gets null, so saved state is not restored by the base class and the page is always
        // loaded from scratch.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coach_plans);
        // preloader and toolbarTitle are base-class fields, assigned before the DataManager check
        // so they are set even when setup stops early below.
        preloader = binding.layoutPreloader.preloaderRL;
        toolbarTitle = binding.toolbar.toolbarTitle;

        setToolbarTitle("");

        if (DataManager.getInstance() == null) {
            return;
        }

        binding.toolbar.toolbar.setBackgroundColor(getResources().getColor(
                R.color.themeColor));

        binding.toolbar.backButton.setOnClickListener(view -> onBackButtonClicked(view));

        binding.coachWebview.setWebViewClient(new PlansWebClient());
        binding.coachWebview.getSettings().setJavaScriptEnabled(true);
        binding.coachWebview.setOnKeyListener((view, keyCode, event) -> onWebKey(view, keyCode, event));
        loadPlansUrl();

        binding.browsePlans.setOnClickListener(view -> onBrowsePlansClicked(view));
        AnalyticsManager.CoachingEvents.logViewPlansScreen();
    }

    private void onBackButtonClicked(final View view) {
        // The toolbar back button steps back through web history one page per tap and leaves the
        // activity only when no history remains.
        if (binding.coachWebview.canGoBack()) {
            binding.coachWebview.goBack();
        } else {
            onBackPressed();
        }
    }

    /**
     * Handles only key-down of the back key, and always consumes it: one page back when possible,
     * otherwise the intro is shown. Every other key and each key-up returns false, so the WebView
     * handles it as usual.
     */
    private boolean onWebKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            WebView webView = (WebView) v;

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        showIntro();
                        return true;
                    }
            }
        }
        return false;
    }

    private void onBrowsePlansClicked(final View v) {
        // Consumer accounts see the plans inline; for other accounts only the WELLNESS type gets
        // an action, and any other type ignores the click.
        if (DataManager.getInstance().isConsumerAccount()) {
            openPlansWeb();

        } else {
            final User.CustomerType customerType = DataManager.getInstance()
                    .getCustomerType();

            if (customerType == User.CustomerType.WELLNESS) {
                final Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(ELMEZA_WEB_LINK));
                startActivity(in);
            }
        }
    }

    private void showWebView() {
        binding.coachWebview.setVisibility(View.VISIBLE);
    }

    private void loadPlansUrl() {
        String email = null;
        String first = null;
        String last = null;

        final ArrayList<User> familyMembers = DataManager.getInstance()
                .getFamily();

        // With more than one family member, names come from the first member whose linked-users
        // list is non-null. Example: a family of three where only the second has users gives the
        // second member's first and last names.
        if (familyMembers.size() > 1) {
            // find the member that has linked users
            for (final User member : familyMembers) {
                if (member.getUsers() != null) {
                    email = member.getEmail();
                    first = member.getFirst_name();
                    last = member.getLast_name();
                    break;
                }
            }
        }

        // use kb user info if no family info
        if (email == null) {
            // Fallback when the family has one member or none has linked users.
            final User kbUser = DataManager.getInstance().getKbUser();
            email = kbUser.getEmail();
            first = kbUser.getFirst_name();
            last = kbUser.getLast_name();
        }

        try {
            // The email in the URL comes from getUserEmail rather than from the member chosen
            // above. First and last are encoded only when non-null.
            email = java.net.URLEncoder.encode(DataManager.getInstance()
                    .getUserEmail(), "utf-8");
            if (first != null) {
                first = java.net.URLEncoder.encode(first, "utf-8");
            }
            if (last != null) {
                last = java.net.URLEncoder.encode(last, "utf-8");
            }
        } catch (UnsupportedEncodingException e1) {
            // UTF-8 is always supported by the platform, so this branch is not expected; if
            // reached, values not yet encoded go into the URL as they are.
            e1.printStackTrace();
        }

        // String.format writes a null first or last name as the text null.
        final String url = String.format(
                "https://my.portal.example/plans?platform=android&email=%s&first=%s&last=%s",
                email, first, last);
        binding.coachWebview.loadUrl(url);

    }

    private void showIntro() {
        // INVISIBLE keeps the WebView's layout space, and stopLoading halts any page still in
        // flight.
        binding.coachWebview.setVisibility(View.INVISIBLE);
        binding.intro.setVisibility(View.VISIBLE);
        // stop loading
        binding.coachWebview.stopLoading();

    }

    private void openPlansWeb() {
        binding.intro.setVisibility(View.INVISIBLE);
        binding.coachWebview.setVisibility(View.VISIBLE);
        // The WebView is made visible now and again 500 ms later through the posted showWebView
        // call.
        new Handler().postDelayed(() -> showWebView(), 500);
        // Walks the history back toward the first page loaded by loadPlansUrl.
        while (binding.coachWebview.canGoBack()) {
            binding.coachWebview.goBack();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied to the finish that super started.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    private class PlansWebClient extends WebViewClient {

        // Auth requests are left unanswered
        @Override
        public void onReceivedHttpAuthRequest(final WebView view,
                                              final HttpAuthHandler handler,
                                              final String host,
                                              final String realm) {
        }

        @Override
        public void onPageFinished(final WebView view,
                                   final String url) {
            super.onPageFinished(view, url);

            if (url.endsWith("/coaching_packages")) {
                ElmezaApplication.getInstance().getBus().post(new CloseEvent());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {
            // Returning false lets the WebView load every URL itself instead of handing it to
            // another app.
            boolean handled = false;
            return handled;
        }

    }
}
