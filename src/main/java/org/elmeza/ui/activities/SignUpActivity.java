/*
 * Runs a sign-up wizard by swapping fragments in one container and collecting the answers in
 * newUser. Fragments call back through the listener methods: account type, birthday, then parental
 * permission when under the minimum age or the credential form, then terms, and onSignUpFinished
 * posts the user. Each fragment is tagged with a SignUpStep name so back handling can find the
 * visible step. After sign-up a parent account creates child accounts and opens user selection;
 * otherwise data loading starts under the preloader. Subscriptions are collected in
 * compositeDisposable and cleared in onDestroy.
 */
package org.elmeza.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.api.SignUpViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Years;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.FrameContainerPreloaderBinding;
import org.elmeza.database.entities.NewUser;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.InputListener;
import org.elmeza.interfaces.RefreshListener;
import org.elmeza.interfaces.SignUpListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.repositories.DataRepository;
import org.elmeza.ui.activities.signUp.AccountTypeFragment;
import org.elmeza.ui.activities.signUp.BirthdayFragment;
import org.elmeza.ui.activities.signUp.PermissionFragment;
import org.elmeza.ui.activities.signUp.SignUpFormFragment;
import org.elmeza.ui.activities.signUp.TermsFragment;
import org.elmeza.utils.CountryUtils;
import org.elmeza.utils.DialogUtils;

import app.base.BaseActivity;

public class SignUpActivity extends BaseActivity implements SignUpListener, InputListener, RefreshListener {
    private FrameContainerPreloaderBinding binding;
    private AlertDialog mAlertDialog;
    private SignUpViewModel signUpViewModel;
    /**
     * Accumulates the answers of every step; created in onCreate and sent whole in
     * onSignUpFinished.
     */
    private NewUser newUser;
    /**
     * Kept as a string and parsed in onBirthdaySet, where a non-numeric value throws
     * NumberFormatException.
     */
    private String mMinAge;

    private final String TAG = SignUpActivity.class.getSimpleName();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Names serve as fragment tags; COPPA tags the TermsFragment.
     */
    private enum SignUpStep {
        TYPE,
        BIRTHDAY,
        PARENT_PERMISSION,
        PARENT_COMPLETE,
        FORM,
        COPPA,
        USER_SELECTION
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null discards saved state, so the FragmentManager restores no fragments and the
        // wizard restarts at its first step.
        super.onCreate(null);
        if (DataManager.getInstance() == null) {
            return;
        }

        signUpViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        mMinAge = UserPreferences
            .getInstance()
            .getMinimumAge();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        preloader = binding.layoutPreloader.preloaderRL;
        newUser = new NewUser();

        // When sign-up is locked, PermissionFragment is shown under the TYPE tag, so back from it
        // finishes and returns to welcome as from the type screen.
        if (UserPreferences.getInstance().isSignUpLocked()) {
            loadFragment(new PermissionFragment(), SignUpStep.TYPE.toString(), false);
        } else {
            loadFragment(new AccountTypeFragment(), SignUpStep.TYPE.toString(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void setSignUpCallback(AccountTypeFragment.AccountType type) {

        // The parent flag is forwarded to BirthdayFragment and later to the form, and decides the
        // route after sign-up.
        newUser.setIs_parent(type == AccountTypeFragment.AccountType.PARENT);

        Bundle bundle = new Bundle();
        bundle.putBoolean(BirthdayFragment.KEY_PARENT, newUser.isIs_parent());
        BirthdayFragment fragment = new BirthdayFragment();
        fragment.setArguments(bundle);

        loadFragment(fragment, SignUpStep.BIRTHDAY.toString(), true);
    }

    @Override
    public void onCredentialsEntered(String firstName, String lastName, String email, String password) {
        newUser.setFirst_name(firstName);
        newUser.setLast_name(lastName);
        newUser.setEmail(email);
        newUser.setPassword(password);
        // Credentials are stored before the terms step, which is tagged COPPA.
        loadFragment(new TermsFragment(), SignUpStep.COPPA.toString(), true);
    }

    @Override
    public void onBirthdaySet(DateTime dateTime) {
        DateTime currentTime = new DateTime();
        // Whole years between the birth date and today. Example: minimum age "13", born ten years
        // ago: 10 < 13, so the permission step; born twenty years ago: the form.
        Years age = Years.yearsBetween(dateTime.toLocalDate(), currentTime.toLocalDate());
        Log.i(TAG, "birthday picked " +  dateTime.toString() + "/" + dateTime.toLocalDateTime().toString());
        Log.i(TAG, "birthdatePicked " +  age.getYears() + "min age" + mMinAge);
        if (age.getYears() <  Integer.valueOf(mMinAge)) { 
            loadFragment(new PermissionFragment(), SignUpStep.PARENT_PERMISSION.toString(), true);
            // Both branches store the birth date as the DateTime's string form.
            newUser.setBirthdate(dateTime.toString());
        } else {
            SignUpFormFragment formFragment = new SignUpFormFragment();
            Bundle args = new Bundle();
            args.putBoolean(SignUpFormFragment.KEY_PARENT, newUser.isIs_parent());
            formFragment.setArguments(args);
            loadFragment(formFragment, SignUpStep.FORM.toString(), true);
            newUser.setBirthdate(dateTime.toString());
        }
    }


    /**
     * NEW_TASK with CLEAR_TASK makes onboarding the only activity of a fresh task; finish also
     * ends this one.
     */
    private void navigateToOnboarding() {
        Intent intent = new Intent(SignUpActivity.this, OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    /**
     * Does not finish; CLEAR_TASK with NEW_TASK clears the task, and callers that need it call
     * finish themselves.
     */
    private void navigateToWelcome() {

        Intent intent = new Intent(SignUpActivity.this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Starts loading the user's data and shows the preloader, which stays until onReset is called.
     */
    public void finishSignUpFlow() {
        new DataRepository(this).loadData();
        showPreloader();
    }

    @Override
    public void onRefresh() {

        onReset();
    }

    /**
     * Needs a current user; a null onboarding version sends it to onboarding, any other value to
     * HomeActivity. That activity is started from the application context, which requires
     * NEW_TASK.
     */
    @Override
    public void onInputCleared() {
        Log.i(TAG, "onUserDataLoaded " + DataManager.getInstance().getKbUser().getApp_onboarding_version());
        if (DataManager.getInstance().getKbUser().getApp_onboarding_version() == null) {
            navigateToOnboarding();
        } else {
            Intent appIntent = new Intent(ElmezaApplication.getAppContext(), HomeActivity.class);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ElmezaApplication.getAppContext().startActivity(appIntent);
        }
    }

    @Override
    public void onInputChanged(String errorMessage) {
        // The dialog is kept in mAlertDialog so onDestroy can dismiss it; isFinishing is passed so
        // DialogUtils can see whether the activity is closing.
        mAlertDialog = DialogUtils.showStringDialogWithCallback(
            R.string.error_register_title,
            errorMessage,
            this,
            R.string.dialog_null_string,
            isFinishing(),
            this
        );
    }
    
    /**
     * Called only for parent accounts: requests addChildAccounts with 1, stores the returned
     * family list and opens user selection in a cleared task; errors are logged, shown in a dialog
     * and the preloader is reset.
     */
    private void loadUserSelection() {
        signUpViewModel
            .addChildAccounts(1)
            .subscribeWith(new Observer<DataWrapper<ArrayList<User>>>() {
                
                @Override
                public void onNext(DataWrapper<ArrayList<User>> arrayListDataWrapper) {
                    DataManager.getInstance().setFamilyMembers(arrayListDataWrapper.getData());
                    Intent userSelectionIntent = new Intent(SignUpActivity.this, UserSelectionActivity.class);
                    userSelectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(userSelectionIntent);
                }

                @Override
                public void onError(Throwable e) {
                    ApiException error = ApiException.fromThrowable(e);
                    Map<String, Object> dataDict = new HashMap<>();
                    dataDict.put("Error", e.getMessage());
                    AnalyticsManager.SignUpEvents.logError(dataDict);
                    mAlertDialog = DialogUtils.showSingleButtonDialog(error.getMessage(), SignUpActivity.this, R.string.dialog_null_string, isFinishing());
                    SignUpActivity.this.onReset();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }
            });
    }

    @Override
    public void onSignUpFinished() {
        showPreloader();
        // Time zone is the device's ID, such as "Europe/Berlin"; the country comes from the SIM,
        // upper-cased, and is copied into both country fields.
        newUser.setTime_zone(TimeZone.getDefault().getID());
        newUser.setCountryShortCode(CountryUtils.getSimCountry(this).toUpperCase());
        newUser.setCountryCode(newUser.getCountryShortCode());
        signUpViewModel
            .signUp(newUser)
            .subscribeWith(new Observer<DataWrapper<User>>() {
            
            @Override
            public void onNext(DataWrapper<User> userDataWrapper) {
                // Logs end and success, then aliases the analytics identity to the returned user.
                AnalyticsManager.SignUpEvents.logEnd();
                AnalyticsManager.SignUpEvents.logSuccess();

                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                analyticsManager.alias(userDataWrapper.getData());

                // Both branches set the current user first; parents continue to child account
                // creation, other accounts to data loading.
                if (newUser.isIs_parent()) {
                    DataManager.getInstance().setCurrentUser(userDataWrapper.getData());
                    loadUserSelection();
                } else {
                    DataManager.getInstance().setCurrentUser(userDataWrapper.getData());
                    finishSignUpFlow();
                }

            }

            @Override
            public void onError(Throwable e) {
                ApiException error = ApiException.fromThrowable(e);
                Map<String, Object> dataDict = new HashMap<>();
                dataDict.put("Error", e.getMessage());
                AnalyticsManager.SignUpEvents.logError(dataDict);
                mAlertDialog = DialogUtils.showSingleButtonDialog(error.getMessage(), SignUpActivity.this, R.string.dialog_null_string, isFinishing());
                SignUpActivity.this.onReset();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });

    }

    /**
     * Back handling keyed on the visible tagged step, checked in this order. TYPE finishes and
     * opens welcome with a reverse slide; BIRTHDAY, FORM and COPPA pop one step. PARENT_PERMISSION
     * opens welcome, whose cleared task removes this activity. When no tagged fragment is visible,
     * nothing happens.
     */
    @Override
    public void onSignUpStarted() {
        Log.i("BACKSTACK", "onFragmentBack() " + isStepShown(SignUpStep.TYPE) + " / " + isStepShown(SignUpStep.BIRTHDAY));
        if (isStepShown(SignUpStep.TYPE)) {
            finish();
            navigateToWelcome();
            overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.slide_out_to_right);
        } else if (isStepShown(SignUpStep.BIRTHDAY)) {
            getSupportFragmentManager().popBackStack();
        } else if (isStepShown(SignUpStep.PARENT_PERMISSION)) {
            navigateToWelcome();
            overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.slide_out_to_right);
        } else if (isStepShown(SignUpStep.USER_SELECTION)) {
            navigateToWelcome();
            finish();
        } else if (isStepShown(SignUpStep.FORM)) {
            getSupportFragmentManager().popBackStack();
        } else if (isStepShown(SignUpStep.COPPA)) {
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Delegates without super, so only onSignUpStarted decides back behaviour.
     */
    @Override
    public void onBackPressed() {
        onSignUpStarted();
    }

    private boolean isStepShown(SignUpStep step) {
        // Fragments replaced but kept on the back stack can still be found by tag, so visibility
        // is checked as well.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(step.toString());
        return fragment != null && fragment.isVisible();
    }


    /**
     * Every transaction, including the first, goes on the back stack; popping from the first step
     * would empty the container, so onSignUpStarted finishes there instead. Animations apply only
     * when shouldTransition is true.
     */
    private void loadFragment(Fragment fragment, String tag, boolean shouldTransition) {
        Log.i("BACKSTACK", "load fragment " + tag + " / animated " + shouldTransition);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack("back");
        if (shouldTransition)
            transaction.setCustomAnimations(R.anim.anim_slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.anim_slide_in_from_left,
                R.anim.slide_out_to_right);
        transaction.replace(R.id.fragment_container, fragment, tag).commit();
    }
}
