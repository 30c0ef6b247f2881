/*
 * Keeps a list of ListItem rows whose expanded state is the selected flag. toggleItem flips the
 * tapped item and clears the one toggled before it, using mLastPosition, and notifies both rows so
 * they redraw. collapseAll clears every flag without notifying. The view type of a row is the
 * ordinal of its ItemType.
 */
package org.elmeza.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private List<ListItem> mItemList;
    /**
     * Position of the last toggled item. -1 means none, and the value is stored even when it is
     * out of range.
     */
    private int mLastPosition = -1;

    public ExpandableItemAdapter(Context context, ArrayList<ListItem> items) {
        mContext = context;
        mItemList = items;
    }

    public void collapseAll() {
        for (ListItem item : mItemList) {
            item.setSelected(false);
        }
    }

    // Toggles the given item and deselects the previously toggled one
    public void toggleItem(int position) {
        if (position >= 0 && position < mItemList.size()) {
            mItemList.get(position).setSelected(!mItemList.get(position).isSelected());
            notifyItemChanged(position);
        }

        // Skipped when the same item is toggled again, so a second tap on one row just closes it.
        if (mLastPosition >= 0
                && mLastPosition < mItemList.size()
                && mLastPosition != position) {
            mItemList.get(mLastPosition).setSelected(false);
            notifyItemChanged(mLastPosition);
        }

        mLastPosition = position;
    }

    public Context getContext() {
        return mContext;
    }

    public List<ListItem> getItemList() {
        return mItemList;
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

}
