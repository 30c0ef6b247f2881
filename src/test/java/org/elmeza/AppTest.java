package org.elmeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.base.BaseActivity;
import org.elmeza.app.R;
import org.elmeza.network.ApiClient;
import org.elmeza.ui.activities.LoginActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import servers.ApiServer;

/**
 * Runs the app as it runs on a device: ElmezaApplication from the manifest, activities started by
 * their intents, the network calls going to the server replacements in stubs/servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static ApiServer server;

    /** The app's singletons keep the previous test's Application; each test starts a fresh app. */
    private static final String[] SINGLETONS = {
            "org.elmeza.managers.UserPreferences", "org.elmeza.managers.DataManager",
            "org.elmeza.managers.KrunchManager",
            "org.elmeza.managers.krunch.KrunchEvaluator", "app.storage.DatabaseHelper",
            "device.DeviceInfo", "org.elmeza.models.games.GameSession",
            "org.elmeza.models.games.GameScoreManager", "org.elmeza.models.games.LevelProgress",
            "org.elmeza.models.games.FoodManager", "org.elmeza.models.games.ExerciseManager",
            "org.elmeza.models.games.PortionsGameModel", "org.elmeza.models.games.LabelsGameModel",
            "org.elmeza.models.games.MultiGameModel"};

    /** The activities started in this test: a new task ends them, as Android does. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    static {
        // Retrofit and OkHttp take the device's ways (callbacks on the main thread) when they see
        // Android's VM; the host JVM names itself otherwise.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServers() throws Exception {
        if (server == null) {
            server = new ApiServer(0).start();
        }
        ApiClient.BASE_URL = server.baseUrl();
        ApiClient.TEST_MODE_ON = true;
        endStarted();
        ApiClient.PUBNUB_ORIGIN = server.url();
        // Robolectric creates none of the manifest's providers; Picasso takes its context from its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "org.elmeza.app.com.squareup.picasso");
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Lets the calls still in flight land in this test, not in the next one's fresh app. */
    @After
    public void finishCalls() throws InterruptedException {
        for (int i = 0; i < 2 && org.elmeza.managers.DataManager.getInstance() != null; i++) {
            waitFor(() -> ApiClient.getInstance().mClient.dispatcher().runningCallsCount() == 0);
            Thread.sleep(100);
        }
        endStarted();
    }

    /**
     * Ends the activities started so far, as a new task or the end of the process does; a live one
     * would be recreated by the next test's night-mode change.
     */
    private static void endStarted() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Starts an activity the way the launcher or another screen does. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Starts the activity that the given one asked to start last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            endStarted();
        }
        return start(expected, next);
    }

    /** Lets the main looper run until the condition holds: network answers come on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits, as a person does, until the screen's loading overlay has gone; returns the screen. */
    protected static <T extends BaseActivity> T loaded(T screen) {
        waitFor(() -> !screen.preloader.isShown());
        return screen;
    }

    /**
     * A finger's tap at the view's centre, dispatched through its window as the screen does; fails
     * where a user could not tap the control: not shown, of no size, off screen, or under another
     * view that takes the touch.
     */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = v.toString();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(name + " is not shown or has no size");
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            throw new AssertionError(name + " is off screen");
        }
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        View taker = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            for (Object target; taker instanceof ViewGroup && (target = first.get(taker)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taker = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        View up = taker;
        while (up != v && up.getParent() instanceof View) {
            up = (View) up.getParent();
        }
        // A list takes the touch for the row under the finger.
        if (up != v && !(taker instanceof AdapterView && v.getParent() == taker)) {
            throw new AssertionError(name + " lies under " + taker + ", which takes the touch");
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list clicks the row once the row has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(taker instanceof AdapterView ? ViewConfiguration.getPressedStateDuration() : 0));
    }

    /**
     * Lets the clock run a second and draws the screen, as the device draws its frames: a smooth
     * scroll, such as the pager's turn to the page a tab chose, comes to its end (Robolectric draws
     * no frames of its own).
     */
    protected static void settle(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * A test's own call on the API replacement: signs up an account as the sign-up screens do;
     * extraFields (JSON members, may be empty) are more user fields such as app_onboarding_version.
     */
    protected static void signUp(String email, String password, String extraFields) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "users").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"data\":{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"first_name\":\"Sam\",\"last_name\":\"Lee\",\"birthdate\":\"1980-05-01\",\"country\":\"US\""
                + (extraFields.isEmpty() ? "" : "," + extraFields) + "}}").getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200) {
            throw new IOException("sign-up refused: " + c.getResponseCode());
        }
    }

    /** Logs in from the app's start as a user does; returns LoginActivity, which has started the next screen. */
    protected static LoginActivity logIn(String email, String password) {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        tap(welcome.findViewById(R.id.loginBtn));
        LoginActivity login = startNext(welcome, LoginActivity.class);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        tap(login.findViewById(R.id.loginSubmitBtn));
        waitFor(() -> login.findViewById(R.id.passwordFloatingLabel).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        tap(login.findViewById(R.id.loginSubmitBtn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    protected static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
