/*
 * Shows food search results mixed with section headers, and supplies its own Filter. getFilter
 * builds a FoodFilter over a copy of getAllSearchItems. performFiltering keeps items that are not
 * already added and whose title or associated food titles contain the query. publishResults puts
 * those items into the adapter's list, sorts them and refreshes the view. Result-row clicks become
 * FoodSearchListener callbacks. Add-type clicks and options clicks pass a new FoodItem built from
 * the bound one, while delete passes the bound item.
 */
package org.elmeza.ui.adapters.track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.app.databinding.CookbookItemBinding;
import org.elmeza.app.databinding.TextHeaderBinding;
import org.elmeza.models.FoodItem;
import org.elmeza.models.SectionHeaderItem;
import org.elmeza.ui.adapters.FilterableItemAdapter;
import org.elmeza.ui.adapters.ListItem;

import app.viewholders.FoodViewHolder;
import app.viewholders.HeaderViewHolder;

public class FoodSearchAdapter extends FilterableItemAdapter {

    public interface FoodSearchListener {

        public void onFoodAdded(FoodItem item);

        public void onFoodDeleted(FoodItem item);

        public void onFoodOptions(FoodItem item, int position);

    }

    /**
     * Null until setFoodSearchListener is called. Each callback checks it, so clicks before then
     * do nothing.
     */
    private FoodSearchListener mFoodSearchListener;
    public class FoodSearchViewHolder extends FoodViewHolder {

        public FoodSearchViewHolder(CookbookItemBinding binding) {
            super(binding);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add:
                case R.id.btn_update:
                // Clicks on the fat text and the hands image count as add, the same as the add and
                // update buttons.
                case R.id.fatTextView:
                case R.id.handsImage:
                    if (mFoodSearchListener != null) {
                        mFoodSearchListener.onFoodAdded(new FoodItem(getFoodItem()));
                    }
                    break;
                case R.id.delete_LL:
                case R.id.trash:
                    if (mFoodSearchListener != null) {
                        mFoodSearchListener.onFoodDeleted(getFoodItem());
                    }
                    break;
                default:
                    if (mFoodSearchListener != null) {
                        mFoodSearchListener.onFoodOptions(new FoodItem(getFoodItem()), getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public FoodSearchAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
    }


    public void setFoodSearchListener(FoodSearchListener item) {
        mFoodSearchListener = item;
    }

    @Override
    public Filter getFilter() {

        // A new filter is built on each call, holding a copy of the search items as they are at
        // that moment. Items added to the search set later are not seen by that filter instance.
        return new FoodFilter(this, getAllSearchItems());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ListItem item = getItemList().get(position);

        switch (item.getType()) {

            case SEARCH:
                // The same item as above, read again and cast to FoodItem.
                FoodItem food = (FoodItem) getItemList().get(position);
                ((FoodSearchViewHolder) holder).bindFood(food, position);
                break;
            case SECTION_HEADER:
                SectionHeaderItem header = (SectionHeaderItem) getItemList().get(position);
                ((HeaderViewHolder) holder).bind(header);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        ListItem.ItemType type = ListItem.ItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (type) {
            case SEARCH:
                vh = new FoodSearchViewHolder(CookbookItemBinding.inflate(inflater, parent, false));
                break;
            case SECTION_HEADER:
                vh = new HeaderViewHolder(TextHeaderBinding.inflate(inflater, parent, false));
                break;
        }

        return vh;

    }

    /**
     * Static, so it reaches the adapter only through mAdapter.
     */
    private static class FoodFilter extends Filter {

        private final FilterableItemAdapter mAdapter;
        /**
         * A copy made in the constructor, so later changes to the list passed in do not affect it.
         */
        private final List<ListItem> originalList;
        /**
         * Reused on every run and cleared at the start of performFiltering. The results hand out
         * this list itself, not a copy.
         */
        private final List<ListItem> filteredList;

        public FoodFilter(FilterableItemAdapter a, ArrayList<ListItem> items) {
            mAdapter = a;
            originalList = new ArrayList<>(items);
            filteredList = new ArrayList<>(items.size());
        }

        /**
         * Expects the query already lowercased and trimmed. For example, the query "egg" matches
         * the title " Eggs ", which becomes "eggs". A null associated list means no match, and
         * null entries in it are skipped.
         */
        private boolean matchesQuery(FoodItem foodItem, String query) {

            if (foodItem.getTitle().toLowerCase().trim().contains(query)) {
                return true;
            }

            List<String> associatedFoodList = foodItem.getAssociatedFoodList();

            if (associatedFoodList == null) {
                return false;
            }

            for (int i = 0; i < associatedFoodList.size(); i++ ) {
                String foodTitle = associatedFoodList.get(i);
                if (foodTitle != null) {
                    if (foodTitle.toLowerCase().trim().contains(query)) {
                        return true;
                    }
                }
            }

            return false;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Any expanded rows are collapsed before the new results are built.
            mAdapter.collapseAll();
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty query matches nothing, so publishing it empties the list.
            if (constraint.length() > 0) {
                final String charString = constraint.toString().toLowerCase().trim();

                for (final ListItem item : originalList) {
                    // Foods already added are left out of the results.
                    if (item.isAdded())
                        continue;

                    // Every item that reaches this cast must be a FoodItem. Any other ListItem
                    // type throws ClassCastException.
                    final FoodItem foodItem = (FoodItem) item;

                    if (!matchesQuery(foodItem, charString))
                        continue;

                    filteredList.add(item);

                }

            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The adapter's own displayed list is cleared and refilled in place, not replaced.
            final List<ListItem> filtered = mAdapter.getItemList();

            // remove all
            filtered.clear();

            // Because results.values is filteredList itself, these are the same items
            // performFiltering collected.
            filtered.addAll((ArrayList<ListItem>) results.values);

            // Sorting is skipped when nothing matched.
            if (mAdapter.getItemList().size() > 0) {
                mAdapter.sortItems();
            }

            // The whole list is refreshed, since its contents may have been entirely replaced.
            mAdapter.notifyDataSetChanged();
        }
    }

}
