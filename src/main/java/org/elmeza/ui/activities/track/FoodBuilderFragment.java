/*
 * Lets the user pick the ingredients and portions of one food item, keeps running green, yellow
 * and red portion totals, and hands the edited food back through the application event bus.
 * onCreate reads the arguments but then takes the food from ElmezaApplication.foodItem. setupViews
 * flattens the food's ingredient groups into header and ingredient rows, and the adapter calls
 * onItemChanged so the totals can be refreshed. On Done, saveFood recomputes the totals and
 * refuses an all-zero result. Otherwise it rebuilds the MealFood from the selected rows, writes
 * portions back onto the food's own ingredients, posts a FoodUpdateEvent and finishes the
 * activity.
 */
package org.elmeza.ui.activities.track;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.WelcomeRedirectFragment;
import events.FoodUpdateEvent;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.ColorLegendBinding;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.FoodColors;
import org.elmeza.database.entities.Ingredient;
import org.elmeza.database.entities.IngredientGroup;
import org.elmeza.database.entities.MealFood;
import org.elmeza.interfaces.ResultListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.models.FoodItem;
import org.elmeza.models.IngredientItem;
import org.elmeza.ui.adapters.ItemInfo;
import org.elmeza.ui.adapters.foodbuilder.FoodBuilderAdapter;
import org.elmeza.utils.DrawableTinter;

public class FoodBuilderFragment extends WelcomeRedirectFragment implements FoodBuilderAdapter.OnItemChangedListener {

    /**
     * Argument keys. onCreate reads arguments only when ARG_FOOD_OBJECT, ARG_NEW_FOOD and
     * ARG_WEEK_NUM are all present.
     */
    public static final String ARG_FOOD_OBJECT = "ARG_FOOD_OBJECT";
    public static final String ARG_NEW_FOOD = "ARG_NEW_FOOD";
    public static final String ARG_DAY_TIMESTAMP = "ARG_DAY_TIMESTAMP";
    public static final String ARG_DAY_CURRENT_MEAL = "ARG_DAY_CURRENT_MEAL";
    public static final String ARG_WEEK_NUM = "ARG_WEEK_NUM";
    public static final String ARG_COLORS = "ARG_COLORS";
    /**
     * Codes that select which AnalyticsManager logging call trackEvent makes.
     */
    private static final int ANALYTICS_EVENT_LOAD = 0;
    private static final int ANALYTICS_EVENT_DONE = 1;
    private static final int ANALYTICS_EVENT_CANCEL = 2;
    private ColorLegendBinding binding;
    private String mCurrentMeal;
    /**
     * Rows shown in the list: SectionHeaderItem and IngredientItem entries. The same list object
     * is passed to the adapter, and calculateColors and getCheckedIngredients read the items in
     * it, so they reflect changes made to those item objects.
     */
    private ArrayList<ItemInfo> mIngredientsList;
    private FoodBuilderAdapter mAdapter;
    private ResultListener mListener;
    private FoodItem mFoodItem = null;
    private String mDayTimestamp;
    private String TAG = FoodBuilderFragment.class.getSimpleName();
    private boolean mNewFood;
    private int mWeekNum;
    private ArrayList<IngredientItem> mCachedIngredients;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ResultListener or this cast throws; onCreateView uses it
        // to close out when there is no food to edit.
        mListener = (ResultListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(ARG_FOOD_OBJECT) && getArguments().containsKey(ARG_NEW_FOOD)
                && getArguments().containsKey(ARG_WEEK_NUM)) {
            mFoodItem = (FoodItem) getArguments().getSerializable(ARG_FOOD_OBJECT);
            mNewFood = getArguments().getBoolean(ARG_NEW_FOOD);
            mWeekNum = getArguments().getInt(ARG_WEEK_NUM);
            mCurrentMeal = getArguments().getString(ARG_DAY_CURRENT_MEAL);
            mDayTimestamp = getArguments().getString(ARG_DAY_TIMESTAMP);

            // Replaces the serialized food read above with the application-wide instance, so edits
            // apply to that shared object; if it is null, onCreateView bails out.
            mFoodItem = ElmezaApplication.foodItem;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.food_builder_fragment, container, false);
        // Returns no view before any setup, because setupViews leads to trackEvent, which queries
        // DataManager.
        if (DataManager.getInstance() == null) {
            return null;
        }

        binding.listIngredients.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listIngredients.setItemAnimator(new DefaultItemAnimator());

        if (mFoodItem != null) {
            setupViews();
        } else {
            // bail
            mListener.onResult();
        }

        return binding.getRoot();
    }


    /**
     * Flattens groups into one header row followed by that group's ingredient rows; for example,
     * groups of 2 and 3 ingredients give 7 rows: header, 2 items, header with divider, 3 items.
     */
    private ArrayList<ItemInfo> buildIngredientItems() {
        if (mFoodItem.getIngredientGroups() == null) {
            return new ArrayList<ItemInfo>();
        }

        ArrayList<ItemInfo> list = new ArrayList<>(mFoodItem.getIngredientGroups().size() * 3);

        // go through the ingredient groups and flatten it.
        int groupCount = 0;

        // Starts empty, so with no saved MealFood findPortions returns -1 for every ingredient and
        // the item keeps its own portions.
        ArrayList<Ingredient> checked = new ArrayList<>();
        if (mFoodItem.getMealFood() != null && mFoodItem.getMealFood().hasIngredients()) {
            // these are the already eaten/selected ingredients
            checked = mFoodItem.getMealFood().getIngredients();
        }

        // we have all the checked ingredients here. loop and decide which one is selected/not.
        for (IngredientGroup group : mFoodItem.getIngredientGroups()) {
            SectionHeaderItem header = new SectionHeaderItem(group.getName());

            groupCount++;
            if (groupCount > 1) {
                header.setDividerVisible(true);
            }
            // add the header line
            list.add(header);
            // add all the ingredients
            for (Ingredient ingredient : group.getIngredientsList()) {
                IngredientItem item = new IngredientItem(ingredient);
                // View type 1 marks CHECK ingredients and 2 marks every other type.
                item.setViewType(item.getType() == Ingredient.Type.CHECK ? 1 : 2);

                // check to see if one of the ingredients is in the list
                int portions = findPortions(ingredient, checked);
                // A stored count of 0 is skipped like a missing one, because only positive counts
                // overwrite the item's portions.
                if (portions > 0) {
                    item.setPortions(portions);
                }
                // For an existing food the checked state is left as the IngredientItem constructor
                // set it.
                if (mNewFood) {
                    // if new food, just show checkmarks for default
                    item.setChecked(item.isDefault());
                }
                list.add(item);
            }
        }

        return list;
    }


    /**
     * Collects every checked row of any type, plus unchecked COUNTER rows with a positive count;
     * an unchecked COUNTER at 0 or an unchecked CHECK item is left out.
     */
    private ArrayList<Ingredient> getCheckedIngredients() {
        ArrayList<Ingredient> result = new ArrayList<>();

        for (ItemInfo info : mIngredientsList) {
            if (info instanceof IngredientItem) {
                IngredientItem item = (IngredientItem) info;
                if (item.isChecked()) {
                    result.add((IngredientItem) info);
                } else if (item.getPortions() > 0 && item.getType() == Ingredient.Type.COUNTER) {
                    // this one is a counter, send the value.
                    result.add((IngredientItem) info);
                }
            }
        }

        return result;
    }


    private FoodColors calculateColors() {
        FoodColors result = new FoodColors();
        int greens = 0;
        int yellows = 0;
        int reds = 0;


        for (ItemInfo info : mIngredientsList) {
            if (info instanceof IngredientItem) {
                IngredientItem item = (IngredientItem) info;
                // COUNTER items always contribute their portions, checked or not, while other
                // types count only when checked. Example: a checked green item with 2 portions and
                // an unchecked yellow counter at 3 give green 2, yellow 3, red 0.
                if (item.isChecked() || item.getType() == Ingredient.Type.COUNTER) {
                    switch (item.getColor()) {
                        case GREEN:
                            greens += item.getPortions();
                            break;
                        case YELLOW:
                            yellows += item.getPortions();
                            break;
                        case RED:
                            reds += item.getPortions();
                            break;
                    }
                }
            }
        }

        result.setGreen(greens);
        result.setYellow(yellows);
        result.setRed(reds);

        return result;
    }


    /**
     * Matches by food id and returns the first match's portions. The -1 for no match lets callers
     * tell an absent ingredient from a stored 0.
     */
    private int findPortions(Ingredient one, List<Ingredient> twos) {
        for (Ingredient i : twos) {
            if (one.getFoodId() == i.getFoodId()) {
                return i.getPortions();
            }
        }
        return -1;
    }


    private void onDoneClicked(View view) {
        saveFood();
    }


    private void saveFood() {
        FoodColors colors = calculateColors();
        MealFood mealFood;

        // In case tracker is empty, colors = 0.
        if (colors.getRed() == 0 && colors.getYellow() == 0 && colors.getGreen() == 0) {
            Snackbar.make(binding.getRoot(), R.string.err_food_empty, Snackbar.LENGTH_SHORT).show();
        } else {

            mFoodItem.setColors(colors);
            // Selected colors get a FoodColors built from colors instead of the same object.
            mFoodItem.setSelectedColors(new FoodColors(colors));


            if (mFoodItem.getMealFood() == null) {
                mealFood = new MealFood();
            } else {
                // An existing MealFood is reused and its ingredient list is replaced below.
                mealFood = mFoodItem.getMealFood();
            }
            mealFood.setIngredients(getCheckedIngredients());
            // Must run after setIngredients, since it matches against the list just stored on
            // mealFood.
            applyPortions(mFoodItem, mealFood.getIngredients());

            mFoodItem.setMealFood(mealFood);
            // The event is posted before finishing; trackEvent runs after finish() but only reads
            // fields, which are still set.
            ElmezaApplication.getInstance().getBus().post(new FoodUpdateEvent(mFoodItem));
            getActivity().finish();
            trackEvent(ANALYTICS_EVENT_DONE);
        }

    }


    /**
     * Each update recomputes all three totals but displays only one; onItemChanged picks the one
     * matching the changed item's color.
     */
    private void updateGreenNumber() {
        binding.textGreenNumber.setText(String.valueOf((calculateColors().getGreen())));
    }

    private void updateRedNumber() {
        binding.textRedNumber.setText(String.valueOf((calculateColors().getRed())));
    }

    private void updateYellowNumber() {
        binding.textYellowNumber.setText(String.valueOf((calculateColors().getYellow())));
    }

    private void setupViews() {
        // analytics
        trackEvent(ANALYTICS_EVENT_LOAD);


        mIngredientsList = buildIngredientItems();
        mAdapter = new FoodBuilderAdapter(mIngredientsList, getContext());


        // set grey color
        DrawableTinter.tint(binding.textGreenNumber.getBackground(), getResources().getColor(R.color.grey_green));
        DrawableTinter.tint(binding.textYellowNumber.getBackground(), getResources().getColor(R.color.grey_yellow));
        DrawableTinter.tint(binding.textRedNumber.getBackground(), getResources().getColor(R.color.grey_red));

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_layout_done, binding.listIngredients, false);
        AppCompatButton btn = headerView.findViewById(R.id.btnDone);
        btn.setOnClickListener(v -> onDoneClicked(v));
        // The label uses save_food for a new food and save_changes otherwise, formatted with the
        // food name.
        btn.setText(String.format(getString((mNewFood) ? R.string.save_food : R.string.save_changes), mFoodItem.getName()));
        mAdapter.setHeaderView(headerView);

        // The footer shows headline_info_builder formatted with the food name.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.header_layout, binding.listIngredients, false);
        TextView textView = footerView.findViewById(R.id.text_header);
        textView.setText(String.format(getString(R.string.headline_info_builder), mFoodItem.getName()));
        mAdapter.setFooterView(footerView);

        // Registers this fragment so row changes reach onItemChanged and refresh the totals.
        mAdapter.setListener(this);

        binding.listIngredients.setAdapter(mAdapter);

        updateGreenNumber();
        updateYellowNumber();
        updateRedNumber();
    }

    /**
     * Builds the shared analytics payload and records Crashlytics keys for the week number,
     * whether DataManager existed, and whether the week lookup failed. The week start date is
     * added only when the week is found.
     */
    private void trackEvent(int event) {
        Map<String, Object> analyticsData = new HashMap<String, Object>();
        // add statistics for current track
        analyticsData.put("Food Name", mFoodItem.getName());
        // add meal type and date
        analyticsData.put("Meal Type", mCurrentMeal);

        analyticsData.put("Tracker Date", mDayTimestamp);

        analyticsData.put("Week Number", mWeekNum);
        FirebaseCrashlytics.getInstance().setCustomKey("mWeekNum", mWeekNum);
        if (DataManager.getInstance() == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("datamanager_instance", false);

        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("datamanager_instance", true);
        }

        if (DataManager.getInstance().getWeekByNumber(mWeekNum) == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("get_week_null", true);

        } else {
            analyticsData.put("Week Start Date", DataManager.getInstance().getWeekByNumber(mWeekNum).getStart_date());
        }

        // Codes other than the three constants log nothing.
        switch (event) {

            case ANALYTICS_EVENT_LOAD:
                AnalyticsManager.TrackEvents.logFoodBuilderScreen(analyticsData);
                break;

            case ANALYTICS_EVENT_DONE:
                AnalyticsManager.TrackEvents.logFoodBuilderDone(analyticsData);
                break;

            case ANALYTICS_EVENT_CANCEL:
                AnalyticsManager.TrackEvents.logFoodBuilderCancel(analyticsData);
                break;
        }
    }


    /**
     * For every ingredient of the food, checked becomes true exactly when it appears in the saved
     * list, and portions are overwritten only then. An absent ingredient is unchecked but keeps
     * its previous portions.
     */
    private void applyPortions(Food food, List<Ingredient> ingredients) {
        for (IngredientGroup group : food.getIngredientGroups()) {
            for (Ingredient i : group.getIngredientsList()) {
                int portions = findPortions(i, ingredients);
                // this clears checkmark items
                i.setChecked(portions >= 0);

                // apply counter portions
                if (portions >= 0) {
                    i.setPortions(portions);
                }
            }
        }
    }


    /**
     * Only the counter for the changed item's color is refreshed; an item whose color is none of
     * the three updates no counter.
     */
    @Override
    public void onItemChanged(IngredientItem item) {
        // update color counter
        switch (item.getColor()) {
            case GREEN:
                updateGreenNumber();
                break;
            case YELLOW:
                updateYellowNumber();
                break;
            case RED:
                updateRedNumber();
                break;
        }
    }


    /**
     * A row holding a group name. isEnabled reports the divider flag, which buildIngredientItems
     * sets for every group after the first.
     */
    public static final class SectionHeaderItem implements ItemInfo {
        private String mDisplayText;

        private boolean mDividerVisible;


        public SectionHeaderItem(String text) {
            mDisplayText = text;
        }


        @Override
        public String getTitle() {
            return mDisplayText;
        }


        @Override
        public boolean isEnabled() {
            return mDividerVisible;
        }


        public void setDividerVisible(boolean dividerVisible) {
            mDividerVisible = dividerVisible;
        }


        @Override
        public int getPriority() {
            // Every header reports priority 0.
            return 0;
        }
    }
}
