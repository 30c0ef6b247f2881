/*
 * Shows one week of a coaching plan held by DataManager: a title relative to the current week, the
 * week's goals, the next coaching session and a pager built by WeekPagerAdapter for that week
 * number. The left and right arrows step currentWeekNumber within the range of stored weeks, and
 * reloadWeek then redraws every section from the week looked up by that number. onCreate builds
 * the first screen in the same order as reloadWeek. onResume fetches the next session from the
 * view model, stores it in DataManager's week list and redraws that section. Bus events arrive on
 * the main thread, and a CloseEvent finishes the activity.
 */
package org.elmeza.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.api.CoachingSessionViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.CoachPlansBinding;
import org.elmeza.database.entities.Week;
import org.elmeza.managers.DataManager;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.response.CoachingSession;
import org.elmeza.ui.adapters.weekView.WeekPagerAdapter;

import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.Unit;
import events.CloseEvent;
import events.NavigationEvent;

import app.base.BaseActivity;

public class WeekViewActivity extends BaseActivity {

    private final String TAG                = WeekViewActivity.class.getSimpleName();

    private int            currentWeekNumber;
    private Week           currentWeek;
    private WeekPagerAdapter mAdapter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CoachPlansBinding binding;
    private CoachingSessionViewModel  viewModel;

    /**
     * True only when a week exists for today's date, the shown week is not past it, and the shown
     * week is below the last stored week. Example: today's week is 5 and the last is 6, so from 5
     * this is true and from 6 it is false. A null week for today always gives false.
     */
    private boolean hasNextWeek () {
        Week lastSubmittedWeek = DataManager.getInstance().getWeekForDate(new DateTime());

        return lastSubmittedWeek != null &&
               currentWeekNumber <= lastSubmittedWeek.getWeek_number() &&
               currentWeekNumber < DataManager.getInstance().getWeeks().getLast().getWeek_number();
    }

    /**
     * currentWeek must be refreshed first, because the title, goals and session sections all read
     * it.
     */
    private void reloadWeek () {

        currentWeek = DataManager.getInstance().getWeekByNumber(currentWeekNumber);

        updateWeekTitle();
        populateWeeklyGoals(currentWeek);
        updateNextCoachingSession();
        // The old adapter is detached before a new one, bound to the new week number, replaces it.
        binding.viewPager.setAdapter(null);
        mAdapter = null;

        mAdapter = new WeekPagerAdapter(this, getSupportFragmentManager(), currentWeekNumber);
        binding.viewPager.setAdapter(mAdapter);

        // The tabs are rebuilt so they match the pages of the new adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void onLeftArrowClicked(View v){

        // Stepping back is allowed only above the first stored week, so a click on the first week
        // does nothing.
        if (currentWeekNumber > DataManager.getInstance().getWeeks().getFirst().getWeek_number()){

            currentWeekNumber--;
            // After a step back a later week always exists, so the right arrow is shown again.
            binding.toolbar.rightArrow.setVisibility(View.VISIBLE);

            if (currentWeekNumber == DataManager.getInstance().getWeeks().getFirst().getWeek_number()){

                binding.toolbar.leftArrow.setVisibility(View.INVISIBLE);
            }

            reloadWeek();
        }

    }

    /**
     * hasNextWeek is checked twice: before the step to allow it, and after it to hide the right
     * arrow when no further step is possible. Example: with weeks 1 to 6 and today in week 6, a
     * click on week 5 moves to 6 and hides the arrow.
     */
    private void onRightArrowClicked(View v){

        if (hasNextWeek()){
            currentWeekNumber++;

            if (!hasNextWeek())
                binding.toolbar.rightArrow.setVisibility(View.INVISIBLE);

            binding.toolbar.leftArrow.setVisibility(View.VISIBLE);

            reloadWeek();
        }
    }



    private void onBackClicked(View v){
        onBackPressed();
    }

    /**
     * Posts a COACH_PLANS navigation event on the application bus instead of starting an activity
     * here.
     */
    private static void openCoachPlans(View v) {
        ElmezaApplication.getInstance().getBus().post(new NavigationEvent(NavigationEvent.NavigationTarget.COACH_PLANS));

    }

    private void onModifyCoachSessionClicked(Unit clickEvent) throws Exception {
        openCoachingWebview();
    }

    /**
     * Every event other than CloseEvent is ignored.
     */
    private void handleNavigationEvent(Object event) throws Exception {

        if (event instanceof CloseEvent) {
            this.finish();
        }

    }

    /**
     * Reads currentWeek: with session data it shows the date and time and a modify label, and
     * without it shows explanatory text and a schedule label.
     */
    private void updateNextCoachingSession() {
        if (currentWeek.getNextCoachingSessionData() != null) {
            binding.nextCoachingDate.setText(currentWeek.getNextCoachingSessionData().formatStartDate());
            binding.nextCoachingTime.setText(currentWeek.getNextCoachingSessionData().formatTimeSlot());
            binding.modifyCoachSession.setText(getString(R.string.modify_coaching_session));

            binding.nextCoachingDate.setVisibility(View.VISIBLE);
            binding.nextCoachingTime.setVisibility(View.VISIBLE);
            binding.scheduleInfoTitle.setVisibility(View.GONE);
        } else {
            binding.scheduleInfoTitle.setText(getString(R.string.week_coach_description_when_no_next_coaching_session));
            binding.scheduleInfoTitle.setVisibility(View.VISIBLE);
            binding.nextCoachingDate.setVisibility(View.GONE);
            binding.nextCoachingTime.setVisibility(View.GONE);
            binding.modifyCoachSession.setText(getString(R.string.schedule_coaching_session));
        }
    }

    /**
     * When goal 1 is empty, only a single placeholder row is shown, even if goals 2 to 4 are set.
     * Otherwise each non-empty goal from 1 to 4 gets a row, in order. Example: goals "A", "", "C",
     * "" give two rows, for A and C.
     */
    private void populateWeeklyGoals(Week currentWeek) {
        // Old rows are cleared first so that a reload replaces them and does not append to them.
        binding.weeklyGoalsLL.removeAllViews();

        List<Map.Entry<String, String>> goalsList = new ArrayList<>(4);

        Week.Goals weekGoals = currentWeek.getGoals();

        if (!TextUtils.isEmpty(weekGoals .getGoal1())) {
            if (!TextUtils.isEmpty(weekGoals .getGoal1())) {
                goalsList.add(new AbstractMap.SimpleEntry<>(getString(R.string.text_goal), weekGoals.getGoal1()));
            }
            if (!TextUtils.isEmpty(weekGoals .getGoal2())) {
                goalsList.add(new AbstractMap.SimpleEntry<>(getString(R.string.text_goal), weekGoals.getGoal2()));
            }
            if (!TextUtils.isEmpty(weekGoals .getGoal3())) {
                goalsList.add(new AbstractMap.SimpleEntry<>(getString(R.string.text_goal), weekGoals.getGoal3()));
            }
            if (!TextUtils.isEmpty(weekGoals .getGoal4())) {
                goalsList.add(new AbstractMap.SimpleEntry<>(getString(R.string.text_goal), weekGoals.getGoal4()));
            }
        } else {
            goalsList.add(new AbstractMap.SimpleEntry<>(getString(R.string.text_goal), getString(R.string.weekly_coaching_goal_not_yet_available_label)));
        }
        for (Map.Entry<String, String> entry : goalsList) {
            // The row is inflated without a parent and then attached by addView below.
            View weeklyGoalsItemView = LayoutInflater.from(this).inflate(R.layout.weekly_goal_item_layout, null, false);
            ((TextView) weeklyGoalsItemView.findViewById(R.id.title)).setText(entry.getKey());

            ((TextView) weeklyGoalsItemView.findViewById(R.id.goalTextView)).setText(entry.getValue());

            binding.weeklyGoalsLL.addView(weeklyGoalsItemView);
        }
    }

    /**
     * Only the title depends on whether a session exists; both cases open the same URL.
     */
    private void openCoachingWebview() {

        Intent mIntent = new Intent(this, WebviewActivity.class);
        if (currentWeek.getNextCoachingSessionData() != null) {
            mIntent.putExtra(WebviewActivity.KEY_TITLE, getString(R.string.title_modify_coaching_session));
        } else {
            mIntent.putExtra(WebviewActivity.KEY_TITLE, getString(R.string.title_schedule_coaching_session));
        }
        mIntent.putExtra(WebviewActivity.KEY_URL, getString(R.string.url_modify_coaching_session));
        startActivity(mIntent);
    }

    private void subscribeToEvents() {

        // The subscription joins compositeDisposable so that onDestroy ends it.
        compositeDisposable.add(((ElmezaApplication)getApplication()).getBus().observeEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event)->{
                    handleNavigationEvent(event);
                }));
    }

    private void updateWeekTitle(){
        // delta is the distance from DataManager's current week: 0, 1 and -1 get fixed titles. Any
        // other value, for example 3, shows the week's start date formatted as "MMM dd".
        int delta = currentWeekNumber - DataManager.getInstance().getCurrentWeekNum();
        if (delta == 0){
            setToolbarTitle(getString(R.string.current_week_title));
        } else if (delta == 1){
            setToolbarTitle(getString(R.string.next_week_title));
        } else if (delta == -1){
            setToolbarTitle(getString(R.string.last_week_title));
        } else {
            String startDateString = currentWeek.getStartDate().toString(DateTimeFormat.forPattern("MMM dd"));
            setToolbarTitle(String.format(getString(R.string.week_title_format), startDateString));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass gets null instead of the saved state, so nothing saved earlier is
        // restored.
        super.onCreate(null);

        // Returning here leaves viewModel null, which onResume checks before fetching.
        if (DataManager.getInstance() == null)
            return;


        this.viewModel = ViewModelProviders.of(this).get(CoachingSessionViewModel.class);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_week_view);

        // The inherited preloader and toolbarTitle fields are set before the first setToolbarTitle
        // call.
        preloader = binding.layoutPreloader.preloaderRL;

        toolbarTitle = binding.toolbar.toolbarTitle;
        setToolbarTitle("");

        // The coaching-plan flag only picks which containers are visible; the rest of the screen
        // is built in both cases.
        if (DataManager.getInstance().getKbUser().getHasCoachingPlan()) {

            binding.noCoachCL.setVisibility(View.GONE);
            binding.weeklyCoachCL.setVisibility(View.VISIBLE);
            binding.nextCoachSessionCL.setVisibility(View.VISIBLE);

        } else {

            binding.noCoachCL.setVisibility(View.VISIBLE);
            binding.weeklyCoachCL.setVisibility(View.GONE);
            binding.nextCoachSessionCL.setVisibility(View.GONE);
        }

        // The screen always opens on DataManager's current week.
        currentWeekNumber = DataManager.getInstance().getCurrentWeekNum();
        currentWeek = DataManager.getInstance().getWeekByNumber(currentWeekNumber);

        binding.toolbar.leftArrow.setOnClickListener(v -> onLeftArrowClicked(v));
        binding.toolbar.rightArrow.setOnClickListener(v -> onRightArrowClicked(v));
        binding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));

        mAdapter = new WeekPagerAdapter(this, getSupportFragmentManager(), currentWeekNumber);
        binding.viewPager.setAdapter(mAdapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);

        updateWeekTitle();
        populateWeeklyGoals(currentWeek);
        updateNextCoachingSession();

        binding.browseCoachPlansTextView.setOnClickListener(v -> openCoachPlans(v));

        subscribeToEvents();

        // throttleFirst lets only the first click in each 1000 ms window through, so a double tap
        // opens one webview.
        RxView.clicks(binding.modifyCoachSession)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((x)->{
                    onModifyCoachSessionClicked(x);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the bus subscription and any session fetch still running.
        compositeDisposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // viewModel is null when onCreate returned early because DataManager had no instance.
        if (viewModel == null)
            return;

        viewModel.fetchNextCoachingSession()
                .subscribeWith(new Observer<DataWrapper<CoachingSession>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The fetch joins compositeDisposable so that onDestroy cancels it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DataWrapper<CoachingSession> response) {
                        // The session is stored on the second-to-last week in the list, for
                        // example index 4 of 6, not on currentWeek. The redraw that follows shows
                        // it only if currentWeek holds that data.
                        DataManager.getInstance().getWeeks().get(DataManager.getInstance().getWeeks().size() - 2).setNextCoachingSessionData(response.getData());
                        updateNextCoachingSession();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
