/*
 * Feeds a list-style view with one row per DiaryEntry added through addItem, each row inflated
 * from a data-binding layout and reused through a ViewHolder kept in the view's tag. A row shows
 * either a day panel or, when the entry has no day, a message header. The plus and minus buttons
 * report the row position with a step of +1 or -1 to the ScrollListener given at construction.
 */
package org.elmeza.ui.adapters.weekView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.app.databinding.DayStatusBinding2;
import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.Week;
import org.elmeza.interfaces.ScrollListener;
import org.elmeza.ui.custom.DiaryEntry;
import org.elmeza.utils.DateFormatUtils;
import org.elmeza.utils.IndexSegments;

public class WeekAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty and only grows through addItem; positions passed to getItem and getView index
     * straight into it.
     */
    private List<DiaryEntry> itemList = new ArrayList<>();
    private Week week;
    private final String TAG = WeekAdapter.class.getSimpleName();

    /**
     * Receives the +1/-1 steps from the row buttons, so it must be non-null before any button is
     * tapped.
     */
    private ScrollListener mListener;

    public WeekAdapter(Week week, ScrollListener listener, Context context) {
        this.mContext = context;
        this.week = week;
        this.mListener = listener;
    }

    private void onIncrementClicked(int pos, View v){
        mListener.onScrolled(pos, 1);
    }

    private void onDecrementClicked(int pos, View v){
        mListener.onScrolled(pos, -1);
    }

    /**
     * Each add calls notifyDataSetChanged so the list re-reads getCount and rebinds its rows.
     */
    public void addItem(DiaryEntry item) {
        itemList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the list index as the id; if the same entry object was added twice, both positions
        // report its first index, e.g. an entry added at 0 and 3 gives id 0 at position 3.
        return itemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means no recycled row is available, so a new binding is inflated and
        // its holder is cached as the view tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder((DayStatusBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_day_of_week, parent, false));

            holder.view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are reattached on every call because a recycled row still holds lambdas that
        // capture the position it showed before.
        holder.binding.addButton.setOnClickListener(v->onIncrementClicked(position, v));
        holder.binding.substract.setOnClickListener(v->onDecrementClicked(position, v));


        DiaryEntry item = itemList.get(position);


        Day day = item.dayStats.day;
        if(day != null) {
            holder.binding.dayCL.setVisibility(View.VISIBLE);
            holder.binding.MessageCL.setVisibility(View.GONE);

            // True only for dates after today, so the row shows the planned budget instead of used
            // reds; today and past days take the other branch.
            boolean isCurrentItemARedBudgetItem = DateFormatUtils.isInFuture(day.getDate()) && ! DateFormatUtils.isToday(
                    item.dayStats.day.getDate());

            if( ! isCurrentItemARedBudgetItem ) {
                holder.binding.futureStatus.setVisibility(View.GONE);
                holder.binding.pastStatus.setVisibility(View.VISIBLE);
                // Alpha is restored to 1 because a recycled row may come from the future branch,
                // which hides this panel with alpha 0 rather than GONE.
                holder.binding.pastStatus.setAlpha(1);
                holder.binding.numberOfUsedReds.setText(String.valueOf(item.foodStats.reds));
                holder.binding.bullets.setData(IndexSegments.buildSegments(item.foodStats.reds, 0,0));


            } else {
                holder.binding.futureStatus.setVisibility(View.VISIBLE);
                holder.binding.pastStatus.setAlpha(0);
                holder.binding.numberOfPlannedReds.setText(String.valueOf(item.budgetStats.redsBudget));
            }

            holder.binding.dayNameTextView.setText(item.dayStats.dayOfWeek);


            //highlight today and add "today" description
            if(DateFormatUtils.isToday(item.dayStats.day.getDate())){
                holder.binding.dayNameTextView.setText(item.dayStats.dayOfWeek+"(Today)");
                holder.binding.numberOfUsedReds.setText(item.foodStats.reds
                        +"/"+item.dayStats.day.getRedsBudget());
            }

        } else {
            // With no day the row is a message row: the day panel is hidden and the header text
            // fills the message area.
            holder.binding.dayCL.setVisibility(View.GONE);
            holder.binding.MessageCL.setVisibility(View.VISIBLE);
            holder.binding.remainingTotalReds.setText(item.common.header);

        }

        return holder.view;
    }

    /**
     * Caches the binding and its root view so recycled rows skip inflation and view lookups.
     */
    private class ViewHolder{
        private View view;

        private DayStatusBinding2 binding;

        ViewHolder(DayStatusBinding2 binding) {
            this.view = binding.getRoot();
            this.binding = binding;
        }
    }
}
