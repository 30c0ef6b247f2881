package org.elmeza.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.LoginViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.okta.oidc.OIDCConfig;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.AbstractLoginBinding;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.InputListener;
import org.elmeza.interfaces.RefreshListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.network.model.request.LoginRequest;
import org.elmeza.network.model.response.LoginAccount;
import org.elmeza.repositories.DataRepository;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.FragmentBase;
import org.elmeza.utils.NetworkUtils;
import org.elmeza.utils.SpaceInputFilter;
import org.elmeza.utils.ValidationUtils;

import retrofit2.Call;

import auth.AuthCallback;
import auth.LoginData;
import authn.AuthenticationClient;
import authn.AuthenticationClientBuilder;
import oidc.AuthClientBuilder;
import oidc.AuthRequest;
import client.AuthClient;
import session.SessionClient;
import webauth.WebAuthClient;
import tokens.ActivityTokenHandler;
import callbacks.ActivityCallbackHandler;
import events.EmailResetEvent;

/**
 * JavaScript is enabled on the sign-in WebView in loadSsoWebView, and the annotation silences the
 * lint warning for that. The RefreshListener and InputListener methods further down finish the
 * activity, route to onboarding or home, or show an error dialog.
 */
@SuppressLint("SetJavaScriptEnabled")
public class LoginActivity extends BaseActivity
    implements RefreshListener, InputListener {

  /**
   * Stays false until a provider check succeeds, and onLoginClick branches on it. Nothing in this
   * class sets it back to false, so once the check has run the email field stays locked for the
   * life of the activity.
   */
  boolean ssoChecked = false;
  private final String TAG = LoginActivity.class.getSimpleName();
  /**
   * mExecutor runs the blocking authenticateWithOkta call, while mAuthExecutor is handed to the
   * Okta client builder. onDestroy shuts both down, after which any further submit would be
   * rejected.
   */
  private ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
  private ExecutorService mAuthExecutor = Executors.newSingleThreadExecutor();
  protected AuthenticationClient mAuthenticationClient;
  private AbstractLoginBinding binding;
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private AlertDialog mAlertDialog;

  private LoginViewModel viewModel;
  /**
   * Set only by the provider-check callback. mProviderName is filled only for UNKNOWN_SSO, and
   * loginWithSso sends it in place of an enum name.
   */
  private LoginProvider mProvider;
  private String mProviderName;
  /**
   * Both calls are kept in fields so that onDestroy can cancel any request still in flight.
   */
  private Call<LoginAccount> mSSOCall;
  private Call<DataWrapper<User>> mLoginCall;

  /**
   * Okta AUTH  stuff
   */
  private OIDCConfig config;
  private AuthClient mAuthClient;
  private SessionClient mSessionNonWebClient;

  private WebAuthClient webClient;
  private DataRepository mUserDataRepository;
  /**
   * Filled from the application bus and applied to the email field in onResume.
   */
  private String mEmailResetSuccess = null; //If we return from a password reset we get the email.
  private final String EMAIL_QUERY_PARAM = "email";

  /**
   * Static entry point for code that holds only an activity reference. It must run on the UI
   * thread, because showAuthFailure touches views and shows a dialog.
   */
  public static void forwardAuthFailure(LoginActivity loginActivity, LoginData data) {
    loginActivity.showAuthFailure(data);
  }





  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When DataManager has no instance, setup stops here. No layout, listeners or event
    // subscription are created in that case.
    if (DataManager.getInstance() == null) return;

    binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    // preloader and toolbarTitle are inherited fields, filled here from the binding.
    preloader = binding.layoutPreloader.preloaderRL;

    setSupportActionBar(binding.toolbar.toolbar);
    toolbarTitle = binding.toolbar.toolbarTitle;
    setToolbarTitle("");

    viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

    // The password field is only shown once the SSO check has run.
    binding.passwordFloatingLabel.setVisibility(View.GONE);


    // Every submit click goes through onLoginClick, which decides between checking the provider
    // and sending credentials.
    binding.loginSubmitBtn.setOnClickListener(view -> onLoginClick(view));

    // At creation ssoChecked still holds its initial false, so the else branch runs. The password
    // field stays transparent and disabled until checkSsoProvider reveals it.
    if (ssoChecked) {
      binding.loginSubmitBtn.setText(getString(R.string.login_title));
      binding.passwordEditText.setAlpha(1);
      binding.passwordEditText.setEnabled(true);
      binding.emailEditText.setEnabled(false);
    } else {
      binding.passwordEditText.setAlpha(0);
      binding.passwordEditText.setEnabled(false);
    }
    binding.loginResetPW.setOnClickListener(view -> onResetPasswordClick(view));
    binding.toolbar.backButton.setOnClickListener(view -> onBackClick(view));
    binding.emailEditText.setFilters(new InputFilter[] { SpaceInputFilter.createSpaceFilter() });
    // The bus subscription is added to compositeDisposable, so onDestroy ends it together with any
    // pending login subscription.
    subscribeToEvents();
  }

  /**
   * Triggers when the user clicks on the reset password button while on the login screen.
   *
   * @param view reset password button
   */
  private void onResetPasswordClick(View view) {
    hideKeyboard();
    Intent resetPasswordIntent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
    startActivity(resetPasswordIntent);
    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
  }

  /**
   * Triggers when a user clicks the back button, closes the activity.
   *
   * @param view back button
   */
  private void onBackClick(View view) {
    onBackPressed();
  }


  /**
   * Only EmailResetEvent instances are kept, and any other bus event is ignored. The stored email
   * is applied when the activity next resumes.
   */
  private void onEmailResetEvent(Object object) throws Exception {

    if (object instanceof EmailResetEvent) {
      mEmailResetSuccess = ((EmailResetEvent) object).getEmail();
    }
  }

  /**
   * Dismisses any open dialog, disposes Rx subscriptions, cancels both Retrofit calls and
   * interrupts executor tasks. This stops pending work from reaching a destroyed screen.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mAlertDialog != null) mAlertDialog.dismiss();
    compositeDisposable.dispose();
    if (mSSOCall != null) mSSOCall.cancel();
    if (mLoginCall != null) mLoginCall.cancel();
    mExecutor.shutdownNow();
    mAuthExecutor.shutdownNow();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    new StringBuilder().append("on new intent ").append(intent.toString());
    new StringBuilder().append("on new intent ").append(intent.getData()).append(intent.getExtras())
        .append(intent.getStringExtra("S.token"));
  }

  /**
   * mEmailResetSuccess is never cleared, so once a reset event has arrived the email field is
   * overwritten on every resume.
   */
  @Override protected void onResume() {
    super.onResume();
    if(mEmailResetSuccess != null) {
      binding.emailEditText.setText(mEmailResetSuccess);
    }
  }

  /**
   * Completes a web-based SSO login by sending the email, the token taken from the redirect, and a
   * provider string to the server.
   */
  private void loginWithSso(final String ssoToken) {

    onShow();
    // An UNKNOWN_SSO user sends the raw name the server returned. Other providers send the
    // lowercased enum name; for example, CASTLIGHT_SAML becomes castlight_saml.
    String provider = mProvider.equals(LoginProvider.UNKNOWN_SSO)?mProviderName:mProvider.toString().toLowerCase();
    mLoginCall = ServerRepository.getInstance()
        .loginUser(binding.emailEditText.getText().toString(), ssoToken, provider,
            new ServerRepository.ResponseListener<User>() {
              @Override public void onError(ErrorResult error) {
                mAlertDialog =
                    DialogUtils.showSingleButtonDialog(error.getMessage(), LoginActivity.this,
                        R.string.off_control_ok_btn, isFinishing());
                onReset();
              }

              // Re-enables the inputs that checkSsoProvider disabled before moving on.
              @Override public void onSuccess(User data) {
                setLoginControlsEnabled(true);
                AnalyticsManager.LoginEvents.logSuccess();
                new StringBuilder().append("loginOnServerWithSSO success ").append(data.getUsers());
                navigateAfterLogin();

              }
            });
  }

  /**
   * Validates the password locally and then dispatches on the provider chosen during the check.
   */
  private void submitManualLogin() {
    final String username = binding.emailEditText.getText().toString();
    final String password = binding.passwordEditText.getText().toString();

    // Empty passwords get the blank error, and passwords under four characters get the short
    // error. For example, "abc" is rejected and "abcd" passes. Either error returns before any
    // network call.
    if (TextUtils.isEmpty(password)) {
      binding.passwordFloatingLabel.setError(getString(R.string.password_cannot_be_blank_error));
      return;
    } else if (password.length() < 4) {
      binding.passwordFloatingLabel.setError(getString(R.string.short_password_error));
      return;
    } else {
      binding.passwordFloatingLabel.setError("");
    }

    // Only MANUAL and OKTAAUTH are handled here. The SSO providers log in through the WebView
    // redirect instead, so a click in that state does nothing.
    if (mProvider == LoginProvider.MANUAL) {

      onShow();
      LoginRequest loginRequest = new LoginRequest(username, password);
      // The Disposable is added in onSubscribe so that onDestroy can cancel a login still in
      // progress.
      viewModel.login(loginRequest).subscribe(new SingleObserver<DataWrapper<User>>() {
        @Override public void onSubscribe(Disposable d) {
          compositeDisposable.add(d);
        }

        @Override public void onSuccess(DataWrapper<User> loginDataWrapper) {
          // Stores the returned user on DataManager before navigateAfterLogin, which reads its
          // state from DataManager.
          DataManager.getInstance().setLoggedInUser(loginDataWrapper.getData());
          AnalyticsManager.LoginEvents.logSuccess();
          navigateAfterLogin();
        }

        @Override public void onError(Throwable e) {

          onReset();

          // The dialog shows the message taken from ApiException, while analytics records the raw
          // throwable message under the key "Error".
          ApiException apiException = ApiException.fromThrowable(e);

          String message;
          message = apiException.getMessage();

          Map<String, Object> params = new HashMap<>();
          params.put("Error", e.getMessage());
          AnalyticsManager.LoginEvents.logError(params);

          mAlertDialog = DialogUtils.showSingleButtonDialog(message, LoginActivity.this,
              R.string.off_control_ok_btn, isFinishing());
        }
      });
    } else if (mProvider == LoginProvider.OKTAAUTH) {
      onShow();
      loginWithOkta();
    }

  }

  /**
   * Hides the keyboard first. The first click runs the provider check, and every click after a
   * successful check submits credentials.
   */
  private void onLoginClick(View view) {
    hideKeyboard();

    if (!ssoChecked) {
      checkSsoProvider();
    } else {

      submitManualLogin();
    }
  }

  /**
   * Toggles the email field, password field, submit button and reset link together. The provider
   * check disables them while its request runs, and its callbacks turn them back on.
   */
  private void setLoginControlsEnabled(boolean enabled) {
    binding.emailEditText.setEnabled(enabled);
    binding.passwordEditText.setEnabled(enabled);
    binding.loginSubmitBtn.setEnabled(enabled);
    binding.loginResetPW.setEnabled(enabled);
  }

  /**
   * Subscribes to different events like email reset.
   */
  private void subscribeToEvents() {
    // Events are observed on the main thread, so onEmailResetEvent writes the field that onResume
    // reads on the same thread.
    ElmezaApplication application = (ElmezaApplication) getApplication();
    compositeDisposable.add(application.getBus()
        .observeEvents()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> onEmailResetEvent(o)));
  }

  /**
   * Handles navigation after user was logged in.
   */
  private void navigateAfterLogin() {
    // The first family member decides the route, so the family list must hold at least one entry;
    // an empty list makes get(0) throw. An Individual becomes the current user and their data is
    // loaded in place. Any other type goes to the mandatory user-selection screen.
    if (DataManager.getInstance()
        .getFamily()
        .get(0)
        .determineUserType() == User.UserType.Individual) {

      // Set current user to only user
      DataManager.getInstance()
          .setCurrentUser(DataManager.getInstance().getFamily().get(0));

      // Loads the selected user's data through a DataRepository built with this activity.
      mUserDataRepository = new DataRepository(this);
      mUserDataRepository.loadData();
    } else {
      Intent intent = new Intent(this, UserSelectionActivity.class);
      intent.putExtra(UserSelectionActivity.KEY_MANDATORY,true);
      // Finishes this screen before starting user selection, with the slide-in-right transition.
      finish();
      overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
      startActivity(intent);
    }
  }

  /**
   * Users with no onboarding version go to onboarding. Everyone else goes to HomeActivity as a
   * fresh task. The start goes through the application context, which requires
   * FLAG_ACTIVITY_NEW_TASK.
   */
  @Override
  public void onInputCleared() {
    new StringBuilder().append("onUserDataLoaded ")
        .append(DataManager.getInstance().getKbUser().getApp_onboarding_version());
    if (DataManager.getInstance().getKbUser().getApp_onboarding_version() == null) {
      openOnboarding();
    } else {
      Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      ElmezaApplication.getAppContext().startActivity(intent);
    }
  }

  /**
   * Shows the given error text in a generic error dialog and keeps the reference so onDestroy can
   * dismiss it.
   */
  @Override
  public void onInputChanged(String error) {
    mAlertDialog = DialogUtils.showStringDialog(R.string.generic_error, error, this,R.string.off_control_ok_btn, isFinishing());
  }

  /**
   * The flags clear the existing task, so back navigation from onboarding cannot return to login.
   */
  private void openOnboarding() {
    Intent onboardingIntent = new Intent(this, OnboardingActivity.class);
    onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(onboardingIntent);
  }

  /**
   * Refreshing simply closes the login screen.
   */
  @Override
  public void onRefresh() {
    finish();
  }

  /**
   * The server's provider string is matched case-insensitively against the enum names OKTAAUTH and
   * CASTLIGHT_SAML. Any other non-empty value becomes UNKNOWN_SSO, and an empty or null value
   * means MANUAL.
   */
  public enum LoginProvider {
    MANUAL, OKTAAUTH, CASTLIGHT_SAML, UNKNOWN_SSO
  }

  /**
   * Validates the email and makes a network call to check the email's login provider.
   */
  void checkSsoProvider() {
    // No internet
    if (!NetworkUtils.isNetworkAvailable(this)) {
      // With no network, shows a dialog and returns before reading or validating the email.
      mAlertDialog =
          DialogUtils.showResourceDialog(R.string.no_internet_dialog_title,
              R.string.no_internet_dialog_message, this, R.string.off_control_ok_btn,
              isFinishing());
      onReset();
      return;
    }

    final String email = binding.emailEditText.getText().toString();

    // An invalid email sets the field error and stops; a valid one clears any earlier error.
    if (!ValidationUtils.isValidEmail(email)) {
      binding.emailFloatingLabel.setError(getString(R.string.email_valid_error));
      onReset();
      return;
    } else {
      binding.emailFloatingLabel.setError("");
    }

    onShow();
    // Asks the server for the email's login account. The callback reveals the password field or
    // opens the SSO WebView, depending on the provider it returns.
    mSSOCall = ServerRepository.getInstance().fetchKbio(email, new ServerRepository.ResponseListener<LoginAccount>() {
      @Override public void onError(ErrorResult error) {
        setLoginControlsEnabled(true);
        Map<String, Object> params = new HashMap<>();
        params.put("Error", error.getMessage());
        AnalyticsManager.LoginEvents.logError(params);

        mAlertDialog = DialogUtils.showStringDialog(R.string.generic_error,error.getMessage(), LoginActivity.this,R.string.off_control_ok_btn, isFinishing());
        onReset();
      }

      // Marks the check done before branching, so the next click submits credentials even when the
      // WebView path is taken.
      @Override public void onSuccess(LoginAccount data) {

        setLoginControlsEnabled(true);

        onReset();
        ssoChecked = true;
        // No provider: plain login with password
        if ((data.getProvider() == null) || data.getProvider().isEmpty()) {
          binding.loginSubmitBtn.setText(getString(R.string.login_title));
          binding.passwordEditText.setAlpha(1);
          binding.passwordEditText.setEnabled(true);
          binding.passwordFloatingLabel.setVisibility(View.VISIBLE);
          binding.emailEditText.setEnabled(false);
          mProvider = LoginProvider.MANUAL;
        }
        // Okta user
        else if (data.getProvider()
            .equalsIgnoreCase(LoginProvider.OKTAAUTH.toString())) {
          binding.loginSubmitBtn.setText(getString(R.string.login_title));
          binding.passwordEditText.setAlpha(1);
          binding.passwordEditText.setEnabled(true);
          binding.passwordFloatingLabel.setVisibility(View.VISIBLE);
          binding.emailEditText.setEnabled(false);
          mProvider = LoginProvider.OKTAAUTH;
        } else {
          if (data.getProvider().equalsIgnoreCase(LoginProvider.CASTLIGHT_SAML.toString())){
            mProvider = LoginProvider.CASTLIGHT_SAML;
            loadSsoWebView(email);
          } else {
            mProvider = LoginProvider.UNKNOWN_SSO;
            mProviderName = data.getProvider();
            loadSsoWebView(email);
          }
        }
      }
    });
    // Disabling runs right after the request is enqueued, and both callbacks re-enable the
    // controls.
    setLoginControlsEnabled(false);
  }

  private class SsoWebViewClient extends WebViewClient {

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

      if (url.startsWith("intent://")) {

        try {
          // Parses the redirect into an Intent and stops the page. If both the email and token
          // extras are present, it logs in and hides the WebView. It returns true even when the
          // extras are missing, so the WebView never tries to load the intent URL itself.
          Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

          if (intent == null) {
            return false;
          }
          view.stopLoading();

          try {
            String email = intent.getStringExtra("email");
            String token = intent.getStringExtra("token");

            if ((email != null) && (token != null)) {
              loginWithSso(token);
              binding.webview.setVisibility(View.GONE);
            }
            return true;
          } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return true;
          }

        } catch (URISyntaxException e) {
          // A malformed intent URI is reported to Crashlytics and falls through to return false.
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }
      return false;
    }
  }

  /**
   * Shows the WebView, enables JavaScript and loads the SSO redirect page. The email is added as
   * the "email" query parameter, which Uri.Builder encodes.
   */
  private void loadSsoWebView(final String email) {
    binding.webview.setVisibility(View.VISIBLE);
    binding.webview.getSettings().setJavaScriptEnabled(true);
    binding.webview.setWebViewClient(new SsoWebViewClient());
    Uri uri = Uri.parse(" https://login.example/app_sso/redirect")
        .buildUpon()
        .appendQueryParameter(EMAIL_QUERY_PARAM, email)
        .build();
    binding.webview.loadUrl(uri.toString());
  }

  /**
   * Called on the UI thread when the Okta authentication fails.
   */
  private void showAuthFailure(LoginData data) {
    // Runs on the UI thread, calling onReset before showing the failure message in a dialog.
    onReset();
    mAlertDialog = DialogUtils.showSingleButtonDialog(data.getMessage(), this, R.string.off_control_ok_btn, isFinishing());
  }

  /**
   * Triggers Okta authentication.
   */
  public void loginWithOkta() {
    // Both fields are read here on the UI thread before the work is handed to a background thread.
    final String username = binding.emailEditText.getText().toString();
    final String password = binding.passwordEditText.getText().toString();

    config = new OIDCConfig.Builder()
        .withJsonFile(this,R.raw.okta_oidc_config)
        .create();

    mAuthenticationClient = AuthenticationClientBuilder.create()
        .setIssuer("https://identity.example")
        .build();
    AuthRequest request = new AuthRequest.Builder().setLoginHint(
        binding.emailEditText.getText().toString().replace("+", "%2B")).addParameter("max_age","5000").build();

    mAuthClient = new AuthClientBuilder()
        .setConfig(config)
        .setContext(getApplicationContext())
        .setTokenHandler(new ActivityTokenHandler(this))
        .setCallbackHandler(new ActivityCallbackHandler(this))
        .setDebug(false)
        .setExecutor(mAuthExecutor)
        .setStorage(new FragmentBase())
        .build();
    // Clears any stored session before the new attempt, then keeps the session client in a field.
    mAuthClient.getSessionClient().clear();

    mSessionNonWebClient = mAuthClient.getSessionClient();

    onShow();
    // The blocking authentication runs on mExecutor so it stays off the main thread.
    mExecutor.submit(() -> {
      authenticateWithOkta(username, password, request);
    });
  }

  /**
   * Executes the Okta authentication request. (This needs to run off the main thread)
   *
   * @param username user email
   * @param password user password
   */
  private void authenticateWithOkta(String username, String password, AuthRequest request) {
    // A failed authenticate throws LoginData, which is posted to the UI thread through
    // LoginRunnable to show the failure.
    try {
      mAuthenticationClient.authenticate(username, password.toCharArray(), null,
          new AuthCallback() {});
    } catch (LoginData e){
      Log.getStackTraceString(e);
      runOnUiThread(new LoginRunnable(LoginActivity.this, e));
    }
  }

  /**
   * Forwards activity results to the Okta web client only when one has been set.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (webClient != null) webClient.handleActivityResult(requestCode, resultCode, data);
  }

  /**
   * While the SSO WebView is visible, back only hides it and leaves the activity open. Otherwise
   * the slide-out transition is set and the default back handling runs.
   */
  @Override
  public void onBackPressed() {
    if (binding.webview.getVisibility() == View.VISIBLE) {
      binding.webview.setVisibility(View.GONE);
    }else {
      overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
      super.onBackPressed();
    }
  }

}
