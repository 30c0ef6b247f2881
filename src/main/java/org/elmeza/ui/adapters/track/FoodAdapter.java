/*
 * Shows a RecyclerView list with three kinds of row: section headers, added foods with an inline
 * colour picker, and recent foods built from the cookbook layout. onCreateViewHolder turns the
 * view type into an ItemType and inflates the matching binding, and onBindViewHolder casts the
 * item at that position and hands it to the matching holder. Row clicks reach the
 * FoodAdapterListener that setFoodAdapterListener stores, and plain row taps open or close a row
 * through toggleItem from ExpandableItemAdapter. In an open added row, picker presses write to the
 * item's selected colours and redraw the bullets. The add controls then copy those selected
 * colours into the item's committed colours.
 */
package org.elmeza.ui.adapters.track;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholders.FoodViewHolder;
import app.viewholders.HeaderViewHolder;

import java.util.ArrayList;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.CookbookItemBinding;
import org.elmeza.app.databinding.FoodItemBinding;
import org.elmeza.app.databinding.TextHeaderBinding;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.FoodColors;
import org.elmeza.models.FoodItem;
import org.elmeza.models.SectionHeaderItem;
import org.elmeza.ui.adapters.ExpandableItemAdapter;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.utils.IndexSegments;
import org.elmeza.utils.ScreenUtils;

public class FoodAdapter extends ExpandableItemAdapter {

    private final String TAG = FoodAdapter.class.getSimpleName();

    /**
     * Callbacks from the rows. The position passed to them is the one returned by getAdapterPosition() at the time
     * of the click.
     */
    public interface FoodAdapterListener {
        /**
         * Fired after the add controls have copied the selected colours into the item's colours.
         */
        void onFoodColorsChanged(FoodItem foodItem, int position);
        /**
         * Fired from the default click branch, meaning a tap on any registered view that has no
         * case of its own, after any expand toggle; the delete icons do not fire it.
         */
        void onFoodRemoved(FoodItem foodItem);
        void onDeleteClicked(FoodItem foodItem);
        void onFoodInfoClicked(FoodItem foodItem, int position);
    }

    /**
     * Read at click time by both inner holder classes, so a listener set later still applies to
     * rows that already exist; null until setFoodAdapterListener is called.
     */
    FoodAdapterListener mFoodAdapterListener;

    public FoodAdapter(Context context, ArrayList<ListItem> data) {
        super(context, data);
    }

    /**
     * The add and info branches of the added row call the listener without checking for null, so a
     * listener must be set before a user can tap those controls.
     */
    public void setFoodAdapterListener(FoodAdapterListener mFoodAdapterListener) {
        this.mFoodAdapterListener = mFoodAdapterListener;
    }

    /**
     * Each cast relies on the holder created for this position's view type matching the item's
     * ItemType; items of any other type bind nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodItem item;
        Log.d(TAG, "onBindViewHolder " + getItemList().get(position).getType());
        switch (getItemList().get(position).getType()) {
            case ADDED:
                item = (FoodItem) getItemList().get(position);
                ((AddedFoodViewHolder) holder).bind(item, position);
                break;
            case RECENT:
                item = (FoodItem) getItemList().get(position);
                ((RecentFoodViewHolder) holder).bindFood(item, position);
                break;
            case SECTION_HEADER:
                ((HeaderViewHolder) holder).bind((SectionHeaderItem) getItemList().get(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;

        // The view type is used as an index into ItemType.values(), so an int outside that range
        // throws ArrayIndexOutOfBoundsException, and a type with no case below returns null.
        ListItem.ItemType type = ListItem.ItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d(TAG, "on create type " + type);

        switch (type) {
            case ADDED:
                // Inflated with attachToParent false because RecyclerView attaches the row view
                // itself.
                FoodItemBinding foodItemBinding = FoodItemBinding.inflate(inflater, parent, false);

                result = new AddedFoodViewHolder(foodItemBinding);
                break;
            case SECTION_HEADER:
                TextHeaderBinding textHeaderLayoutBinding = TextHeaderBinding.inflate(inflater, parent, false);

                result = new HeaderViewHolder(textHeaderLayoutBinding);
                break;
            case RECENT:
                CookbookItemBinding cookbookItemBinding = CookbookItemBinding.inflate(inflater, parent, false);

                result = new RecentFoodViewHolder(cookbookItemBinding);
                break;
        }

        return result;
    }

    /**
     * One holder is reused for many items, so foodItem is replaced on every bind and the picker
     * callbacks and clicks always act on the item bound last.
     */
    public class AddedFoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FoodItem foodItem;
        FoodItemBinding mBinding;

        public AddedFoodViewHolder(FoodItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

            // Row, add and info views all share this holder's onClick, which tells them apart by
            // view id.
            mBinding.itemCL.setOnClickListener(AddedFoodViewHolder.this);
            mBinding.colorPicker.buttonAdd.setOnClickListener(AddedFoodViewHolder.this);
            mBinding.colorPicker.imageAdd.setOnClickListener(AddedFoodViewHolder.this);

            mBinding.colorPicker.imageInfoIcon.setOnClickListener(this);
            mBinding.colorPicker.containerHint.setOnClickListener(this);

            // Bullet radius is 12 dp turned into pixels for the current screen density.
            mBinding.foodBullets.setRadius(ScreenUtils.dpToPx(getContext(), 12));

            mBinding.colorPicker.pickerGreen.setOnNumberPressedListener((oldValue, newValue) -> {
                updateGreen(oldValue, newValue);
            });

            mBinding.colorPicker.pickerYellow.setOnNumberPressedListener((oldValue, newValue) -> {
                updateYellow(oldValue, newValue);
            });

            mBinding.colorPicker.pickerRed.setOnNumberPressedListener((oldValue, newValue) -> {
                updateRed(oldValue, newValue);
            });

            // color picker stuff
            RelativeLayout minusYellowRL = mBinding.colorPicker.pickerYellow.findViewById(R.id.btnMinus);
            // The minus, add and container views inside the yellow picker are found by id and all
            // painted background_button_primary_dark.
            RelativeLayout addYellowRL = mBinding.colorPicker.pickerYellow.findViewById(R.id.btnAdd);
            RelativeLayout containerYellowRL = mBinding.colorPicker.pickerYellow.findViewById(R.id.container);
            minusYellowRL.setBackgroundColor(getContext().getResources().getColor(R.color.background_button_primary_dark));
            addYellowRL.setBackgroundColor(getContext().getResources().getColor(R.color.background_button_primary_dark));
            containerYellowRL.setBackgroundColor(getContext().getResources().getColor(R.color.background_button_primary_dark));

        }

        /**
         * A press is kept only when green was 0 and the yellow and red selected counts are also 0;
         * otherwise green is set back to oldValue. Example: all three at 0, press 3, so green
         * becomes 3 and 3 is highlighted; with yellow at 2, a green press stores 0 again. Bullets
         * are then redrawn from the selected colours.
         */
        private void updateGreen(int oldValue, int newValue) {
            FoodColors colors = foodItem.getSelectedColors();

            // test to set initial display to green if others zero
            if (oldValue == 0 && colors.getYellow() == 0 && colors.getRed() == 0)
                {
                    mBinding.colorPicker.pickerGreen.highlightPosition(newValue);
                    colors.setGreen(newValue);
                }
            else
                colors.setGreen(oldValue);

            refreshBullets();
        }

        /**
         * Same rule as updateGreen: yellow accepts a press only when it and the other two selected
         * counts are 0.
         */
        private void updateYellow(int oldValue, int newValue) {
            FoodColors colors = foodItem.getSelectedColors();
            if (oldValue == 0 && colors.getGreen() == 0 && colors.getRed() == 0)
                {
                    mBinding.colorPicker.pickerYellow.highlightPosition(newValue);
                    colors.setYellow(newValue);
                }
            else
                colors.setYellow(oldValue);

            refreshBullets();
        }

        /**
         * Same rule as updateGreen, for red.
         */
        private void updateRed(int oldValue, int newValue) {
            FoodColors colors = foodItem.getSelectedColors();

            if (oldValue == 0 && colors.getYellow() == 0 && colors.getGreen() == 0)
            {
                mBinding.colorPicker.pickerRed.highlightPosition(newValue);
                colors.setRed(newValue);
            }
            else
                colors.setRed(oldValue);

            refreshBullets();
        }

        /**
         * bind assigns the field before calling this, so the field and the parameter are the same
         * item whenever bind calls it.
         */
        private boolean canShowPickers(FoodItem foodItem) {
            return this.foodItem.isUserDefined() ||
                    foodItem.isCompoundFood() ||
                    foodItem.getFoodKind() == Food.Kind.OLD_FOOD;
        }

        /**
         * Arguments go to buildSegments in red, yellow, green order, the same order bind uses.
         */
        private void refreshBullets() {
            FoodColors colors = foodItem.getSelectedColors();
            int ya = colors.getYellow();
            int ra = colors.getRed();
            int ga = colors.getGreen();
            int[] ints = IndexSegments.buildSegments(ra, ya, ga);
            mBinding.foodBullets.setData(ints);
        }

        /**
         * The delete click listener is only registered for deletable items.
         */
        public void bind(FoodItem item, int position) {
            this.foodItem = item;

            if (foodItem.isDeleteable())
                mBinding.deleteIcon.setOnClickListener(this);

            mBinding.foodNameTextView.setText(item.getName());
            FoodColors color = item.getColors();
            int ya = color.getYellow();
            int ra = color.getRed();
            // multi-colour foods show at most two yellow, the rest is added to red
            if (item.isMultiColor()) {
                // Example: yellow 5 and red 1 give ya 3 over the limit, so ra becomes 3 + 1 = 4
                // and ya 2; yellow 1 and red 1 give ya 1 and ra 1.
                int shownYellow = 2;
                if (ya > 2) {
                    ya -= 2;
                } else {
                    shownYellow = ya;
                    ya = 0;
                }
                ra = ya + color.getRed();
                ya = shownYellow;
            }
            int ga = color.getGreen();
            // Closed bullets are drawn from the committed colours, not the selected ones the
            // pickers edit.
            int[] colorsArray = IndexSegments.buildSegments(ra, ya, ga);
            mBinding.foodBullets.setData(colorsArray);

            Resources resources = itemView.getContext().getResources();
            // When the row is open, each picker is shown if its committed count is above 0 or
            // canShowPickers allows it, and each highlights its committed value.
            if (item.isSelected())
                {
                    mBinding.colorPicker.containerStroke.setVisibility(View.VISIBLE);
                    mBinding.colorPicker.containerHint.setVisibility(View.VISIBLE);
                    mBinding.colorPicker.pickerGreen.setVisibility(color.getGreen() > 0 || canShowPickers(item) ? View.VISIBLE : View.GONE);
                    mBinding.colorPicker.pickerGreen.highlightPosition(color.getGreen());
                    mBinding.colorPicker.pickerYellow.setVisibility(color.getYellow() > 0 || canShowPickers(item) ? View.VISIBLE : View.GONE);
                    mBinding.colorPicker.pickerYellow.highlightPosition(color.getYellow());
                    mBinding.colorPicker.pickerRed.setVisibility(color.getRed() > 0 || canShowPickers(item) ? View.VISIBLE : View.GONE);
                    mBinding.colorPicker.pickerRed.highlightPosition(color.getRed());
                    mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
                    mBinding.colorPicker.buttonAdd.setText(R.string.add_to_my_cookbook);
                    mBinding.colorPicker.buttonAdd.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.color_picker_number_text));
                    int padding = (int)resources.getDimension(R.dimen.dialog_admin_padding_double);
                    mBinding.colorPicker.buttonAdd.setPadding(padding, 0, padding, 0);
                    mBinding.colorPicker.imageAdd.setVisibility(View.GONE);

                    // The add button is made as tall as the stack of visible pickers. Example:
                    // with green and red visible, strokeCount is 2, so the height is twice
                    // color_picker_number_height.
                    int strokeCount = mBinding.colorPicker.pickerGreen.getVisibility() == View.VISIBLE ? 1 : 0;
                    strokeCount += mBinding.colorPicker.pickerYellow.getVisibility() == View.VISIBLE ? 1 : 0;
                    strokeCount += mBinding.colorPicker.pickerRed.getVisibility() == View.VISIBLE ? 1 : 0;
                    float addButtonHeight = resources.getDimension(R.dimen.color_picker_number_height);
                    int strokeBottomHeight = (int)(addButtonHeight * strokeCount);
                    mBinding.colorPicker.buttonAdd.getLayoutParams().height = strokeBottomHeight;

                    // color picker stuff
                    if (mBinding.colorPicker.pickerGreen.getVisibility() == View.VISIBLE)
                        mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getInstance().getResources().getColor(R.color.background_button_accent_dark));
                    if (mBinding.colorPicker.pickerYellow.getVisibility() == View.VISIBLE)
                        mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getInstance().getResources().getColor(R.color.background_button_primary_dark));
                    if (mBinding.colorPicker.pickerRed.getVisibility() == View.VISIBLE)
                        mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getInstance().getResources().getColor(R.color.k_red));

                    Log.d(TAG, "nnn here " + item.isMultiColor());
                    // Multi-colour rows bind addRL's bottom to the parent, since
                    // ConstraintSet.PARENT_ID is 0. Its height is set to 0, which ConstraintLayout
                    // treats as match-constraints. The canvas colour set below overrides the
                    // background picked above.
                    if (item.isMultiColor()) {
                        Log.d(TAG, "nnn contained");
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(mBinding.colorPicker.containerPickers);
                        constraintSet.connect(mBinding.colorPicker.addRL.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                        constraintSet.constrainHeight(mBinding.colorPicker.addRL.getId(), 0);
                        constraintSet.applyTo(mBinding.colorPicker.containerPickers);

                        mBinding.colorPicker.buttonAdd.setTextColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.text_sign_in_dark));

                        mBinding.colorPicker.addRL.setBackgroundColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.background_canvas_dark));
                        mBinding.colorPicker.buttonAdd.setBackground(null);
                    } else {
                        // Single-colour rows use the button_selector drawable as the add button
                        // background.
                        mBinding.colorPicker.buttonAdd.setBackground(ElmezaApplication.getAppContext().getResources().getDrawable(R.drawable.button_selector));
                        mBinding.colorPicker.buttonAdd.setTextColor(ElmezaApplication.getAppContext().getResources().getColor(R.color.text_sign_in_dark));
                    }
                } else
                {
                    // A closed row hides the pickers, the add button and the stroke, while the
                    // hint stays visible.
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.background_canvas_dark));
                    mBinding.colorPicker.pickerGreen.setVisibility(View.GONE);
                    mBinding.colorPicker.pickerYellow.setVisibility(View.GONE);
                    mBinding.colorPicker.pickerRed.setVisibility(View.GONE);
                    mBinding.colorPicker.buttonAdd.setVisibility(View.GONE);
                    mBinding.colorPicker.containerStroke.setVisibility(View.GONE);
                    mBinding.colorPicker.containerHint.setVisibility(View.VISIBLE);
                }

        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed or a
         * layout is pending, and that value is passed on to the listener as is.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonAdd:
                case R.id.image_add:
                case R.id.fatTextView:
                case R.id.handsImage:
                    // Commits the picker values and marks the item dirty before notifying, so the
                    // listener sees the new colours.
                    foodItem.setColors(foodItem.getSelectedColors());
                    foodItem.setDirty(true);
                    mFoodAdapterListener.onFoodColorsChanged(foodItem, getAdapterPosition());
                    break;
                case R.id.imageHelpIcon:
                case R.id.containerHands:
                    mFoodAdapterListener.onFoodInfoClicked(foodItem, getAdapterPosition());
                    break;
                case R.id.deleteIcon:
                case R.id.deleteFavoriteFoodIcon:
                    if (mFoodAdapterListener != null)
                        {
                            mFoodAdapterListener.onDeleteClicked(foodItem);
                        }
                    break;
                default: {
                    // Compound foods never open or close here; the listener is notified either
                    // way.
                    if (!foodItem.isCompoundFood())
                        toggleItem(getAdapterPosition());
                    if (mFoodAdapterListener != null)
                        {
                            mFoodAdapterListener.onFoodRemoved(foodItem);
                        }
                }
            }

        }
    }


    /**
     * Binds through FoodViewHolder's bindFood and only replaces click handling. Unlike the added
     * row, the add branch does not mark the item dirty, and every branch checks the listener for
     * null.
     */
    public class RecentFoodViewHolder extends FoodViewHolder {

        public RecentFoodViewHolder(CookbookItemBinding binding) {
            super(binding);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonAdd:
                case R.id.image_add:
                case R.id.fatTextView:
                case R.id.handsImage:
                    getFoodItem().setColors(getFoodItem().getSelectedColors());
                    if (mFoodAdapterListener != null)
                        mFoodAdapterListener.onFoodColorsChanged(getFoodItem(), getAdapterPosition());
                    break;
                case R.id.deleteIcon:
                case R.id.deleteFavoriteFoodIcon:
                    if (mFoodAdapterListener != null)
                        mFoodAdapterListener.onDeleteClicked(getFoodItem());
                    break;
                // As in the added row, a non-compound item toggles its expansion first, and then
                // the listener gets onFoodRemoved.
                default:
                    if (!getFoodItem().isCompoundFood())
                        toggleItem(getAdapterPosition());
                    if (mFoodAdapterListener != null)
                        mFoodAdapterListener.onFoodRemoved(getFoodItem());
            }
        }
    }

}
