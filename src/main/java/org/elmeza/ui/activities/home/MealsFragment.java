/*
 * Lays tap zones for meals, exercise, the week view and two day arrows over the fragment_empty
 * layout, all drawn fully transparent. Each tap is passed to the host HomeListener only once
 * DataManager reports trackedAtLeastOnce; before that, every tap does nothing. Meal and exercise
 * zones pass a HomeActivity.TrackType, the week zone calls onHomeLoaded, and the arrows send a
 * message string.
 */
package org.elmeza.ui.activities.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.elmeza.app.R;
import org.elmeza.app.databinding.DaySelectorBinding;
import org.elmeza.interfaces.HomeListener;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.HomeActivity;

public class MealsFragment extends Fragment {

    private DaySelectorBinding binding;

    private HomeListener mListener;

    private final String TAG = MealsFragment.class.getSimpleName();

    @Override
    public void onAttach(final Context context) {
        // Set before super.onAttach; a host that does not implement HomeListener fails here with a
        // ClassCastException.
        mListener = (HomeListener) context;
        super.onAttach(context);
    }

    /**
     * Alpha 0 hides the zones, but Android still delivers clicks to a view whose alpha is zero, so
     * they stay tappable.
     */
    private float alphaOfClickZones = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_empty, container, false);
        View v = binding.getRoot();

        // Handlers and alpha are set again on each onCreateView, because every call inflates a new
        // binding.
        binding.breakfastRL.setOnClickListener(this::onBreakfastClicked);
        binding.lunchRL.setOnClickListener(this::onLunchClicked);
        binding.weekViewRL.setOnClickListener(this::onWeekViewClicked);
        binding.dinnerRL.setOnClickListener(this::onDinnerClicked);
        binding.snackRL.setOnClickListener(this::onSnackClicked);
        binding.exerciseRL.setOnClickListener(this::onExerciseClicked);
        binding.leftArrow.setOnClickListener(this::onBackwardClicked);
        binding.rightArrow.setOnClickListener(this::onForwardClicked);
        binding.breakfastRL.setAlpha(alphaOfClickZones);
        binding.lunchRL.setAlpha(alphaOfClickZones);
        binding.dinnerRL.setAlpha(alphaOfClickZones);
        binding.snackRL.setAlpha(alphaOfClickZones);
        binding.exerciseRL.setAlpha(alphaOfClickZones);
        binding.leftArrow.setAlpha(alphaOfClickZones);
        binding.rightArrow.setAlpha(alphaOfClickZones);
        binding.weekViewRL.setAlpha(alphaOfClickZones);

        return v;
    }
    private void onDinnerClicked(View v) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.setNavigationCallback(HomeActivity.TrackType.DINNER);
        }
    }
    private void onWeekViewClicked(View v) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.onHomeLoaded();
        }
    }
    private void onSnackClicked(View view) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.setNavigationCallback(HomeActivity.TrackType.SNACK);
        }
    }

    private void onBreakfastClicked(View nav) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.setNavigationCallback(HomeActivity.TrackType.BREAKFAST);
        }
    }

    private void onLunchClicked(View v) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.setNavigationCallback(HomeActivity.TrackType.LUNCH);
        }
    }

    private void onExerciseClicked(View v) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.setNavigationCallback(HomeActivity.TrackType.EXERCISE);
        }
    }

    /**
     * The arrows send the strings "backwards" and "forward" through showMessage instead of a
     * TrackType.
     */
    private void onBackwardClicked(View v) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.showMessage("backwards");
        }
    }

    private void onForwardClicked(View v) {
        if (DataManager.getInstance().trackedAtLeastOnce) {
            mListener.showMessage("forward");
        }
    }
}
