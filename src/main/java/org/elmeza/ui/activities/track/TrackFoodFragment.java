/*
 * Lets the user track the foods for one meal of one day. It loads that meal's saved foods into a
 * working list, shows them together with recently eaten foods, offers a searchable food catalog,
 * and saves changes to the server. Adapter callbacks and FoodUpdateEvent bus events pass added or
 * recolored foods to addFoodToTemporary, while deletions only mark entries in mTemporaryFoodList;
 * showTrackedList then rebuilds the visible list from that working list. onDonePressed starts a
 * background thread that runs saveMealToDay, reloads the week and posts onUpdateFinished to the
 * main thread. mUpdateInProgress stays set for the whole save, and the edit callbacks return early
 * while it is set.
 */
package org.elmeza.ui.activities.track;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.MealType;
import org.elmeza.app.R;
import org.elmeza.app.databinding.FoodSearchResultsBinding;
import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.FoodColors;
import org.elmeza.database.entities.Ingredient;
import org.elmeza.database.entities.IngredientGroup;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.MealFood;
import org.elmeza.database.entities.Week;
import org.elmeza.interfaces.ScreenCallbacks;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.managers.UserPreferences;
import org.elmeza.managers.krunch.KrunchEvaluator;
import org.elmeza.models.FoodDeletion;
import org.elmeza.models.FoodItem;
import org.elmeza.models.SectionHeaderItem;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.activities.PortionsActivity;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.ui.adapters.track.FoodAdapter;
import org.elmeza.ui.adapters.track.FoodSearchAdapter;
import org.elmeza.utils.DayErrorReporter;

import events.FoodUpdateEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TrackFoodFragment
        extends Fragment
        implements
        FoodAdapter.FoodAdapterListener,
        FoodSearchAdapter.FoodSearchListener {

    /**
     * Argument keys read in onCreateView; if any of the three is missing, the day error is
     * reported and no adapters are set up.
     */
    public static final String ARG_MEAL_TYPE = "mealType";
    public static final String ARG_DAY_NUM = "dayNum";
    public static final String ARG_WEEK_NUM = "weekNum";

    private static final String MEAL_TYPE_BREAKFAST = "breakfast";
    private static final String MEAL_TYPE_LAUNCH = "lunch";
    private static final String MEAL_TYPE_DINNER = "dinner";
    private static final String MEAL_TYPE_SNACK = "snack";

    /**
     * The order matters: mMealType is an index into this array, so 0 is breakfast, 1 lunch, 2
     * dinner and 3 snack. The same index is also used with MealType.values().
     */
    private static final String[] MEAL_TYPES = {
            MEAL_TYPE_BREAKFAST,
            MEAL_TYPE_LAUNCH,
            MEAL_TYPE_DINNER,
            MEAL_TYPE_SNACK
    };

    private static final String ANALITYCS_FOOD_SOURCE_LIST = "List";
    private static final String ANALITYCS_FOOD_SOURCE_RECENT = "Recent";
    private static final String ANALITYCS_FOOD_SOURCE_CUSTOM = "Custom";

    private static final int ANALITYCS_FOOD_ACTION_ADD = 1;
    private static final int ANALITYCS_FOOD_ACTION_EDIT = 2;
    private static final int ANALITYCS_FOOD_ACTION_DELETE = 3;

    /**
     * Catalog foods shown in search mode, built once per view by buildFullSearchList.
     */
    private ArrayList<ListItem> mFullSearchList;
    /**
     * The list shown by the tracked-food adapter: non-deleted working entries followed by the
     * recent-foods section. It is refilled in place by refreshTrackedList.
     */
    private ArrayList<ListItem> mFoodList;
    private ArrayList<ListItem> mRecentFoodList;
    /**
     * The working set for this meal. It includes entries flagged as deleted, so saveMealToDay can
     * remove their server rows; entries are matched with equals.
     */
    private ArrayList<ListItem> mTemporaryFoodList = new ArrayList<>();
    /**
     * Holds the working list between onPause and the next setupAdapters. The same list object is
     * kept, not a copy.
     */
    private ArrayList<ListItem> mSavedState;
    private FoodAdapter mTrackedFoodAdapter;
    private FoodSearchAdapter mFoodSearchAdapter;
    private boolean mEditModeOn;
    /**
     * True from onDonePressed until the save finishes or fails; while it is set, edit callbacks
     * and bus events are ignored.
     */
    private boolean mUpdateInProgress;
    /**
     * Static, so tags keep increasing across every instance of this fragment; each added,
     * recolored or loaded item gets the next value.
     */
    private static int TAG_COUNTER = 1;
    private int mMealType;
    private int mDayNum;
    private int mWeekNum;
    private Day mCurrentDay;
    private FoodItem mExpandedFood;
    /**
     * The server meal for this meal type on this day, found by loadTrackedFoods, or created by
     * saveMealToDay when there is none.
     */
    private Meal mCurrentMeal;
    private boolean mWarningDisplayed;
    private ScreenCallbacks mListener;
    private FoodSearchResultsBinding binding;
    private String mSearchQuery = null;
    private String mLastTrackedQuery;
    private final String TAG = TrackFoodFragment.class.getSimpleName();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Appends a "new food" section with one user-defined item named after the trimmed query, e.g.
     * "kale chips " becomes "kale chips". It starts with colors (1, 1, 1) and empty selected
     * colors.
     */
    private void addCustomFoodItem(String searchString) {
        ArrayList<ListItem> data = new ArrayList<>(2);
        SectionHeaderItem customHeader = new SectionHeaderItem(getResources().getString(R.string.new_food_header));
        data.add(customHeader);
        FoodItem newItem = new FoodItem();
        newItem.setName(searchString.trim());
        newItem.setViewType(ListItem.ItemType.SEARCH);
        newItem.setFoodKind(Food.Kind.USER_DEFINED_FOOD);
        newItem.setColors(new FoodColors(1, 1, 1));
        newItem.setSelectedColors(new FoodColors());
        newItem.setNewSearchEntry(true);
        data.add(newItem);
        mFoodSearchAdapter.addItems(data);
    }

    private void updateNoDataVisibility() {
        // Checks mFoodList, which also holds recents, so the empty layout shows only when nothing
        // is tracked and there are no recent foods.
        binding.noDataLayout.setVisibility(mFoodList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void trackFoodEvent(String trackerDate, FoodItem foodItem, int weekNumber, int action) {
        Map<String, Object> valueMap = new HashMap<>();
        // Origin precedence: recents first, then approved catalog food ("List"), otherwise
        // "Custom". An approved food added from recents logs "Recent".
        valueMap.put("Item Origin", foodItem.isFromRecents() ? ANALITYCS_FOOD_SOURCE_RECENT : foodItem.isApproved() ? ANALITYCS_FOOD_SOURCE_LIST : ANALITYCS_FOOD_SOURCE_CUSTOM);
        valueMap.put("Red Count", foodItem.getColors().getRed());
        valueMap.put("Yellow Count", foodItem.getColors().getYellow());
        valueMap.put("Green Count", foodItem.getColors().getGreen());
        valueMap.put("Food Name", foodItem.getName());
        valueMap.put("Meal Type", mealTypeName(mMealType));
        valueMap.put("Tracker Date", trackerDate);
        valueMap.put("Week Number", weekNumber);
        valueMap.put("Week Start Date", DataManager.getInstance().getWeekByNumber(weekNumber).getStart_date());
        // Any action other than 1, 2 or 3 builds the map but logs nothing.
        if (action == ANALITYCS_FOOD_ACTION_ADD)
            AnalyticsManager.TrackEvents.logMealFoodAdded(valueMap);
        else if (action == ANALITYCS_FOOD_ACTION_EDIT)
            AnalyticsManager.TrackEvents.logMealFoodEdited(valueMap);
        else if (action == ANALITYCS_FOOD_ACTION_DELETE)
            AnalyticsManager.TrackEvents.logMealFoodDeleted(valueMap);
    }

    private void enterEditMode(FoodItem foodItem) {

        mEditModeOn = true;

    }

    /**
     * Runs after the save. Both the error and success callbacks end in onUpdateFinished, so the
     * loading state is cleared even when the week reload fails.
     */
    private void saveWeekAndRefresh(final boolean switchTabAfterUpdate, final boolean finishScreenAfterUpdate) {
        DataManager.getInstance().loadWeekAsync(mWeekNum, new ServerRepository.ResponseListener<Week>() {
            @Override
            public void onError(ErrorResult error) {
                onUpdateFinished(switchTabAfterUpdate, finishScreenAfterUpdate);
            }

            @Override
            public void onSuccess(Week w) {
                onUpdateFinished(switchTabAfterUpdate, finishScreenAfterUpdate);
            }
        });
    }

    /**
     * Returns the first food whose trimmed name equals the trimmed query, ignoring case, and skips
     * old and ingredient-only foods. For example, " Apple " matches "apple". A null list or no
     * match gives null.
     */
    private Food findFoodByName(ArrayList<Food> foods, String name) {
        if (foods != null) {
            for (Food food : foods) {
                if (food.getFoodKind() != Food.Kind.OLD_FOOD  && food.getFoodKind() != Food.Kind.INGREDIENT_ONLY_FOOD
                        && name.trim().equalsIgnoreCase(food.getName().trim())) {
                    return food;
                }
            }
        }

        return null;
    }

    /**
     * Case-insensitive lookup in MEAL_TYPES, e.g. "Dinner" gives 2. An unknown type falls back to
     * 0, which is breakfast.
     */
    private int mealTypeIndex(String type) {
        for (int i = 0; i < MEAL_TYPES.length; i++) {
            if (type.equalsIgnoreCase(MEAL_TYPES[i])) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Out-of-range indexes fall back to "breakfast", e.g. 5 or -1 both give "breakfast".
     */
    private String mealTypeName(int type) {
        if (type < 0 || type >= MEAL_TYPES.length) {
            return MEAL_TYPES[0];
        } else {
            return MEAL_TYPES[type];
        }
    }

    /**
     * Builds the recent section for the current meal type from foods not already in trackedMeals.
     * Old foods are skipped, and each recent item can be deleted.
     */
    private ArrayList<ListItem> buildRecentFoods(ArrayList<ListItem> trackedMeals) {
        ArrayList<Food> foods = DataManager.getInstance().getRecentFoods(mealTypeName(mMealType));
        ArrayList<ListItem> data = new ArrayList<>(trackedMeals.size());

        if (!foods.isEmpty()) {
            for (Food food : foods) {
                if (!trackedMeals.contains(food) && food.getFoodKind() != Food.Kind.OLD_FOOD) {
                    FoodItem item = new FoodItem(food);
                    item.setViewType(ListItem.ItemType.RECENT);
                    item.setDeleteable(true);
                    data.add(item);
                }
            }
        }

        // The header is inserted only when at least one recent food remains, so an empty result
        // adds no section at all.
        if (!data.isEmpty()) {
            String s = recentHeaderTitle();
            data.add(0, new SectionHeaderItem(s));
        }

        return data;
    }

    /**
     * Picks the meal word for the header: 1, 2 and 3 use the lunch, dinner and snack strings, and
     * 0 or any other value keeps the generic meal string.
     */
    private String recentHeaderTitle() {
        Resources res = getResources();
        String meal = res.getString(R.string.system_eaten_meal);
        if (mMealType == 1) {
            meal = res.getString(R.string.system_eaten_lunch);
        } else if (mMealType == 2) {
            meal = res.getString(R.string.system_eaten_dinner);
        } else if (mMealType == 3) {
            meal = res.getString(R.string.system_eaten_snack);
        }

        return String.format(getResources().getString(R.string.recently_eaten_format), meal);
    }

    /**
     * A null catalog from DataManager is treated as empty. Old and ingredient-only foods are left
     * out, matching the rule used in findFoodByName.
     */
    private ArrayList<ListItem> buildFullSearchList() {
        ArrayList<Food> foods = DataManager.getInstance().getFoods() != null ?
                DataManager.getInstance().getFoods() : new ArrayList<Food>(0);
        ArrayList<ListItem> data = new ArrayList<>(foods.size());

        for (Food food : foods) {
            if (food.getFoodKind() == Food.Kind.OLD_FOOD  || food.getFoodKind() == Food.Kind.INGREDIENT_ONLY_FOOD) {
                continue;
            }
            FoodItem item = new FoodItem(food);
            item.setViewType(ListItem.ItemType.SEARCH);
            data.add(item);
        }

        return data;
    }

    /**
     * Marks each ingredient of the catalog food as checked when the meal food recorded it, and
     * copies its saved portion count. A recorded count of 0 still counts as checked, because only
     * -1 means absent.
     */
    private void restoreIngredients(MealFood mealFood, Food food) {
        for (IngredientGroup ingrGroup : food.getIngredientGroups()) {
            for (Ingredient ingr : ingrGroup.getIngredientsList()) {
                int portions = findIngredientPortions(mealFood.getIngredients(), ingr);
                ingr.setChecked(portions >= 0);
                if (portions >= 0) {
                    ingr.setPortions(portions);
                }
            }
        }
    }

    /**
     * Matches by food id; -1 is the "not in this meal" marker read by restoreIngredients.
     */
    private int findIngredientPortions(ArrayList<Ingredient> ingredients, Ingredient ingr) {
        for (Ingredient i : ingredients) {
            if (i.getFoodId() == ingr.getFoodId()) {
                return i.getPortions();
            }
        }

        return -1;
    }

    /**
     * Runs on the save thread. The meal's food list is cleared and rebuilt from every non-deleted
     * working entry, each of which is sent to the server. Deleted entries go to deleteMealFood
     * instead. An IOException stops the loop and propagates to runSaveInBackground.
     */
    private void saveMealToDay() throws IOException {
        Meal meal = mCurrentMeal != null ? mCurrentMeal : new Meal();
        meal.setMeal_type(mealTypeName(mMealType));
        meal.setUser_id(DataManager.getInstance().getKbUser().getId());
        meal.setWeekNum(mWeekNum);
        // The day's date is stored as consumed_at; saveMealFood later passes this string to the
        // analytics event.
        meal.setConsumed_at(mCurrentDay.getDate().toString());

        if (meal.getMeal_foods() != null) {
            meal.getMeal_foods().clear();
        }
        mCurrentMeal = meal;

        for(ListItem l : mTemporaryFoodList) {
            FoodItem foodItem = (FoodItem)l;
            if(!(foodItem).isDeleted()) {
                // Reusing the entry's existing MealFood keeps its server id, so saveMealFood
                // updates that row instead of inserting a new one.
                MealFood meal_food = foodItem.getMealFood() != null ? foodItem.getMealFood() : new MealFood();
                // For a meal not yet saved this is 0; saveMealFood takes the new-meal branch in
                // that case.
                meal_food.setMeal_id(meal.getId());

                meal_food.setFood_id(foodItem.getId());
                meal_food.setFood(foodItem);
                int mYellow = foodItem.getColors().getYellow();
                int mRed = foodItem.getColors().getRed();
                // The colors are copied from the item, and red and yellow are then set again from
                // the same item's values.
                FoodColors foodColors = new FoodColors(foodItem.getColors());
                foodColors.setYellow(mYellow);
                foodColors.setRed(mRed);
                meal_food.setColors(foodColors);

                // Always set here, so saveMealFood's dirty check passes for every existing row
                // reached from this loop.
                meal_food.setDirty(true);

                ArrayList<MealFood> mealFoods = new ArrayList<>();
                mealFoods.add(meal_food);
                meal.addMealFoods(mealFoods);

                //save to server
                saveMealFood(meal, meal_food, mWeekNum, foodItem);
            } else {
                deleteMealFood(foodItem);
            }
        }
    }

    /**
     * Each of these four helpers only awards krunches for the meal food; saveMealFood calls them
     * through runOnUiThread.
     */
    private static void cacheFoodAdded(final MealFood mf) {
        KrunchEvaluator.getInstance().awardFoodTrackKrunches(mf);
    }

    private static void cacheFoodInserted(final MealFood mf) {
        KrunchEvaluator.getInstance().awardFoodTrackKrunches(mf);
    }

    private static void cacheFoodUpdated(final MealFood mf) {
        KrunchEvaluator.getInstance().awardFoodTrackKrunches(mf);
    }

    private static void cacheFoodEdited(final MealFood mf) {
        KrunchEvaluator.getInstance().awardFoodTrackKrunches(mf);
    }

    /**
     * Receives every bus event. Only FoodUpdateEvent is handled, and events arriving during a save
     * are dropped.
     */
    private void onFoodEvent(Object object) throws Exception {
        if (mUpdateInProgress) {
            return;
        }
        if(object instanceof FoodUpdateEvent) {
            FoodUpdateEvent foodUpdateEvent = (FoodUpdateEvent)object;
            addFoodToTemporary(foodUpdateEvent.getFoodItem());
        }
    }

    private void clearUpdateFlag() {
        mUpdateInProgress = false;
    }

    /**
     * Body of the save thread started by onDonePressed. It lowers the thread's priority, saves,
     * then reloads the week. On an IOException it posts onHide and clears the update flag on the
     * main thread. On any other exception it only clears the flag. If the activity is gone or
     * finishing, nothing is posted.
     */
    private void runSaveInBackground(boolean switchTabAfterUpdate, boolean finishScreenAfterUpdate) {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        try {
            saveMealToDay();
            saveWeekAndRefresh(switchTabAfterUpdate, finishScreenAfterUpdate);
        } catch (IOException ioException) {
            ioException.printStackTrace();

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            new Handler(getActivity().getMainLooper()).post(() -> {
                try {
                    mListener.onHide();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                clearUpdateFlag();
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            new Handler(getActivity().getMainLooper()).post(() -> clearUpdateFlag());
        }
    }

    /**
     * Runs as the filter listener after filtering finishes. The custom-food entry is appended only
     * for a non-empty query with no exact catalog match. A food expanded before is collapsed again
     * if it appears in the new results.
     */
    private void onSearchFiltered(String query, boolean appendQuery, int resultsCount) {
        if (!TextUtils.isEmpty(query) && appendQuery) {
            addCustomFoodItem(query);
        }

        if (mExpandedFood != null) {
            int expandedCollapsedPos = mFoodSearchAdapter.getItemList().indexOf(mExpandedFood);
            if (expandedCollapsedPos >= 0) {
                mFoodSearchAdapter.toggleItem(expandedCollapsedPos);
                mExpandedFood = null;
            }
        }
    }

    /**
     * Sets the deleted flag and the dirty flag on every working entry equal to foodItem. Clearing
     * the flag is how addFoodToTemporary restores a deleted entry.
     */
    private void markTemporaryFood(FoodItem foodItem, boolean deleted) {
        for (ListItem item : mTemporaryFoodList) {
            if (foodItem.equals(item)) {
                FoodItem temporaryItem = (FoodItem)item;
                temporaryItem.setDeleted(deleted);
                temporaryItem.setDirty(true);
            }
        }
    }

    /**
     * Marks the week as not loaded whether the reload succeeded or failed. UI work is posted to
     * the main thread, and nothing runs when the fragment has no activity. Reset and loading-state
     * calls happen only while the view exists and the fragment is attached. onHide and clearing
     * mUpdateInProgress always run inside the posted task.
     */
    private void onUpdateFinished(final boolean switchTabAfterUpdate, final boolean finishScreenAfterUpdate) {
        DataManager.getInstance().getWeekByNumber(mWeekNum).setLoaded(false);

        if (getActivity() != null) {
            new Handler(getActivity().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TrackFoodFragment.this.binding.getRoot() != null && !TrackFoodFragment.this.isDetached()) {
                        mListener.onReset();
                        DataManager.getInstance().trackedAtLeastOnce = true;
                        mListener.setLoadingState(switchTabAfterUpdate, finishScreenAfterUpdate);
                    }
                    try {
                        mListener.onHide();
                    } catch(IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mUpdateInProgress = false;
                }
            });
        }
    }

    /**
     * Packs the item, day, meal name, new-food flag and week into a bundle and hands it to the
     * host through onRestoreState, instead of starting a screen here.
     */
    private void openFoodDetail(FoodItem foodItem, boolean isNewFood){

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_FOOD_OBJECT", foodItem);
        // The day is passed as a yyyy-MM-dd date in UTC, and the item is also kept in a static
        // field of ElmezaApplication.
        bundle.putString("ARG_DAY_TIMESTAMP", mCurrentDay.getDate().toString(ISODateTimeFormat.date().withZoneUTC()));
        // The meal name comes from MealType by ordinal, so MealType's order must match MEAL_TYPES.
        bundle.putString("ARG_DAY_CURRENT_MEAL", MealType.values()[mMealType].toString());
        bundle.putBoolean("ARG_NEW_FOOD", isNewFood);
        bundle.putInt("ARG_WEEK_NUM", mWeekNum);
        ElmezaApplication.foodItem = foodItem;

        FoodItem deletedFoodItem = (FoodItem)bundle.getSerializable("ARG_FOOD_OBJECT");
        mListener.onRestoreState(bundle);
    }

    /**
     * Opens the portions screen with a fade-in; getActivity() must be non-null, so this is only
     * reached from UI callbacks.
     */
    private void openPortionsScreen(){
        Intent intent = new Intent(getActivity(), PortionsActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, 0);
    }

    /**
     * Switches from search results back to the tracked list and rebuilds it from the working set.
     */
    private void showTrackedList() {
        binding.trackedFoodRecyclerView.setVisibility(View.VISIBLE);
        binding.listResults.setVisibility(View.GONE);
        refreshTrackedList();
        updateNoDataVisibility();
    }

    private void updateEmptyDescription() {
        String s = String.format(getResources().getString(R.string.nothing_tracked_text), MealType.values()[mMealType].toString());
        binding.emptyDescriptionTextView.setText(s);
    }

    /**
     * Order matters: the working list must exist before the tracked list is first shown. It comes
     * from mSavedState when the view is recreated after onPause, otherwise from the day's saved
     * meals. mSavedState is then cleared, so a later recreation without a pause reloads from the
     * day.
     */
    private void setupAdapters() {
        mFullSearchList = buildFullSearchList();
        mFoodList = new ArrayList<>(10);
        mTemporaryFoodList = mSavedState == null ? loadTrackedFoods() : mSavedState;
        mSavedState = null;

        mTrackedFoodAdapter = new FoodAdapter(getContext(), mFoodList);
        mTrackedFoodAdapter.setFoodAdapterListener(this);
        binding.trackedFoodRecyclerView.setAdapter(mTrackedFoodAdapter);

        mFoodSearchAdapter = new FoodSearchAdapter(getContext(), mFullSearchList);
        mFoodSearchAdapter.setFoodSearchListener(this);
        binding.listResults.setAdapter(mFoodSearchAdapter);

        updateEmptyDescription();

        mWarningDisplayed = false;
    }

    /**
     * Logs the meal screen view. Any failure, such as a missing week or day, is only written to
     * the Crashlytics log, so onResume is never interrupted.
     */
    private void trackMealLoad() {
        try {
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("Meal Type", mealTypeName(mMealType));
            valueMap.put("Tracker Date", mCurrentDay.getDate());
            valueMap.put("Week Number", mWeekNum);
            valueMap.put("Week Start Date", DataManager.getInstance().getWeekByNumber(mWeekNum).getStart_date());
            AnalyticsManager.TrackEvents.logMealScreen(valueMap);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("trackEventMealLoad fail " + e.getMessage());
        }
    }

    /**
     * Rebuilds the displayed list in place: non-deleted working entries first, then the recent
     * section built against them. The list object given to the adapter in setupAdapters is
     * refilled, and the adapter is then collapsed and notified.
     */
    private void refreshTrackedList() {
        mFoodList.clear();
        for (ListItem item : mTemporaryFoodList) {
            if (!((FoodItem)item).isDeleted()) {
                mFoodList.add(item);
            }
        }
        mRecentFoodList = buildRecentFoods(mFoodList);
        mFoodList.addAll(mRecentFoodList);
        mTrackedFoodAdapter.collapseAll();
        mTrackedFoodAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the save thread and picks a server call from the ids. A meal with id 0 is saved
     * together with this food. For an existing meal, a meal food with id 0 is inserted, and an
     * existing row is updated when dirty. A food id of 0 is first resolved by catalog name. Krunch
     * awards run on the UI thread, and only while the fragment is added.
     */
    public void saveMealFood(final Meal saveMeal,
                             MealFood saveMealFood,
                             int weekNum,
                             FoodItem foodItem)
            throws IOException {
        DataManager dataSource = DataManager.getInstance();

        if (saveMeal.getId() == 0) {
            // Add meal
            if(saveMealFood.getFood_id()==0) {
                // A custom food whose name matches a catalog entry is linked to that entry before
                // the meal is saved.
                Food food = findFoodByName(dataSource.getFoods(), saveMealFood.getFood().getName());
                if (food != null) {
                    saveMealFood.setFood_id(food.getId());
                    saveMealFood.setFood(food);
                }
            }
            // The meal is added to the cached week before the server call, so the cache holds it
            // even if saveMeal throws.
            dataSource.getWeekByNumber(weekNum).getMeals().add(saveMeal);
            ServerRepository.getInstance().saveMeal(saveMeal, saveMealFood);
            if (getActivity() != null && isAdded()) {
                getActivity().runOnUiThread(() -> cacheFoodAdded(saveMealFood));
            }
            trackFoodEvent(saveMeal.getConsumed_at(), foodItem, mWeekNum, ANALITYCS_FOOD_ACTION_ADD);
        } else {
            // Add food to existing meal
            if (saveMealFood.getId() == 0) {
                // With no matching catalog food, the food itself is sent through saveFood and no
                // krunches are awarded on this path.
                if(saveMealFood.getFood_id()==0) {
                    Food food = findFoodByName(dataSource.getFoods(), saveMealFood.getFood().getName());
                    if (food == null) {
                        ServerRepository.getInstance().saveFood(saveMealFood);
                        trackFoodEvent(saveMeal.getConsumed_at(), foodItem, mWeekNum, ANALITYCS_FOOD_ACTION_ADD);
                    } else {
                        saveMealFood.setFood(food);
                        saveMealFood.setFood_id(food.getId());
                        MealFood mealFood =
                                ServerRepository.getInstance().saveMealFood(saveMealFood);
                        if (getActivity() != null && isAdded()) {
                            getActivity().runOnUiThread(() -> cacheFoodInserted(mealFood));
                        }
                        trackFoodEvent(saveMeal.getConsumed_at(), foodItem, mWeekNum, ANALITYCS_FOOD_ACTION_ADD);
                    }
                } else {
                    MealFood mealFood = ServerRepository.getInstance().saveMealFood(saveMealFood);
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(() -> cacheFoodUpdated(mealFood));
                    }
                    trackFoodEvent(saveMeal.getConsumed_at(), foodItem, mWeekNum, ANALITYCS_FOOD_ACTION_ADD);
                }
            } else {
                // Only dirty rows are sent; after the update the item's own dirty flag is cleared.
                if(saveMealFood.isDirty()) {
                    final MealFood mealFood =
                            ServerRepository.getInstance().updateMealFood(saveMealFood);
                    trackFoodEvent(saveMeal.getConsumed_at(), foodItem, mWeekNum, ANALITYCS_FOOD_ACTION_EDIT);
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(() -> cacheFoodEdited(mealFood));
                    }
                    foodItem.setDirty(false);
                }
            }
        }
    }

    /**
     * Only meal foods that already have a server id are deleted remotely and removed from the
     * cached day. Entries never saved are simply skipped.
     */
    public void deleteMealFood(FoodItem foodItem) throws IOException {
        if (foodItem.getMealFood() != null && foodItem.getMealFood().getId() > 0) {
            ServerRepository.getInstance().deleteMeal(foodItem.getMealFood().getId());
            DataManager.getInstance().removeMealFood(mCurrentDay, mCurrentMeal,
                    foodItem.getMealFood().getId());
        }
    }

    @Override
    public void onFoodDeleted(FoodItem foodItem) {
        // Remembers the food so onSearchFiltered can collapse it later, then opens the portions
        // screen.
        mExpandedFood = foodItem;
        openPortionsScreen();
    }

    /**
     * Rebuilds working entries from the day's meals whose type matches the current meal, ignoring
     * case. The last matching meal becomes mCurrentMeal. Meal foods whose name has no catalog
     * match are left out. Each kept entry carries its MealFood and Meal, so later saves update the
     * existing rows.
     */
    public ArrayList<ListItem> loadTrackedFoods() {
        ArrayList<ListItem> data = new ArrayList<>(10);
        List<Meal> meals = mCurrentDay.getMeals();
        String currentMealType = mealTypeName(mMealType);

        for (Meal aMeal : meals) {
            if (aMeal.getMeal_type().toLowerCase().equals(currentMealType)) {
                mCurrentMeal = aMeal;
                int mealTypeX = mealTypeIndex(aMeal.getMeal_type());
                if (mMealType == mealTypeX) {
                    for (MealFood mealFood : aMeal.getMeal_foods()) {
                        // The saved colors are copied onto both the meal food's own food and the
                        // catalog food; the item is built from the catalog food.
                        mealFood.getFood().setColors(new FoodColors(mealFood.getColors()));
                        Food food = findFoodByName(DataManager.getInstance().getFoods(),
                                mealFood.getFood().getName());
                        if (food != null) {
                            food.setColors(new FoodColors(mealFood.getColors()));
                            if (mealFood.hasIngredients()) {
                                food.setColors(new FoodColors(mealFood.getColors()));
                                restoreIngredients(mealFood, food);
                            }
                            FoodItem item = new FoodItem(food);
                            item.setViewType(ListItem.ItemType.ADDED);
                            item.setDeleteable(true);
                            item.setMealFood(mealFood);
                            item.setMeal(aMeal);
                            item.setTag(TAG_COUNTER++);

                            // Entries with recorded ingredients are shown as compound foods, so
                            // tapping them opens the detail screen.
                            if (mealFood.hasIngredients()) {
                                item.setFoodKind(Food.Kind.COMPOUND_FOOD);
                            }

                            data.add(item);
                        }
                    }
                }
            }
        }

        return data;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ScreenCallbacks, otherwise this cast throws
        // ClassCastException.
        mListener = (ScreenCallbacks)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.track_entry_fragment, container, false);
        View view = binding.getRoot();

        Bundle args = getArguments();
        // With no arguments at all, the view is returned without adapters or data.
        if (args != null) {
            if (!args.containsKey(ARG_MEAL_TYPE) ||
                    !args.containsKey(ARG_DAY_NUM) ||
                    !args.containsKey(ARG_WEEK_NUM)) {
                DayErrorReporter.logDayError(mWeekNum, mDayNum, DataManager.getInstance().getWeeks());
            } else {
                mMealType = getArguments().getInt(ARG_MEAL_TYPE);
                mDayNum = getArguments().getInt(ARG_DAY_NUM);
                mWeekNum = getArguments().getInt(ARG_WEEK_NUM);
                // mCurrentDay must be set before setupAdapters, since loadTrackedFoods and the
                // save path read it.
                mCurrentDay = DataManager.getInstance().getDay(mWeekNum, mDayNum);

                binding.trackedFoodRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.listResults.setLayoutManager(new LinearLayoutManager(getContext()));
                setupAdapters();
                showTrackedList();
            }
        }

        // A new bus subscription is made for each created view and disposed of in onDestroyView,
        // so events reach onFoodEvent only while a view exists. Handling runs on the main thread.
        compositeDisposable.add(((ElmezaApplication)ElmezaApplication.getAppContext()).getBus().observeEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onFoodEvent(event);
                }));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    /**
     * Reports whether any working entry is dirty, which covers additions, recolors and deletions;
     * only then does Done start a save.
     */
    public boolean hasCheckedItems() {
        for(ListItem item : mTemporaryFoodList) {
            if ((((FoodItem) item).isDirty())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Three cases: pending changes with no save running start a save on a new thread. No changes
     * and no save running ask the host to refresh. A save already running, or a detached fragment
     * with changes, does nothing.
     */
    public void onDonePressed(boolean switchTabAfterUpdate, boolean finishScreenAfterUpdate) {

        if (hasCheckedItems() && !mUpdateInProgress && !this.isDetached()) {
            mUpdateInProgress = true;
            mListener.onShow();
            new Thread(() -> runSaveInBackground(switchTabAfterUpdate, finishScreenAfterUpdate)).start();
        } else if (!hasCheckedItems() && !mUpdateInProgress) {
            mListener.onRefreshView();
        }

    }

    /**
     * Returns from search to the tracked list. Leaving edit mode also rebuilds that list.
     */
    public void resetSearch() {
        mLastTrackedQuery = null;
        binding.trackedFoodRecyclerView.setVisibility(View.VISIBLE);
        binding.listResults.setVisibility(View.GONE);
        updateNoDataVisibility();

        if (mEditModeOn) {
            mEditModeOn = false;
            showTrackedList();
        }
    }

    @Override
    public void onFoodColorsChanged(FoodItem item, int position) {
        if (this.mUpdateInProgress) {
            return;
        }


        // The item gets a new tag before it is stored, like a newly added food.
        item.setTag(TAG_COUNTER++);
        addFoodToTemporary(item);
    }

    /**
     * In search mode the empty layout shows while the query is null or empty and hides once text
     * has been typed.
     */
    public void showSearchMode() {
        binding.noDataLayout.setVisibility(View.GONE);
        binding.trackedFoodRecyclerView.setVisibility(View.GONE);
        binding.listResults.setVisibility(View.VISIBLE);
        if (mSearchQuery != null) {
            binding.noDataLayout.setVisibility(mSearchQuery.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            binding.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether to offer a custom food is decided before filtering: an exact catalog name match,
     * e.g. "Apple" for "apple", suppresses it. The adapter is cleared first, and results plus the
     * optional custom entry arrive later through onSearchFiltered.
     */
    public void onSearchQueryChanged(final String searchQuery) {
        mSearchQuery = searchQuery;
        Food foundFood = findFoodByName(DataManager.getInstance().getFoods(), searchQuery);
        Filter.FilterListener listener = (count) -> onSearchFiltered(searchQuery, foundFood == null, count);

        if (mEditModeOn) {
            mEditModeOn = false;
            showTrackedList();
            showSearchMode();
        }

        mFoodSearchAdapter.clearItems();
        mFoodSearchAdapter.getFilter().filter(searchQuery, listener);
        binding.noDataLayout.setVisibility(mSearchQuery.isEmpty() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onFoodAdded(FoodItem foodItem) {
        if (mUpdateInProgress) {
            return;
        }
        // The tag is assigned before the item joins the working list; onLoadData is called even
        // when addFoodToTemporary rejects an item with no colors.
        foodItem.setTag(TAG_COUNTER++);
        addFoodToTemporary(foodItem);
        mListener.onLoadData();
    }

    @Override
    public void onFoodRemoved(FoodItem foodItem) {
        if (mUpdateInProgress) {
            return;
        }

        // Compound foods open the detail screen, and count as new only when they came from the
        // recent section. A selected, already-added plain food enters edit mode instead.
        if(foodItem.isCompoundFood()) {
            boolean isNewFood = (foodItem.getType() == ListItem.ItemType.RECENT);
            openFoodDetail(foodItem, isNewFood);
        } else if (foodItem.isSelected() && foodItem.getType() == ListItem.ItemType.ADDED) {
            enterEditMode(foodItem);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (DataManager.getInstance() != null) {
            trackMealLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Keeps the working list so a recreated view in setupAdapters restores unsaved edits
        // instead of reloading from the day.
        mSavedState = mTemporaryFoodList;
    }

    @Override
    public void onFoodOptions(FoodItem foodItem, int position) {
        // The last row is scrolled into view so its expanded options are visible.
        if (position == mFoodSearchAdapter.getItemCount() - 1) {
            binding.listResults.scrollToPosition(position);
        }

        if (foodItem.isCompoundFood()) {
            openFoodDetail(foodItem, true);
        } else {
            if (foodItem.isSelected()) {
                // Before toggling a selected food, its shown colors are reset to the colors chosen
                // earlier.
                foodItem.setColors(new FoodColors(foodItem.getSelectedColors()));
            }
            mFoodSearchAdapter.toggleItem(position);
        }
    }

    @Override
    public void onFoodInfoClicked(FoodItem foodItem, int position) {
        if (mUpdateInProgress) {
            return;
        }
        openPortionsScreen();
    }

    @Override
    public void onDeleteClicked(FoodItem foodItem) {
        if (mUpdateInProgress) {
            return;
        }

        // Tracked entries are only flagged as deleted, so saveMealToDay can still delete their
        // server rows.
        if(mTemporaryFoodList.contains(foodItem)) {
            markTemporaryFood(foodItem, true);
        } else {
            mTemporaryFoodList.remove(foodItem);
        }
        try {
            // Records a trimmed copy of the catalog food, with the current time and meal type, as
            // a deletion in user preferences. Any exception here goes to Crashlytics, and the list
            // is refreshed regardless.
            Food aFood = DataManager.getInstance().findFoodById(foodItem.getId());
            FirebaseCrashlytics.getInstance().setCustomKey("food", aFood.toJson());
            FirebaseCrashlytics.getInstance().setCustomKey("food_id", String.valueOf(aFood.getId()));
            Food trimmedFood = new Food();
            trimmedFood.setId(aFood.getId());
            trimmedFood.setIcon_url(aFood.getIconMap());
            trimmedFood.setIngredientGroups(aFood.getIngredientGroups());
            trimmedFood.setName(aFood.getName());
            trimmedFood.setColors(aFood.getColors());
            trimmedFood.setFoodKind(aFood.getFoodKind());
            trimmedFood.setApproved(aFood.isApproved());
            trimmedFood.setApplyColorFilter(aFood.isApplyColorFilter());
            foodItem.setFood(trimmedFood);
            UserPreferences.getInstance().addDeletedFood(FoodDeletion.create(foodItem, new DateTime(), MealType.values()[mMealType]));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("item delete failed");
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        showTrackedList();
    }

    /**
     * Rejects an item whose selected red, yellow and green are all zero, showing a snackbar and
     * changing nothing. Otherwise it counts the food, marks it dirty and added with a copy of its
     * selected colors, and stores it in the working list.
     */
    public void addFoodToTemporary(FoodItem foodItem) {
        FoodColors selectedColor = foodItem.getSelectedColors();

        if (selectedColor.getRed() == 0 && selectedColor.getYellow() == 0 && selectedColor.getGreen() == 0) {
            Snackbar.make(binding.getRoot(), R.string.select_either, Snackbar.LENGTH_SHORT).show();
        } else {
            UserPreferences.getInstance().addFoodCount(1);
            ElmezaApplication.trackedFood = true;
            if (foodItem.getType() == ListItem.ItemType.RECENT) {
                foodItem.setFromRecents(true);
            }

            foodItem.setDeleteable(true);
            foodItem.setDirty(true);
            foodItem.setColors(new FoodColors(selectedColor));
            foodItem.setViewType(ListItem.ItemType.ADDED);

            // An equal entry is replaced in place, but keeps the existing MealFood so the save
            // updates that server row. It is then undeleted, so re-adding a deleted food restores
            // it.
            if (!mTemporaryFoodList.contains(foodItem)) {
                mTemporaryFoodList.add(foodItem);
            } else {
                if (mTemporaryFoodList.contains(foodItem)) {
                    int trackedIndex = mTemporaryFoodList.indexOf(foodItem);
                    foodItem.setMealFood(((FoodItem) mTemporaryFoodList.get(trackedIndex)).getMealFood());
                    mTemporaryFoodList.set(
                            trackedIndex,
                            foodItem);
                    markTemporaryFood(foodItem, false);
                } else {
                    markTemporaryFood(foodItem, false);
                }
            }

            showTrackedList();
        }
    }
}
