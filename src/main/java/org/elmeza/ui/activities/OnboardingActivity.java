/*
 * Walks a new user through seven onboarding pages shown one at a time in a single container. A
 * shared currentPage index drives it: the bottom button moves it forward, back moves it back, and
 * updateProgress turns it into progress bars, titles and analytics events. On page index 1 the
 * button does not advance directly. It captures gender and two measurements, posts both in order,
 * then asks the server whether the body metrics are safe; only a safe answer loads the next page.
 * On the last page the button stamps the user with the app version code, saves it remotely and
 * opens HomeActivity.
 */
package org.elmeza.ui.activities;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.OnboardingProgressBinding;
import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.BodyMetricsRequest;
import org.elmeza.network.model.response.SafetyResponse;
import org.elmeza.ui.activities.onboarding.AvatarFragment;
import org.elmeza.ui.activities.onboarding.AvatarPreviewFragment;
import org.elmeza.ui.activities.onboarding.BodyMeasurementsFragment;
import org.elmeza.ui.activities.onboarding.ConfidenceFragment;
import org.elmeza.ui.activities.onboarding.GoalFragment;
import org.elmeza.ui.activities.onboarding.ImportanceFragment;
import org.elmeza.ui.activities.onboarding.StepFragment;

import app.base.BaseActivity;
import app.viewmodel.api.UserViewModel;

public class OnboardingActivity extends BaseActivity implements NavigationListener {

    private final String TAG = OnboardingActivity.class.getSimpleName();
    private OnboardingProgressBinding binding;
    private UserViewModel viewModel;

    /**
     * Filled from the measurements page; entries 0 and 1 are each posted and their values fed into
     * the BMI check, so the list must hold at least two items.
     */
    private ArrayList<Measurement> measurementsToSend;
    /**
     * Captured together with the measurements and reused as the gender field of the BMI request.
     */
    private String mGender;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Progress segments at or below the current page index get finishedColor, the rest get
     * notFinishedColor.
     */
    private int finishedColor = R.color.color_pink;
    private int notFinishedColor = R.color.color_little_tiny_grey_18p;

    private AlertDialog mAlertDialog;

    /**
     * Zero-based index into mFragmentList, kept between 0 and 6; it must match the top of the
     * fragment back stack because back navigation pops one entry per decrement.
     */
    private int currentPage = 0;

    /**
     * List order is page order; index 1 is cast to BodyMeasurementsFragment, so that page must
     * stay at position 1.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means saved fragments are not restored, so
        // the flow always rebuilds from page 0.
        super.onCreate(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without a DataManager instance setup stops here, with no layout, view model or listeners
        // attached.
        if (DataManager.getInstance() == null) {
            return;
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        preloader = binding.layoutPreloader.preloaderRL;
        viewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        mFragmentList.add(new AvatarFragment());
        mFragmentList.add(new BodyMeasurementsFragment());
        mFragmentList.add(new GoalFragment());
        mFragmentList.add(new ImportanceFragment());
        mFragmentList.add(new ConfidenceFragment());
        mFragmentList.add(new StepFragment());
        mFragmentList.add(new AvatarPreviewFragment());

        // The button starts disabled and stays so until a page calls onNavigateBack.
        binding.startTrackingBtn.setEnabled(false);
        binding.startTrackingBtn.setOnClickListener(this::onStartTrackingClick);
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);

        // The first page goes on the back stack as "onb0" without animation; loadFragment also
        // paints the progress bar for page 0.
        loadFragment(mFragmentList.get(currentPage), "onb" + currentPage, false);
    }

    /**
     * Pages 0, 2, 3, 4 and 5 advance at once, for example 3 becomes 4 and loads ConfidenceFragment
     * tagged "onb4". Page 1 only starts the async save, and currentPage is raised later in
     * sendBmiRequest. Page 6 finishes onboarding.
     */
    private void onStartTrackingClick(View v) {

        binding.toolbar.backButton.setVisibility(View.VISIBLE);

        if (currentPage < 6) {
            if (currentPage == 1) {
                measurementsToSend = ((BodyMeasurementsFragment) mFragmentList.get(1)).getMeasurements();
                mGender = ((BodyMeasurementsFragment) mFragmentList.get(1)).getGender();
                DataManager.getInstance().getKbUser().setGender(mGender);
                // Shows the preloader; every success or error path of the chain started below
                // calls onReset to hide it again.
                onShow();
                saveMeasurements();
            } else {
                currentPage++;
                // Disabled again so the newly loaded page has to re-enable it.
                binding.startTrackingBtn.setEnabled(false);
                loadFragment(mFragmentList.get(currentPage), "onb" + currentPage, true);
            }
        } else {
            finishOnboarding();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * concat subscribes to the second post only after the first completes, so measurement 0 is
     * saved before measurement 1. Each saved result is stored on the current week. The BMI check
     * runs only after both succeed. An error in either post stops the chain and leaves the flow on
     * page 1, where pressing the button retries both.
     */
    private void saveMeasurements() {
        Observable.concat(
                viewModel.addMeasurement(measurementsToSend.get(0)),
                viewModel.addMeasurement(measurementsToSend.get(1))
        ).subscribeWith(new Observer<DataWrapper<Measurement>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(DataWrapper<Measurement> dataWrapper) {
                DataManager.getInstance().getCurrentWeek().setMeasurement(dataWrapper.getData());
            }

            @Override
            public void onError(Throwable t) {
                onReset();
                ApiException exception = ApiException.fromThrowable(t);
                Toast.makeText(OnboardingActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                sendBmiRequest();
            }
        });
    }

    /**
     * For page k, segments 1 to k+1 are painted finished; for example page 2 paints progress1 to
     * progress3 pink and progress4 to progress7 grey. The switch then sets texts and logs
     * analytics for the choice made on the previous page. Because onBackPressed also calls this,
     * those events fire again whenever a page is re-entered by going back.
     */
    private void updateProgress() {

        if (currentPage >= 0) {
            // activate p1
            binding.progress1.setBackgroundResource(finishedColor);
        } else  {
            binding.progress1.setBackgroundResource(notFinishedColor);
        }

        if (currentPage >= 1) {
            // activate p2
            binding.progress2.setBackgroundResource(finishedColor);
        } else  {
            binding.progress2.setBackgroundResource(notFinishedColor);
        }

        if (currentPage >= 2) {
            // activate p3
            binding.progress3.setBackgroundResource(finishedColor);
        } else  {
            binding.progress3.setBackgroundResource(notFinishedColor);
        }

        if (currentPage >= 3) {
            // activate p4
            binding.progress4.setBackgroundResource(finishedColor);
        } else  {
            binding.progress4.setBackgroundResource(notFinishedColor);
        }

        if (currentPage >= 4) {
            // activate p5
            binding.progress5.setBackgroundResource(finishedColor);
        } else  {
            binding.progress5.setBackgroundResource(notFinishedColor);
        }

        if (currentPage >= 5) {
            // activate p6
            binding.progress6.setBackgroundResource(finishedColor);
        } else  {
            binding.progress6.setBackgroundResource(notFinishedColor);
        }

        if (currentPage >= 6) {
            // activate p7
            binding.progress7.setBackgroundResource(finishedColor);
        } else  {
            binding.progress7.setBackgroundResource(notFinishedColor);
        }

        switch (currentPage) {

            case 0:
                binding.stepDescription.setText(getString(R.string.step_1_title));
                binding.startTrackingBtn.setText(getString(R.string.start_tracking_btn));
                binding.toolbar.toolbarTitle.setText("Step 1");

                break;
            case 1:
                AnalyticsManager.OnboardingEvents.logChooseAvatar();
                binding.stepDescription.setText(getString(R.string.step_2_title));
                binding.startTrackingBtn.setText(getString(R.string.start_tracking_btn));
                binding.toolbar.toolbarTitle.setText("Step 2");
                break;
            case 2:
                AnalyticsManager.OnboardingEvents.logMeasurementRecorded();
                binding.stepDescription.setText(getString(R.string.step_3_title));
                binding.toolbar.toolbarTitle.setText("Step 3");
                break;

            case 3:
                // The goal comes from the shared user object as it stands when page 3 is
                // displayed.
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("Primary Goal", DataManager.getInstance().getKbUser().getGoal());
                AnalyticsManager.OnboardingEvents.logPrimaryGoal(eventData);
                binding.stepDescription.setText(getString(R.string.step_4_title));
                binding.startTrackingBtn.setText(getString(R.string.start_tracking_btn));
                binding.toolbar.toolbarTitle.setText("Step 4");
                break;

            case 4:
                Map<String, Object> data = new HashMap<>();
                data.put("Goal Importance", DataManager.getInstance().getKbUser().getImportance());
                AnalyticsManager.OnboardingEvents.logGoalImportance(data);
                binding.stepDescription.setText(getString(R.string.step_5_title));
                binding.startTrackingBtn.setText(getString(R.string.start_tracking_btn));
                binding.toolbar.toolbarTitle.setText("Step 5");
                break;
            case 5:
                // Page 5 logs the confidence value and the intro video event together and clears
                // the step description.
                Map<String, Object> genevData = new HashMap<>();
                genevData.put("Goal Confidence", DataManager.getInstance().getKbUser().getConfidence());
                AnalyticsManager.OnboardingEvents.logGoalConfidence(genevData);
                AnalyticsManager.OnboardingEvents.logIntroVideoScreen();
                binding.stepDescription.setText("");
                binding.startTrackingBtn.setText(getString(R.string.start_tracking_btn));
                binding.toolbar.toolbarTitle.setText("Step 6");

                break;
            // The last page enables the button itself instead of waiting for a NavigationListener
            // call.
            case 6:
                binding.startTrackingBtn.setText(getString(R.string.finish_onboarding_btn));
                binding.toolbar.toolbarTitle.setText("Step 7");
                binding.startTrackingBtn.setEnabled(true);
                break;
        }

        // On page 0 back is hidden because onBackPressed there would finish the activity.
        if (currentPage == 0){
            binding.toolbar.backButton.setVisibility(View.GONE);
        } else {
            binding.toolbar.backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the user update; each emitted result replaces DataManager's user and opens the home
     * screen. Completion needs no work because navigation already happens in onNext.
     */
    private void saveUser(User user) {
        viewModel.updateUser(user).subscribeWith(new Observer<DataWrapper<User>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(DataWrapper<User> userDataWrapper) {
                DataManager.getInstance().updateUser(userDataWrapper.getData());
                goToHome();
            }

            @Override
            public void onError(Throwable t) {
                // Update failures hide the preloader and show the error message
                onReset();
                ApiException exception = ApiException.fromThrowable(t);
                Toast.makeText(OnboardingActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the preloader, records the current time as this user's last measurement dialog
     * display, stamps the onboarding version with the app version code and starts the async save.
     * logEnd fires right after the request starts, before the server answers.
     */
    private void finishOnboarding() {

        onShow();

        User user = DataManager.getInstance().getKbUser();
        UserPreferences.getInstance().setLastMeasurementDialogDisplay(DataManager.getInstance().getKbUser().getId(), System.currentTimeMillis());
        user.setApp_onboarding_version(String.valueOf(ElmezaApplication.getInstance().mVersionCode));
        saveUser(user);
        AnalyticsManager.OnboardingEvents.logEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels in-flight requests so their callbacks do not touch the binding or
        // start activities after destruction.
        compositeDisposable.dispose();

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void onNavigateForward() {
        // Pages call this to disable the main button.
        binding.startTrackingBtn.setEnabled(false);
    }

    @Override
    public void onNavigateBack() {
        // Pages call this to enable the main button.
        binding.startTrackingBtn.setEnabled(true);
    }

    /**
     * Builds the request from the user id, gender, the values of measurements 0 and 1, and the
     * birthdate as a string, or null when the user has none. A safe answer moves from page 1 to
     * page 2 (GoalFragment). An unsafe answer leaves onboarding for BMIFailActivity.
     */
    public void sendBmiRequest() {

        String birthdate = null;
        if (DataManager.getInstance().getKbUser().getBirthdate() != null) {
            birthdate = DataManager.getInstance().getKbUser().getBirthdate().toString();
        }

        viewModel.checkBmi(BodyMetricsRequest.create(DataManager.getInstance().getKbUser().getId(),
                mGender,
                measurementsToSend.get(0).getValue(),
                measurementsToSend.get(1).getValue(),
                birthdate))
                .subscribeWith(new SingleObserver<SafetyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(SafetyResponse res) {
                        onReset();

                        if (res.getSafe()) {
                            currentPage++;
                            binding.startTrackingBtn.setEnabled(false);
                            loadFragment(mFragmentList.get(currentPage), "onb", true);
                        } else {
                            // It`s not safe, go to BMIFailed page
                            Intent intent = new Intent(OnboardingActivity.this, BMIFailActivity.class);
                            // These flags start BMIFailActivity in a fresh task, so back cannot
                            // return to onboarding; user data is cleared only after the start is
                            // requested.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ElmezaApplication.getInstance().clearUserData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onReset();
                        // On failure the page stays at 1 with the button still enabled, so the
                        // user can retry.
                        Toast.makeText(OnboardingActivity.this, "Could not determine bmi", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Replaces the container content and pushes one back stack entry per page, so each
     * popBackStackImmediate in onBackPressed undoes exactly one call. Animated loads slide forward
     * and use pop animations on reverse. updateProgress reads currentPage, so callers must set it
     * before calling.
     */
    public void loadFragment(Fragment fragment, String name, boolean animated) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(name);

        if (animated) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left, R.anim.pop_exit, R.anim.pop_enter
            );
        }

        transaction.replace(R.id.base_settings_fl, fragment, name);
        transaction.commit();

        updateProgress();
    }

    /**
     * Stamps the cached user with the version code again and saves it locally before leaving. The
     * intent flags clear the task so back cannot reach onboarding. overridePendingTransition(0, 0)
     * suppresses the switch animation.
     */
    public void goToHome() {
        DataManager.getInstance().getKbUser().setApp_onboarding_version(String.valueOf(ElmezaApplication.getInstance().mVersionCode));
        DataManager.getInstance().saveUserLocally(DataManager.getInstance().getKbUser());
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * From page k of 1 or more, back decrements the index and pops one fragment synchronously, so
     * updateProgress draws the restored page. For example, going back from 3 re-shows GoalFragment
     * at 2. On page 0 the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (currentPage >= 1) {
            currentPage--;
            getSupportFragmentManager().popBackStackImmediate();
            updateProgress();
            return;
        }

        finish();
    }
}
