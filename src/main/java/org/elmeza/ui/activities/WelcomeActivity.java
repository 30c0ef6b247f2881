/*
 * Launch screen that decides where the user goes. During an active tracking session it forwards to
 * MaintenanceActivity. Otherwise it records a deep-link screen name, restores a saved user and,
 * when online, loads data through DataRepository behind the preloader. This activity is passed as
 * the listener to DataRepository and to the callback dialogs: onInputCleared routes to onboarding
 * or home, onInputChanged shows an error dialog, and onRefresh closes the task. Login opens
 * LoginActivity above this screen. Sign-up first checks that the SIM country is supported, saves
 * the country and minimum age, and then replaces this screen with SignUpActivity.
 */
package org.elmeza.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.api.CountrySupportViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.LoginSignupBinding;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.InputListener;
import org.elmeza.interfaces.RefreshListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.PubnubManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.response.AgeCountryResponse;
import org.elmeza.repositories.DataRepository;
import org.elmeza.utils.CountryUtils;
import org.elmeza.utils.DeepLinkParser;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.NetworkUtils;

public class WelcomeActivity extends AppCompatActivity implements InputListener, RefreshListener {

    private final String TAG = WelcomeActivity.class.getSimpleName();
    private LoginSignupBinding binding;
    private DeepLinkParser deepLinkingUtils;
    private AlertDialog mAlertDialog;
    private View        preloader;

    private DataRepository mUserDataRepository;

    private CountrySupportViewModel viewModel;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String mDeepLinkScreenName = null;

    public enum FeatureType {
        PROFILE,
        WEEKLY,
        TODAY,
        TRACK,
        SNACK,
        EXERCISE,
        FITBIT,
        HEIGHT, WEIGHT, CHAT, EXPLORE
    }

    /**
     * The dialog is kept in mAlertDialog so that onDestroy can dismiss it.
     */
    private void showErrorDialog () {

        mAlertDialog = DialogUtils.showMessageDialog(getString(R.string.error_dialog_title), getString(R.string.country_not_supported), this, getString(R.string.confirm_button_text), isFinishing());

    }

    private void logDeviceDensity() {
        new StringBuilder().append("dpi test ").append(getResources().getDisplayMetrics().densityDpi);

        int density = getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * This activity is not finished, so going back from login returns here.
     */
    private void openLogin() {
        Intent mIntent = new Intent(this, LoginActivity.class);
        startActivity(mIntent);
        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }

    /**
     * Unlike openLogin, this finishes the welcome screen so sign-up replaces it.
     */
    private void openSignUp() {
        Intent mIntent = new Intent(this, SignUpActivity.class);
        startActivity(mIntent);
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }


    /**
     * Only ACTION_VIEW intents are parsed. A screen name is kept only when the URI type is 1 and a
     * name exists, and onInputCleared later passes it to HomeActivity.
     */
    private void handleDeepLink() {
        new StringBuilder().append("get intent").append(getIntent());
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
            Uri uri = getIntent().getData();
            deepLinkingUtils = new DeepLinkParser(DataManager.getInstance(), uri);

            if ((deepLinkingUtils.getUriType() == 1)
                && deepLinkingUtils.getDeepLinkScreenName() != null) {

                mDeepLinkScreenName = deepLinkingUtils.getDeepLinkScreenName().toString();
            }
        }
    }


    private void hidePreloader () {
        if (preloader != null) {
            preloader.setVisibility(View.GONE);
        }
    }

    private void showPreloader () {
        if (preloader != null) {
            preloader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean from restoreSavedUser is unboxed in the if below.
     */
    private void checkLoggedInUser () {

        Boolean loggedIn = DataManager.getInstance().restoreSavedUser();

        if (loggedIn) {
            User mUser = DataManager.getInstance().getKbUser();

            // The saved token goes to ApiClient before loadData makes any request.
            ApiClient.getInstance().setAccessToken(mUser.getAuth_token());

            // When offline, a dialog is shown whose callback goes to onRefresh, which closes the
            // task. The early return also skips the launch analytics below.
            if (!NetworkUtils.isNetworkAvailable(this)){
                mAlertDialog = DialogUtils.showResourceDialogWithCallback(R.string.no_internet_dialog_title, R.string.no_internet_dialog_message, this, R.string.confirm_button_text, isFinishing(), this);
                return;
            }
            // The preloader is shown with the logo over a colored background while the repository
            // loads.
            mUserDataRepository.loadData();
            showPreloaderAsync();
            binding.layoutPreloader.preloaderRL.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDarkTransparent0));
            binding.layoutPreloader.logo.setVisibility(View.VISIBLE);

            // The crash-report user ID is the numeric user ID here; onInputCleared later replaces
            // it with the email.
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(DataManager.getInstance().getKbUser().getId()));

            PubnubManager.getInstance().setAuthKey(DataManager.getInstance().getKbUser().getAuth_token());
        }

        // Reached when no user was restored or when the restored user is online, with the flag
        // recording which case applies.
        AnalyticsManager.GeneralEvents.logAppLaunch(loggedIn);
    }

    /**
     * The observer joins compositeDisposable before subscribing, so onDestroy cancels a pending
     * check. The preloader is hidden in onError and for an unsupported country; otherwise,
     * openSignUp finishes this activity.
     */
    private void signUp() {

        DisposableSingleObserver<AgeCountryResponse> mObserver = new DisposableSingleObserver<AgeCountryResponse>() {
            @Override
            public void onSuccess(AgeCountryResponse ageCountryResponse) {

                // Only the exact country name "Unavailable" counts as unsupported; any other name
                // is saved with its minimum age.
                if (ageCountryResponse.getCountryName().equals("Unavailable")) {

                    hidePreloaderAsync();
                    showErrorDialog();

                } else {

                    UserPreferences.getInstance().setCountryAndMinAge(ageCountryResponse.getCountryName(), ageCountryResponse.getAge());
                    openSignUp();
                }
            }

            @Override
            public void onError(Throwable error) {
                hidePreloaderAsync();

                if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
                    Toast.makeText(WelcomeActivity.this, getString(R.string.no_internet_dialog_message), Toast.LENGTH_LONG).show();
                } else {
                    ApiException ex = ApiException.fromThrowable(error);
                    Toast.makeText(WelcomeActivity.this, ex.getMessage() ,Toast.LENGTH_LONG).show();
                }

            }
        };

        compositeDisposable.add(mObserver);

        viewModel.isCountrySupported(CountryUtils.getSimCountry(this)).subscribeWith(mObserver);

        showPreloaderAsync();

    }

    /**
     * runOnUiThread lets observer callbacks toggle the view from any thread; on the main thread it
     * runs at once.
     */
    private void showPreloaderAsync () {

        runOnUiThread(() -> showPreloader());
    }

    private void hidePreloaderAsync () {

        runOnUiThread(() -> hidePreloader());
    }

    /* InterfaceClasses */

    @Override
    public void onInputCleared() {
        User mUser = DataManager.getInstance().getKbUser();

        String appOnboardingVersion = mUser.getApp_onboarding_version();
        boolean shouldShowOnboarding = (TextUtils.isEmpty(mUser.getGoal()) ||
                TextUtils.isEmpty(mUser.getGender()) ||
                mUser.getConfidence() == 0 ||
                mUser.getImportance() == 0) && TextUtils.isEmpty(appOnboardingVersion);
        FirebaseCrashlytics.getInstance().setUserId(mUser.getEmail());


        if (shouldShowOnboarding) {
            Intent intent = new Intent(WelcomeActivity.this,  OnboardingActivity.class);
            // The flags clear the task, so going back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The deep-link screen is passed only on the home route, not to onboarding.
            if(mDeepLinkScreenName != null) {
                intent.putExtra("KEY_SCREEN_NAME", mDeepLinkScreenName);
            }
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onInputChanged(String baseUrl) {
        // The baseUrl argument is used as the dialog's message text, and the dialog's callback
        // goes to onRefresh.
        mAlertDialog = DialogUtils.showStringDialogWithCallback(R.string.error_dialog_title, baseUrl, this, R.string.confirm_button_text, isFinishing(), this);
    }

    @Override
    public void onRefresh() {
        mAlertDialog.dismiss();
        // Closes the whole task, not just this activity.
        finishAndRemoveTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass gets null instead of the saved state, so nothing saved earlier is
        // restored.
        super.onCreate(null);

        this.viewModel = ViewModelProviders.of(this).get(CountrySupportViewModel.class);

        // DataManager is initialized before handleDeepLink and checkLoggedInUser call getInstance.
        DataManager.initialize();

        // A new CompositeDisposable replaces the one from the field initializer.
        compositeDisposable = new CompositeDisposable();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        preloader = binding.layoutPreloader.preloaderRL;
        mUserDataRepository = new DataRepository(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorTransparentTheme));
        }

        // A notification launch is logged with its message and type, and the type defaults to -1
        // when missing.
        if (getIntent() != null && getIntent().getBooleanExtra("org.elmeza.app.LAUNCH_FROM_NOTIFICATION", false)){
            AnalyticsManager.GeneralEvents.logPushNotificationOpened(getIntent().getStringExtra("org.elmeza.app.NOTIFICATION_MESSAGE"), getIntent().getIntExtra("org.elmeza.app.NOTIFICATION_TYPE", -1));
        }
        // During a tracking session, this screen is replaced by MaintenanceActivity and no user is
        // restored.
        if (ElmezaApplication.isTrackingSessionActive()) {
            startActivity(new Intent(this, MaintenanceActivity.class));
            finish();
            overridePendingTransition(R.anim.push_up_in, R.anim.stay);
        } else {
            handleDeepLink();
            checkLoggedInUser();
            logDeviceDensity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed so it does not outlive the activity's window.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if (mUserDataRepository != null) {
            mUserDataRepository.dispose();
        }

        compositeDisposable.dispose();
    }

    public void onLoginButtonPressed(View v) {

        AnalyticsManager.LoginEvents.logStart();
        openLogin();
    }

    /**
     * When offline, this dialog has no callback, so confirming it does not close the task as the
     * offline dialog in checkLoggedInUser does.
     */
    public void onSignUpButtonPressed(View v) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mAlertDialog = DialogUtils.showResourceDialog(R.string.no_internet_dialog_title, R.string.no_internet_dialog_message, this, R.string.confirm_button_text, isFinishing());

        } else {
            AnalyticsManager.SignUpEvents.logStart();
            signUp();
        }
    }
}
