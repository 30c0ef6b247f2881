/*
 * Runs the home screen: a three-page pager (chat, meals, feed) under a toolbar whose titles, week
 * label and streak flame fade and slide as the pager scrolls, above a panel summarising one day's
 * colours, exercise and meal tracking. onCreate builds the pager, parses the user's creation date,
 * loads the current day with showDay(null), and wires clicks and the app event bus. Layout
 * listeners then record the flame's resting X and apply any deep link before the tabs attach.
 * onResume refreshes the day panel, fetches the food streak through the view model, and decides
 * whether to show measurement popups or a rate prompt. mCurrentDay, firstDay and today are shared
 * state: arrow navigation moves mCurrentDay between firstDay and today, and tracking intents carry
 * its week and weekday.
 */
package org.elmeza.ui.activities;

import android.animation.FloatEvaluator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.MealType;
import org.elmeza.app.R;
import org.elmeza.app.databinding.HomeBinding2;
import org.elmeza.database.entities.ChatMessage;
import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.User;
import org.elmeza.database.entities.Week;
import org.elmeza.interfaces.HomeListener;
import org.elmeza.interfaces.ScreenListener;
import org.elmeza.interfaces.SliderListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.ChatManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.network.model.response.FoodStreak;
import org.elmeza.ui.activities.home.FeedFragment;
import org.elmeza.ui.activities.home.ChatFragment;
import org.elmeza.ui.activities.home.MealsFragment;
import org.elmeza.ui.activities.home.RateActivity;
import org.elmeza.ui.adapters.home.HomePagerAdapter;
import org.elmeza.ui.adapters.home.HomeViewPagerTabLayout;
import org.elmeza.utils.DateFormatUtils;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.DrawableTinter;
import org.elmeza.utils.NetworkUtils;

import app.base.BaseActivity;
import events.CloseEvent;
import events.MaintenanceEvent;
import events.NavigationEvent;
import app.viewmodel.api.StreakViewModel;
import views.FlameAnimation;
import views.PopupDialogFactory;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

@SuppressLint("SetJavaScriptEnabled")
public class HomeActivity extends BaseActivity implements SliderListener, HomeListener, ScreenListener {

    private final String TAG = HomeActivity.class.getSimpleName();
    private HomeBinding2 binding;
    private HomePagerAdapter mHomePagerAdapter;
    private Day mCurrentDay;
    private Week mCurrentWeek;
    private StreakViewModel viewModel;
    private LocalDate firstDay;
    private AlertDialog mAlertDialog;
    public static final String KEY_SCREEN_NAME = "KEY_SCREEN_NAME";
    private float defaultFlameXPos;
    private float maxXoffset;
    private final DateTime breakfastStartTime = new DateTime().withHourOfDay(0).withMinuteOfHour(0);
    private final DateTime lunchStartTime = new DateTime().withHourOfDay(11).withMinuteOfHour(0);
    private final DateTime dinnerStartTime = new DateTime().withHourOfDay(15).withMinuteOfHour(0);
    /**
     * 259200000 ms is 3 × 24 × 60 × 60 × 1000, so this is the minimum absolute gap in milliseconds
     * passed to both measurement-due checks.
     */
    private final int MIN_ABSOLUTE_DAYS_BETWEEN_DIALOGS = 259200000; //3 days
    /**
     * Passed with the millisecond gap to DataManager as the day gap between measurements when
     * deciding whether height or weight updates are due.
     */
    private final int MIN_DAYS_BETWEEN_MEASUREMENT = 14;
    /**
     * How many days before the current day the back arrow may reach; showDay(null) clamps this to
     * the user's creation date.
     */
    private int maxAmountOfDaysToGoBack = 14;
    private LocalDate userCreatedAt;
    /**
     * Set only from the launching intent's extras and cleared by routeDeepLink after one use, so a
     * deep link is acted on once per activity instance.
     */
    private WelcomeActivity.FeatureType mDeepLinkScreenName;
    /**
     * Date of the current day from DataManager, captured in onCreate; forward navigation stops
     * here.
     */
    private LocalDate today;
    /**
     * Built in onCreate and subscribed on every onResume, which always runs after onCreate, so it
     * exists before observeStreaks uses it.
     */
    private SingleObserver<FoodStreak> streaksObserver;
    /**
     * Holds the event bus subscription and each streak request's disposable, so onDestroy can
     * dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until the first streak result arrives; the flame animation plays only on that first
     * result or when the value differs from the stored one.
     */
    private Integer mCurrentStreak = null;
    /**
     * Pager index shown when the tabs are set up: pages are added as chat 0, meals 1, feed 2, so 1
     * opens on meals unless a deep link changes it.
     */
    private int mDefaultViewPagerPage = 1;

    private void updateProfilePicture() {
        // The avatar name is looked up as a drawable in this package; getIdentifier returns 0 when
        // no drawable has that name.
        String avatarResourceName = DataManager.getInstance().getKbUser().getAvatarResourceName();
        if (avatarResourceName != null) {
            int id = getResources().getIdentifier(avatarResourceName, "drawable", getPackageName());
            binding.toolbarHome.profilePicture.setImageResource(id);
        }
    }

  private void openMeasurementEntry(MeasurementEntryActivity.MeasurementType type) {
    Intent intent = new Intent(this, MeasurementEntryActivity.class);
    intent.putExtra(MeasurementEntryActivity.KEY_TYPE, type.toString());
    startActivity(intent);
  }

    private void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
        overridePendingTransition(R.anim.slide_in_right, 0);
    }

    private void onWeekTextClicked(Unit clickEvent) throws Exception {
        openWeekView();
    }

    private void onProfileRowTapped(Unit clickEvent) throws Exception {
        openProfile();
    }

    private void onProfileRowTappedAgain(Unit clickEvent) throws Exception {
        openProfile();
    }

    private void onFlameClicked(View view) {
        AnalyticsManager.StreaksEvents.logStreaksViewed();
        openProfile();
    }

    private void onEventReceived(Object event) throws Exception {
        // Each check is a separate if rather than else-if, so an event is tested against every
        // type; maintenance redirects only while a tracking session is active.
        if (event instanceof MaintenanceEvent && ElmezaApplication.isTrackingSessionActive()) {
            redirectToMaintenance();
        }
        if (event instanceof ChatMessage) {
            // A chat message event only refreshes the tabs, which lets tab state reflect new
            // messages.
            binding.tabLayout.refreshTabs();
        }
        if (event instanceof NavigationEvent && ((NavigationEvent) event).getTarget() == NavigationEvent.NavigationTarget.COACH_PLANS) {
            startActivity(new Intent(this, CoachPlansActivity.class));
        }
        if (event instanceof CloseEvent) {
            ServerRepository.getInstance().loadUser(new ServerRepository.ResponseListener<User>() {

                @Override
                public void onSuccess(User data) {

                }

                @Override
                public void onError(ErrorResult error) {

                }
            });
        }
    }

    private void openWeekView() {
        startActivity(new Intent(this, WeekViewActivity.class));
        overridePendingTransition(R.anim.slide_in_right, 0);
    }

    private void observeStreaks() {
        // Each call starts a new request; streaksObserver's onSubscribe adds the returned
        // disposable to compositeDisposable.
        viewModel.fetchStreaksInfo().subscribe(streaksObserver);
    }

    private void subscribeToEvents() {
        // Bus events are subscribed on the io scheduler but delivered on the main thread, so
        // onEventReceived can touch views.
        compositeDisposable.add(((ElmezaApplication) getApplication()).getBus().observeEvents()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            onEventReceived(event);
                        })
        );
    }

    private void routeDeepLink() {
        // This runs from the pager's first layout pass, after showDay(null) has set mCurrentDay,
        // which SNACK, EXERCISE and TRACK need for their tracking intents.
        if (mDeepLinkScreenName != null) {
            Log.d(TAG, "route user " + mDeepLinkScreenName);
            switch (mDeepLinkScreenName) {
                case WEIGHT:
                    openMeasurementEntry(MeasurementEntryActivity.MeasurementType.WEIGHT);
                    break;
                case CHAT:
                    // CHAT and EXPLORE only change the page index; the caller passes it to
                    // setupWithPager right after this method returns.
                    mDefaultViewPagerPage = 0;
                    break;
                case SNACK:
                    setNavigationCallback(TrackType.SNACK);
                    break;
                case WEEKLY:
                    onHomeLoaded();
                    break;
                case PROFILE:
                    openProfile();
                    break;
                case HEIGHT:
                    openMeasurementEntry(MeasurementEntryActivity.MeasurementType.HEIGHT);
                    break;
                case EXERCISE:
                    setNavigationCallback(TrackType.EXERCISE);
                    break;
                case TRACK:
                    onSliderReset();
                    break;
                case EXPLORE:
                    mDefaultViewPagerPage = 2;
                    break;
                default:
                    break;
            }
            // Cleared so a later call does nothing.
            mDeepLinkScreenName = null;
        }
    }

    private void resetTitleAlphas() {
        // Matches the meals page being the default: only the middle title is visible, and the
        // others fade in through onSliderChanged.
        binding.toolbarHome.page1TitleTextView.setAlpha(0);
        binding.toolbarHome.page2TitleTextView.setAlpha(1f);
        binding.toolbarHome.page3TitleTextView.setAlpha(0);
        updateProfilePicture();
    }

    private void showPopupsAndRatePrompt() {

        boolean updateDueHeight = DataManager.getInstance().isHeightUpdateDue(MIN_ABSOLUTE_DAYS_BETWEEN_DIALOGS, MIN_DAYS_BETWEEN_MEASUREMENT);

        boolean updateDueWeight = DataManager.getInstance().isWeightUpdateDue(MIN_ABSOLUTE_DAYS_BETWEEN_DIALOGS, MIN_DAYS_BETWEEN_MEASUREMENT);

        Log.d(TAG, "showPopupsIfNeeded " + updateDueHeight + " / " + updateDueWeight);

        // A popup is built when at least one due-check returns false, with both flags passed to
        // the factory; the show time is stored under the user's id.
        if (!updateDueHeight || !updateDueWeight) {
            mAlertDialog = PopupDialogFactory.createPopupDialog(this, this, updateDueHeight, updateDueWeight);
            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//set before show dialog
            mAlertDialog.show();
            UserPreferences.getInstance().setLastMeasurementDialogDisplay(DataManager.getInstance().getKbUser().getId(), System.currentTimeMillis());
        }

        // The rate prompt is considered only when both checks return true, so on any resume a
        // popup and a rate prompt do not both open.
        if (updateDueWeight && updateDueHeight) {
            LocalDate today = new LocalDate();
            // The first launch date is set at the end of onCreate, which runs before onResume, so
            // it is non-null here from the very first resume.
            Days daysSinceFirstLaunch = Days.daysBetween(UserPreferences.getInstance().getFirstLaunch(), today);
            Log.d(TAG, " app launches " + UserPreferences.getInstance().getAppLaunches());
            Log.d(TAG, "days since first launch " + daysSinceFirstLaunch.getDays());
            Log.d(TAG, "tracked food" + ElmezaApplication.trackedFood);
            Log.d(TAG, "app rated" + UserPreferences.getInstance().isAppRated());
            Log.d(TAG, "last rate prompt" + UserPreferences.getInstance().getLastRatePrompt());
            // All four must hold, for example 11 launches, 4 days since first launch, food tracked
            // and not yet rated; 10 launches or exactly 3 days is not enough.
            if (UserPreferences.getInstance().getAppLaunches() > 10
                    && daysSinceFirstLaunch.getDays() > 3
                    && ElmezaApplication.trackedFood && !UserPreferences.getInstance().isAppRated()) {
                // With no earlier prompt it opens at once; otherwise more than 30 days must have
                // passed, so 31 days opens it and 30 does not.
                if (UserPreferences.getInstance().getLastRatePrompt() == null) {
                    startActivity(new Intent(this, RateActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, 0);
                } else {
                    Days daysSinceLastRatePrompt = Days.daysBetween(UserPreferences.getInstance().getLastRatePrompt(), new LocalDate());
                    if (daysSinceLastRatePrompt.getDays() > 30) {
                        startActivity(new Intent(this, RateActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, 0);
                    }
                }

            }
        }
    }

    private void onPagerStateChanged(int state) {
        // Only the value 2 logs the explore screen; onSliderChanged passes SCROLL_STATE_SETTLING
        // (2) when the feed page is at position 2.
        if (state == 2) {
            AnalyticsManager.FeedEvents.logExploreScreen();
        }
    }

    @Override
    public void onScreenShown() {
        // A dialog created by the popup factory or the streak error path is kept in mAlertDialog;
        // each of these callbacks dismisses it and clears the reference first.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    @Override
    public void onScreenHidden() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        // After the dialog is gone, this callback goes to weight entry, and onScreenRefreshed goes
        // to height entry.
        openMeasurementEntry(MeasurementEntryActivity.MeasurementType.WEIGHT);
    }

    @Override
    public void onHomeLoaded() {
        // Also reached from the WEEKLY deep link, which opens the week view.
        openWeekView();
    }

    @Override
    public void onScreenRefreshed() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        openMeasurementEntry(MeasurementEntryActivity.MeasurementType.HEIGHT);
    }

    @Override
    public void setNavigationCallback(TrackType trackType) {
        Log.d(TAG, "track clicked " + trackType);
        Intent intent = new Intent(this, TrackActivity.class);
        intent.putExtra(TrackActivity.KEY_TRACK_TYPE, trackType.toString());
        // The week number and weekday come from mCurrentDay, so tracking targets the day shown in
        // the panel, which can be a past day after arrow navigation.
        intent.putExtra(TrackActivity.KEY_WEEK_NUMBER, mCurrentDay.getWeek().getWeek_number());
        // Joda numbers weekdays Monday 1 to Sunday 7, so this sends 0 to 6; a Wednesday gives 3 −
        // 1 = 2.
        intent.putExtra(TrackActivity.KEY_DAY_NUMBER, mCurrentDay.getDate().getDayOfWeek() - 1);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, 0);
    }

    @Override
    public void onSliderChanged(float offset, int position) {

        // FloatEvaluator returns start + fraction × (end − start), which lets the flame's X track
        // the drag offset linearly.
        FloatEvaluator floatEvaluator = new FloatEvaluator();

        // position is the page on the left of the drag and offset runs from 0 to 1 toward the next
        // page; the toolbar changes at each stage are listed below.
        switch (position) {
            case 0:
                binding.toolbarHome.page1TitleTextView.setAlpha(1 - offset);
                binding.toolbarHome.page2TitleTextView.setAlpha(offset);
                binding.toolbarHome.flameRL.setAlpha(offset);
                // Between chat and meals the flame slides from default+maxXoffset at offset 0 to
                // its resting X at offset 1; at offset 0.5 it sits 15 dp right of rest.
                float evaluate = floatEvaluator.evaluate(offset, defaultFlameXPos + maxXoffset, defaultFlameXPos);
                binding.toolbarHome.flameRL.setX(evaluate);

                binding.toolbarHome.weekTextView.setAlpha(offset);
                binding.toolbarHome.page3TitleTextView.setAlpha(0);
                // Runs on every scroll callback at position 0, so all chat messages are marked
                // read whenever the chat page is showing or being dragged from.
                ChatManager.getInstance().markAllRead();
                onPagerStateChanged(ViewPager.SCROLL_STATE_IDLE);
                break;
            case 1:
                binding.toolbarHome.page1TitleTextView.setAlpha(0);
                binding.toolbarHome.page2TitleTextView.setAlpha(1 - offset);
                binding.toolbarHome.flameRL.setAlpha(1 - offset);
                binding.toolbarHome.weekTextView.setAlpha(1 - offset);
                // Between meals and feed the flame moves the other way, from rest at offset 0 to
                // maxXoffset right at offset 1, while fading out with the week label.
                float evaluate1 = floatEvaluator.evaluate(offset, defaultFlameXPos, defaultFlameXPos + maxXoffset);
                binding.toolbarHome.flameRL.setX(evaluate1);
                binding.toolbarHome.page3TitleTextView.setAlpha(offset);
                break;
            case 2:
                binding.toolbarHome.page1TitleTextView.setAlpha(0);
                binding.toolbarHome.page2TitleTextView.setAlpha(0);
                // At position 2 only the feed title stays visible, whatever the offset.
                binding.toolbarHome.page3TitleTextView.setAlpha(1);
                binding.toolbarHome.flameRL.setAlpha(0);
                binding.toolbarHome.weekTextView.setAlpha(0);
                onPagerStateChanged(ViewPager.SCROLL_STATE_SETTLING);
                break;
        }

    }

    @Override
    public void showMessage(String direction) {
        Log.d(TAG, "change day " + direction);
        // Only the strings "backwards" and "forward" are handled; any other direction leaves the
        // day unchanged.
        switch (direction) {
            case "backwards":
                //one day back
                Log.d(TAG, "current day number is " + mCurrentDay.getDate().getDayOfMonth());
                LocalDate previous = mCurrentDay.getDate().minusDays(1).toLocalDate();
                DateTime previousDatetime = mCurrentDay.getDate().minusDays(1);
                // Stepping onto firstDay shows it and hides the left arrow; an earlier date
                // matches neither branch, so nothing moves past firstDay.
                if (previous.equals(firstDay)) {
                    showDay(previousDatetime);
                    // Any step back leaves a later day, so the right arrow becomes visible again.
                    binding.centralPage.rightArrow.setAlpha(1f);
                    binding.centralPage.leftArrow.setAlpha(0f);

                } else if (previous.isAfter(firstDay)) {
                    showDay(previousDatetime);
                    binding.centralPage.rightArrow.setAlpha(1f);
                }
                break;
            case "forward":
                Log.d(TAG, "go forward " + mCurrentDay.getDate());
                //one day from now
                LocalDate now = new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).toLocalDate();
                LocalDate next = mCurrentDay.getDate().plusDays(1).toLocalDate();
                DateTime nextDatetime = mCurrentDay.getDate().plusDays(1);


                Log.d(TAG, "now " + now);
                Log.d(TAG, "tommrow" + next);

                // Reaching today hides the right arrow; a date after today matches neither branch,
                // so the panel never shows future days.
                if (next.equals(today)) {
                    //set visibility next day
                    binding.centralPage.rightArrow.setAlpha(0f);
                    binding.centralPage.leftArrow.setAlpha(1f);
                    showDay(nextDatetime);
                } else if (next.isBefore(today)) {
                    binding.centralPage.leftArrow.setAlpha(1f);
                    showDay(nextDatetime);
                }
                break;
        }
    }

    public void showDay(DateTime targetDay) {
        // a null target day renders the current day
        if (targetDay == null) {
            // A null target resets to DataManager's current day and week and recomputes the
            // earliest reachable day.
            mCurrentDay = DataManager.getInstance().findCurrentDay();
            mCurrentWeek = DataManager.getInstance().getCurrentWeek();
            Log.d(TAG, "mCurrentDay " + mCurrentDay);
            Log.d(TAG, "mCurrentWeek" + mCurrentWeek);

            // Starts 14 days back and moves forward to the creation date if that is later, e.g. a
            // user created 5 days ago can go back only 5 days.
            firstDay = mCurrentDay.getDate().minusDays(maxAmountOfDaysToGoBack).toLocalDate();
            Log.d(TAG, "first day " + firstDay);
            if (userCreatedAt.isAfter(firstDay)) {
                firstDay = userCreatedAt;
            }

            LocalDate todayWithoutTime = mCurrentDay.getDate().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).toLocalDate();
            // A user created on the current day has no past days, so the left arrow is removed
            // from layout rather than made transparent.
            if (userCreatedAt.equals(todayWithoutTime)) {
                binding.centralPage.leftArrow.setVisibility(View.GONE);
            }

            Log.d(TAG, "max day from past selectable " + firstDay);
        } else {
            // The result holds the Day at index 0 and its Week at index 1; a null result leaves
            // the current day and panel unchanged.
            ArrayList<Object> dayAndWeek = DataManager.getInstance().findDayAndWeek(targetDay);
            if (dayAndWeek != null) {
                mCurrentDay = (Day) dayAndWeek.get(0);
                mCurrentWeek = (Week) dayAndWeek.get(1);

                // Only this branch refreshes the panel; the null branch relies on onResume calling
                // refreshDayData afterwards.
                refreshDayData();
                DateTime now = new DateTime();
                // Counts whole days from now to the target, so a past target gives zero or a
                // negative count in the analytics parameters.
                Days days = Days.daysBetween(now, targetDay);
                Map<String, Object> params = new HashMap<String, Object>() {{
                    put("Days in the Past", days);
                }};
                AnalyticsManager.TrackEvents.logPreviousTodayScreen(params);
            }
        }
        Log.d(TAG, " current day " + mCurrentDay);
        Log.d(TAG, " currentday minus 1 " + mCurrentDay.getDate().minusDays(1));
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing the home screen; with false
        // this happens only when this activity is the root of its task.
        moveTaskToBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved state is restored, including
        // the pager's fragments; the pager is rebuilt from new fragments below.
        super.onCreate(null);
        // Without a DataManager or user the screen cannot be built, so onCreate stops before
        // setting any content; onResume repeats this guard.
        if (DataManager.getInstance() == null || DataManager.getInstance().getKbUser() == null) {
            return;
        }
        AnalyticsManager.TrackEvents.logTodayScreen();

        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey(KEY_SCREEN_NAME)) {
            try {
                // An unknown or missing name makes valueOf throw; the exception is recorded and
                // the activity continues without a deep link.
                mDeepLinkScreenName = WelcomeActivity.FeatureType.valueOf(extras.getString(KEY_SCREEN_NAME, null));
                Log.d(TAG, "deep link screen name" + mDeepLinkScreenName);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);


        // The flame's horizontal slide range: 30 dp in pixels, used by onSliderChanged.
        maxXoffset = DrawableTinter.dpToPx(30f, this);

        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mHomePagerAdapter.addFragment(new ChatFragment());
        mHomePagerAdapter.addFragment(new MealsFragment());
        mHomePagerAdapter.addFragment(new FeedFragment());

        viewModel = ViewModelProviders.of(this).get(StreakViewModel.class);

        binding.viewPager.setAdapter(mHomePagerAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created while paging.
        binding.viewPager.setOffscreenPageLimit(2);

        if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.dark_theme_background_color));
        }

        today = DataManager.getInstance().findCurrentDay().getDate().toLocalDate();

        // The creation timestamp must match this ISO-style pattern with milliseconds and a zone
        // offset; any other format makes parseDateTime throw here.
        DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ").withLocale(Locale.getDefault()).withChronology(ISOChronology.getInstance())
                .parseDateTime(DataManager.getInstance().getKbUser().getCreated_at());

        userCreatedAt = dt.toLocalDate();

        Log.d(TAG, "user created at " + userCreatedAt);

        setSupportActionBar(binding.toolbarHome.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.tabLayout.setTabIcons(R.drawable.ic_view_color_enabled, R.drawable.ic_view_color_disabled);

        binding.tabLayout.setAltTabIcons(R.drawable.ic_send_color_enabled, R.drawable.ic_send_color_disabled);

        binding.tabLayout.setTabColors(ContextCompat.getColor(this, android.R.color.holo_purple), ContextCompat.getColor(this, android.R.color.transparent),
                ContextCompat.getColor(this, android.R.color.holo_orange_dark));


        // The flame's X is only known after layout, so its resting position is read on the first
        // layout pass and the listener removed so later layouts keep that value.
        binding.toolbarHome.flameRL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d(TAG, "onGlobalLayout flame rl");
                defaultFlameXPos = binding.toolbarHome.flameRL.getX();
                binding.toolbarHome.flameRL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                resetTitleAlphas();
            }
        });

        // The deep link is applied before setupWithPager because routeDeepLink can change
        // mDefaultViewPagerPage, which is read on the next line.
        binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                routeDeepLink();
                HomeViewPagerTabLayout tabLayout = binding.tabLayout;
                tabLayout.setupWithPager(binding.viewPager, HomeActivity.this, mDefaultViewPagerPage);
                binding.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The screen opens on the current day, so there is no later day to step to and the right
        // arrow starts hidden.
        binding.centralPage.rightArrow.setAlpha(0f);

        binding.centralPage.nameOfCurrentDay.setText("today");

        // throttleFirst passes the first click and drops further clicks within one second, so a
        // double tap opens only one week view.
        com.jakewharton.rxbinding3.view.RxView.clicks(binding.toolbarHome.weekTextView).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> {
            onWeekTextClicked(event);
        });

        com.jakewharton.rxbinding3.view.RxView.clicks((binding.toolbarHome.profileRL)).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(clickEvent -> {
            onProfileRowTapped(clickEvent);
        });

        com.jakewharton.rxbinding3.view.RxView.clicks((binding.toolbarHome.profileRL)).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(clickEvent -> {
            onProfileRowTappedAgain(clickEvent);
        });

        binding.toolbarHome.flameRL.setOnClickListener(view -> onFlameClicked(view));

        //show current day
        showDay(null);

        subscribeToEvents();

        streaksObserver = new SingleObserver<FoodStreak>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(FoodStreak streakFood) {

                // A streak of zero hides the flame but still writes "0" into the streak text
                // below.
                if (streakFood.getCurrentStreak() == 0) {
                    binding.toolbarHome.flameRL.setVisibility(View.GONE);
                } else {
                    binding.toolbarHome.flameRL.setVisibility(View.VISIBLE);

                    if (mCurrentStreak == null) {
                        mCurrentStreak = streakFood.getCurrentStreak();
                        YoYo.with(new FlameAnimation()).duration(1000).repeat(0).playOn(binding.toolbarHome.flameRL2);
                    } else if (!mCurrentStreak.equals(streakFood.getCurrentStreak())) {
                        mCurrentStreak = streakFood.getCurrentStreak();
                        YoYo.with(new FlameAnimation()).duration(1000).repeat(0).playOn(binding.toolbarHome.flameRL2);
                    }
                }
                binding.toolbarHome.streaksTextView.setText(String.valueOf(streakFood.getCurrentStreak()));
                onReset();
            }

            @Override
            public void onError(final Throwable e) {
                Log.e(TAG, String.valueOf(e.getCause()));
                // An HTTP 401 logs the user out; other errors show a network dialog when offline
                // or a generic toast otherwise.
                if (ApiException.fromThrowable(e).getHttpCode() == 401) {
                    ElmezaApplication.getInstance().logout();
                } else {
                    if (!NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                        // The dialog is stored in mAlertDialog, so the ScreenListener callbacks
                        // can dismiss it.
                        mAlertDialog = DialogUtils.showResourceDialog(R.string.common_error, R.string.response_network_error_message, HomeActivity.this, R.string.common_ok_string, isFinishing());
                    } else {
                        Toast.makeText(HomeActivity.this, HomeActivity.this.getString(R.string.common_error_message), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        UserPreferences.getInstance().incrementAppLaunches();
        // Stored only once, so the rate prompt's day count always runs from the first ever launch.
        if (UserPreferences.getInstance().getFirstLaunch() == null) {
            UserPreferences.getInstance().setFirstLaunch(new LocalDate().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the bus subscription and any pending streak request, so their callbacks
        // no longer reach this activity's views.
        compositeDisposable.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (DataManager.getInstance() == null || DataManager.getInstance().getKbUser() == null) {
            return;
        }

        Log.d(TAG, "on resume " + mCurrentDay.getTotalReds() + " / " + mCurrentDay.getRedsBudget());

        refreshDayData();

        // Until the user has tracked once, the first-time layout is kept and the tracking section
        // is hidden.
        if (DataManager.getInstance().trackedAtLeastOnce) {

            binding.centralPageFirsTime.noTrackCL.setVisibility(View.GONE);

            binding.centralPage.trackCL.setVisibility(View.VISIBLE);
            binding.centralPage.breakfastTrackStatus.setCategoryTitleAndIcon(getString(R.string.common_breakfast_string), R.drawable.ic_home_breakfast_icon);
            binding.centralPage.lunchTrackStatus.setCategoryTitleAndIcon(getString(R.string.common_lunch_string), R.drawable.ic_home_lunch_icon);
            binding.centralPage.dinnerStackStatus.setCategoryTitleAndIcon(getString(R.string.common_dinner_string), R.drawable.ic_home_dinner_icon);
            binding.centralPage.snackTrackStatus.setCategoryTitleAndIcon(getString(R.string.common_snack_string), R.drawable.ic_home_snack_icon);
            binding.centralPage.exerciseTrackStatus.setCategoryTitleAndIcon(getString(R.string.common_exercise_string), R.drawable.ic_home_exercise_icon);

        } else {
            binding.centralPage.trackCL.setVisibility(View.GONE);
        }

        updateProfilePicture();

        binding.tabLayout.refreshTabs();

        // A new streak request is made on every resume, so the flame and count update after
        // returning from tracking screens.
        observeStreaks();

        showPopupsAndRatePrompt();

        // Re-applies the day/night setting each time the screen resumes.
        getDelegate().applyDayNight();
        Log.d(TAG, "current night mode" + currentNightMode + " / " + AppCompatDelegate.getDefaultNightMode());
    }

    public void refreshDayData() {
        // Colours are recomputed before any totals or bullets are read, so the panel reflects the
        // day's latest tracked items.
        mCurrentDay.setColors();
        mCurrentDay.setWorkoutColors();

        Log.d(TAG, "show day data " + mCurrentDay);
        DateTime today = new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);
        LocalDate todayWithoutTime = today.toLocalDate();
        // Today is matched by date only; otherwise the day is labelled Yesterday or shown as a
        // short formatted date.
        if (todayWithoutTime.equals(mCurrentDay.getDate().toLocalDate())) {
            binding.centralPage.nameOfCurrentDay.setText("Today");
        } else if (mCurrentDay.isYesterday()) {
            binding.centralPage.nameOfCurrentDay.setText("Yesterday");
        } else {
            binding.centralPage.nameOfCurrentDay.setText(DateFormatUtils.formatShortDate(mCurrentDay.getDate()));
        }

        // the number is drawn at twice the size of the "min" suffix
        String workoutString = String.valueOf(mCurrentDay.getExerciseDuration());
        String wourkoutString = String.valueOf(mCurrentDay.getExerciseDuration()).concat("min");
        SpannableString workoutSuperscriptSpan = new SpannableString(wourkoutString);
        RelativeSizeSpan wTime = new RelativeSizeSpan(2f);
        // The span covers only the digits, e.g. duration 45 gives "45min" with the span over
        // characters 0 to 2.
        workoutSuperscriptSpan.setSpan(wTime, 0, workoutString.length(), 0);
        binding.centralPage.currentExerciseTextView.setText(workoutSuperscriptSpan);

        String redValue = String.valueOf(mCurrentDay.getTotalReds());
        SpannableString ssBuilder = new SpannableString(redValue);
        RelativeSizeSpan redsSpan = new RelativeSizeSpan(2f);
        ssBuilder.setSpan(redsSpan, 0, redValue.length(), 0);
        binding.centralPage.currentRedsTextView.setText(ssBuilder);
        binding.centralPage.currentGreensTextView.setText(String.valueOf(mCurrentDay.getTotalGreens()));
        Log.d(TAG, "foodItemlist breakfast " + mCurrentDay.getFoodItemList(MealType.Breakfast));
        binding.centralPage.breakfastTrackStatus.setTrackedItems(mCurrentDay.getBulletsByColor(MealType.Breakfast), mCurrentDay.getFoodItemList(MealType.Breakfast));
        binding.centralPage.lunchTrackStatus.setTrackedItems(mCurrentDay.getBulletsByColor(MealType.Lunch), mCurrentDay.getFoodItemList(MealType.Lunch));
        binding.centralPage.dinnerStackStatus.setTrackedItems(mCurrentDay.getBulletsByColor(MealType.Dinner), mCurrentDay.getFoodItemList(MealType.Dinner));
        binding.centralPage.snackTrackStatus.setTrackedItems(mCurrentDay.getBulletsByColor(MealType.Snack), mCurrentDay.getFoodItemList(MealType.Snack));
        binding.centralPage.exerciseTrackStatus.setTrackedItems(mCurrentDay.getBulletsByColorForExercises(), mCurrentDay.getExerciseItemList());

        // Float division, then truncation: 12 reds of a 20 budget give 0.6 × 100 = 60; a zero
        // budget yields infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        int prc = (int) (((float) mCurrentDay.getTotalReds() / mCurrentDay.getRedsBudget()) * 100);
        Log.d(TAG, "prc " + prc);
        binding.centralPage.timerView.animateToPercentage(prc);
    }

    @Override
    public void onSliderReset() {
        // opens tracking for the meal that matches the current time of day
        DateTime now = new DateTime().withDate(breakfastStartTime.getYear(), breakfastStartTime.getMonthOfYear(), breakfastStartTime.getDayOfMonth());
        // Strict isAfter/isBefore means an instant exactly on a boundary matches no branch, e.g.
        // 13:30 opens lunch and 16:00 opens dinner.
        if (now.isAfter(breakfastStartTime) && now.isBefore(lunchStartTime)) {
            setNavigationCallback(TrackType.BREAKFAST);
        } else if (now.isAfter(lunchStartTime) && now.isBefore(dinnerStartTime)) {
            setNavigationCallback(TrackType.LUNCH);
        } else if (now.isAfter(dinnerStartTime)) {
            setNavigationCallback(TrackType.DINNER);
        }
    }

    @Override
    public void onSliderSnapped(int index) {
        Log.d(TAG, "pageSelected " + index);
        // Only the chat page (index 0) logs a screen event here; the feed page is logged through
        // onPagerStateChanged.
        if (index == 0) {
            AnalyticsManager.ChatEvents.logScreen();
        }
    }

    /**
     * Tracking categories sent to TrackActivity by name via toString, in the order the meal, snack
     * and exercise rows appear on the home panel.
     */
    public enum TrackType {
        BREAKFAST,
        LUNCH,
        DINNER,
        SNACK,
        EXERCISE
    }
}
