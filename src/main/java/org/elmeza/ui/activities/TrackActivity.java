/*
 * Hosts the tracking screen for one week and day. It reads a track type, week and day from the
 * launching intent, maps the type to a tab index, and puts either a food-tracking fragment
 * (indices 0–3) or a workout fragment (index 4) into one container. A shared search field drives
 * the header: gaining focus animates the layout to a collapsed constraint set and puts the
 * fragment in search mode, typing is forwarded only while collapsed, and closing restores the
 * default set. Switching tabs with checked food items detaches the tab listener until
 * setLoadingState, onResume2 or onDialogDismiss reattaches it. A bus subscription resets the
 * search on each FoodUpdateEvent and is disposed in onDestroy.
 */
package org.elmeza.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseActivity;
import events.FoodUpdateEvent;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.SearchBinding;
import org.elmeza.database.entities.Day;
import org.elmeza.interfaces.LifecycleListener;
import org.elmeza.interfaces.ScreenCallbacks;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.track.TrackFoodFragment;
import org.elmeza.ui.activities.track.WorkoutTrackerFragment;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.NetworkUtils;

public class TrackActivity extends BaseActivity implements ScreenCallbacks,
    LifecycleListener {
  /**
   * KEY_TRACK_TYPE must hold the name of a HomeActivity.TrackType constant, since it is parsed
   * with valueOf.
   */
  public static String KEY_TRACK_TYPE = "KEY_TRACK_TYPE";
  public static String KEY_WEEK_NUMBER = "WEEK_NUMBER";
  public static String KEY_DAY_NUMBER = "DAY_NUMBER";
  private final String TAG_FRAGMENT_FOOD = "tagFragmentFood";
  private final String TAG_FRAGMENT_EXERCISE = "tagFragmentExercise";
  private final String TAG = TrackActivity.class.getSimpleName();
  private SearchBinding binding;
  private androidx.appcompat.app.AlertDialog mAlertDialog;
  private io.reactivex.disposables.Disposable mBusDisposable;
  /**
   * Whichever of these two fragments is non-null receives search and done calls, and the food
   * fragment is checked first; neither is ever reset to null.
   */
  private TrackFoodFragment mTrackFragment;
  private WorkoutTrackerFragment mExerciseFragment;
  private HomeActivity.TrackType trackType;
  private int mWeekNumber;
  private int mDayNumber;
  /**
   * Tab index from 0 to 4, where 4 means exercise; it is also used as an index into
   * TrackType.values() when logging analytics.
   */
  private int mTrackType;
  private TabLayout.OnTabSelectedListener onTabSelectedListener;
  /**
   * The last tab accepted without pending changes; onDialogDismiss returns to it.
   */
  private int lastTabSelected;
  private ConstraintSet constraintSetDefault = new ConstraintSet();
  private ConstraintSet constraintSetHidden = new ConstraintSet();
  private androidx.transition.ChangeBounds transition = new androidx.transition.ChangeBounds();
  /**
   * True while the collapsed header is shown; only then are text changes forwarded to a fragment.
   */
  private boolean mHiddenHeader = false;

  private final int foodBuilderReqCode=2342;
  @Override
  public void onResume2() {
    removeFoodFragment();
    showTrackFragment();
    binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener);
  }

  @Override
  public void onReset() {
    preloader.setVisibility(View.GONE);
  }

  @Override
  public void onShow() {
    preloader.setVisibility(View.VISIBLE);
  }

  @Override
  public void onHide() {
    removeFoodFragment();
    showTrackFragment();
  }

  /**
   * Both branches start a delayed ChangeBounds transition before applying a constraint set, so the
   * switch animates over 500 ms with the anticipate-overshoot interpolator.
   */
  private void setHeaderHidden(boolean hide) {
    if (hide) {
      TransitionManager.beginDelayedTransition(binding.rootLayout, transition);
      constraintSetHidden.applyTo(binding.rootLayout);
      if (mTrackFragment != null) {
        mTrackFragment.showSearchMode();
      } else if (mExerciseFragment != null) {
        mExerciseFragment.showSearchResults();
      }
      mHiddenHeader = true;
    } else {
      TransitionManager.beginDelayedTransition(binding.rootLayout, transition);
      constraintSetDefault.applyTo(binding.rootLayout);
      if (mTrackFragment != null) {
        mTrackFragment.resetSearch();
      } else if (mExerciseFragment != null) {
        mExerciseFragment.resetSearchView();
      }
      mHiddenHeader = false;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Passing null discards the saved state, so the fragment manager restores no old fragments and
    // the screen is rebuilt from the intent extras.
    super.onCreate(null);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_food_track);
    toolbarTitle = binding.toolbar.toolbarTitle;
    preloader = binding.layoutPreloader.preloaderRL;
    // Without a DataManager the method stops here, leaving the layout shown but with no listeners
    // and no bus subscription.
    if (DataManager.getInstance() == null) return;

    // the second layout holds the collapsed header used while searching
    constraintSetHidden.clone(this, R.layout.activity_food_track_hidden);
    // Cloned from the same layout that was just inflated, so applying it undoes the collapsed
    // header.
    constraintSetDefault.clone(this, R.layout.activity_food_track);

    transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
    transition.setDuration(500);

    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey(KEY_TRACK_TYPE) && extras.containsKey(
        KEY_WEEK_NUMBER) && extras.containsKey(KEY_DAY_NUMBER)) {
      trackType = HomeActivity.TrackType.valueOf(extras.getString(KEY_TRACK_TYPE));
      mWeekNumber = extras.getInt(KEY_WEEK_NUMBER);
      mDayNumber = extras.getInt(KEY_DAY_NUMBER);
      // For example DINNER gives 2 and selects the third tab, while EXERCISE gives 4.
      mTrackType = mealTypeToTabIndex(trackType);

      // An index at or past the tab count hides the tab strip and its line, and also marks them
      // GONE in the default set so that restoring the header does not show them again.
      if (mTrackType < binding.tabLayout.getTabCount()) {
        // The tab is selected before the listener is attached further down, so this selection does
        // not trigger onTabSelected.
        binding.tabLayout.getTabAt(mTrackType).select();
        lastTabSelected = mTrackType;
        setToolbarTitle(getString(R.string.track_meal_title));
      } else {
        binding.tabLayout.setVisibility(View.GONE);
        binding.tabBgLine.setVisibility(View.GONE);
        constraintSetDefault.setVisibility(binding.tabLayout.getId(), View.GONE);
        constraintSetDefault.setVisibility(binding.tabBgLine.getId(), View.GONE);
        setToolbarTitle(getString(R.string.track_exercise_title));
      }

      // The fragment is only shown when all three extras are present; otherwise the container
      // stays empty.
      showTrackFragment();
    }

    binding.iconCloseSearch.setColorFilter(
        ContextCompat.getColor(this, R.color.track_search_view_text_color),
        PorterDuff.Mode.SRC_IN);


    binding.toolbar.doneButton.setOnClickListener(view -> {
      if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
        // The dialog is kept so onDestroy can dismiss it.
        mAlertDialog =
            DialogUtils.showResourceDialog(R.string.network_dialog_title,
                R.string.network_dialog_message, this, R.string.dialog_ok,
                isFinishing());
      } else {
        if (mTrackFragment != null) {
          mTrackFragment.onDonePressed(false, true);
        } else if (mExerciseFragment != null) {
          mExerciseFragment.commitChanges();
        }
      }
    });

    binding.searchEditText.setOnFocusChangeListener((view, b) -> {
      // Only gaining focus collapses the header; losing focus, for example after a search action,
      // leaves it collapsed.
      if (b) {
        binding.iconCloseSearch.setVisibility(View.VISIBLE);
        setHeaderHidden(b);
      }
    });

    binding.iconCloseSearch.setOnClickListener(view -> {
      String query = binding.searchEditText.getText().toString();
      // Closing works in two steps: a first tap with text clears it and keeps the keyboard up, and
      // a tap on an empty field restores the header.
      if (query.isEmpty()) {
        binding.iconCloseSearch.setVisibility(View.GONE);
        setHeaderHidden(false);
      } else {
        binding.searchEditText.setText("");
        binding.searchEditText.requestFocus();
        InputMethodManager inputManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT);
      }
    });

    binding.searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {

        // Because setHeaderHidden(false) clears this flag first, the setText("") in onLoadData is
        // not sent to a fragment as a query.
        if (mHiddenHeader) {
          if (mTrackFragment != null) {
            mTrackFragment.onSearchQueryChanged(s.toString());
          } else if (mExerciseFragment != null) {
            mExerciseFragment.onSearchTextChanged(s.toString());
          }
        }
      }
    });

    binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Tab index 4 is the exercise tracker, so the search is logged as an exercise search.
          if (mTrackType == 4) {
            AnalyticsManager.TrackEvents.logExerciseSearched(v.getText().toString());
          } else {
            AnalyticsManager.TrackEvents.logMealFoodSearched(v.getText().toString());
          }
          binding.searchEditText.clearFocus();
          return true;
        }
        return false;
      }
    });

    onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // The food fragment is removed only when it has no checked items, so pending selections
        // survive until the user decides.
        if (!mTrackFragment.hasCheckedItems()) removeFoodFragment();
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // unsaved items: stop listening until the user decides on the pending changes
        if (mTrackFragment.hasCheckedItems()) {
          binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
          // lastTabSelected keeps the old tab here, so onDialogDismiss can return to it if the
          // pending changes are not applied.
          mTrackType = tab.getPosition();
          // The fragment handles the pending items; the listener comes back through
          // setLoadingState(true) or onDialogDismiss.
          mTrackFragment.onDonePressed(true, false);
        } else {
          mTrackType = tab.getPosition();
          lastTabSelected = mTrackType;
          showTrackFragment();
        }
      }
    };

    binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    binding.toolbar.closeButton.setOnClickListener(view -> onCloseClicked(view));

    ElmezaApplication application = (ElmezaApplication) getApplication();
    // Events are observed on the main thread, so onLoadData can change views directly.
    mBusDisposable = application.getBus()
        .observeEvents()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onEventReceived);
  }

  private void onCloseClicked(View view) {
    onRefreshView();
  }

  /**
   * Only FoodUpdateEvent is handled; other bus events are ignored.
   */
  private void onEventReceived(Object object) throws Exception {
    if (object instanceof FoodUpdateEvent) {
      onLoadData();
    }
  }

  private void showTrackFragment() {
    // Each call creates a new fragment and replaces the container content, tagged so
    // removeFoodFragment can find the food fragment. Only the exercise path logs screen analytics.
    if (mTrackType == 4) {
      mExerciseFragment = new WorkoutTrackerFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("weekNum", mWeekNumber);
      bundle.putInt("dayNum", mDayNumber);
      mExerciseFragment.setArguments(bundle);
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mExerciseFragment, TAG_FRAGMENT_EXERCISE).commit();
      logTrackAnalytics();
    } else {
      mTrackFragment = new TrackFoodFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("mealType", mTrackType);
      bundle.putInt("weekNum", mWeekNumber);
      bundle.putInt("dayNum", mDayNumber);
      mTrackFragment.setArguments(bundle);
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mTrackFragment, TAG_FRAGMENT_FOOD).commit();
    }
  }

  private void logTrackAnalytics() {
    // The day and week records are looked up by number through DataManager to supply the dates.
    String mealType = HomeActivity.TrackType.values()[mTrackType].toString();
    Day day = DataManager.getInstance().getDay(mWeekNumber, mDayNumber);
    Map<String, Object> params = new HashMap<>();
    params.put("Meal Type", mealType);
    params.put("Tracker Date", day.getDate());
    params.put("Week Number", mWeekNumber);
    params.put("Week Start Date", DataManager.getInstance().getWeekByNumber(mWeekNumber)
        .getStart_date());
    AnalyticsManager.TrackEvents.logMealScreen(params);
  }

  private int mealTypeToTabIndex(HomeActivity.TrackType mealType) {
    switch (mealType) {
      case LUNCH:
        return 1;
      case DINNER:
        return 2;
      case SNACK:
        return 3;
      case EXERCISE:
        return 4;
      // Any constant not listed maps to the first tab.
      default:
        return 0;
    }
  }

  private void removeFoodFragment() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_FOOD);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (f != null) transaction.remove(f);
    // The transaction is committed even when no food fragment was found.
    transaction.commit();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (mBusDisposable != null) {
      // Disposing stops bus events from reaching views after the activity is destroyed.
      mBusDisposable.dispose();
      mBusDisposable = null;
    }

    // The dialog is dismissed and the reference dropped.
    if (mAlertDialog != null) {
      mAlertDialog.dismiss();
      mAlertDialog = null;
    }
  }

  @Override
  public void setLoadingState(boolean state, boolean showAlert) {
    // A true state rebuilds the fragment and reattaches the tab listener. A false state with
    // showAlert closes the screen, and a false state without it does nothing.
    if (state) {
      removeFoodFragment();
      showTrackFragment();
      binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    } else if (showAlert) {
      onRefreshView();
    }
  }

  @Override
  public void onLoadData() {
    // The header is expanded before the text is cleared, so the cleared text is not forwarded as a
    // search.
    setHeaderHidden(false);
    binding.searchEditText.clearFocus();
    binding.searchEditText.setText("");
    binding.iconCloseSearch.setVisibility(View.GONE);
  }

  @Override
  public void onRestoreState(Bundle bundle) {
    // The given bundle is passed unchanged as extras to FoodBuilderActivity.
    Intent builderIntent = new Intent(this, FoodBuilderActivity.class);
    builderIntent.putExtras(bundle);
    startActivity(builderIntent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // onRefreshView calls finish and sets the exit animation to down_out with no enter animation.
    onRefreshView();
  }

  @Override
  public void onRefreshView() {
    finish();
    overridePendingTransition(0, R.anim.down_out);
  }

  @Override
  public void onDialogDismiss() {
    // The tab listener is still detached here, so selecting the old tab does not run onTabSelected
    // again before it is reattached.
    binding.tabLayout.getTabAt(lastTabSelected).select();
    mTrackType = lastTabSelected;
    binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener);
  }
}
