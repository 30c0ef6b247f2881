/*
 * Binds one food row and its inline portion picker, which has three number pickers for green,
 * yellow and red. The constructor sends each picker press to a handler that writes the pressed
 * number into the item's selected colors and then calls onColorPickerChanged. That method animates
 * the add button when all three counts are zero and reveals the add area otherwise. bindFood must
 * run first, since the handlers read mFoodItem. bindFood picks the row's color icon, expands the
 * picker area for a selected item (visible pickers, add control style, bar height and background)
 * and collapses it otherwise.
 */
package app.viewholders;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.CookbookItemBinding;
import org.elmeza.database.entities.FoodColors;
import org.elmeza.managers.UserPreferences;
import org.elmeza.models.FoodItem;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.utils.ViewAnimations;

public class FoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private CookbookItemBinding mBinding;
    /**
     * Set by bindFood; the picker handlers read and write its selected colors, so it must be bound
     * before any press.
     */
    private FoodItem mFoodItem;
    /**
     * Animation length handed to ViewAnimations for both the add button and the add area.
     */
    private static final int ADD_BUTTON_ANIMATION_DURATION = 100;

    public FoodViewHolder(CookbookItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        mBinding.getRoot().setOnClickListener(this);
        mBinding.colorPicker.buttonAdd.setOnClickListener(this);
        mBinding.colorPicker.imageAdd.setOnClickListener(this);
        mBinding.colorPicker.imageInfoIcon.setOnClickListener(this);
        mBinding.colorPicker.containerHint.setOnClickListener(this);

        mBinding.colorPicker.pickerGreen.setOnNumberPressedListener((number, rippleV2) ->
                onGreenPicked(number, rippleV2));
        mBinding.colorPicker.pickerYellow.setOnNumberPressedListener((number, rippleV2) ->
                onYellowPicked(number, rippleV2));
        mBinding.colorPicker.pickerRed.setOnNumberPressedListener((number, rippleV2) -> onRedPicked(number, rippleV2));

        // Three cells inside the yellow picker are looked up by id and painted k_red once, at
        // construction; bindFood never touches them again.
        RelativeLayout picker1 = mBinding.colorPicker.pickerYellow.findViewById(R.id.picker_1);
        RelativeLayout picker10 = mBinding.colorPicker.pickerYellow.findViewById(R.id.picker_10);
        RelativeLayout picker5 = mBinding.colorPicker.pickerYellow.findViewById(R.id.picker_5);
        picker1.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_red));
        picker10.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_red));
        picker5.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_red));

    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Called after every picker press, once the new count is already stored, so hasNoColors sees
     * the updated state.
     */
    private void onColorPickerChanged() {
        new StringBuilder().append("handleColorPickerChanged").append(hasNoColors());

        if (hasNoColors()) {
            animateAddButton(ADD_BUTTON_ANIMATION_DURATION);
        } else {
            showAddLayout(ADD_BUTTON_ANIMATION_DURATION);
        }
    }

    /**
     * Only animates when the add button is currently visible; a hidden button is left alone.
     */
    private void animateAddButton(int time) {
        if (mBinding.colorPicker.buttonAdd.getVisibility() == View.VISIBLE) {
            ViewAnimations.expandView(mBinding.colorPicker.buttonAdd, time, new DecelerateInterpolator());
        }
    }

    /**
     * The pressed number is stored unscaled as the green count; the second argument is ignored.
     */
    private void onGreenPicked(int value, int rippleV2) {
        mFoodItem.getSelectedColors().setGreen(value);
        onColorPickerChanged();
    }

    private void onYellowPicked(int value, int rippleV2) {
        mFoodItem.getSelectedColors().setYellow(value);
        onColorPickerChanged();
    }

    private void onRedPicked(int value, int rippleV2) {
        mFoodItem.getSelectedColors().setRed(value);
        onColorPickerChanged();
    }

    /**
     * True only when all three selected counts are zero, e.g. green 0, yellow 2, red 0 gives
     * false.
     */
    private boolean hasNoColors() {
        FoodColors colors = mFoodItem.getSelectedColors();
        return colors.getGreen() == 0 && colors.getRed() == 0 && colors.getYellow() == 0;
    }

    /**
     * Runs only while the add button is hidden: it shows the add area and button, then animates
     * the button, so repeated presses do not re-run it.
     */
    private void showAddLayout(int time) {
        if (mBinding.colorPicker.buttonAdd.getVisibility() != View.VISIBLE) {
            mBinding.colorPicker.addRL.setVisibility(View.VISIBLE);
            mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
            ViewAnimations.collapseView(mBinding.colorPicker.buttonAdd, time, new DecelerateInterpolator());
        }
    }

    public void bindFood(FoodItem foodItem, int position) {
        mFoodItem = foodItem;
        new StringBuilder().append("bind view is multicolor ").append(foodItem.getName()).append(" / ").append(foodItem.isMultiColor()).append(" / isCompound").append(foodItem.isCompoundFood()).append(" / is user defined ").append(foodItem.isUserDefined());
        // Example: a user-defined food that is not compound counts as multicolor; a compound food
        // never does.
        boolean isMultiColorFood = (foodItem.isMultiColor() || foodItem.isUserDefined()) && !foodItem.isCompoundFood();

        mBinding.textName.setText(foodItem.getName());

        FoodColors colors = foodItem.getColors();

        int drawableToApply;
        // Order of checks decides the icon: compound or multicolor first, then green over yellow
        // over red, so colors 0/3/1 give the yellow icon. A value of -1 marks a food with no
        // color.
        if (foodItem.isCompoundFood() || isMultiColorFood) {
            drawableToApply = R.drawable.ic_food_multicolor;
        } else if (colors.getGreen() > 0) {
            drawableToApply = R.drawable.ic_food_green;
        } else if (colors.getYellow() > 0) {
            drawableToApply = R.drawable.ic_food_yellow;
        } else if (colors.getRed() > 0) {
            drawableToApply = R.drawable.ic_food_red;
        } else {
            drawableToApply = -1;
        }

        // The icon is hidden when there is no color or the row is a new search entry.
        if (drawableToApply == -1 || foodItem.isNewSearchEntry()) {
            mBinding.imageItemColor.setVisibility(View.GONE);
        } else {
            mBinding.imageItemColor.setImageResource(drawableToApply);
            mBinding.imageItemColor.setVisibility(View.VISIBLE);
        }

        mBinding.textAddButton.setVisibility(foodItem.isNewSearchEntry() ? View.VISIBLE : View.GONE);

        if (foodItem.isSelected()) {
            Resources res = mBinding.getRoot().getContext().getResources();
            mBinding.colorPicker.containerStroke.setVisibility(View.VISIBLE);
            mBinding.colorPicker.containerHint.setVisibility(View.VISIBLE);

            // User-defined foods show all three pickers; other foods show only the colors they
            // contain.
            mBinding.colorPicker.pickerGreen.setVisibility((colors.getGreen() > 0 ||
                    foodItem.isUserDefined()) ? View.VISIBLE : View.GONE);
            mBinding.colorPicker.pickerYellow.setVisibility((colors.getYellow() > 0
                    || foodItem.isUserDefined()) ?
                    View.VISIBLE : View.GONE);

            mBinding.colorPicker.pickerRed.setVisibility((colors.getRed() > 0 || foodItem.isUserDefined()) ?
                    View.VISIBLE : View.GONE);
            mBinding.divider.setVisibility(View.GONE);

            // Users with few added foods still get the text add button
            boolean showOldStyle = UserPreferences.getInstance().getFoodAddedCount() <= 5;

            // Users with more than five added foods get the image add control instead of the text
            // button.
            if (showOldStyle) {
                mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
                mBinding.colorPicker.buttonAdd.setText(R.string.track_add_food);
                mBinding.colorPicker.imageAdd.setVisibility(View.GONE);
            } else {
                mBinding.colorPicker.buttonAdd.setVisibility(View.GONE);
                mBinding.colorPicker.imageAdd.setVisibility(View.VISIBLE);
            }

            // Recent and multicolor foods open with their stored counts highlighted.
            if (foodItem.getType() == ListItem.ItemType.RECENT || foodItem.isMultiColor()) {
                mBinding.colorPicker.pickerGreen.highlightPosition(colors.getGreen());
                mBinding.colorPicker.pickerYellow.highlightPosition(colors.getYellow());
                mBinding.colorPicker.pickerRed.highlightPosition(colors.getRed());
                // numHeight counts visible pickers; the background is set in green, yellow, red
                // order so the last visible one wins. Example: green and red visible give a height
                // of two bar units and a k_red background.
                int numHeight = 0;
                if (mBinding.colorPicker.pickerGreen.getVisibility() == View.VISIBLE) {
                    numHeight++;
                    mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_green));
                }
                if (mBinding.colorPicker.pickerYellow.getVisibility() == View.VISIBLE) {
                    numHeight++;
                    mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_yellow));
                }
                if (mBinding.colorPicker.pickerRed.getVisibility() == View.VISIBLE) {
                    numHeight++;
                    mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_red));
                }



                // One picker row of height per visible picker
                mBinding.colorPicker.addRL.getLayoutParams().height = (int) (res.getDimension(R.dimen.portion_color_bar_height) * numHeight);
                // In this branch the text button is always shown, and the image control is hidden
                // for multicolor foods.
                mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
                if (foodItem.isMultiColor()) mBinding.colorPicker.imageAdd.setVisibility(View.GONE);
            } else {
                // Other foods get a single bar height and the default add button style.
                mBinding.colorPicker.addRL.getLayoutParams().height = (int) res.getDimension(R.dimen.portion_color_bar_height);
                mBinding.colorPicker.buttonAdd.setTextColor(ElmezaApplication.getInstance().getResources().getColor(R.color.track_add_button_label));
                mBinding.colorPicker.buttonAdd.setBackground(ElmezaApplication.getInstance().getDrawable(R.drawable.bg_add_button));
            }

            mBinding.colorPicker.addRL.setVisibility(View.VISIBLE);

            mBinding.textAddButton.setImageResource(R.drawable.ic_track_search_add);

            // Single-color foods take the background of the last visible picker, red over yellow
            // over green, overriding any color set above.
            if (!isMultiColorFood) {

                if (mBinding.colorPicker.pickerGreen.getVisibility() == View.VISIBLE) {
                    mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_green));
                }

                if (mBinding.colorPicker.pickerYellow.getVisibility() == View.VISIBLE) {
                    mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_yellow));
                }

                if (mBinding.colorPicker.pickerRed.getVisibility() == View.VISIBLE) {
                    mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.k_red));
                }

            }

            // Multicolor foods in the old style drop the colored bar for the app background and a
            // plain button.
            if (foodItem.isMultiColor() && showOldStyle) {
                mBinding.colorPicker.addRL.setVisibility(View.VISIBLE);
                mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getInstance().getResources().getColor(R.color.app_bg_color));
                mBinding.colorPicker.buttonAdd.setTextColor(ElmezaApplication.getInstance().getResources().getColor(R.color.track_add_button_label));
                mBinding.colorPicker.buttonAdd.setBackground(null);
            }

        } else {
            // An unselected row hides every picker control and shows the divider again.
            mBinding.colorPicker.containerHint.setVisibility(View.GONE);
            mBinding.colorPicker.pickerGreen.setVisibility(View.GONE);
            mBinding.colorPicker.pickerYellow.setVisibility(View.GONE);
            mBinding.colorPicker.pickerRed.setVisibility(View.GONE);
            mBinding.colorPicker.buttonAdd.setVisibility(View.GONE);
            mBinding.colorPicker.addRL.setVisibility(View.GONE);
            mBinding.colorPicker.containerStroke.setVisibility(View.GONE);

            mBinding.colorPicker.imageAdd.setVisibility(View.GONE);

            mBinding.divider.setVisibility(View.VISIBLE);


            mBinding.colorPicker.buttonAdd.setTextColor(ElmezaApplication.getInstance().getResources().getColor(R.color.track_add_button_label));
            mBinding.colorPicker.buttonAdd.setBackground(ElmezaApplication.getInstance().getDrawable(R.drawable.bg_add_button));

            // Rebuilds the selected colors from the item's stored colors, so the next selection of
            // a recent or multicolor food starts from its saved portions.
            if (foodItem.getType() == ListItem.ItemType.RECENT || isMultiColorFood) {
                mFoodItem.setSelectedColors(new FoodColors(mFoodItem.getColors()));
            }
        }

        // The cookbook icon shows only when the icon URL contains "Cookbook" (case-sensitive); a
        // null URL hides it.
        if (foodItem.getIcon_url() != null) {
            if (foodItem.getIcon_url().contains("Cookbook")) {
                new StringBuilder().append(" icon url contains cookbook ").append(foodItem.getIcon_url());
                mBinding.iconCookbook.setVisibility(View.VISIBLE);

            } else {
                mBinding.iconCookbook.setVisibility(View.GONE);
            }
        } else {
            mBinding.iconCookbook.setVisibility(View.GONE);
        }


    }


    public FoodItem getFoodItem() {
        return mFoodItem;
    }
}
