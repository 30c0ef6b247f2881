/*
 * Lists the goal choices as checkable rows in an AdapterView, picking the adult set of options
 * when the stored user's birthdate makes them an adult. getView recycles rows through a
 * GoalViewHolder kept in the view tag and checks the row whose text equals the user's saved goal.
 * highlightSelection lets the caller check a tapped row directly. currentSelection remembers the
 * last row checked either way.
 */
package org.elmeza.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.utils.AgeChecker;

public class GoalOptionsAdapter extends BaseAdapter {

    private String[] goalOptions;
    private Context context;
    private View currentSelection;

    public GoalOptionsAdapter(Context context) {
        this.context = context;
        // The default list is loaded first and replaced only for adults.
        goalOptions = ElmezaApplication.getInstance().getResources().getStringArray(R.array.goal_options);
        if (AgeChecker.isAdult(DataManager.getInstance().getKbUser().getBirthdate())) {
            goalOptions = ElmezaApplication.getInstance().getResources().getStringArray(R.array.adult_goal_options);
        }
    }

    private class GoalViewHolder {
        CheckedTextView goalText;
    }

    @Override
    public int getCount() {
        return goalOptions.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return goalOptions[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        GoalViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse. The holder in its tag saves
        // repeated findViewById calls.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_settings_goal, parent, false);
            viewHolder = new GoalViewHolder();
            viewHolder.goalText = rowView.findViewById(R.id.txt_goal);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (GoalViewHolder) rowView.getTag();
        }
        viewHolder.goalText.setText(goalOptions[position]);
        // The check is set or cleared on every bind, since a reused row may still carry the state
        // of another option.
        if (goalOptions[position].equals(DataManager.getInstance().getKbUser().getGoal())) {
            viewHolder.goalText.setChecked(true);
            currentSelection = rowView;
        } else {
            viewHolder.goalText.setChecked(false);
        }
        if (viewHolder.goalText.isChecked()) {
            viewHolder.goalText.setChecked(true);
        }
        return rowView;
    }

    public void highlightSelection(View view) {
        currentSelection = view;
        CheckedTextView goalText = view.findViewById(R.id.txt_goal);
        goalText.setChecked(true);
        view.invalidate();
    }
}
