/*
 * Drives the settings, rate-prompt and Fitbit flows from login onward against the server
 * replacement. It checks the screens, the intents each tap starts and the account data the server
 * keeps. Each test reaches its screen through shared helpers: home signs up and logs in,
 * openSettings walks Home, Profile and Settings by taps, and relaunch takes the launcher path for
 * a user who is already logged in. UserPreferences and ElmezaApplication.trackedFood are
 * process-wide state that the tests set directly, and the rate test puts trackedFood back in a
 * finally block.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsService;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.Gson;

import java.util.Arrays;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.request.TokenRequest;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.ProfileActivity;
import org.elmeza.ui.activities.SettingsActivity;
import org.elmeza.ui.activities.WebviewActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.elmeza.ui.activities.home.RateActivity;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.viewmodel.api.FitbitViewModel;

/** The settings, rate-the-app and Fitbit jobs, from the app's start against the server replacements. */
public class SettingsJobsTest extends AppTest {
    /**
     * JSON members without surrounding braces, handed to signUp as extra user fields so the new
     * account counts as onboarded.
     */
    private static final String ONBOARDED = "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"";

    /**
     * Signs up with a fixed password, logs in with the same one and takes the HomeActivity that
     * the login screen starts next.
     */
    private static HomeActivity home(String email) throws Exception {
        signUp(email, "secret12", ONBOARDED);
        return startNext(logIn(email, "secret12"), HomeActivity.class);
    }

    /** Home avatar -> ProfileActivity, gear -> SettingsActivity. */
    private static SettingsActivity openSettings(String email) throws Exception {
        HomeActivity home = home(email);
        tap(home.findViewById(R.id.logoLayout));
        // The avatar tap starts ProfileActivity, possibly after a delay, so the test waits until a
        // start is queued before taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ProfileActivity profile = loaded(startNext(home, ProfileActivity.class));
        tap(profile.findViewById(R.id.iconSettings));
        SettingsActivity settings = startNext(profile, SettingsActivity.class);
        // Settings is returned only once its help row exists, so callers can tap rows straight
        // away.
        waitFor(() -> settings.findViewById(R.id.container_button_help) != null);
        return settings;
    }

    /** Scrolls the settings list until the control is on screen, as a user does, then taps it. */
    private static void scrollAndTap(View v) {
        // The rectangle is in the view's own coordinates and covers the whole view; with immediate
        // set to true, scrolling parents jump at once, so the tap lands on a view that is already
        // on screen.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        tap(v);
    }

    /**
     * Covers four web pages, the rate link, two notification switches and the appearance choice
     * with its theme recreation.
     */
    @Test
    public void settingsSaveTogglesKeepAppearanceAndOpenPages() throws Exception {
        SettingsActivity settings = openSettings("settings@example.com");
        // The version line is looked for anywhere among the screen's texts.
        assertTrue(texts(settings.getWindow().getDecorView()).toString().contains("Elmeza, version 1.0 (1)"));
        // Row ids, page titles and page URLs line up by index: tapping rows[i] must open a
        // WebviewActivity that shows titles[i] and loads urls[i].
        int[] rows = {R.id.container_button_privacy, R.id.weekly_reminder_checkbox,
                R.id.container_settings_diplomat_accounts, R.id.container_button_diplomat_share_code};
        int[] titles = {R.string.faq, R.string.privacy_policy, R.string.open_source_licenses, R.string.coppa_stmt_title};
        int[] urls = {R.string.url_faq, R.string.url_privacy_policy, R.string.url_open_source_licenses, R.string.url_coppa_stmt};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            WebviewActivity page = startNext(settings, WebviewActivity.class);
            assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(titles[i])));
            assertEquals(page.getString(urls[i]), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // The rate row opens an https link with ACTION_VIEW, not RateActivity.
        tap(settings.findViewById(R.id.container_rate));
        Intent cookbook = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cookbook.getAction());
        assertTrue(cookbook.getDataString().startsWith("https://"));

        tap(settings.findViewById(R.id.container_alert_button_reminder_message));
        tap(settings.findViewById(R.id.label_weight_unit));
        // Each tap goes to the server, so the test polls the stored account until both
        // notification flags read false.
        waitFor(() -> !server.account("settings@example.com").user.get("reminder_notification").getAsBoolean()
                && !server.account("settings@example.com").user.get("push_notification").getAsBoolean());

        // Choosing this control stores appearance 2 and switches the default night mode to
        // MODE_NIGHT_YES.
        scrollAndTap(settings.findViewById(R.id.divider_manage_accounts));
        assertEquals(2, UserPreferences.getInstance().getAppearance());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The activity is recreated in the dark theme, and the choice is read back from UserPreferences.
        waitFor(() -> resumed(SettingsActivity.class) != settings);
        SettingsActivity dark = resumed(SettingsActivity.class);
        // Masking uiMode with UI_MODE_NIGHT_MASK leaves only the night bits, which must read
        // UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(((CompoundButton) dark.findViewById(R.id.divider_manage_accounts)).isChecked());
        assertFalse(((CompoundButton) dark.findViewById(R.id.divider_view)).isChecked());
        // Switching back stores appearance 0, which maps to MODE_NIGHT_FOLLOW_SYSTEM.
        scrollAndTap(dark.findViewById(R.id.divider_view));
        assertEquals(0, UserPreferences.getInstance().getAppearance());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /** The app launched again from the launcher by a logged-in user: Welcome hands on to Home. */
    private static HomeActivity relaunch() {
        // With a user already logged in, the welcome screen does not stay; it starts HomeActivity,
        // which the test waits for.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return startNext(welcome, HomeActivity.class);
    }

    /**
     * Sets up the conditions for the prompt, follows the feedback path and then the store path,
     * and checks that the prompt is not offered again.
     */
    @Test
    public void ratePromptOpensStoreOrFeedbackAndIsNotOfferedAgain() throws Exception {
        home("rate@example.com");
        // Enough launches and days as HomeActivity counts them, and food tracked (test's own calls).
        for (int i = 0; i < 10; i++) {
            UserPreferences.getInstance().incrementAppLaunches();
        }
        // The first launch is set four days back, in LocalDate's ISO text form.
        UserPreferences.getInstance().setFirstLaunch(new LocalDate().minusDays(4).toString());
        // The static flag is cleared in the finally block so later code does not see it set.
        ElmezaApplication.trackedFood = true;
        try {
            Intent prompt = shadowOf(relaunch()).getNextStartedActivity();
            assertEquals(RateActivity.class.getName(), prompt.getComponent().getClassName());

            // The same prompt intent is started twice, giving two separate RateActivity instances:
            // one for the negative path and one for the positive path.
            RateActivity feedback = start(RateActivity.class, prompt);
            // Opening the prompt records today as the last prompt date.
            assertEquals(new LocalDate(), UserPreferences.getInstance().getLastRatePrompt());
            tap(feedback.findViewById(R.id.negativeGeneric));
            tap(feedback.findViewById(R.id.feedbackTextView));
            // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does; a
            // mailto URI's scheme-specific part is the address.
            Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
            assertTrue(feedback.isFinishing());

            RateActivity rate = start(RateActivity.class, prompt);
            tap(rate.findViewById(R.id.positiveGeneric));
            tap(rate.findViewById(R.id.rateUsTextView));
            // The positive path opens the store page for the app's package and marks the app as
            // rated.
            assertEquals(Uri.parse("market://details?id=org.elmeza.app"), shadowOf(rate).getNextStartedActivity().getData());
            assertTrue(UserPreferences.getInstance().isAppRated());

            Intent next = shadowOf(relaunch()).getNextStartedActivity();
            // After rating, relaunching may start nothing, or may start something other than
            // RateActivity.
            assertTrue(next == null || !next.getComponent().getClassName().equals(RateActivity.class.getName()));
        } finally {
            ElmezaApplication.trackedFood = false;
        }
    }

    /**
     * Checks that a returned code ends in the login error, then stores a login directly and checks
     * that devices are listed and that revoking clears both the server and the stored login.
     */
    @Test
    public void fitbitConnectStopsAtItsErrorAndAStoredLoginListsAndRevokesDevices() throws Exception {
        // No browser here offers the Custom Tabs service: the tab opens as a plain browser intent.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        SettingsActivity settings = openSettings("fitbit@example.com");
        tap(settings.findViewById(R.id.container_button_help));
        // The help row starts Fitbit's authorisation page, whose redirect_uri must equal the app's
        // redirect string.
        Uri auth = shadowOf(settings).getNextStartedActivity().getData();
        assertEquals("www.fitbit.com", auth.getHost());
        assertEquals(settings.getString(R.string.fitbit_redirect), auth.getQueryParameter("redirect_uri"));
        // Fitbit's page sends the browser back to the app with a code; the client secret stays hidden.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.fitbit_redirect) + "?code=c0de"));
        // The manifest routes the redirect URI to SettingsActivity, so the intent is delivered to
        // the open instance through onNewIntent.
        assertEquals(SettingsActivity.class.getName(), settings.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(settings, redirect);
        // The code exchange ends in the login error toast, with the preloader hidden again.
        assertEquals(settings.getString(R.string.fitbit_login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.preloader.isShown());

        // The login the connect path would store and hand to the backend (test's own calls).
        long id = DataManager.getInstance().getKbUser().getId();
        TokenResponse login = new Gson().fromJson("{\"access_token\":\"fa1\",\"expires_in\":28800,"
                + "\"refresh_token\":\"fr1\",\"token_type\":\"Bearer\",\"user_id\":\"F1\"}", TokenResponse.class);
        login.setCreatedAt(System.currentTimeMillis());
        UserPreferences.getInstance().setFitbitLoginResponse(id, login);
        // The backend's reply is stored as the Fitbit user response; the wait below covers this
        // asynchronous call.
        new FitbitViewModel().sendFitbitTokenToBackend(new TokenRequest(login))
                .subscribe(p -> UserPreferences.getInstance().setFitbitUserResponse(id, p));
        waitFor(() -> UserPreferences.getInstance().getFitbitUserResponse(id) != null);

        // With a stored login, the same row now lists devices from the server replacement instead
        // of starting authorisation.
        tap(settings.findViewById(R.id.container_button_help));
        View root = settings.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(Arrays.asList("Charge", "Aria")));
        assertTrue(texts(root).containsAll(Arrays.asList("Sam Lee", settings.getString(R.string.settings_trackers))));
        // This button revokes the link: the server's Fitbit record becomes null, the stored login
        // is removed, and the settings text shows again.
        tap(settings.findViewById(R.id.btn_add_to_collection));
        waitFor(() -> server.account("fitbit@example.com").fitbit == null);
        assertNull(UserPreferences.getInstance().getFitbitLoginResponse(id));
        assertTrue(texts(root).contains(settings.getString(R.string.settings_settings)));
    }

    /**
     * Scans the activities in the RESUMED stage and returns the first one of the given type, or
     * null when none is resumed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T resumed(Class<T> type) {
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (type.isInstance(a)) {
                return (T) a;
            }
        }
        return null;
    }
}
