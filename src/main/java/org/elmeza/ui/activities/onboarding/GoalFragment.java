/*
 * Lists goal options in a ListFragment and stores the tapped option as the DataManager user's
 * goal. The adapter is built after the activity is created, and rebuilt when the fragment is shown
 * again with arguments. onResume tells the NavigationListener host whether a goal is already set,
 * and a selection reports back to it. When the arguments carry KEY_CAME_FROM_SETTINGS, the welcome
 * message is hidden.
 */
package org.elmeza.ui.activities.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.ListFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.adapters.GoalOptionsAdapter;

public class GoalFragment extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Only whether this key is present is checked; its value is never read.
     */
    private static final String KEY_CAME_FROM_SETTINGS = "KEY_CAME_FROM_SETTINGS";
    private Context context;
    private GoalOptionsAdapter goalListAdapter;
    private NavigationListener mListener;
    private String selectedItem;
    private View view;

    /**
     * Creates a new adapter each time, so any earlier highlight is lost when the list is set up
     * again.
     */
    private void setupGoalList() {
        goalListAdapter = new GoalOptionsAdapter(getActivity());
        getListView().setAdapter(goalListAdapter);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getListView works only after onCreateView has returned a view containing the list, which
        // is why setup waits for this callback.
        setupGoalList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host doesn't implement NavigationListener, the exception is recorded and
            // mListener stays null. Every use of mListener here checks for that.
            mListener = (NavigationListener) context;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = ElmezaApplication.getAppContext();
        view = inflater.inflate(R.layout.goal_list_view, container, false);
        TextView welcomeMessageText = view.findViewById(R.id.welcome_message);
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_CAME_FROM_SETTINGS)) {
            welcomeMessageText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        // Rebuilds the list only when the fragment becomes visible and has arguments.
        if (!flag && getArguments() != null) {
            setupGoalList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            // TextUtils.isEmpty treats both null and "" as no goal. A stored goal leads to
            // onNavigateBack; no goal leads to onNavigateForward.
            if (!TextUtils.isEmpty(DataManager.getInstance().getKbUser().getGoal())) {
                mListener.onNavigateBack();
            } else {
                mListener.onNavigateForward();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter marks the tapped row, then redraws the list so the new highlight shows.
        goalListAdapter.highlightSelection(view);
        goalListAdapter.notifyDataSetChanged();
        // The adapter's items must be Strings for this cast. The chosen text is stored as the goal
        // as it is.
        selectedItem = (String) goalListAdapter.getItem(position);
        DataManager.getInstance().getKbUser().setGoal(selectedItem);
        if (mListener != null) {
            mListener.onNavigateBack();
        }
    }
}
