/*
 * Builds the ingredient picker list on top of HeaderFooterRecyclerAdapter, which handles header
 * and footer positions. Every other position holds an ItemInfo whose priority is used directly as
 * its view type: 0 for a section header, 1 for a checkable ingredient and 2 for an ingredient with
 * a portion counter. onCreateItemViewHolder inflates the matching layout, and onBindItemViewHolder
 * casts the holder and the item by that same priority. When the user ticks an ingredient or
 * changes a portion count, the holder writes the change into its IngredientItem first and then
 * reports it to the optional OnItemChangedListener. Priority and view type must therefore stay in
 * step.
 */
package org.elmeza.ui.adapters.foodbuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.elmeza.R;
import org.elmeza.database.entities.Ingredient;
import org.elmeza.models.IngredientItem;
import org.elmeza.ui.adapters.HeaderFooterRecyclerAdapter;
import org.elmeza.ui.adapters.ItemInfo;
import org.elmeza.ui.custom.KBColorCounter;
import org.elmeza.utils.DrawableTinter;

public class FoodBuilderAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * These values are compared against ItemInfo.getPriority(). Any item with another priority
     * cannot be given a holder.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 0;
    public static final int VIEW_TYPE_INGREDIENT = 1;
    public static final int VIEW_TYPE_INGREDIENT_QUANTIFIABLE = 2;

    private Context mContext;
    /**
     * Optional, and may be set after construction; every call site checks it for null.
     */
    private OnItemChangedListener mListener;

    public interface OnItemChangedListener{
        void onItemChanged(IngredientItem item);
    }



    /**
     * The list is handed to the base class. Positions used for items are resolved through getItem.
     */
    public FoodBuilderAdapter(ArrayList<ItemInfo> infos, Context context){
        setItems(infos);
        this.mContext = context;
    }

    public void setListener(OnItemChangedListener listener){
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int previousViewType = super.getItemViewType(position);
        // the base class returns -1 for positions it does not handle itself
        if (previousViewType != -1) {
            return previousViewType;
        }
        // For example, an IngredientItem with priority 2 gets view type 2 and so a counter row.
        ItemInfo infos = (ItemInfo) getItem(position);
        return infos.getPriority();
    }

    /**
     * Header and footer views come ready-made from the base class, so there is nothing to bind.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemInfo item = (ItemInfo) getItem(position);
        // Uses the same priority as getItemViewType, so the cast matches the holder created for
        // this position. Items with other priorities are skipped.
        switch (item.getPriority()) {
            case VIEW_TYPE_SECTION_HEADER:
                SectionHeaderViewHolder holder = (SectionHeaderViewHolder) viewHolder;
                holder.bind(item);
                break;
            case VIEW_TYPE_INGREDIENT:
                IngredientViewHolder ingredientViewHolder = (IngredientViewHolder) viewHolder;
                ingredientViewHolder.bind((IngredientItem) item);
                break;
            case VIEW_TYPE_INGREDIENT_QUANTIFIABLE:
                QuantifiableIngredientViewHolder quantifiableHolder = (QuantifiableIngredientViewHolder) viewHolder;
                quantifiableHolder.bind((IngredientItem) item);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        // The holders wrap the views held by the base class.
        return new HeaderViewHolder(getHeaderView());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return new FooterViewHolder(getFooterView());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_SECTION_HEADER:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_section_header, viewGroup, false);
                return new SectionHeaderViewHolder(view);
            case VIEW_TYPE_INGREDIENT:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.food_builder_ingredient_item, viewGroup, false);
                return new IngredientViewHolder(view);
            case VIEW_TYPE_INGREDIENT_QUANTIFIABLE:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.food_builder_ingredient_counter, viewGroup, false);
                return new QuantifiableIngredientViewHolder(view);

            default:
                // Reached when an item's priority is not one of the three constants.
                throw new RuntimeException("No viewType was recognized");
        }
    }

    /**
     * Row with a colour counter for ingredients measured in portions.
     */
    private final class QuantifiableIngredientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View mView;
        TextView title;
        KBColorCounter colorCounter;
        private IngredientItem mItem;

        public QuantifiableIngredientViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mView = itemView;
            title = itemView.findViewById(R.id.textIngredient);
            colorCounter = itemView.findViewById(R.id.colorCounter);
            itemView.setOnClickListener(this);
            // Changes coming from the counter go through onPortionsChanged.
            colorCounter.setOnValueChangedListener((i, i1) -> QuantifiableIngredientViewHolder.this.onPortionsChanged(i, i1));
        }

        /**
         * Stores the first reported value as the item's portion count, then tells the listener.
         */
        private void onPortionsChanged(int portions, int newValue) {
            mItem.setPortions(portions);
            if (mListener != null) {
                mListener.onItemChanged(mItem);
            }
        }

        void bind(IngredientItem item) {
            // mItem is assigned before the counter is updated, so any callback fired during
            // binding changes this item and not the one bound before.
            mItem = item;
            title.setText(item.getName());

            // -1 marks an ingredient whose colour is not green, yellow or red. Such an item gets
            // no counter.
            int colorCounterColor = -1;
            if (item.getColor() == Ingredient.Color.GREEN) {
                colorCounterColor = R.color.k_green;
            } else if (item.getColor() == Ingredient.Color.YELLOW) {
                colorCounterColor = R.color.k_yellow;
            } else if (item.getColor() == Ingredient.Color.RED) {
                colorCounterColor = R.color.k_red;
            }

            colorCounter.applyValue(mItem.getPortions(), false);

            if (colorCounterColor == -1) {
                colorCounter.setVisibility(View.GONE);
            } else {
                colorCounter.setVisibility(View.VISIBLE);
                // Receives a colour resource id, not a resolved colour value.
                colorCounter.setCounterColor(colorCounterColor);
            }
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Checkable row with a colour dot. Tapping the row or the box flips the item's checked state.
     */
    private final class IngredientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View mView;
        TextView title;
        AppCompatCheckBox checkBox;
        ImageView colorIcon;
        private IngredientItem mItem;

        public IngredientViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mView = itemView;
            title = itemView.findViewById(R.id.textIngredient);
            checkBox = itemView.findViewById(R.id.checkBox);
            colorIcon = itemView.findViewById(R.id.colorIcon);

            itemView.setOnClickListener(this);
            // Every check change, whether from the user, from bind or from onClick, ends up in
            // onCheckedChanged.
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> IngredientViewHolder.this.onCheckedChanged(compoundButton, b));
        }


        private void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Comparing with the item filters out the call made by bind. For example, if a
            // recycled holder showing a checked item is bound to an unchecked one,
            // setChecked(false) reaches this point with b false and an item that is already
            // unchecked, so no change is reported.
            if (b != mItem.isChecked()) {
                mItem.setChecked(b);
                if (mListener != null) {
                    mListener.onItemChanged(mItem);
                }
            }
        }

        void bind(IngredientItem item) {
            mItem = item;
            title.setText(item.getName());
            checkBox.setChecked(item.isChecked());

            // The tint is applied to the icon's current drawable. A colour outside these three
            // leaves whatever tint it already had.
            if (mItem.getColor() == Ingredient.Color.GREEN) {
                DrawableTinter.tint(colorIcon.getDrawable(), mContext.getResources().getColor(R.color.k_green));
            } else if (mItem.getColor() == Ingredient.Color.YELLOW) {
                DrawableTinter.tint(colorIcon.getDrawable(), mContext.getResources().getColor(R.color.k_yellow));
            } else if (mItem.getColor() == Ingredient.Color.RED) {
                DrawableTinter.tint(colorIcon.getDrawable(), mContext.getResources().getColor(R.color.k_red));
            }
        }

        @Override
        public void onClick(View view) {
            // The listener is attached to the item view, so this matches only when that view has
            // the rootView id. The toggle goes through setChecked and so through onCheckedChanged,
            // which updates the item and notifies the listener.
            if (view.getId() == R.id.rootView) {
                checkBox.setChecked(!mItem.isChecked());
            }
        }
    }

    /**
     * Static because it needs no adapter state: it only shows a title and a divider.
     */
    private static final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        TextView title;
        View divider;

        public SectionHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mView = itemView;
            title = itemView.findViewById(R.id.textHeader);
            divider = itemView.findViewById(R.id.divider);
        }

        public void bind(ItemInfo item) {
            title.setText(item.getTitle());
            // The divider is shown only for enabled sections.
            divider.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        }
    }
}
