/*
 * Shows one week's exercise on seven day views, using the Week that DataManager returns for the
 * week number passed in the fragment arguments. Each day view gets its 1-based weekday, the logged
 * exercise duration from the matching Day, and the planned exercise text from the week's
 * ExercisePlans. The view also gets the weekly exercise budget in its summary text. Finally it
 * compares each Day's date with the current date and marks that day's view as today or past.
 */
package org.elmeza.ui.activities.home.weekView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.app.databinding.WeeklyActivityBinding;
import org.elmeza.database.entities.Week;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.custom.week.DayOfActivity;
import org.elmeza.utils.DateFormatUtils;

public class ExerciseWeekFragment extends Fragment {

    /**
     * onCreateView loads week through this key only when it is present in the arguments, and every
     * later step of that method reads week, so callers put the week number here before the
     * fragment is shown.
     */
    public static final String KEY_WEEK_NUMBER = "KEY_WEEK_NUMBER";
    private final String TAG = ExerciseWeekFragment.class.getSimpleName();
    private Week week;
    private WeeklyActivityBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.week_activity_fragment, container, false);

        if (getArguments() != null && getArguments().containsKey(KEY_WEEK_NUMBER)) {
            int week_num = getArguments().getInt(KEY_WEEK_NUMBER);
            // The Week comes from DataManager's own store by number, so this fragment works on
            // that shared object rather than on a copy it owns.
            week = DataManager.getInstance().getWeekByNumber(week_num);
        }

        // The DayPlan entries carry 1-based weekdays, 1 for Monday to 7 for Sunday, and all seven
        // are added only when Monday has a plan; if Monday's plan is null the list stays empty
        // even when other days have plans.
        List<WeekBudgetFragment.DayPlan> dayPlans = new ArrayList<>(7);
        Week.ExercisePlans exercisePlans = week.getExercisePlans();
        if (exercisePlans.getMonExercise() != null) {
            dayPlans.add(new WeekBudgetFragment.DayPlan(1, getString(R.string.common_monday), exercisePlans.getMonExercise()));
            dayPlans.add(new WeekBudgetFragment.DayPlan(2, getString(R.string.common_tuesday), exercisePlans.getTueExercise()));
            dayPlans.add(new WeekBudgetFragment.DayPlan(3, getString(R.string.common_wednesday), exercisePlans.getWedExercise()));
            dayPlans.add(new WeekBudgetFragment.DayPlan(4, getString(R.string.common_thursday), exercisePlans.getThurExercise()));
            dayPlans.add(new WeekBudgetFragment.DayPlan(5, getString(R.string.common_friday), exercisePlans.getFriExercise()));
            dayPlans.add(new WeekBudgetFragment.DayPlan(6, getString(R.string.common_saturday), exercisePlans.getSatExercise()));
            dayPlans.add(new WeekBudgetFragment.DayPlan(7, getString(R.string.common_sunday), exercisePlans.getSunExercise()));
        }

        // week.getDays() is read by index 0 for Monday through 6 for Sunday, matching the seven
        // bound views, so the week must hold at least seven days or get() throws; the first
        // argument is the 1-based weekday.
        binding.monday.setDayInfo(1, week.getDays().get(0).getExerciseDuration(), exercisePlans.getMonExercise());
        binding.tuesday.setDayInfo(2, week.getDays().get(1).getExerciseDuration(), exercisePlans.getTueExercise());
        binding.wednesday.setDayInfo(3, week.getDays().get(2).getExerciseDuration(), exercisePlans.getWedExercise());
        binding.thursday.setDayInfo(4, week.getDays().get(3).getExerciseDuration(), exercisePlans.getThurExercise());
        binding.friday.setDayInfo(5, week.getDays().get(4).getExerciseDuration(), exercisePlans.getFriExercise());
        binding.saturday.setDayInfo(6, week.getDays().get(5).getExerciseDuration(), exercisePlans.getSatExercise());
        binding.sunday.setDayInfo(7, week.getDays().get(6).getExerciseDuration(), exercisePlans.getSunExercise());


        // Set the weekly budget
        binding.weeklyActivityTextView.setText(String.format(getString(R.string.exercise_week_summary_with_budget),
                week.getExercise_budget()));

        // The loop index picks the view: index 0 maps to monday and 6 to sunday, and any index
        // above 6 matches no case and changes nothing.
        for (int i = 0; i < week.getDays().size(); i++) {
            // set today
            if (DateFormatUtils.isToday(week.getDays().get(i).getDate())) {
                switch (i) {
                    case 0:
                        binding.monday.setState(DayOfActivity.DayState.TODAY);
                        break;
                    case 1:
                        binding.tuesday.setState(DayOfActivity.DayState.TODAY);
                        break;
                    case 2:
                        binding.wednesday.setState(DayOfActivity.DayState.TODAY);
                        break;
                    case 3:
                        binding.thursday.setState(DayOfActivity.DayState.TODAY);
                        break;
                    case 4:
                        binding.friday.setState(DayOfActivity.DayState.TODAY);
                        break;
                    case 5:
                        binding.saturday.setState(DayOfActivity.DayState.TODAY);
                        break;
                    case 6:
                        binding.sunday.setState(DayOfActivity.DayState.TODAY);
                        break;
                }
            } else if (DateFormatUtils.isInFuture(week.getDays().get(i).getDate())) {

            } else {        // past days.
                // Reached when a date is neither today nor in the future, so it covers every
                // earlier day, including those of past weeks.
                switch (i) {
                    case 0:
                        binding.monday.setState(DayOfActivity.DayState.PAST);
                        break;
                    case 1:
                        binding.tuesday.setState(DayOfActivity.DayState.PAST);
                        break;
                    case 2:
                        binding.wednesday.setState(DayOfActivity.DayState.PAST);
                        break;
                    case 3:
                        binding.thursday.setState(DayOfActivity.DayState.PAST);
                        break;
                    case 4:
                        binding.friday.setState(DayOfActivity.DayState.PAST);
                        break;
                    case 5:
                        binding.saturday.setState(DayOfActivity.DayState.PAST);
                        break;
                    case 6:
                        binding.sunday.setState(DayOfActivity.DayState.PAST);
                        break;
                }
            }
        }

        return binding.getRoot();
    }

}
