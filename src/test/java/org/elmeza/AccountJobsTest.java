/*
 * Robolectric tests that drive the app's account flows through its real activities: sign-up,
 * log-in by password and by web sign-in, resuming a session, password reset, choosing a family
 * member, and log-out. A test taps views and types into fields, waits until the next activity has
 * been requested, starts it with startNext, then checks the screen together with the account the
 * server stored or the app's singletons UserPreferences, DataManager and KrunchManager. The
 * helpers here chain the common screen steps, while signUp and logIn prepare accounts directly.
 * The SIM country set by simCountry decides which country rules sign-up applies.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.KrunchManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.LoginActivity;
import org.elmeza.ui.activities.OnboardingActivity;
import org.elmeza.ui.activities.ProfileActivity;
import org.elmeza.ui.activities.ResetPasswordActivity;
import org.elmeza.ui.activities.SettingsActivity;
import org.elmeza.ui.activities.SignUpActivity;
import org.elmeza.ui.activities.UserSelectionActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, from the app's start against the server replacement. */
public class AccountJobsTest extends AppTest {
    /**
     * Extra account fields passed to signUp. In these tests, accounts made with it reach
     * HomeActivity after log-in, while those made with an empty string go to OnboardingActivity.
     */
    private static final String ONBOARDED = "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"";

    /** The device's SIM country, which CountryUtils.getSimCountry reads. */
    private static void simCountry(String iso) {
        // This must run before Sign up is tapped, because the country check runs at that tap.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso(iso);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI changes are finished before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty list when there is no dialog or the latest one is no longer showing. That
        // way waitFor keeps polling instead of failing.
        return d == null || !d.isShowing() ? List.of() : texts(d.getWindow().getDecorView());
    }

    /** Welcome "Sign up", the country check, the account type and a birthday `age` years ago today. */
    private static SignUpActivity signUpToBirthday(boolean parent, int age) {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        tap(welcome.findViewById(R.id.signupBtn));
        // The country check finishes before SignUpActivity is requested, so the test waits for
        // that request.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        SignUpActivity signUp = startNext(welcome, SignUpActivity.class);
        // Picks the account type. Only the parent choice makes the form use the parent's hints.
        tap(signUp.findViewById(parent ? R.id.signupParentTextView : R.id.signupInvididualTextView));
        tap(signUp.findViewById(R.id.signupNextBtn));
        idle();
        // The birthday falls exactly age years before today. With age 12 this is a 12th birthday
        // today, which is under the US minimum used in the under-age test.
        LocalDate birthday = LocalDate.now().minusYears(age);
        type(signUp, R.id.monthEditText, "" + birthday.getMonthOfYear());
        type(signUp, R.id.dayEditText, "" + birthday.getDayOfMonth());
        type(signUp, R.id.yearEditText, "" + birthday.getYear());
        tap(signUp.findViewById(R.id.optionalHintTextView));
        // Lets the screen that follows the birthday, either the form or the permission screen for
        // an under-age user, finish laying out before the caller checks it.
        idle();
        return signUp;
    }

    /** The form, then the terms: returns once the app has asked for the next screen. */
    private static void fillFormAndAgree(SignUpActivity signUp, String email) {
        type(signUp, R.id.firstNameEditText, "Ann");
        type(signUp, R.id.lastNameEditText, "Bell");
        type(signUp, R.id.emailEditText, email);
        type(signUp, R.id.passwordEditText, "secret12");
        tap(signUp.findViewById(R.id.checkboxTerms));
        // Create stays disabled until the form is valid and the terms box is ticked.
        waitFor(() -> signUp.findViewById(R.id.signupFormCreateAccountBtn).isEnabled());
        tap(signUp.findViewById(R.id.signupFormCreateAccountBtn));
        // The agree button does not exist until the terms page has been added, hence the null
        // check before isShown.
        waitFor(() -> signUp.findViewById(R.id.agreeButton) != null && signUp.findViewById(R.id.agreeButton).isShown());
        tap(signUp.findViewById(R.id.agreeButton));
        // This returns without starting the next activity, so each caller picks the activity it
        // expects.
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
    }

    /** A test's own call: the account holder adds a child, as the parent sign-up does. */
    private static void addChild(String email) throws Exception {
        // Calls the test server directly with the account's own auth token, which is how the
        // parent sign-up adds a child.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "users/family/add_children").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Token token=" + server.account(email).user.get("auth_token").getAsString());
        // The body asks for exactly one child, and the tests expect that child to appear as "Child
        // 1".
        c.getOutputStream().write("{\"data\":{\"num_children\":1}}".getBytes(StandardCharsets.UTF_8));
        // Any response other than 200 fails the test here, before the screens are checked.
        assertEquals(200, c.getResponseCode());
    }

    /** Whether the row's avatar is drawn inside its ring (or selected mark). */
    private static boolean avatarInRing(View row, int ring, int avatar) {
        // Global visible rectangles are compared, so both views must be laid out and on screen.
        // Equal edges still count as inside.
        Rect outer = new Rect(), inner = new Rect();
        row.findViewById(ring).getGlobalVisibleRect(outer);
        row.findViewById(avatar).getGlobalVisibleRect(inner);
        return outer.contains(inner);
    }

    /** Welcome -> Log in -> e-mail: returns LoginActivity once the SSO state has shown the password or the sign-in page. */
    private static LoginActivity enterEmail(String email) {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        tap(welcome.findViewById(R.id.loginBtn));
        LoginActivity login = startNext(welcome, LoginActivity.class);
        type(login, R.id.emailEditText, email);
        tap(login.findViewById(R.id.loginSubmitBtn));
        // Which view appears depends on what the server says about the e-mail: the password field
        // for a password account, or the web view for web sign-in.
        waitFor(() -> login.findViewById(R.id.passwordFloatingLabel).getVisibility() == View.VISIBLE
                || login.findViewById(R.id.webview).getVisibility() == View.VISIBLE);
        return login;
    }

    private static List<String> rows(Activity a, int recyclerId) {
        // Idles first so the adapter's pending layout has created the rows whose texts are read.
        idle();
        return texts(a.findViewById(recyclerId));
    }

    @Test
    public void signUpIndividualChecksTheCountryAndGoesToOnboarding() {
        // With a gb SIM the country check yields the United Kingdom and a minimum age of 16.
        simCountry("gb");
        SignUpActivity signUp = signUpToBirthday(false, 30);
        assertEquals("United Kingdom", UserPreferences.getInstance().getCountryName());
        assertEquals("16", UserPreferences.getInstance().getMinimumAge());
        fillFormAndAgree(signUp, "ann@example.com");
        startNext(signUp, OnboardingActivity.class);
        // The server stores the country code in capitals, although the SIM gives it in lower case.
        assertEquals("GB", server.account("ann@example.com").user.get("country").getAsString());
        assertEquals("Ann", DataManager.getInstance().getKbUser().getFirst_name());
        // A successful sign-up already loads the user into DataManager and fills KrunchManager.
        assertFalse(KrunchManager.getInstance().getKrunches().isEmpty());
    }

    @Test
    public void signUpChecksTheFormAgainWhenCreateIsTapped() {
        simCountry("gb");
        SignUpActivity signUp = signUpToBirthday(false, 30);
        type(signUp, R.id.firstNameEditText, "Ann");
        type(signUp, R.id.lastNameEditText, "Bell");
        type(signUp, R.id.emailEditText, "ann@example.com");
        type(signUp, R.id.passwordEditText, "secret12");
        tap(signUp.findViewById(R.id.checkboxTerms));
        waitFor(() -> signUp.findViewById(R.id.signupFormCreateAccountBtn).isEnabled());
        // The e-mail is spoilt and Create tapped at once, before the field's own check has run.
        type(signUp, R.id.emailEditText, "ann@");
        // Create is tapped while the e-mail is "ann@", so only the check run by the tap can stop
        // the sign-up.
        tap(signUp.findViewById(R.id.signupFormCreateAccountBtn));
        idle();
        // The terms page never appeared, and the check disabled Create again.
        assertNull(signUp.findViewById(R.id.agreeButton));
        assertFalse(signUp.findViewById(R.id.signupFormCreateAccountBtn).isEnabled());
    }

    @Test
    public void signUpParentAddsAChildAndGoesToUserSelection() {
        simCountry("us");
        SignUpActivity signUp = signUpToBirthday(true, 40);
        // The form gets the parent flag: each field shows one hint, the parent's.
        List<String> hints = new ArrayList<>();
        for (int id : new int[]{R.id.firstNameFloatingLabel, R.id.lastNameFloatingLabel, R.id.emailFloatingLabel}) {
            TextInputLayout field = signUp.findViewById(id);
            if (field.getHint() != null) hints.add(field.getHint().toString());
            hints.add(field.getEditText().getHint().toString());
        }
        // Exactly three entries means each field has exactly one hint, and it is the parent's.
        assertEquals(List.of("Parent's first name", "Parent's last name", "Parent's email"), hints);
        fillFormAndAgree(signUp, "parent@example.com");
        UserSelectionActivity selection = startNext(signUp, UserSelectionActivity.class);
        assertEquals(1, server.account("parent@example.com").children.size());
        // The list shows the parent with the "Adult" label and the new child "Child 1" with the
        // "Child" label.
        assertTrue(rows(selection, R.id.recycler).containsAll(List.of("Ann", "Adult", "Child 1", "Child")));
    }

    @Test
    public void signUpStopsForAnUnsupportedCountry() {
        // fr is not a supported country, so the check shows a dialog instead of sign-up.
        simCountry("fr");
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        tap(welcome.findViewById(R.id.signupBtn));
        waitFor(() -> dialogTexts().contains(welcome.getString(R.string.country_not_supported)));
        // getNextStartedActivity is null, so no sign-up screen was requested.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void signUpUnderTheMinimumAgeLocksSignUpAlsoOnTheNextStart() {
        simCountry("us");
        SignUpActivity signUp = signUpToBirthday(false, 12);
        // A 12-year-old in the us gets the permission screen instead of the form.
        assertTrue(signUp.findViewById(R.id.signupPermissionDoneBtn).isShown());
        tap(signUp.findViewById(R.id.signupPermissionDoneBtn));
        WelcomeActivity welcome = startNext(signUp, WelcomeActivity.class);
        tap(welcome.findViewById(R.id.signupBtn));
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // A second Sign up goes straight to the permission screen with no account-type choice. The
        // lock therefore outlasts the first attempt.
        SignUpActivity again = startNext(welcome, SignUpActivity.class);
        assertTrue(again.findViewById(R.id.signupPermissionDoneBtn).isShown());
        assertNull(again.findViewById(R.id.signupParentTextView));
    }

    @Test
    public void logInWithAWrongPasswordStaysThenLogsInToOnboarding() throws Exception {
        // The empty extra fields leave the account un-onboarded, so a successful log-in leads to
        // OnboardingActivity.
        signUp("lee@example.com", "secret12", "");
        LoginActivity login = enterEmail("lee@example.com");
        type(login, R.id.passwordEditText, "wrong-one");
        tap(login.findViewById(R.id.loginSubmitBtn));
        // A wrong password shows the error dialog and keeps LoginActivity in place.
        waitFor(() -> dialogTexts().contains("Invalid e-mail or password"));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // The dialog is dismissed so that dialogTexts reflects only later dialogs.
        ShadowDialog.getLatestDialog().dismiss();
        type(login, R.id.passwordEditText, "secret12");
        tap(login.findViewById(R.id.loginSubmitBtn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        startNext(login, OnboardingActivity.class);
        // After log-in, UserPreferences holds the account's server id.
        assertEquals(server.account("lee@example.com").id, UserPreferences.getInstance().getUserId());
    }

    @Test
    public void logInBySsoWebSignIn() throws Exception {
        signUp("sso@example.com", "secret12", ONBOARDED);
        // Registers the account with a web sign-in provider and keeps the token that the
        // provider's page would hand back.
        String token = server.ssoToken("sso@example.com", "castlight_saml");
        LoginActivity login = enterEmail("sso@example.com");
        WebView web = login.findViewById(R.id.webview);
        // The web view opens the redirect page with the e-mail URL-encoded.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("login.example/app_sso/redirect?email=sso%40example.com"));
        // The sign-in page hands back the app's intent URL, as the provider's page would.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "intent://sso#Intent;scheme=elmeza;S.email=sso%40example.com;S.token=" + token + ";end"));
        // Once the app has handled the intent URL, it uses the token to request the next screen.
        // An onboarded account goes home.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        startNext(login, HomeActivity.class);
        assertEquals(server.account("sso@example.com").id, DataManager.getInstance().getKbUser().getId());
    }

    @Test
    public void logInByOktaReachesTheSignInStandInWhichRefuses() throws Exception {
        signUp("okta@example.com", "secret12", ONBOARDED);
        server.ssoToken("okta@example.com", "oktaauth");
        LoginActivity login = enterEmail("okta@example.com");
        // This provider still starts from the password field, unlike the web sign-in provider
        // above.
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordFloatingLabel).getVisibility());
        type(login, R.id.passwordEditText, "secret12");
        tap(login.findViewById(R.id.loginSubmitBtn));
        // The sign-in refusal ends in an error dialog, and no next activity is requested.
        waitFor(() -> dialogTexts().contains("No Okta sign-in service here (https://identity.example): sign-in refused"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void resumeLoadsAllUserDataAndGoesHomeFromTheSplash() throws Exception {
        signUp("back@example.com", "secret12", ONBOARDED);
        startNext(logIn("back@example.com", "secret12"), HomeActivity.class);
        startServers();
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // The splash is the container of the preloader's progress view.
        View splash = (View) welcome.findViewById(R.id.preloader_progress).getParent();
        assertEquals(View.VISIBLE, splash.getVisibility());
        // At a fresh launch with a saved user, the splash background is fully opaque, with alpha
        // 255.
        assertEquals(255, ((ColorDrawable) splash.getBackground()).getAlpha());
        // The splash leads to home only after the user, weeks, foods and krunches have all loaded,
        // as the following checks confirm.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        startNext(welcome, HomeActivity.class);
        assertEquals("back@example.com", DataManager.getInstance().getKbUser().getEmail());
        assertFalse(DataManager.getInstance().getWeeks().isEmpty());
        assertFalse(DataManager.getInstance().getFoods().isEmpty());
        assertFalse(KrunchManager.getInstance().getKrunches().isEmpty());
    }

    @Test
    public void resetPasswordSendsTheMailAndFillsTheEmailBackInLogIn() throws Exception {
        signUp("forgot@example.com", "secret12", "");
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        tap(welcome.findViewById(R.id.loginBtn));
        // LoginActivity is kept under an ActivityController so it can later be paused, stopped and
        // restarted as if the user came back to it.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        tap(login.get().findViewById(R.id.loginResetPW));
        ResetPasswordActivity reset = startNext(login.get(), ResetPasswordActivity.class);
        // Log-in goes to the background while the reset screen is in front, as on a real device.
        login.pause().stop();
        type(reset, R.id.emailEditText, "forgot@example.com");
        tap(reset.findViewById(R.id.resetPWBtn));
        waitFor(() -> reset.findViewById(R.id.okButton) != null && reset.findViewById(R.id.okButton).isShown());
        // The server records when the reset mail was requested.
        assertNotNull(server.account("forgot@example.com").passwordResetAt);
        tap(reset.findViewById(R.id.okButton));
        assertTrue(reset.isFinishing());
        // Returning to log-in is what fills the e-mail field with the address used in the reset.
        login.restart().resume();
        assertEquals("forgot@example.com", ((EditText) login.get().findViewById(R.id.emailEditText)).getText().toString());
    }

    @Test
    public void familyLogInChoosesAMember() throws Exception {
        signUp("fam@example.com", "secret12", ONBOARDED);
        // The child is added after sign-up, so log-in offers member selection instead of going
        // home.
        addChild("fam@example.com");
        UserSelectionActivity selection = startNext(logIn("fam@example.com", "secret12"), UserSelectionActivity.class);
        assertTrue(rows(selection, R.id.recycler).containsAll(List.of("Sam", "Adult", "Child 1", "Child")));
        RecyclerView list = selection.findViewById(R.id.recycler);
        // Row 1 is the child. Its avatar has to lie inside the ring drawn by circleProgress.
        assertTrue(avatarInRing(list.getChildAt(1), R.id.circleProgress, R.id.profileImageView));
        // Choosing the child makes it the current user. The child is not onboarded, so it goes to
        // OnboardingActivity.
        tap(list.getChildAt(1));
        waitFor(() -> shadowOf(selection).peekNextStartedActivity() != null);
        startNext(selection, OnboardingActivity.class);
        assertEquals("Child 1", DataManager.getInstance().getKbUser().getFirst_name());
    }

    @Test
    public void profileFamilyListSwitchesToTheChild() throws Exception {
        signUp("home@example.com", "secret12", ONBOARDED);
        addChild("home@example.com");
        UserSelectionActivity selection = startNext(logIn("home@example.com", "secret12"), UserSelectionActivity.class);
        rows(selection, R.id.recycler);
        // Row 0 is the onboarded parent, whose choice leads to HomeActivity.
        tap(((RecyclerView) selection.findViewById(R.id.recycler)).getChildAt(0));
        waitFor(() -> shadowOf(selection).peekNextStartedActivity() != null);
        startNext(selection, HomeActivity.class);
        ProfileActivity profile = loaded(start(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)));
        assertTrue(rows(profile, R.id.switchUserRecyclerView).containsAll(List.of("Sam", "Child 1")));
        // On the profile screen, the first avatar must lie inside the ring view circle.
        assertTrue(avatarInRing(((RecyclerView) profile.findViewById(R.id.switchUserRecyclerView)).getChildAt(0), R.id.circle, R.id.profile_image_view));
        tap(((RecyclerView) profile.findViewById(R.id.switchUserRecyclerView)).getChildAt(1));
        // The switch starts the next activity from the application context, so the application's
        // shadow is checked instead of an activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // After the switch, the current user id is the child's id on the server.
        assertEquals(server.account("home@example.com").children.get(0).id, UserPreferences.getInstance().getUserId());
    }

    @Test
    public void logOutFromSettingsClearsTheUserAndNotificationsAndOpensWelcome() throws Exception {
        signUp("out@example.com", "secret12", ONBOARDED);
        startNext(logIn("out@example.com", "secret12"), HomeActivity.class);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted so the test can confirm that log-out clears it.
        nm.notify(1, new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setSmallIcon(R.drawable.logo).build());
        SettingsActivity settings = start(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        View logOut = settings.findViewById(R.id.container_header_manage_accounts);
        // Scrolls the log-out row into view so the tap reaches it.
        logOut.requestRectangleOnScreen(new Rect(0, 0, logOut.getWidth(), logOut.getHeight()), true);
        tap(logOut);
        WelcomeActivity welcome = startNext(settings, WelcomeActivity.class);
        // A user id of 0 means no user remains saved.
        assertEquals(0, UserPreferences.getInstance().getUserId());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertTrue(DataManager.getInstance().getWeeks().isEmpty());
        assertTrue(welcome.findViewById(R.id.loginBtn).isShown());
    }

    @Test
    public void aRefusedTokenOnResumeLogsOut() throws Exception {
        signUp("gone@example.com", "secret12", ONBOARDED);
        startNext(logIn("gone@example.com", "secret12"), HomeActivity.class);
        // Replacing the token on the server makes the token the app saved at log-in invalid.
        server.account("gone@example.com").user.addProperty("auth_token", "revoked");
        startServers();
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // The log-out that follows the refusal starts its activity from the application context.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, UserPreferences.getInstance().getUserId());
        // The new WelcomeActivity shows the log-in button instead of continuing to home.
        assertTrue(start(WelcomeActivity.class, next).findViewById(R.id.loginBtn).isShown());
    }
}
