/*
 * Edits the user's goal, importance and confidence through one checkable row per goal string and
 * two seek bars, all seeded from getKbUser. Users who are not adults per AgeChecker get the kids'
 * goal list. Clicks and drags change only local fields and mInteraction. On done, if the user
 * touched anything, the values are written onto the user, sent through UserViewModel and saved
 * locally, and the screen then closes either way.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.UserViewModel;

import java.util.ArrayList;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.GoalSlidersBinding;
import org.elmeza.managers.DataManager;
import org.elmeza.utils.AgeChecker;

import io.reactivex.disposables.CompositeDisposable;

public class GoalsSettingsActivity extends BaseActivity {

    private final String TAG = GoalsSettingsActivity.class.getSimpleName();

    private GoalSlidersBinding binding;

    private UserViewModel viewModel;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Runs at construction, before onCreate may replace it with the kids' list.
     */
    private String[] goalOptions = ElmezaApplication.getInstance().getResources().getStringArray(R.array.goal_list);
    private ArrayList<View> goalsList = new ArrayList<>();
    /**
     * -1 means no row has been clicked yet; rows are identified by their index tag.
     */
    private int currentGoalPosition = -1;
    /**
     * Holds the stored goal until a row is clicked, so moving only the sliders writes the stored
     * goal back unchanged.
     */
    private String currentGoal = null;
    private Integer confidence;
    private Integer importance;

    /**
     * Set only by user clicks and drags, so progress set in code never counts as an edit, and done
     * saves nothing while this is false.
     */
    private boolean mInteraction = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DataManager.getInstance() == null) {
            return;
        }
        if (!AgeChecker.isAdult(DataManager.getInstance().getKbUser().getBirthdate())) {
            goalOptions = ElmezaApplication.getInstance().getResources().getStringArray(R.array.goal_list_kids);
        }

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_goals_settings);
        toolbarTitle = binding.toolbar.toolbarTitle;
        preloader = binding.layoutPreloader.preloaderRL;

        setToolbarTitle(getString(R.string.goal_settings_title));

        // Each setup sets the bar's progress before attaching its listener, so the initial value
        // fires no callback.
        setupImportanceSeekBar();
        setupConfidenceSeekBar();
        onReset();

        viewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        binding.toolbar.closeButton.setOnClickListener(view -> onCloseClicked(view));
        binding.toolbar.doneButton.setOnClickListener(view -> onDoneClicked(view));

        for (int i = 0; i < goalOptions.length; i++) {

            // add goals view list
            final View goalView = getLayoutInflater().inflate(
                    R.layout.item_goal, null);
            goalsList.add(goalView);
            final CheckedTextView goalCheckedTextView = goalView
                    .findViewById(R.id.goalRadioButton);
            goalCheckedTextView.setText(goalOptions[i]);
            // The index tag lets onGoalSelected look up the goal string and uncheck the other
            // rows.
            goalView.setTag(i);
            binding.goalsListLL.addView(goalView);

            Log.d(TAG, "option " + goalOptions[i] + " / current set" + DataManager.getInstance().getKbUser().getGoal());

            // Reassigned on every pass to the same stored goal. A row is pre-checked only on an
            // exact string match, so a stored goal missing from the current list leaves every row
            // unchecked.
            currentGoal = DataManager.getInstance().getKbUser().getGoal();
            if (goalOptions[i].equals(DataManager.getInstance().getKbUser().getGoal())) {
                goalCheckedTextView.setChecked(true);
            }
            // Each row's listener captures that row's own CheckedTextView.
            goalView.setOnClickListener(view -> onGoalSelected(goalCheckedTextView, view));

        }

    }

    private void onCloseClicked(final View view) {
        onBackPressed();
    }

    private void onDoneClicked(final View view) {
        if(mInteraction) {
            DataManager.getInstance().getKbUser().setGoal(currentGoal);
            DataManager.getInstance().getKbUser().setImportance(importance);
            DataManager.getInstance().getKbUser().setConfidence(confidence);

            // The update is subscribed without handlers, and the local save below runs right away
            // without waiting for it.
            viewModel.updateUserOnMainThread(DataManager.getInstance().getKbUser()).subscribe();

            DataManager.getInstance().saveUserLocally(DataManager.getInstance().getKbUser());
        }
        onBackPressed();
    }

    private void onGoalSelected(final CheckedTextView goalCheckedTextView, final View selectedItem){
        // Gives radio-like behaviour over plain CheckedTextViews: the clicked row is checked, then
        // any other checked row is unchecked by comparing tags. Example: rows 0 to 3 with row 1
        // checked; clicking row 3 checks row 3 and clears row 1.
        goalCheckedTextView.setChecked(true);
        currentGoalPosition = (Integer) selectedItem.getTag();
        currentGoal = goalOptions[(Integer) selectedItem.getTag()];
        mInteraction = true;
        Log.d(TAG, "current goal position " + currentGoalPosition);

        for (int i = 0; i < goalsList.size(); i++) {

            final View optionView = goalsList.get(i);
            final CheckedTextView checkedTextViewItem = optionView
                    .findViewById(R.id.goalRadioButton);

            if (checkedTextViewItem.isChecked() && (Integer) optionView.getTag() != currentGoalPosition) {
                checkedTextViewItem.setChecked(false);
            }
        }
    }

    private void setupConfidenceSeekBar() {
        Log.d(TAG, "setup goal confidence " + DataManager.getInstance().getKbUser().getConfidence());
        binding.seekBarConfidence.setProgress(DataManager.getInstance().getKbUser().getConfidence());
        // The stored value is both the starting bar position and the confidence saved if the bar
        // is never moved.
        confidence = DataManager.getInstance().getKbUser().getConfidence();

        binding.seekBarConfidence.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Confidence follows every change, but only a change made by the user marks the
                // screen as edited.
                confidence = progress;
                if(fromUser)
                    mInteraction = true;
                binding.seekBarConfidence.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupImportanceSeekBar() {
        Log.d(TAG, "setup goal importance " + DataManager.getInstance().getKbUser().getImportance());
        binding.seekBarImportance.setProgress(DataManager.getInstance().getKbUser().getImportance());
        importance = DataManager.getInstance().getKbUser().getImportance();

        binding.seekBarImportance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                Log.d(TAG, "onProgressChanged importance " + progress + " / " + fromUser + "/ " + seekBar.getX() + " width " + seekBar.getWidth());
                // Same rule as confidence: every change updates the value, and only user drags set
                // mInteraction.
                importance = progress;
                binding.seekBarImportance.invalidate();
                if(fromUser)
                    mInteraction = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

}
