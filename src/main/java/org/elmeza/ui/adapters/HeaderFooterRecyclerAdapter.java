/*
 * Wraps a list with an optional header view at position 0 and an optional footer view at the last
 * position; when a header is set, item positions shift by one. It maps those two positions to
 * reserved view types and routes creation and binding to the matching abstract hook of the
 * subclass. Setting the items, header or footer redraws the whole list through
 * notifyDataSetChanged.
 */
package org.elmeza.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with an optional header row before the items and an optional footer row
 * after them. Positions passed to subclasses and to getItem are adapter positions, header
 * included.
 */
public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both are negative so they stay apart from a subclass's own item types; -1 is taken by item
     * rows in getItemViewType.
     */
    private static final int VIEW_TYPE_HEADER = -2;
    private static final int VIEW_TYPE_FOOTER = -3;

    /**
     * The list passed to setItems is kept by reference, not copied, so later edits to it show only
     * after a notify call.
     */
    private List<?> mItems = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setItems(List<?> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // The position must be an item row. For example, with a header, item 0 sits at position 1
        // and 1 - 1 = 0 is read.
        return mItems.get(position - getHeaderCount());
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    private boolean isHeader(int position) {
        return mHeaderView != null && position == 0;
    }

    private boolean isFooter(int position) {
        // With a header, 3 items and a footer the count is 5, so the footer is at position 4.
        return mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mItems.size() + (mFooterView != null ? 1 : 0);
    }

    /**
     * Returns the header or footer type for those rows and -1 for an item row, whose type the
     * subclass decides.
     */
    @Override
    public int getItemViewType(int position) {
        // A subclass that returns its own item types must still return these two values for the
        // header and footer positions, since onCreateViewHolder dispatches on them.
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        }
        if (isFooter(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType is passed on unchanged, so the item creator sees -1 unless the subclass
        // supplies its own types.
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(viewGroup, viewType);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateFooterViewHolder(viewGroup, viewType);
        }
        return onCreateItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Binding decides by position rather than by holder class, so it stays in step with
        // getItemViewType.
        if (isHeader(position)) {
            onBindHeaderViewHolder(viewHolder, position);
        } else if (isFooter(position)) {
            onBindFooterViewHolder(viewHolder, position);
        } else {
            onBindItemViewHolder(viewHolder, position);
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
