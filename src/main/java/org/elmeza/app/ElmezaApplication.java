package org.elmeza.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.io.IOException;
import java.net.SocketException;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.ChatManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.models.FoodItem;
import org.elmeza.ui.activities.WelcomeActivity;

import io.reactivex.exceptions.UndeliverableException;

/**
 * Process-wide Application. Most members reach the app through sInstance, which exists only once
 * onCreate() has run.
 */
public class ElmezaApplication extends Application implements com.google.android.gms.security.ProviderInstaller.ProviderInstallListener {

    public static FoodItem foodItem;
    public static Boolean trackedFood = false;
    private static final String LOG_TAG = "KBApp";
    /**
     * Stays null until onCreate() assigns it, so getInstance() returns null before that.
     */
    private static ElmezaApplication sInstance;
    private EventBus bus;
    /**
     * Only onProviderInstallFailed(int, Intent) touches this and it is never reset, so at most 10 retries happen per
     * process.
     */
    private int mProviderErrorCount = 0;

    public int mVersionCode;
    public String mVersionName;

    private final String TAG = ElmezaApplication.class.getSimpleName(); ;

    /**
     * True while a maintenance time is set and at most 120 whole minutes old. An expired time is
     * cleared, so later calls return false at once.
     */
    public static Boolean isTrackingSessionActive() {

        // get maintenance time from UserPreferences
        long maintenanceTime = UserPreferences.getInstance().getMaintenanceTime();

        // check if not set
        if (UserPreferences.getInstance().getMaintenanceTime() == 0) {
            // Zero marks an unset time.
            return false;
        }

        // get current time
        DateTime now = new DateTime();

        // time the maintenance time was set
        DateTime then = new DateTime(maintenanceTime);

        // Minutes are truncated: 120 min 59 s counts as 120 and is still active. A time in the
        // future gives a negative count and also returns true.
        Minutes allminutes = Minutes.minutesBetween(then, now);
        int minutes = allminutes.getMinutes();


        // check if more than two hours have passed
        if (minutes > 120) {
            // reset MaintenanceTime and return false
            UserPreferences.getInstance().setMaintenanceTime(0);
            // Resetting to 0 makes the next call take the early return above.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns a {@link Context}.
     */
    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate() sets sInstance.
        return ElmezaApplication.getInstance().getApplicationContext();
    }

    /**
     * Returns the application instance
     *
     * @return ElmezaApplication instance
     */
    public static synchronized ElmezaApplication getInstance() {
        return sInstance;
    }

    /**
     * Installs the Google Play Services security provider. The result is reported to
     * {@link #onProviderInstalled()} or {@link #onProviderInstallFailed(int, Intent)}.
     */
    private void installSecurityProvider() {
        // Update  Security Provider implicitly
        com.google.android.gms.security.ProviderInstaller.installIfNeededAsync(this, this);
    }

    /**
     * Handles rx errors.
     *
     * @param e: The rx error to handle.
     */
    private void handleRxError(Throwable e) throws Exception {

        // This receives the original, possibly wrapped throwable, before the unwrapping below.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);

        // Only one level is unwrapped. If the cause is null, none of the branches below match.
        if (e instanceof UndeliverableException) {
            e = e.getCause();
        }
        if (e instanceof IOException || e instanceof SocketException) {
            // network problem
        } else if (e instanceof InterruptedException) {
            // internal task interrupted, usually ignore or deal with otherwise
        } else if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
            // programming errors
        } else if (e instanceof IllegalStateException) {
            // a callback may be missing another rx subscription to handle the problem
        }
    }

    private void loadVersionInfo() {

        // If the lookup fails, mVersionCode stays 0 and mVersionName stays null.
        try {
            PackageInfo packageInfo =
                    getAppContext().getPackageManager().getPackageInfo(
                            getAppContext().getPackageName(), 0);
            mVersionCode = packageInfo.versionCode;
            mVersionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupRxErrorHandler() {
        // The lambda may throw, because handleRxError declares throws Exception.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> handleRxError(e));
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(base);
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // Retries only while the check on errorCode passes and fewer than 10 retries were made.
        // Otherwise the toast and report below run on every further failure.
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isUserResolvableError(errorCode) && mProviderErrorCount < 10) {
            installSecurityProvider();
            mProviderErrorCount++;
        } else {
            // Ask the user to update Google Play Services.
            Toast.makeText(sInstance, "Please update your Google Play Services.",
                    Toast.LENGTH_SHORT).show();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(
                    String.format("Error: ProviderInstaller failed. Error code: %s", errorCode));
        }
    }

    /**
     * Left empty; only onProviderInstallFailed(int, Intent) acts on the install result.
     */
    @Override
    public void onProviderInstalled() {
    }

    public EventBus getBus() {
        return bus;
    }

    /**
     * Used by the LOG OUT function in settings. It clears all data, cancels any pending
     * notifications and opens the welcome screen.
     */
    public void logout() {
        // The user id is read and sent before clearData() below runs.
        if (DataManager.getInstance().getKbUser() != null) {
            ChatManager.getInstance().sendToServer(
                    Long.toString(DataManager.getInstance().getKbUser().getId()),
                    device.DeviceInfo.getInstance().getPushToken());
        }

        DataManager.getInstance().clearData();

        // Unlike clearUserData(), this logs no log-out analytics event before the flush.
        AnalyticsManager.getInstance().flush();

        NotificationManager nMgr =
                (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();

        Intent intent = new Intent(this, WelcomeActivity.class); // redirect
        // NEW_TASK is required when starting an activity from the application context. CLEAR_TASK
        // with it drops the existing task, so Back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Clears the user data and cancels pending notifications.
     */
    public void clearUserData() {
        // Same sending and clearing as logout(). This one also logs the log-out event but does not
        // open WelcomeActivity.
        if (DataManager.getInstance().getKbUser() != null) {
            ChatManager.getInstance().sendToServer(
                    Long.toString(DataManager.getInstance().getKbUser().getId()),
                    device.DeviceInfo.getInstance().getPushToken());
        }

        DataManager.getInstance().clearData();

        AnalyticsManager.SettingsEvents.logLogOut();
        AnalyticsManager.getInstance().flush();

        NotificationManager nMgr =
                (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bus = new EventBus();

        // Initialize Firebase
        com.google.firebase.FirebaseApp.initializeApp(this);

        // Update Security Provider
        installSecurityProvider();

        // loadVersionInfo() below calls getAppContext(), so it must stay after this assignment.
        sInstance = this;

        new StringBuilder().append("preferences manager ").append(UserPreferences.getInstance());

        // Only 0, 1 and 2 are handled below; any other stored value leaves the mode as it is.
        int appearance = UserPreferences.getInstance().getAppearance();

        // apply the stored night mode setting
        switch (appearance) {
            case 0:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
                break;
            case 1:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
                break;
            case 2:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
                break;
        }

        registerActivityLifecycleCallbacks(new ForegroundTracker());

        AnalyticsManager.init();

        // Load version info
        loadVersionInfo();

        // Setup any rx error handlers
        setupRxErrorHandler();
    }
}
