/*
 * Builds the profile settings screen: appearance choice, reminder and push switches, links to
 * coaching plans, the cookbook and web pages, logout, and Fitbit connection. Connecting Fitbit
 * builds the OAuth URL and binds Chrome's Custom Tabs service. It then either opens the
 * authorization page in a Custom Tab or, when a non-expired token is stored, hands over to
 * SessionListener.onSessionStart. Appearance is stored in UserPreferences as 0 default, 1 light or
 * 2 dark. It is mirrored by three checkboxes that act as a radio group and applied through
 * AppCompatDelegate, after which the SettingsActivity host may be recreated. Switch changes update
 * the shared user in DataManager, send it to the backend through UserViewModel and save it
 * locally.
 */
package org.elmeza.ui.activities.profile;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.api.UserViewModel;

import java.util.Calendar;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.SettingsBinding;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.SessionListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.ui.activities.CoachPlansActivity;
import org.elmeza.ui.activities.SettingsActivity;
import org.elmeza.ui.activities.WebviewActivity;

public class SettingsFragment extends Fragment {
    /**
     * Package whose Custom Tabs service is bound; if it can't be bound, the bind call returns
     * false and mCustomTabsBound stays false.
     */
    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    /**
     * Argument key; when true, onCreateView starts the Fitbit flow as soon as the view is built.
     */
    public static final String ARG_OPEN_FITBIT = "ARG_OPEN_FITBIT";

    /**
     * Sent as the client_id query parameter of the authorization URL.
     */
    public static final String FITBIT_CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";

    private static final String ELMEZA_COOKBOOK_URL = "https://www.amazon.com/Example-Cookbook-ebook/dp/B000000000/";
    /**
     * Both are filled by initFitbitUrl, which must run before startFitbitAuth reads the URL.
     */
    private String FITBIT_AUTH_SCHEME;
    private String FITBIT_OAUTH_URL;

    private SettingsBinding binding;
    private SessionListener mListener;

    private UserViewModel viewModel;

    private boolean mSwitchUser;
    private boolean mOpenFitbit;
    private float mBTWeight;
    private int mAvatarResId;

    private User mUser;

    private final String TAG =  SettingsFragment.class.getSimpleName();
    private Context mContext;

    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;
    private CustomTabsIntent customTabsIntent;
    /**
     * True only while a connection is bound; checked before unbinding, since unbindService throws
     * IllegalArgumentException for a connection that isn't bound.
     */
    private boolean mCustomTabsBound;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values are reset to false and 0 and are overwritten only when the "switchUser" key
        // is present.
        if (getArguments() != null) {
            mSwitchUser = false;
            mBTWeight = 0f;
            if (getArguments().containsKey("switchUser")) {
                mSwitchUser = getArguments().getBoolean("switchUser");
                mBTWeight = getArguments().getFloat("weight");
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (SessionListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onCreateView resets it to false after using it, so a later view
        // recreation in the same instance doesn't reopen the authorization page.
        mOpenFitbit = getArguments() != null && getArguments().getBoolean(ARG_OPEN_FITBIT, false);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        mContext = ElmezaApplication.getAppContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_settings, container, false);
        View root = binding.getRoot();

        // Scoped to the activity, so fragments of the same activity share this UserViewModel
        // instance.
        viewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

        mUser = DataManager.getInstance().getKbUser();
        new StringBuilder().append("user type ").append(mUser.determineUserType());

        // The appearance section is hidden below Android 10 (API Q).
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.Q) {
            binding.appearanceLL.setVisibility(View.GONE);
        }

        int appearance = UserPreferences.getInstance().getAppearance();

        // The initial state is set before the listeners are attached further down, so it doesn't
        // fire them. Example: a stored 2 checks the dark box, and any value other than 1 or 2
        // checks the default box.
        switch (appearance) {
            case 1:
                binding.lightCheckBox.setChecked(true);
                break;
            case 2:
                binding.darkCheckBox.setChecked(true);
                break;
            default:
                binding.defaultCheckBox.setChecked(true);

        }

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        binding.copyrightTextView.setText(
                String.format(getString(R.string.copyright),
                        year, ElmezaApplication.getInstance().mVersionName, ElmezaApplication.getInstance().mVersionCode));
        binding.copyrightTextView.append(String.format(" (%s)", DataManager.getInstance().getKbUser().getId()));

        new StringBuilder().append("user type ").append(DataManager.getInstance().getKbUser().determineUserType());
        switch (DataManager.getInstance().getKbUser().determineUserType()) {
            case Individual:
                break;
                default:
                    break;
        }

        binding.browseCoachPlansRL.setOnClickListener(this::openCoachPlans);
        binding.cookbookRL.setOnClickListener(this::openCookbook);
        binding.fitbitRL.setOnClickListener( this::onFitbitClick);
        binding.faqRL.setOnClickListener( this::onFaqClick);
        binding.privacyPolicyRL.setOnClickListener( this::onPrivacyPolicyClick);
        binding.openSourceRL.setOnClickListener(this::onOpenSourceClick);
        binding.coppaRL.setOnClickListener(this::onCoppaClick);
        binding.logoutRL.setOnClickListener(this::onLogoutClick);

        // Consumes the flag so the flow runs once; the steps run in the same order as
        // onFitbitClick, since startFitbitAuth needs the URL and the Custom Tabs intent.
        if (mOpenFitbit) {
            mOpenFitbit = false;
            initFitbitUrl();
            bindCustomTabsService();
            startFitbitAuth(FITBIT_OAUTH_URL);
        }

        // As with the checkboxes, each switch's state is set before its listener, so the initial
        // value doesn't send a user update.
        binding.switchReminder.setChecked(DataManager.getInstance().getKbUser().getReminder());
        binding.switchReminder.setOnCheckedChangeListener(this::onReminderChanged);
        binding.switchMessages.setChecked(DataManager.getInstance().getKbUser().getPush());
        binding.switchMessages.setOnCheckedChangeListener(this::onMessagesChanged);
        binding.defaultCheckBox.setOnCheckedChangeListener(this::onDefaultThemeChanged);
        binding.lightCheckBox.setOnCheckedChangeListener(this::onLightThemeChanged);
        binding.darkCheckBox.setOnCheckedChangeListener(this::onDarkThemeChanged);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached reference, since DataManager may hold a different user object after
        // another screen.
        mUser = DataManager.getInstance().getKbUser();
    }

    @Override
    public void onDestroy() {
        // Releases the connection made by bindCustomTabsService, and clears the flag so it isn't
        // unbound twice.
        if (mCustomTabsBound) {
            getActivity().unbindService(mCustomTabsServiceConnection);
            mCustomTabsBound = false;
        }
        super.onDestroy();
    }

    /**
     * Recreates the activity when the stored appearance no longer matches its night mode.
     */
    private void recreateIfNightModeChanged() {

        // The host must be a SettingsActivity, or this cast throws ClassCastException; its
        // currentNightMode is compared with the night bits of the current configuration.
        SettingsActivity activity = (SettingsActivity) getActivity();

        int appearance = UserPreferences.getInstance().getAppearance();

        new StringBuilder().append(" current night mode ").append(activity.currentNightMode).append(" / ").append(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Any difference between the activity's recorded night mode and the configuration's night
        // bits recreates the activity.
        if (activity.currentNightMode != (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ) {
            getActivity().recreate();
        }
        // The default appearance always recreates the activity and skips the checks below.
        if (appearance == 0) {
            getActivity().recreate();
            return;
        }
        // A recorded night mode that contradicts the stored choice recreates the activity.
        // Example: recorded UI_MODE_NIGHT_NO with appearance 2 (dark) recreates.
        switch(activity.currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                if (appearance ==1 || appearance == 0) {
                    getActivity().recreate();
                }
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                if (appearance ==2 || appearance == 0) {
                    getActivity().recreate();
                }
                break;
        }



    }
    private void openCoachPlans(View view) {
        AnalyticsManager.SettingsEvents.logCoachingPlans();
        startActivity(new Intent(getActivity(), CoachPlansActivity.class));
    }

    private void openCookbook(View view) {
        AnalyticsManager.SettingsEvents.logCookbook();
        // A generic VIEW intent for the cookbook URL; if no app can handle it, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(ELMEZA_COOKBOOK_URL));
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.elmeza_cookbook_dialog_no_browser), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only user presses act (isPressed), so the setChecked calls these handlers make on each
     * other, and those made in onCreateView, don't loop. Unchecking the other two boxes and
     * forcing this one back on makes the trio act like radio buttons: tapping the checked box
     * leaves it checked. Default stores 0 and sets MODE_NIGHT_FOLLOW_SYSTEM (-1).
     */
    private void onDefaultThemeChanged(CompoundButton view, boolean checked) {
        if (view.isPressed()) {
            binding.lightCheckBox.setChecked(false);
            binding.darkCheckBox.setChecked(false);
            if ( !checked) {
                view.setChecked(true);
            }
            UserPreferences.getInstance().setAppearance(0);
            AppCompatDelegate.setDefaultNightMode(-1);
            recreateIfNightModeChanged();
        }
    }

    /**
     * Light stores 1 and sets MODE_NIGHT_NO (1); the checkbox handling matches
     * onDefaultThemeChanged.
     */
    private void onLightThemeChanged(CompoundButton view, boolean checked) {
        if (view.isPressed()) {
            binding.defaultCheckBox.setChecked(false);
            binding.darkCheckBox.setChecked(false);
            if (!checked) {
                view.setChecked(true);
            }
            UserPreferences.getInstance().setAppearance(1);
            AppCompatDelegate.setDefaultNightMode(1);
            recreateIfNightModeChanged();
        }
    }

    /**
     * Dark stores 2 and sets MODE_NIGHT_YES (2); the checkbox handling matches
     * onDefaultThemeChanged.
     */
    private void onDarkThemeChanged(CompoundButton view, boolean checked) {
        if (view.isPressed()) {
            binding.defaultCheckBox.setChecked(false);
            binding.lightCheckBox.setChecked(false);
            if (!checked) {
                view.setChecked(true);
            }
            UserPreferences.getInstance().setAppearance(2);
            AppCompatDelegate.setDefaultNightMode(2);
            recreateIfNightModeChanged();
        }
    }

    /**
     * Order matters: the URL and the Custom Tabs intent must both exist before startFitbitAuth
     * uses them.
     */
    private void onFitbitClick(View view) {
        initFitbitUrl();
        bindCustomTabsService();
        startFitbitAuth(FITBIT_OAUTH_URL);
    }

    private void onFaqClick( View view) {
        openWebPage(getString(R.string.faq), getString(R.string.url_faq));
    }

    private void onPrivacyPolicyClick( View view) {
        openWebPage(getString(R.string.privacy_policy), getString(R.string.url_privacy_policy));
    }

    private void onOpenSourceClick( View view) {
        openWebPage(getString(R.string.open_source_licenses),getString(R.string.url_open_source_licenses));
    }

    private void onCoppaClick( View view) {
        openWebPage(getString(R.string.coppa_stmt_title), getString(R.string.url_coppa_stmt));
    }

    private void onLogoutClick( View view) {
        mListener.logout();
    }

    /**
     * Changes the shared DataManager user in place, sets a daily_reminder analytics super property
     * to On or Off, and starts the backend update without observing its result. The user is saved
     * locally whatever the backend outcome.
     */
    private void onReminderChanged(CompoundButton buttonView, boolean isChecked) {
        DataManager.getInstance().getKbUser().setReminder(isChecked);
        String appProperties = "{\"daily_reminder\":" + (isChecked ? "On" : "Off") + "}";
        AnalyticsManager.getInstance().registerSuperProperties(appProperties);
        viewModel.updateUserOnMainThread(DataManager.getInstance().getKbUser())
                .subscribe();
        DataManager.getInstance().saveUserLocally(DataManager.getInstance().getKbUser());
    }

    /**
     * Same steps as onReminderChanged for the push flag, using the app_notifications property.
     */
    private void onMessagesChanged(CompoundButton buttonView, boolean isChecked) {
        DataManager.getInstance().getKbUser().setPush(isChecked);
        String appProperties = "{\"app_notifications\":" + (isChecked ? "On" : "Off") + "}";
        AnalyticsManager.getInstance().registerSuperProperties(appProperties);
        viewModel.updateUserOnMainThread(DataManager.getInstance().getKbUser())
                .subscribe();
        DataManager.getInstance().saveUserLocally(DataManager.getInstance().getKbUser());
    }

    /**
     * A null or expired stored token opens the authorization URL in the Custom Tab; a valid one
     * goes straight to onSessionStart. customTabsIntent must already be built by
     * bindCustomTabsService.
     */
    private void startFitbitAuth(String url) {
        AnalyticsManager.SettingsEvents.logFitbitTrackerAndScale();
        TokenResponse fitbitLoginResponse = UserPreferences.getInstance().getFitbitLoginResponse(DataManager.getInstance().getKbUser().getId());
        if (fitbitLoginResponse == null || fitbitLoginResponse.isExpired()) {
            customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
        } else {
            mListener.onSessionStart();
        }

    }

    /**
     * Opens the page in the in-app WebviewActivity, passing the title and URL as extras.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra(WebviewActivity.KEY_TITLE, title);
        intent.putExtra(WebviewActivity.KEY_URL, url);
        startActivity(intent);
    }

    /**
     * Bind the Custom Tabs Service and build the Custom Tabs intent.
     */
    private void bindCustomTabsService() {

            // Unbinds any earlier connection first, so repeated taps don't leave earlier
            // connections bound.
            if (mCustomTabsBound) {
                getActivity().unbindService(mCustomTabsServiceConnection);
                mCustomTabsBound = false;
            }
            mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                    // Called asynchronously once the service connects; only then do mClient and
                    // mCustomTabsSession get values.
                    mClient = client;
                    mClient.warmup(0);
                    mCustomTabsSession = mClient.newSession(null);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    mClient = null;
                }
            };

            mCustomTabsBound = CustomTabsClient.bindCustomTabsService(getActivity(), CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);

            // The intent is built right after the bind request, with whatever session the field
            // holds at that moment; the connected callback sets the session later.
            customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                    .setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                    .setShowTitle(true)
                    .build();
    }

    private void initFitbitUrl() {
        FITBIT_AUTH_SCHEME = getString(R.string.auth_scheme);
        // The redirect_uri is the auth_scheme string resource, inserted as is. In the scope list,
        // %20 is an encoded space separating the four scopes.
        FITBIT_OAUTH_URL = "https://www.fitbit.com/oauth2/authorize?response_type=code" +
                            "&client_id=" + FITBIT_CLIENT_ID +
                            "&expires_in=2592000" +
                            "&scope=activity%20weight%20settings%20profile&redirect_uri=" + FITBIT_AUTH_SCHEME + "&prompt=login";
    }
}
