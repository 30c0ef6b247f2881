/*
 * Shows the current user's dashboard: avatar and name, goal, weekly BMI, weight and (for users
 * under 18) height charts, reds/greens and exercise charts, food streaks, and a horizontal
 * switcher across family members. onCreate reads the user from the DataManager singleton, walks
 * week records backwards into parallel per-week lists, and hands those lists to the chart views. A
 * bus subscription rebuilds the lists and measurement charts whenever a UserDataEvent arrives.
 * Streak data comes from a view model's Single, and both subscriptions live in one
 * CompositeDisposable cleared in onDestroy. Picking a family member may switch the active user and
 * reloads data through a DataRepository.
 */
package org.elmeza.ui.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.viewmodel.api.StreakInfoViewModel;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;

import device.DeviceInfo;

import events.UserDataEvent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elmeza.app.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.databinding.DashboardBinding;
import org.elmeza.app.databinding.PreloaderBinding;
import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.User;
import org.elmeza.database.entities.Week;
import org.elmeza.interfaces.InputListener;
import org.elmeza.interfaces.ItemClickListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.ChatManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.models.UserProfile;
import org.elmeza.network.model.response.FoodStreak;
import org.elmeza.repositories.DataRepository;
import org.elmeza.ui.adapters.profile.ProfileListAdapter;
import org.elmeza.ui.custom.profile.CustomBarChart;
import org.elmeza.utils.CountryUtils;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.NetworkUtils;

public class ProfileActivity extends BaseActivity implements ItemClickListener, ProfileListAdapter.ProfileClickListener, InputListener {

    private User mUser;
    /**
     * Parallel per-week lists ordered oldest week first: index i in every list refers to the same
     * week, whose number is the string at index i of mWeeksValues. loadMeasurementHistory replaces
     * them all together.
     */
    private List<Measurement> mWeightValues = new ArrayList<>();
    private List<Measurement> mHeightValues = new ArrayList<>();
    /**
     * For child users each BMI is stored multiplied by 100 (see loadMeasurementHistory), so the
     * BMI chart is told mChildUser to read it on that scale.
     */
    private List<Double> mBMIValues = new ArrayList<>();
    private List<Integer> mRedValues = new ArrayList<>();
    private List<Integer> mGreenValues = new ArrayList<>();
    /**
     * Each week's workout total divided by 60, e.g. 90 becomes 1.5.
     */
    private List<Double> mExerciseValues = new ArrayList<>();
    private ArrayList<String> mWeeksValues = new ArrayList<>();

    private final String TAG = ProfileActivity.class.getSimpleName();
    /**
     * Holds the streak request and the event-bus subscription; clearing it in onDestroy stops
     * their callbacks from touching views after the activity is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DashboardBinding binding;
    private DataRepository mUserDataRepository;

    private AlertDialog mAlertDialog;
    /**
     * Chosen once in onCreate from the country's unit system and passed to the weight and height
     * charts.
     */
    private boolean mIsMetricSystem;
    /**
     * True for users under 18; turns on the height tab, height chart, height update row and the
     * x100 BMI scaling.
     */
    private boolean mChildUser;
    public static final float CHAR_Y_PADDING = 1f;
    /**
     * Milliseconds for the Y animation played when switching to the weight or height tab.
     */
    private final static int CHART_ANIMATION_DURATION = 500;

    private ArrayList<UserProfile> mUserList = new ArrayList<>();
    private ProfileListAdapter mUserAdapter;

    private StreakInfoViewModel viewModel;

    /**
     * Kept so setupMeasurementCharts can remove the previous listener before adding a new one;
     * without this every UserDataEvent would stack another listener.
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener;

    /**
     * Plays the down_out exit animation with no enter animation, matching how this screen is left
     * from the close button.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, org.elmeza.app.R.anim.down_out);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a DataManager the activity returns before inflating its layout, leaving binding
        // null; onResume checks binding for this case.
        if (DataManager.getInstance() == null) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        PreloaderBinding preloaderBinding = binding.layoutPreloader;
        // Hands the preloader layout to the inherited preloader field and tints its progress
        // spinner dark blue.
        preloader = preloaderBinding.preloaderRL;
        preloaderBinding.workingProgress.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.dark_blue), PorterDuff.Mode.MULTIPLY);

        binding.toolbar.closeButton.setOnClickListener(this::onCloseClicked);
        binding.toolbar.iconSettings.setOnClickListener(this::onSettingsClicked);
        binding.goal.iconEditGoal.setOnClickListener(this::onEditGoalClicked);

        // setStatusBarColor exists from API 21 (Lollipop), and the green status bar is used only
        // outside night mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.k_green));
        }

        mIsMetricSystem = CountryUtils.getUnitSystem(this) == CountryUtils.UnitSystem.METRIC;
        // Must be set before loadMeasurementHistory and setupMeasurementCharts, both of which read
        // it.
        mChildUser = DataManager.getInstance().getKbUser().isBelow18();

        viewModel = ViewModelProviders.of(this).get(StreakInfoViewModel.class);

        binding.goal.textGoal.setOnClickListener(this::onGoalTextClicked);

        mUser = DataManager.getInstance().getKbUser();
        // Paired with onReset, which both streak callbacks call.
        onShow();
        subscribeToUserEvents();

        // The lists must be filled before the setup calls below pass them to the charts.
        loadMeasurementHistory();

        setupProfileSection();
        setupGoalSection();
        setupMeasurementCharts();
        setupRedsGreensChart();
        setupExerciseChart();

        // On success the streak views are filled; on error the network dialog appears only when no
        // network is available, so other failures just clear the loading state.
        viewModel.fetchStreaksInfo().subscribe(new SingleObserver<FoodStreak>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(FoodStreak foodStreak) {
                updateStreaks(foodStreak);
                onReset();
            }

            @Override
            public void onError(Throwable e) {
                onReset();
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    mAlertDialog = DialogUtils.showResourceDialog(
                            R.string.network_dialog_title, R.string.network_dialog_message, ProfileActivity.this, R.string.dialog_ok, isFinishing()
                    );
                }
            }
        });

        binding.measurements.updateHeightRL.setOnClickListener(this::onUpdateHeightClicked);
        binding.measurements.updateWeightRL.setOnClickListener(this::onUpdateWeightClicked);
        // Starts on tab 0, the BMI chart.
        showChartForTab(0);

        binding.usernameCL.setOnClickListener(this::onUsernameClicked);

        setupUserSwitcher();
    }

    /**
     * Only horizontal panning is acted on: when the given chart is dragged, the BMI chart scrolls
     * to that chart's lowest visible x index so the stacked charts stay aligned week by week.
     * Every other gesture is ignored.
     */
    private void bindChartGestures(CustomBarChart barChart) {
        barChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override public void onChartLongPressed(MotionEvent me) {

            }

            @Override public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override public void onChartSingleTapped(MotionEvent me) {

            }

            @Override public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override public void onChartTranslate(MotionEvent me, float dX, float dY) {
                binding.measurements.chartBmi.moveViewToX(
						barChart.getLowestVisibleXIndex()
				);
            }
        });
    }

    /**
     * Starts at the current week number and steps down to the first week's number, prepending each
     * week's values so the lists end oldest first. Example: first week 3 and current week 5 visit
     * weeks 5, 4, 3 and leave mWeeksValues as "3", "4", "5". Fresh lists replace the previous ones
     * on every call.
     */
    private void loadMeasurementHistory() {
        mWeightValues = new ArrayList<>();
        mHeightValues = new ArrayList<>();
        mBMIValues = new ArrayList<>();
        mRedValues = new ArrayList<>();
        mGreenValues = new ArrayList<>();
        mExerciseValues = new ArrayList<>();
        mWeeksValues = new ArrayList<>();
		
		DataManager dataManager = DataManager.getInstance();
        
        int currentNum = dataManager.getCurrentWeekNum();
        Week week = dataManager.getWeekByNumber(currentNum);
        int minNum = DataManager.getInstance().getWeeks().getFirst().getWeek_number();
        int count = 200;
        // count is pre-decremented from 200, so at most 199 weeks are read even if the first-week
        // bound is far back.
        while (currentNum >= DataManager.getInstance().getWeeks().getFirst().getWeek_number() && --count > 0) {
            Measurement height = week.getHeightMeasurement();
            Measurement measurement = week.getWeightMeasurement();
            mHeightValues.add(0, height);
            mWeightValues.add(0, measurement);
            mWeeksValues.add(0, Integer.toString(currentNum));
            mExerciseValues.add(0, week.getWorkoutsTotalDuration()/60.0);
            // Child BMI is scaled by 100, e.g. a stored 0.85 is charted as 85.
            mBMIValues.add(0, week.getBmi()*(mChildUser ? 100 : 1));
            mRedValues.add(0, week.getRedsCount());
            mGreenValues.add(0, week.getGreensCount());

            //go backwards, if week was loaded or not
            currentNum--;
            // The lower week is fetched before the loop test so the next pass reads it.
            week = dataManager.getWeekByNumber(currentNum);
        }
    }

    private void openMeasurementEntry(MeasurementEntryActivity.MeasurementType measurementType) {
        Intent intent = new Intent(this, MeasurementEntryActivity.class);
        // The measurement type travels as its enum name string under KEY_TYPE.
        intent.putExtra(MeasurementEntryActivity.KEY_TYPE, measurementType.toString());
        startActivity(intent);
        overridePendingTransition(0, org.elmeza.app.R.anim.down_out);
    }

    private void openOnboarding() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        // These flags clear the task so onboarding becomes its root and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The screen is logged even when onCreate bailed out; the user is then re-read from
     * DataManager on every return so the profile and goal sections show current values.
     */
    @Override public void onResume() {
        super.onResume();

        AnalyticsManager.ExploreEvents.logScreen();

        if (binding == null) {
            return;
        }

        mUser = DataManager.getInstance().getKbUser();
        setupProfileSection();
        setupGoalSection();
    }

    @Override public void onDestroy() {
        // Cleared before super so no subscription callback runs during teardown.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void onSettingsClicked(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void onEditGoalClicked(View view) {
        Intent intent = new Intent(this, GoalsSettingsActivity.class);
        startActivity(intent);
    }

    private void onGoalTextClicked(View view) {
        handleGoalTap();
    }

    private void handleGoalTap() {
    }

    private void onUpdateHeightClicked(View view) {
        openMeasurementEntry(MeasurementEntryActivity.MeasurementType.HEIGHT);
    }

    private void onUpdateWeightClicked(View view) {
        openMeasurementEntry(MeasurementEntryActivity.MeasurementType.WEIGHT);
    }

    private void onUsernameClicked(View view) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivity(intent);
        // up_in enter animation is the counterpart of the down_out exit used when leaving this
        // screen.
        overridePendingTransition(org.elmeza.app.R.anim.up_in, 0);
    }

    @SuppressWarnings("unused") private void onDataEvent(Object event) throws Exception {
        // Only UserDataEvent triggers a rebuild; other bus events are ignored. Just the history
        // and the measurement charts are refreshed; the reds/greens and exercise charts keep their
        // earlier data.
        if (event instanceof UserDataEvent) {
            UserDataEvent dataEvent = (UserDataEvent) event;
            loadMeasurementHistory();
            setupMeasurementCharts();
        }
    }

    private static void launchWeekDayView() {
        Bundle params = new Bundle();
        params.putInt("weekNum", DataManager.getInstance().currentWeekNum);
        params.putInt("dayNum", DataManager.getInstance().currentDayNum);
    }

    private static void launchWeekDayMealView() {
        Bundle params = new Bundle();
        params.putInt("weekNum", DataManager.getInstance().currentWeekNum);
        params.putInt("dayNum", DataManager.getInstance().currentDayNum);
        params.putInt("mealType", 0);

    }

    private void subscribeToUserEvents() {
        compositeDisposable.add(((ElmezaApplication)getApplication())
                .getBus()
                .observeEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onDataEvent(object)));
    }

    private void showChartForTab(int tabNum) {
        // The BMI chart is never hidden; on the weight and height tabs its left axis text goes
        // transparent and its grid, x axis and no-data text are turned off, so only the chart made
        // visible on top shows.
        binding.measurements.chartWeight.setVisibility(tabNum == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.measurements.chartHeight.setVisibility(tabNum == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.measurements.chartBmi.getAxisLeft().setTextColor(tabNum == 0 ? Color.BLACK : Color.TRANSPARENT);
        binding.measurements.chartBmi.getAxisLeft().setDrawGridLines(tabNum == 0);
        binding.measurements.chartBmi.getXAxis().setEnabled(tabNum == 0);
        binding.measurements.chartBmi.setNoDataText(tabNum == 0 ? getString(R.string.bmi_chart_no_data) : "");
        binding.measurements.chartBmi.setNoDataTextDescription(tabNum == 0 ? getString(R.string.bmi_chart_no_data_description) : "");
        // Redraws the BMI chart so the axis changes above take effect at once.
        binding.measurements.chartBmi.invalidate();

        // Tab 0 has no animation; tabs 1 and 2 replay the Y animation each time they are selected.
        switch(tabNum) {
            case 0:
                break;
            case 1:
                binding.measurements.chartWeight.animateY(CHART_ANIMATION_DURATION, Easing.EasingOption.EaseInOutQuart);
                break;
            case 2:
                binding.measurements.chartHeight.animateY(CHART_ANIMATION_DURATION, Easing.EasingOption.EaseInOutQuart);
                break;
        }
    }

    private void setupExerciseChart() {
        binding.exercise.chartExercise.setExerciseData(mExerciseValues, mWeeksValues);
        binding.exercise.chartExercise.setOnEmptyClickListener(() -> {
            launchWeekDayView();
        });
    }

    /**
     * Runs from onCreate and again for each UserDataEvent, so every step must be safe to repeat.
     */
    private void setupMeasurementCharts() {
        // The height tab is only shown for child users
        if (!mChildUser && binding.measurements.tabLayout.getTabCount() == 3) {
            // The count check keeps a repeated call from removing another tab once the height tab
            // is gone.
            binding.measurements.tabLayout.removeTabAt(2);
        }

        binding.measurements.tabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                showChartForTab(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        binding.measurements.tabLayout.addOnTabSelectedListener(mTabSelectedListener);

        binding.measurements.chartBmi.setChartData(mChildUser, mBMIValues, mWeeksValues);
        binding.measurements.chartWeight.setWeightValues(mIsMetricSystem, mWeightValues, mWeeksValues);
        // The height chart is fed only for child users; others cannot reach it because its tab was
        // removed.
        if (mChildUser) {
            binding.measurements.chartHeight.setHeightData(mIsMetricSystem, mHeightValues, mWeeksValues);
        }

        binding.measurements.updateHeightRL.setVisibility(mChildUser ? View.VISIBLE : View.GONE);

        // Gesture listeners are reattached on every call, replacing the previous ones.
        bindChartGestures(binding.measurements.chartWeight);
        bindChartGestures(binding.measurements.chartHeight);
    }

    private void setupGoalSection() {
        binding.goal.textGoal.setText(mUser.getGoal());

        // Importance and confidence are formatted into a string resource that is then parsed as
        // HTML, so the format string may carry markup.
        String importanceConfidence = String.format(getString(R.string.goal_importance_confidence_format),
                mUser.getImportance(), mUser.getConfidence());
        binding.goal.textImportanceConfidence.setText(Html.fromHtml(importanceConfidence));
    }

    private void setupProfileSection() {
        // The avatar drawable is looked up by name at runtime; getIdentifier returns 0 when no
        // drawable has that name. The name comes from DataManager's current user rather than
        // mUser.
        int resId = getResources().getIdentifier(DataManager.getInstance().getKbUser().getAvatarResourceName(),
                "drawable", getPackageName());
        binding.profileImageView.setImageResource(resId);
        binding.userNameTextView.setText(mUser.getFirst_name());
    }

    private void setupRedsGreensChart() {
        binding.redsGreens.chartReds.setRedsGreensData(mRedValues, mGreenValues, mWeeksValues);
        binding.redsGreens.chartReds.setOnEmptyClickListener(() -> {
            launchWeekDayMealView();
        });
    }

    private void updateStreaks(FoodStreak foodStreak) {
        // A zero current streak hides the streak block and picks the message: "no current streak"
        // when a longest streak exists, otherwise "no streak yet". The personal best is set in
        // both cases, including zero.
        if (foodStreak.getCurrentStreak() == 0) {
            binding.streaks.streaksRL.setVisibility(View.GONE);

            if (foodStreak.getLongestStreak() != 0) {
                binding.streaks.noStreakTextView.setText(getString(R.string.no_current_streak));
            } else {
                binding.streaks.noStreakTextView.setText(getString(R.string.no_streak_yet));
            }
        } else {
            binding.streaks.streaksRL.setVisibility(View.VISIBLE);
            binding.streaks.noStreakRL.setVisibility(View.GONE);

            binding.streaks.currentStreakNumber.setText(String.valueOf(foodStreak.getCurrentStreak()));
        }

        binding.streaks.personalBestStreakTextView.setText(String.valueOf(foodStreak.getLongestStreak()));
    }

    private void setupUserSwitcher() {
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.switchUserRecyclerView.setLayoutManager(lm);

        // One UserProfile per family member in family order, so an adapter position equals an
        // index into getFamily(), which onItemClick relies on. Entries are appended, and this
        // method is called only from onCreate.
        for(User user : DataManager.getInstance().getFamily()) {
            mUserList.add(UserProfile.create(user.getId(), user.getFirst_name(), user.getAvatarResourceName(),
                    user.isAdult(), user.determineUserType() ));
        }
        mUserAdapter = new ProfileListAdapter(this, this, mUserList, this);
        binding.switchUserRecyclerView.setAdapter(mUserAdapter);
    }

    @Override public void onItemClick(UserProfile userProfile, int position) {
        mUserDataRepository = new DataRepository(this);

        // Uses the adapter position to index getFamily(), so the family list must be in the same
        // order as when the switcher was built.
        User.UserType userType = DataManager.getInstance().getFamily().get(position).determineUserType();
        // Analytics label is "Adult" for Parent, "Child" for Child_No_Email, otherwise empty; it
        // is logged only when the selected member's email is not empty.
        String userTypeStr = userType == User.UserType.Parent ? "Adult" : userType == User.UserType.Child_No_Email ? "Child" : "";
        if (!DataManager.getInstance().getFamily().get(position).getEmail().equals("")) {
            Map<String, Object> props = new HashMap<>();
            props.put("Log In As User Type", userTypeStr);
            AnalyticsManager.LoginEvents.logSelectUser(props);
        }
        // Selecting the current user only reloads its data; selecting someone else switches the
        // user first. Both paths show the preloader and reset trackedAtLeastOnce before loading.
        if (DataManager.getInstance().getKbUser().getId() == userProfile.getUserId()) {
            showThemedPreloaderOnUiThread(true);
            DataManager.getInstance().trackedAtLeastOnce = false;
            mUserDataRepository.loadData();
        } else {
                showThemedPreloaderOnUiThread(true);
                switchUser(userProfile.getUserId());
                DataManager.getInstance().trackedAtLeastOnce = false;
                mUserDataRepository.loadData();
        }
    }

    public void switchUser(long id) {
        if (DataManager.getInstance().getKbUser() != null) {
            // Sent before DataManager.switchUser so the id reported is the user being left, not
            // the new one.
            ChatManager.getInstance().sendToServer(Long.toString(DataManager.getInstance().getKbUser().getId()), DeviceInfo.getInstance().getDeviceId());
        }
        DataManager.getInstance().setChatHistoryLoaded(false);
        DataManager.getInstance().switchUser(id);
        NotificationManager notificationManager = (NotificationManager) ElmezaApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, along with the chat history flag reset
        // above, so nothing from the previous user stays visible.
        notificationManager.cancelAll();
        ServerRepository.getInstance().loadUser(null);
    }

    @Override public void onInputChanged(String input) {
        // Shows the received text as the message of a simple dialog.
        mAlertDialog = DialogUtils.showStringDialog(R.string.alert_dialog_title, input, this, R.string.dialog_ok, isFinishing());
    }

    @Override public void onInputCleared() {
		// Users with no recorded onboarding version go to onboarding; the rest start home in a
		// cleared task. Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which
		// the flags include.
		if (DataManager.getInstance().getKbUser().getApp_onboarding_version() == null) {
			openOnboarding();
		} else {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ElmezaApplication.getAppContext().startActivity(intent);
		}
    }

    @Override public void onItemClicked(UserProfile userProfile, int position) {
    }
}
