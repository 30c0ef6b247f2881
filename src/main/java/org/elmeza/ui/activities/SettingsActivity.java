/*
 * Hosts the settings screens by swapping fragments in one container, with mState deciding the
 * toolbar title, the close icon and what back does. Back from a sub-screen pops one back-stack
 * entry and returns to SETTINGS; back from SETTINGS finishes the activity. It also completes a
 * Fitbit login: a VIEW intent whose URI starts with the redirect string arrives in onNewIntent.
 * handleFitbitCallback exchanges its code for a token, stores it, sends it to the backend, and on
 * success shows the tracker fragment. The single network subscription is held in
 * compositeDisposable, which is disposed in onDestroy.
 */
package org.elmeza.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.FitbitViewModel;
import app.viewmodel.api.UserViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import okhttp3.ResponseBody;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.FrameWithToolbarBinding;
import org.elmeza.interfaces.SessionListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.request.TokenRequest;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.network.model.response.UserProfileResponse;
import org.elmeza.ui.activities.profile.FitbitDevicesFragment;
import org.elmeza.ui.activities.profile.SettingsFragment;
import org.elmeza.utils.crypto.CryptoUtils;

import retrofit2.HttpException;

/**
 * {@link BaseActivity} that hosts the settings screens.
 *
 * @see SettingsFragment
 */
public class SettingsActivity extends BaseActivity implements SessionListener {

    private FrameWithToolbarBinding binding;


    private String mPKCECodeVerifier;
    private UserViewModel viewModel;
    private FitbitViewModel fitbitViewModel;
    /**
     * Current screen, read by onBackPressed and updateToolbar; each navigation must set it before
     * calling updateToolbar, or the toolbar shows the previous screen's title and icon.
     */
    private SettingsState mState = SettingsState.SETTINGS;
    private final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Holds the token-exchange subscription so onDestroy can cancel it; a disposed
     * CompositeDisposable also disposes anything added to it later.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Passed with AES_SALT to CryptoUtils.generateKey to derive the key used only by
     * decryptClientSecret.
     */
    private String AES_PASSWORD = "mFnf7r8S0LePZCF DpufCDwK6Tycwy3Isml6e2KRw Sf2wB0kd02lhU7EEv1iN";
    private String AES_SALT = "XzAVTZSUkPo0GvbzbJnQsQuhP87C2CTC4UuKE66WRqnx6aCX8JI7w+BOfE7oxL88mWE+BpzNbTSJeP7KQqhBFeXAZpHpeCkMdLAIIBCdS8W1//zcs1Cn6I58jj8oNCFXGV7SOHCwbkUuoQ5P7UEfUndkeSZx4pU/GpsGWCmzjBU=";

    /**
     * Builds the payload from a string constant and decrypts it with the derived key; both checked
     * exceptions propagate to handleFitbitCallback, which shows an error toast and stops before
     * any request.
     */
    private String decryptClientSecret() throws GeneralSecurityException, UnsupportedEncodingException {
        CryptoUtils.EncryptedPayload payload = new CryptoUtils.EncryptedPayload("CsB5J3WZpbfZFqhVAr71dw==:wI09kceb/bKgSHU+0wCYWogq6NdjaW0TpF1f5UWEdwc=:hW4A48ACRL76Et/CUjbuL06cFydu/AajnZbHQFhOgufUGahyecORAWw9vu1P95YA");
        return CryptoUtils.decrypt(payload, CryptoUtils.generateKey(AES_PASSWORD, AES_SALT));
    }

    /**
     * SETTINGS is the root screen; every other value is one level below it, so back from any of
     * them returns to SETTINGS.
     */
    private enum SettingsState {
        SETTINGS,
        SUPPORT,
        AVATAR_SELECTION,
        FITBIT_DEVICES
    }

    /**
     * NEW_TASK plus CLEAR_TOP start the welcome screen, and finishAffinity then closes this
     * activity and those below it with the same affinity, so back cannot return into settings
     * after logout.
     */
    private void navigateToWelcome() {
        Intent intent = new Intent(SettingsActivity.this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        androidx.core.app.ActivityCompat.finishAffinity(SettingsActivity.this);
    }

    /**
     * Called by clicking the close (X) button
     */
    private void onCloseClicked(View v) {
        // Routes the toolbar button through onBackPressed so it acts as close on the root screen
        // and as back on sub-screens.
        onBackPressed();
    }

    /**
     * flatMap step of the token exchange: stamps the token with the current time in milliseconds
     * and stores it under the current user's id before returning the backend call. It needs a
     * non-null user, which handleFitbitCallback checks first.
     */
    private SingleSource submitFitbitAccount(TokenResponse response) throws Exception {
        response.setCreatedAt(System.currentTimeMillis());
        UserPreferences.getInstance().setFitbitLoginResponse(DataManager.getInstance().getKbUser().getId(), response);
        return fitbitViewModel.sendFitbitTokenToBackend(new TokenRequest(response));
    }

    /**
     * Every fragment, including the first SettingsFragment, goes on the back stack; popping in
     * SETTINGS would empty the container, so onBackPressed finishes there instead. Animations:
     * enter from right, exit to left, and the reverse on pop.
     */
    private void showFragment(Fragment fragment) {
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_from_right, R.anim.slide_out_to_left, R.anim.anim_slide_in_from_left, R.anim.slide_out_to_right).addToBackStack("back")
                .replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Runs after a successful Fitbit login; the state is set before updateToolbar so the title
     * becomes the trackers string.
     */
    @Override
    public void onSessionStart() {
        showFragment(new FitbitDevicesFragment());
        mState = SettingsState.FITBIT_DEVICES;
        updateToolbar();
    }

    /**
     * The logout event is logged before user data is cleared, then the welcome screen replaces
     * this task's activities.
     */
    private void logoutAndNavigate() {
        AnalyticsManager.SettingsEvents.logLogOut();
        ElmezaApplication.getInstance().clearUserData();
        navigateToWelcome();
    }

    @Override
    public void logout() {
        logoutAndNavigate();
    }

    /**
     * Does not call super, so the system never pops fragments by itself. Example: in
     * FITBIT_DEVICES the first back pops to SettingsFragment, sets SETTINGS and shows the close
     * icon; a second back finishes.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "on back pressed " + mState);
        switch (mState) {
            case SETTINGS:
                finish();
                break;
            case SUPPORT:
            case AVATAR_SELECTION:
            case FITBIT_DEVICES:
                getSupportFragmentManager().popBackStack();
                mState = SettingsState.SETTINGS;
                updateToolbar();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialized DataManager it returns right after super, so no layout, view
        // models or fragment are set up.
        if (DataManager.getInstance() == null) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // toolbarTitle and preloader are inherited from BaseActivity; they are assigned before
        // onReset and updateToolbar run.
        toolbarTitle = binding.toolbar.toolbarTitle;
        preloader = binding.layoutPreloader.preloaderRL;
        onReset();
        SettingsFragment fragment = new SettingsFragment();
        viewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        fitbitViewModel = ViewModelProviders.of(this).get(FitbitViewModel.class);
        showFragment(fragment);
        binding.toolbar.closeButton.setOnClickListener(this::onCloseClicked);

        AnalyticsManager.SettingsEvents.logScreen();

        // mState still holds its initial SETTINGS value here, so the toolbar shows the settings
        // title and close icon.
        updateToolbar();
    }

    /**
     * Maps the state to a title: the root gets the close icon and sub-screens the back arrow; the
     * done button text is cleared in every state.
     */
    private void updateToolbar() {
        switch (mState) {
            case SETTINGS:
                setToolbarTitle(getString(R.string.settings_settings));
                binding.toolbar.closeButton.setImageResource(R.drawable.ic_close);
                binding.toolbar.doneButton.setText("");
                break;
            case SUPPORT:
                setToolbarTitle(getString(R.string.settings_support));
                binding.toolbar.closeButton.setImageResource(R.drawable.ic_back);
                binding.toolbar.doneButton.setText("");
                break;
            case AVATAR_SELECTION:
                setToolbarTitle(getString(R.string.settings_avatar));
                binding.toolbar.closeButton.setImageResource(R.drawable.ic_back);
                binding.toolbar.doneButton.setText("");
                break;
            case FITBIT_DEVICES:
                setToolbarTitle(getString(R.string.settings_trackers));
                binding.toolbar.closeButton.setImageResource(R.drawable.ic_back);
                binding.toolbar.doneButton.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the checks below read the redirect
        // and not the launch intent.
        setIntent(intent);

        Uri uri = getIntent().getData();
        // Only a VIEW intent with data (action compared case-insensitively) whose URI string
        // starts with the configured redirect is treated as a Fitbit callback; e.g. the redirect
        // followed by a code query parameter passes.
        if (uri != null && getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
            if (uri.toString().startsWith(getString(R.string.fitbit_redirect))) {
                handleFitbitCallback(uri);
            }
        }
    }

    // Exchanges the authorization code of the Fitbit redirect for an access token
    private void handleFitbitCallback(Uri uri) {
        // Token and profile are stored under the user's id, so without a user the callback is
        // ignored and no preloader is shown.
        if (DataManager.getInstance().getKbUser() != null) {
            showPreloader();
            // Null when the redirect carries no code parameter; it is passed on unchanged.
            String code = uri.getQueryParameter("code");
            String clientSecret = "";
            // Either decryption failure shows the same toast, hides the preloader through onReset
            // and returns before any network call.
            try {
                clientSecret = decryptClientSecret();
            } catch (GeneralSecurityException e) {
                Toast.makeText(this, getString(R.string.fitbit_login_error), Toast.LENGTH_LONG).show();
                onReset();
                return;
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(this, getString(R.string.fitbit_login_error), Toast.LENGTH_LONG).show();
                onReset();
                return;
            }


            // HTTP Basic credentials: client id and secret joined by a colon, UTF-8 encoded,
            // Base64 with NO_WRAP so the header value has no trailing newline.
            String authorization = "Basic " + 
                Base64.encodeToString(
                    String.format("%1$s:%2$s", "YOUR_FITBIT_CLIENT_ID", clientSecret)
                        .getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP);
            // Token request, then submitFitbitAccount stores the token and posts it to the
            // backend; the work runs on the io scheduler and results come back on the main thread
            // because the callbacks touch views.
            fitbitViewModel.fetchFitbitAccessToken(authorization, "YOUR_FITBIT_CLIENT_ID", getString(R.string.fitbit_redirect), code)
                .flatMap(this::submitFitbitAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserProfileResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(UserProfileResponse userProfileResponse) {
                        // Stored under the same user id as the token saved in submitFitbitAccount.
                        UserPreferences.getInstance().setFitbitUserResponse(DataManager.getInstance().getKbUser().getId(), userProfileResponse);
                        AnalyticsManager.SettingsEvents.logFitbitAuthentication();
                        onSessionStart();
                        onReset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onReset runs first; for HTTP errors the error body is logged, and a null
                        // or unreadable body is caught; the toast is shown for every error.
                        onReset();
                        Log.i(TAG, "error " + e.getMessage() + " / " );
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                Log.i(TAG, "body " + body.string());
                            } catch (Exception ex) {
                                // the error body could not be read
                            }
                        }

                        Toast.makeText(SettingsActivity.this, getString(R.string.fitbit_login_error), Toast.LENGTH_LONG).show();
                    }
                });
        }
    }


}
