/*
 * Adds search to ExpandableItemAdapter. The full item list is kept in mAllSearchItems, and the
 * rows shown come from a separate mItemList that starts empty and is filled by the filter or by
 * addItems. getFilter builds a SearchFilter over a copy of all items. Its performFiltering
 * collects titles containing the query, and publishResults replaces the shown list, sorts it by
 * title and redraws. The overridden count, view type and toggle methods work on the shown list,
 * not the parent's.
 */
package org.elmeza.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterableItemAdapter extends ExpandableItemAdapter implements Filterable {

    private final ArrayList<ListItem> mAllSearchItems;
    private final Context mContext;
    /**
     * Declared again here, so it hides the parent's field of the same name. The parent's list
     * still holds all items.
     */
    private List<ListItem> mItemList;
    private int mLastPosition = -1;

    public FilterableItemAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
        mContext = context;
        mAllSearchItems = items;
        mItemList = new ArrayList<>();
    }

    /**
     * Orders by title with String.compareTo, which is case-sensitive, so "Zinc" sorts before
     * "apple".
     */
    private static int compareItems(Object o1, Object o2) {
        ListItem item1 = (ListItem) o1;
        ListItem item2 = (ListItem) o2;
        return item1.getTitle().compareTo(item2.getTitle());
    }

    @Override
    public void collapseAll() {
        // Clears the flag on every item, not only the shown ones, so the results of a new search
        // start closed.
        for (ListItem item : mAllSearchItems) {
            item.setSelected(false);
        }
    }

    @Override
    public void toggleItem(int position) {
        mItemList.get(position).setSelected(!mItemList.get(position).isSelected());
        notifyItemChanged(position);

        if (mLastPosition >= 0
                && mLastPosition < mItemList.size()
                && mLastPosition != position) {
            mItemList.get(mLastPosition).setSelected(false);
            notifyItemChanged(mLastPosition);
        }

        mLastPosition = position;
    }

    @Override
    public List<ListItem> getItemList() {
        return mItemList;
    }

    public void addItems(List<ListItem> items) {
        mItemList.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public ArrayList<ListItem> getAllSearchItems() {
        return mAllSearchItems;
    }

    /**
     * Sorts in place without notifying; publishResults calls notifyDataSetChanged after it.
     */
    public void sortItems() {
        Collections.sort(mItemList, (o1, o2) -> compareItems(o1, o2));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public Filter getFilter() {
        return new SearchFilter(this, mAllSearchItems);
    }

    private static class SearchFilter extends Filter {

        private final List<ListItem> filteredList;
        private final FilterableItemAdapter mAdapter;
        private final List<ListItem> originalList;

        public SearchFilter(FilterableItemAdapter adapter, ArrayList<ListItem> items) {
            mAdapter = adapter;
            // The copy fixes the set of items searched to those present when getFilter was called.
            originalList = new ArrayList<>(items);
            filteredList = new ArrayList<>(items.size());
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            mAdapter.collapseAll();
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // An empty query yields no rows rather than all items. A query of only spaces passes
            // this check but trims to an empty pattern, which every title contains.
            if (charSequence.length() > 0) {
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                // Matching items that are not added yet
                for (final ListItem item : originalList) {
                    if (item.getTitle().toLowerCase().trim().contains(filterPattern) && !item.isAdded()) {
                        filteredList.add(item);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Runs after performFiltering. It copies the reused filteredList into the adapter's
            // shown list rather than keeping a reference to it.
            mAdapter.mItemList.clear();
            mAdapter.mItemList.addAll((ArrayList<ListItem>) results.values);
            if (mAdapter.mItemList.size() > 0) {
                mAdapter.sortItems();
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
