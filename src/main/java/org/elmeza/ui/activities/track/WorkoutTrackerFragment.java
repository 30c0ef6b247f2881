/*
 * Tracks the exercises done on one day of one week. A working list is built from the day's stored
 * workouts and changed in memory by the list and search adapter callbacks, which mark items dirty
 * or deleted. The visible list shows the working list's non-deleted items followed by a "recently
 * used" section. A second list shows search results filtered by the search adapter. commitChanges
 * saves the dirty items on a worker thread, reloads the week, and then finishes on the main
 * looper. mUpdateInProgress blocks item callbacks from the start of a save until it finishes.
 */
package org.elmeza.ui.activities.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.elmeza.app.ImportanceLevel;
import org.elmeza.app.R;
import org.elmeza.app.databinding.ExerciseListBinding;
import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.Week;
import org.elmeza.database.entities.Workout;
import org.elmeza.database.entities.WorkoutExercise;
import org.elmeza.interfaces.ScreenCallbacks;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.managers.UserPreferences;
import org.elmeza.managers.krunch.KrunchEvaluator;
import org.elmeza.models.SectionHeaderItem;
import org.elmeza.models.WorkoutExerciseItem;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.activities.HelpVideoActivity;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.ui.adapters.track.ExerciseListAdapter;
import org.elmeza.ui.adapters.track.ExerciseSearchAdapter;
import org.elmeza.utils.DateFormatUtils;
import org.elmeza.utils.DayErrorReporter;

/**
 * Receives item callbacks from both adapters. The host activity is reached through
 * ScreenCallbacks, which is cast in onAttach.
 */
public class WorkoutTrackerFragment extends Fragment implements ExerciseListAdapter.ExerciseListener, ExerciseSearchAdapter.ExerciseSearchListener {

    /**
     * Values of the "Workout Origin" analytics property. logExerciseAnalytics checks the recents
     * flag first, then membership in mFullSearchList, and uses the custom value otherwise.
     */
    private static final String ANALITYCS_EXERCISE_SOURCE_CUSTOM = "Custom";
    private static final String ANALITYCS_EXERCISE_SOURCE_LIST = "List";
    private static final String ANALITYCS_EXERCISE_SOURCE_RECENT = "Recent";

    /**
     * Action codes that choose which AnalyticsManager event logExerciseAnalytics fires; any other
     * value builds the properties but logs nothing.
     */
    private static final int ANALITYCS_ACTION_ADD = 1;
    private static final int ANALITYCS_ACTION_EDIT = 2;
    private static final int ANALITYCS_ACTION_DELETE = 3;

    /**
     * Static, so it is shared by every instance in the process. Each tag assignment
     * post-increments it, so the first item gets tag 1 and later items keep counting up.
     */
    private static int TAG_COUNTER = 1;

    private final String TAG = WorkoutTrackerFragment.class.getSimpleName();

    /**
     * Bundle keys read in onCreate; without arguments both numbers stay 0.
     */
    public static final String ARG_WEEK_NUM = "weekNum";
    public static final String ARG_DAY_NUM = "dayNum";

    private int mDayNum;
    private int mWeekNum;

    /**
     * Backing list held by ExerciseListAdapter. updateExerciseList clears and refills this same
     * object, so the adapter never needs a new reference.
     */
    private ArrayList<ListItem> mExerciseList;

    private ExerciseListBinding mBinding;
    private ExerciseListAdapter mExerciseAdapter;
    private ExerciseSearchAdapter mExerciseSearchAdapter;
    private ScreenCallbacks mListener;
    private boolean mCancelWorkout;
    /**
     * The workout being edited. buildWorkoutExerciseList sets it to the day's last workout.
     * saveWorkoutChanges creates a new one when it is still null and stores it back.
     */
    private Workout mCurrentWorkout;
    private Day mCurrentDay;
    private String mSearchQuery;
    /**
     * Set by enterEditMode. Cleared by resetSearchView and onSearchTextChanged, which also rebuild
     * the visible list. While set, showSearchResults leaves the list visibility unchanged.
     */
    private boolean mEditModeOn;
    private ArrayList<ListItem> mRecentExerciseList;
    private ArrayList<ListItem> mFullSearchList;
    /**
     * Search item to expand again once the next filter completes; onFilterComplete clears it only
     * after finding it in the results.
     */
    private WorkoutExerciseItem mExpandedExercise;
    private String mLastTrackedQuery;
    /**
     * Set by commitChanges before the worker thread starts. Cleared by onUpdateFinished or by the
     * failure handler in saveWorkoutInBackground.
     */
    private boolean mUpdateInProgress;
    /**
     * Working copy of the day's exercises, including items marked deleted. Both the visible list
     * and what gets persisted are derived from it.
     */
    private ArrayList<ListItem> mTemporaryExerciseList;
    /**
     * When non-null, setupAdapters uses it as the working list instead of rebuilding from the day,
     * and then clears it so it is used only once.
     */
    private ArrayList<ListItem> mSavedState;

    public WorkoutTrackerFragment() {
        // Required empty public constructor
    }

    /**
     * Linear scan that compares trimmed names ignoring case and returns the first match, or null.
     * For example, " Running " matches "running". The name argument must not be null, because trim
     * is called on it.
     */
    private Exercise findExerciseByName(ArrayList<Exercise> exercises, String name) {
        for (Exercise e : exercises) {
            if (name.trim().equalsIgnoreCase(e.getName().trim())) {
                return e;
            }
        }

        return null;
    }

    /**
     * Returns a copy of the icon map of the first item whose exercise name matches ignoring case,
     * without trimming. With no match it returns an empty map. Every element is cast to
     * WorkoutExerciseItem.
     */
    private Map<String, String> getIconMapByName(ArrayList<ListItem> exercises, String name) {
        for (ListItem item : exercises) {
            WorkoutExerciseItem exerciseItem = (WorkoutExerciseItem)item;

            if (exerciseItem.getExercise().getName().equalsIgnoreCase(name)) {
                return new HashMap<>(exerciseItem.getExercise().getIconMap());
            }
        }

        return new HashMap<>();
    }

    /**
     * Wraps DataManager's recent workout exercises as RECENT items. It skips entries with no
     * exercise and entries whose name already appears in filterList. The header goes in at index 0
     * only when at least one item survives, so no recents means no section at all.
     */
    private ArrayList<ListItem> buildRecentExerciseList(ArrayList<ListItem> filterList) {
        ArrayList<WorkoutExercise> userExercises = DataManager.getInstance().getRecentWorkoutExercises();
        ArrayList<ListItem> recentExercisesList = new ArrayList<>(filterList.size());

        if (!userExercises.isEmpty()) {
            for (WorkoutExercise we : userExercises) {
                if (we.getExercise() != null && !containsExercise(filterList, we.getExercise())) {
                    WorkoutExerciseItem item = new WorkoutExerciseItem(we);
                    item.setViewType(ListItem.ItemType.RECENT);
                    recentExercisesList.add(item);
                } // if
            }
        }

        if (!recentExercisesList.isEmpty()) {
            String recentlyUsed = getString(R.string.recently_used);
            SectionHeaderItem header = new SectionHeaderItem(recentlyUsed);
            recentExercisesList.add(0, header);
        }

        return recentExercisesList;
    }

    /**
     * Wraps every known exercise as a SEARCH item; a null exercise list gives an empty result. The
     * result becomes mFullSearchList, which supplies icon maps and the "List" analytics origin.
     */
    private ArrayList<ListItem> buildSearchExerciseList() {
        ArrayList<Exercise> exercises = (DataManager.getInstance().getExercises() != null) ?
                DataManager.getInstance().getExercises() : new ArrayList<Exercise>(0);
        ArrayList<ListItem> exerciseList = new ArrayList<>(exercises.size());

        for (Exercise e : exercises) {
            WorkoutExerciseItem item = new WorkoutExerciseItem(e);
            item.setViewType(ListItem.ItemType.SEARCH);
            exerciseList.add(item);
        }

        return exerciseList;
    }

    /**
     * Runs on the worker thread. It reuses mCurrentWorkout, or creates a workout stamped with the
     * week number and the day's date. It then rebuilds the workout's exercise list from the
     * non-deleted working items, saving each one. Items marked deleted and dirty are deleted
     * remotely only when they already have a server id. Dirty flags are reset so that a later
     * commit does not resend the same items.
     */
    private void saveWorkoutChanges() throws IOException {
        Workout workout = mCurrentWorkout != null ? mCurrentWorkout : new Workout();

        if (mCurrentWorkout == null) {
            workout.setWeekNum(mWeekNum);
            workout.setCompleted_on(mCurrentDay.getDate().toString());
        }

        // Clearing first leaves the workout holding exactly the non-deleted working items, in list
        // order, with no copies left from an earlier save.
        workout.getWorkout_exercises().clear();

        for (ListItem item : mTemporaryExerciseList) {
            WorkoutExerciseItem exerciseItem = (WorkoutExerciseItem)item;
            WorkoutExercise we;

            if (!exerciseItem.isDeleted()) {
                we = exerciseItem.getWorkoutExercise() != null ? exerciseItem.getWorkoutExercise() : new WorkoutExercise();

                if (exerciseItem.getWorkoutExercise() == null) {
                    we = new WorkoutExercise();
                } else if (exerciseItem.isDirty()) {
                    we = exerciseItem.getWorkoutExercise();
                    we.setDirty(true);
                }

                we.setDuration(exerciseItem.getWorkoutExercise().getDuration());
                we.setExercise_id(exerciseItem.getExercise().getId());
                we.setExercise(exerciseItem.getExercise());
                // Intensity is fixed at Medium for every saved exercise.
                we.setIntensityLevel(ImportanceLevel.Medium);
                we.setWorkout_id(workout.getId());
                workout.getWorkout_exercises().add(we);
                // Each exercise is added to the workout before it is saved, so
                // saveExerciseToDatabase sees a workout that already contains it.
                saveExerciseToDatabase(workout, we, exerciseItem);
                exerciseItem.isDirty();
                exerciseItem.setDirty(false);
            } else if (exerciseItem.isDirty()) {
                // An id of 0 means the exercise was never stored remotely, so only the dirty flag
                // is cleared.
                if (exerciseItem.getWorkoutExercise().getId() != 0) {
                    deleteExercise(exerciseItem);
                }
                exerciseItem.setDirty(false);
            }
        } // exercise loop

        mCurrentWorkout = workout;
    }

    /**
     * Case-insensitive name comparison without trimming. Every element is cast to
     * WorkoutExerciseItem, so the list must hold no headers.
     */
    private boolean containsExercise(ArrayList<ListItem> items, Exercise exercise) {
        for (ListItem item : items) {
            WorkoutExerciseItem we = (WorkoutExerciseItem)item;

            if (we.getExercise().getName().compareToIgnoreCase(exercise.getName()) == 0) {
                return true;
            }
        } // for

        return false;
    }

    // runs on a worker thread started by commitChanges()
    private void saveWorkoutInBackground() {
        // Lowers this thread's priority so the save and reload compete less with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // loadWeek runs only if every save succeeded. On any exception the flag is cleared and the
        // host is reset on the main looper, because ScreenCallbacks touches views.
        try {
            saveWorkoutChanges();
            loadWeek();
        } catch (Exception ex) {
            ex.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> {
                mUpdateInProgress = false;
                mListener.onReset();
            });
        }
    }

    /**
     * FilterListener callback invoked once the search adapter finishes filtering. The custom-entry
     * row is added only for a non-empty query that had no exact name match, as decided in
     * onSearchTextChanged. After that, the remembered item is expanded again if it appears in the
     * filtered results.
     */
    private void onFilterComplete(String originalQuery, boolean addCustomExerciseItem, int count) {
        if (!TextUtils.isEmpty(originalQuery) && addCustomExerciseItem) {
            addCustomSearchItem(originalQuery);
        }

        if (mExpandedExercise != null) {
            int expandedId = mExerciseSearchAdapter.getItemList().indexOf(mExpandedExercise);

            if (expandedId >= 0) {
                mExerciseSearchAdapter.toggleItem(expandedId);
                mExpandedExercise = null;
            }
        }
    }

    /**
     * Runs on the main thread after the week reload. Krunches are awarded only when the saved
     * workout's date is today. The host refreshes only while the fragment is not being removed.
     * The flag is cleared last, so item callbacks stay blocked until this point.
     */
    private void onUpdateFinished() {
        if (DateFormatUtils.isToday(mCurrentWorkout.getDate())) {
            //Update Krunch Values
            KrunchEvaluator.getInstance().awardExerciseTrackKrunches();
        }

        if (mBinding.getRoot() != null && !isRemoving()) {
            mListener.onRefreshView();
        }

        mUpdateInProgress = false;
    }

    /**
     * Finds the first working item equal to the given one, marks it deleted or restored, and marks
     * it dirty so the next save acts on it. If nothing matches, nothing changes.
     */
    private void updateTemporaryExercise(WorkoutExerciseItem exerciseToUpdate, final boolean deleteItem) {
        for (ListItem item : mTemporaryExerciseList) {
            if (exerciseToUpdate.equals(item)) {
                WorkoutExerciseItem exerciseItem = (WorkoutExerciseItem)item;
                exerciseItem.setDeleted(deleteItem);
                exerciseItem.setDirty(true);
                break;
            }
        }
    }

    /**
     * Deleted items also count when dirty, so a pure deletion still triggers a save.
     */
    private boolean hasUnsavedExercises() {
        for (ListItem item : mTemporaryExerciseList) {
            WorkoutExerciseItem exerciseItem = (WorkoutExerciseItem)item;

            if (exerciseItem.isDirty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The load callback can arrive off the main thread, so UI work is posted to the main looper.
     */
    private void postUpdateFinished() {
        new Handler(Looper.getMainLooper()).post(this::onUpdateFinished);
    }

    /**
     * Switches back from search results to the tracked list, rebuilds it and its empty state, and
     * forgets the last tracked query.
     */
    private void refreshExerciseLists() {
        mBinding.listExercise.setVisibility(View.VISIBLE);
        mBinding.listExerciseResults.setVisibility(View.GONE);

        updateExerciseList();
        updateNoDataVisibility();
        mLastTrackedQuery = null;
    }

    /**
     * The Joda pattern "EEEE" gives the full weekday name, for example "Monday", which fills the
     * format placeholder of the resource string.
     */
    private void showEmptyDescription() {
        String dayName = mCurrentDay.getDate().toString(DateTimeFormat.forPattern("EEEE"));
        String rawString = getString(R.string.no_exercises_description);
        String description = String.format(rawString, dayName);

        mBinding.emptyDescriptionTextView.setText(description);
    }

    /**
     * Needs mBinding already inflated, because it attaches adapters to its lists. If the day is
     * not found, it logs the error and returns, leaving the adapters and lists null; onCreateView
     * then skips the refresh.
     */
    private void setupAdapters() {
        mCurrentDay = DataManager.getInstance().getDay(mWeekNum, mDayNum);

        if (mCurrentDay == null) {
            DayErrorReporter.logDayError(mWeekNum, mDayNum, DataManager.getInstance().getWeeks());
            return;
        }

        showEmptyDescription();

        mFullSearchList = buildSearchExerciseList();
        mExerciseSearchAdapter = new ExerciseSearchAdapter(getContext(), mFullSearchList);
        mExerciseSearchAdapter.setSearchListener(this);
        mBinding.listExerciseResults.setAdapter(mExerciseSearchAdapter);

        mExerciseList = new ArrayList<>(10);
        // The search list is built first because buildWorkoutExerciseList copies icon maps from
        // mFullSearchList.
        mTemporaryExerciseList = mSavedState != null ? mSavedState : buildWorkoutExerciseList();
        mSavedState = null;
        mExerciseAdapter = new ExerciseListAdapter(getContext(), mExerciseList);
        mExerciseAdapter.setExerciseListener(this);
        mBinding.listExercise.setAdapter(mExerciseAdapter);
    }

    /**
     * Reads mCurrentDay and looks up the week by number, so it depends on setupAdapters having
     * found the day.
     */
    private void logTrackerScreenView() {
        Map<String, Object> properties = new HashMap<>();

        properties.put("Tracker Date", mCurrentDay.getDate());
        properties.put("Week Number", mWeekNum);
        properties.put("Week Start Date",
                DataManager.getInstance().getWeekByNumber(mWeekNum).getStart_date());

        AnalyticsManager.TrackEvents.logExerciseScreen(properties);
    }

    /**
     * The visible list is the non-deleted working items in order, followed by a recents section
     * that excludes their names. Example: working list [Run, Swim marked deleted] and recents
     * [Swim, Run, Yoga] give [Run, header, Swim, Yoga]. Everything is collapsed before notifying,
     * so no stale expansion survives the reorder.
     */
    private void updateExerciseList() {
        mExerciseList.clear();

        for (ListItem item : mTemporaryExerciseList) {
            WorkoutExerciseItem workout = (WorkoutExerciseItem)item;

            if (!workout.isDeleted()) {
                mExerciseList.add(item);
            }
        }

        mRecentExerciseList = buildRecentExerciseList(mExerciseList);
        mExerciseList.addAll(mRecentExerciseList);
        mExerciseAdapter.collapseAll();
        mExerciseAdapter.notifyDataSetChanged();
    }

    /**
     * The exercise count in UserPreferences grows even when the add is rejected. A zero duration
     * shows a snackbar and leaves all lists untouched. Otherwise the item becomes an ADDED,
     * deletable, dirty entry whose selected duration matches its workout exercise's duration.
     */
    private void addExercise(WorkoutExerciseItem exerciseItem, int position) {
        UserPreferences.getInstance().addExerciseCount(1);

        boolean defaultDurationAdded = exerciseItem.getWorkoutExercise().getDuration() == 0;

        if (defaultDurationAdded) {
            // generate error message if user tries to add exercise with zero duration
            Snackbar.make(mBinding.getRoot(), R.string.exercise_zero_error, Snackbar.LENGTH_SHORT).show();
        } else {
            if (exerciseItem.getType() == ListItem.ItemType.RECENT) {
                exerciseItem.setFromRecents(true);
            }

            exerciseItem.setDeletable(true);
            exerciseItem.setDirty(true);
            exerciseItem.setViewType(ListItem.ItemType.ADDED);
            exerciseItem.setSelectedDuration(exerciseItem.getWorkoutExercise().getDuration());

            // An item not yet in the working list, judged by equals, is appended; an item already
            // there replaces the element at its index.
            if (!mTemporaryExerciseList.contains(exerciseItem)) {
                mTemporaryExerciseList.add(exerciseItem);
            } else if (mTemporaryExerciseList.contains(exerciseItem)) {
                mTemporaryExerciseList.set(mTemporaryExerciseList.indexOf(exerciseItem), exerciseItem);
            } else {
                updateTemporaryExercise(exerciseItem, false);
            }

            refreshExerciseLists();
        } // if
    }

    /**
     * Adds a "my exercises" header plus one user-defined SEARCH item. Its exercise carries only
     * the raw query as its name, so saveExerciseToDatabase later resolves it by name.
     */
    private void addCustomSearchItem(String query) {
        ArrayList<ListItem> items = new ArrayList<>(2);


        SectionHeaderItem header = new SectionHeaderItem(getResources().getString(R.string.my_exercises));
        items.add(header);

        Exercise customExercise = new Exercise();
        customExercise.setName(query);

        WorkoutExerciseItem exerciseItem = new WorkoutExerciseItem(customExercise);
        exerciseItem.setViewType(ListItem.ItemType.SEARCH);
        exerciseItem.setUserDefined(true);
        items.add(exerciseItem);

        mExerciseSearchAdapter.addItems(items);
    }

    /**
     * Checks the visible list, which includes recents, so the empty state shows only when there
     * are neither added nor recent items.
     */
    private void updateNoDataVisibility() {
        mBinding.noDataLayout.setVisibility(mExerciseList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Intensity is always reported as 0, while the date and week data come from the current day
     * and from DataManager's week with this number.
     */
    private void logExerciseAnalytics(WorkoutExerciseItem exerciseItem, int action) {
        Map<String, Object> addEditRemoveProperties = new HashMap<>();
        String origin;

        if (exerciseItem.isFromRecents()) {
            origin = ANALITYCS_EXERCISE_SOURCE_RECENT;
        } else if (mFullSearchList.contains(exerciseItem)) {
            origin = ANALITYCS_EXERCISE_SOURCE_LIST;
        } else {
            origin = ANALITYCS_EXERCISE_SOURCE_CUSTOM;
        }

        addEditRemoveProperties.put("Workout Origin", origin);
        addEditRemoveProperties.put("Exercise Name", exerciseItem.getExercise().getName());
        addEditRemoveProperties.put("Duration", exerciseItem.getWorkoutExercise().getDuration());
        addEditRemoveProperties.put("Intensity", 0);
        addEditRemoveProperties.put("Tracker Date", mCurrentDay.getDate());
        addEditRemoveProperties.put("Week Number", mWeekNum);
        addEditRemoveProperties.put("Week Start Date",
                DataManager.getInstance().getWeekByNumber(mWeekNum).getStart_date());


        if (action == ANALITYCS_ACTION_ADD) {
            AnalyticsManager.TrackEvents.logExerciseAdded(addEditRemoveProperties);
        } else if (action == ANALITYCS_ACTION_EDIT) {
            AnalyticsManager.TrackEvents.logExerciseEdited(addEditRemoveProperties);
        } else if (action == ANALITYCS_ACTION_DELETE) {
            AnalyticsManager.TrackEvents.logExerciseDeleted(addEditRemoveProperties);
        }
    }

    /**
     * Only sets the flag; the list is rebuilt later, when resetSearchView or onSearchTextChanged
     * clears it.
     */
    private void enterEditMode(WorkoutExerciseItem exercise) {
        mEditModeOn = true;
    }

    /**
     * Reloads the week after a save. Success reaches onUpdateFinished through postUpdateFinished,
     * which clears the in-progress flag on the main thread.
     */
    private void loadWeek() {
        DataManager.getInstance().loadWeekAsync(mWeekNum, new ServerRepository.ResponseListener<Week>() {
            @Override
            public void onError(ErrorResult errorResult) {
                mListener.onReset();
            }

            @Override
            public void onSuccess(Week week) {
                postUpdateFinished();
            }
        });
    }

    @Override
    public void onItemDeleted(WorkoutExerciseItem exerciseToEdit) {
        // Remembered so that onFilterComplete expands this item again after the next search. The
        // help video activity is then opened with the video address as an extra.
        mExpandedExercise = exerciseToEdit;
        Intent myIntent = new Intent(getActivity(), HelpVideoActivity.class);
        myIntent.putExtra("ARG_URL",
                "https://media.example/videos/exercise_help_4.mp4");
        getActivity().startActivity(myIntent);
    }

    /**
     * Walks every workout of the day and leaves mCurrentWorkout pointing at the last one. Each
     * stored exercise becomes an ADDED, deletable item with a fresh tag and the icon map of the
     * search item with the same name. mFullSearchList must be built before this runs.
     */
    public ArrayList<ListItem> buildWorkoutExerciseList() {
        Workout workout;
        ArrayList<ListItem> exercises = new ArrayList<>(10);

        for (Workout w : mCurrentDay.getDaysWorkouts()) {
            workout = w;
            mCurrentWorkout = workout;

            for (WorkoutExercise we : mCurrentWorkout.getWorkout_exercises()) {
                WorkoutExerciseItem item = new WorkoutExerciseItem(we);
                item.setViewType(ListItem.ItemType.ADDED);
                item.setDeletable(true);
                item.getExercise().setIcon_url(getIconMapByName(mFullSearchList, item.getExercise().getName()));
                item.setTag(TAG_COUNTER++);
                exercises.add(item);
            } // for
        }


        return exercises;
    }

    @Override
    public void onItemOptions(WorkoutExerciseItem exercise, int position) {
        // When the toggled item is the last result, the list scrolls to it so its expanded content
        // comes into view.
        if (position == mExerciseSearchAdapter.getItemCount() - 1) {
            mBinding.listExerciseResults.smoothScrollToPosition(position);
        }
        mExerciseSearchAdapter.toggleItem(position);
    }

    /**
     * Starts a background save only when something is dirty, no save is running and the fragment
     * is not being removed. The flag is set before the thread starts, so a second call cannot
     * start another save. With nothing dirty and no save running, the host simply refreshes. Every
     * other case does nothing.
     */
    public void commitChanges() {
        if (hasUnsavedExercises() && !mUpdateInProgress && !isRemoving()) {
            mUpdateInProgress = true;
            mListener.onShow();
            new Thread(this::saveWorkoutInBackground).start();
        } else if (!hasUnsavedExercises() && !mUpdateInProgress) {
            mListener.onRefreshView();
        }
    }

    /**
     * Always returns to the tracked list, but rebuilds it only when leaving edit mode.
     */
    public void resetSearchView() {
        mLastTrackedQuery = null;
        mBinding.listExercise.setVisibility(View.VISIBLE);
        mBinding.listExerciseResults.setVisibility(View.GONE);
        updateNoDataVisibility();

        if (mEditModeOn) {
            mEditModeOn = false;
            refreshExerciseLists();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ScreenCallbacks, or this cast throws ClassCastException.
        mListener = (ScreenCallbacks)context;
    }

    public void showSearchResults() {
        // During edit mode or a save, the visible list stays as it is; during a save the host is
        // asked to load data instead.
        if (mEditModeOn || mUpdateInProgress) {
            // if fragment is currently edit mode, do not
            // change visibility of search list
            if (mUpdateInProgress && mListener != null) {
                mListener.onLoadData();
            }

        } else {
            mBinding.listExercise.setVisibility(View.GONE);
            mBinding.listExerciseResults.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether to offer a custom entry is decided before filtering, from an exact trimmed name
     * match against all exercises. For example, typing "Yoga" when "yoga" exists shows no custom
     * row, while "Yoga2" adds one. The adapter is cleared, then filtered asynchronously, and the
     * listener runs when filtering is done. An empty query shows the no-data layout.
     */
    public void onSearchTextChanged(String text) {
        mSearchQuery = text;

        ArrayList<Exercise> allExercises = DataManager.getInstance().getExercises();
        Exercise exercise = allExercises != null ? findExerciseByName(allExercises, text) : null;

        final String originalQuery = text;

        final boolean showingCustomEntryData = exercise == null;

        Filter.FilterListener listener = count -> onFilterComplete(originalQuery, showingCustomEntryData, count);

        if (mEditModeOn) {
            mEditModeOn = false;
            refreshExerciseLists();
            showSearchResults();
        }

        mExerciseSearchAdapter.clearItems();
        mExerciseSearchAdapter.getFilter().filter(text, listener);
        mBinding.noDataLayout.setVisibility(mSearchQuery.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both numbers stay at their default of 0.
        if (getArguments() != null) {
            mDayNum = getArguments().getInt(ARG_DAY_NUM);
            mWeekNum = getArguments().getInt(ARG_WEEK_NUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated before setupAdapters, which attaches adapters to these lists. The refresh is
        // skipped when no day was found.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.exercise_entry_fragment,
                container, false);
        mBinding.listExercise.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.listExerciseResults.setLayoutManager(new LinearLayoutManager(getContext()));
        setupAdapters();
        if (mCurrentDay != null) {
            refreshExerciseLists();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onItemUpdated(WorkoutExerciseItem item, int position) {
        // Ignored during a save. An item that is already ADDED makes the host load data; any other
        // item gets a fresh tag. Both then go through addExercise, which may reject a zero
        // duration.
        if (mUpdateInProgress) {
            return;
        }

        if (item.getType() == ListItem.ItemType.ADDED) {
            mListener.onLoadData();
        } else {
            item.setTag(TAG_COUNTER++);
        }

        addExercise(item, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only the first.
        logTrackerScreenView();
    }

    @Override
    public void onItemClicked(WorkoutExerciseItem exerciseItem, int position) {
        // Ignored during a save. A selected item only toggles its expansion. A working item is
        // marked deleted and dirty rather than removed, so the next save can delete it remotely.
        if (mUpdateInProgress) {
            return;
        }

        if (exerciseItem.isSelected()) {
            mExerciseAdapter.toggleItem(position);
        } else {
            if (mTemporaryExerciseList.contains(exerciseItem)) {
                updateTemporaryExercise(exerciseItem, true);
            } else {
                mTemporaryExerciseList.remove(exerciseItem);
            }

            refreshExerciseLists();
        }
    }

    @Override
    public void onItemRemoved(WorkoutExerciseItem exerciseItem) {
        // Ignored during a save. A selected ADDED item enters edit mode; any other item makes the
        // host load data.
        if (mUpdateInProgress) {
            return;
        }

        if (exerciseItem.isSelected() && exerciseItem.getType() == ListItem.ItemType.ADDED) {
            enterEditMode(exerciseItem);
        } else {
            mListener.onLoadData();
        }
    }

    @Override
    public void onItemAdded(WorkoutExerciseItem item, int position) {
        // Ignored during a save. Otherwise the host loads data, the item gets a fresh tag, and it
        // goes through addExercise.
        if (mUpdateInProgress) {
            return;
        }

        mListener.onLoadData();
        item.setTag(TAG_COUNTER++);
        addExercise(item, position);
    }

    public void deleteExercise(WorkoutExerciseItem exerciseToDelete) throws IOException {
        // Runs on the worker thread. If the server call throws, the local removal and the
        // analytics are skipped, and the IOException reaches saveWorkoutInBackground.
        ServerRepository.getInstance().deleteWorkout(exerciseToDelete.getWorkoutExercise().getId());
        DataManager.getInstance().removeWorkoutExercise(mCurrentWorkout, exerciseToDelete.getWorkoutExercise().getId());
        logExerciseAnalytics(exerciseToDelete, ANALITYCS_ACTION_DELETE);
    }

    @Override
    public void onItemDeleted2(WorkoutExerciseItem exercise) {
        if (mUpdateInProgress) {
            return;
        }

        // Ignored during a save; otherwise it opens the help video activity.
        Intent myIntent = new Intent(getActivity(), HelpVideoActivity.class);
        myIntent.putExtra("ARG_URL",
                "https://media.example/videos/exercise_help_4.mp4");
        getActivity().startActivity(myIntent);
    }

    /**
     * Chooses a path from the ids. For a workout with id 0, the workout is appended to its week in
     * DataManager, the exercise id is resolved by name when it is 0, and the workout is saved with
     * the exercise. For an existing workout and an exercise with id 0, an exercise name that is
     * not found is saved as a new exercise, and otherwise it is saved as a workout exercise with
     * the resolved id. An existing, dirty exercise is updated and logged as an edit, while a clean
     * one is left alone. Analytics are logged only after a server call returns.
     */
    public void saveExerciseToDatabase(Workout workout, WorkoutExercise exercise, WorkoutExerciseItem exerciseItem)
            throws IOException {

        DataManager dm = DataManager.getInstance();
        boolean isNewWorkout = workout.getId() == 0;

        // is brand new workout. Create inside calculated week number
        if (isNewWorkout) {
            dm.getWeekByNumber(workout.getWeekNum()).getWorkouts().add(workout);

            if (exercise.getExercise_id() == 0) {
                Exercise foundExercise = findExerciseByName(dm.getExercises(), exercise.getExercise().getName());

                if (foundExercise != null) {
                    exercise.setExercise_id(foundExercise.getId());
                    exercise.setExercise(foundExercise);
                }
            }

            ServerRepository.getInstance().saveWorkout(workout, exercise);
            logExerciseAnalytics(exerciseItem, ANALITYCS_ACTION_ADD);
        } else if (exercise.getId() == 0) {
            // workout is already present, add workout_exercise to the workout
            if (exercise.getExercise_id() == 0) {
                Exercise foundExercise = findExerciseByName(dm.getExercises(),
                        exercise.getExercise().getName());

                if (foundExercise == null) {
                    ServerRepository.getInstance().saveExercise(exercise);
                    logExerciseAnalytics(exerciseItem, ANALITYCS_ACTION_ADD);
                } else {
                    exercise.setExercise_id(foundExercise.getId());
                    exercise.setExercise(foundExercise);
                    ServerRepository.getInstance().saveWorkoutExercise(exercise);
                    logExerciseAnalytics(exerciseItem, ANALITYCS_ACTION_ADD);
                } // if
            } else {
                ServerRepository.getInstance().saveWorkoutExercise(exercise);
                logExerciseAnalytics(exerciseItem, ANALITYCS_ACTION_ADD);
            } // if
        } else if (exercise.isDirty() && !isNewWorkout) {
            // else if just exercise needs updating

            ServerRepository.getInstance().updateWorkoutExercise(exercise);
            logExerciseAnalytics(exerciseItem, ANALITYCS_ACTION_EDIT);
        } // if
    }
}
