/*
 * Shows a seek bar tied to the confidence value of the DataManager user. A stored value of 0
 * counts as unset and is replaced by 5 before the bar is shown. Every later move of the bar is
 * written back to the user at once. Because a value then always exists, onCreateView always tells
 * the host to navigate back.
 */
package org.elmeza.ui.activities.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.ConfidenceSliderBinding;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.managers.DataManager;

public class ConfidenceFragment extends Fragment {

    private ConfidenceSliderBinding binding;
    /**
     * Set to the application context in onCreateView and not read anywhere else in this class.
     */
    private Context context;
    private NavigationListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (NavigationListener) context;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = ElmezaApplication.getAppContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_confidence_fragment, container, false);
        View view = binding.getRoot();

        // Writing the default to the user keeps the stored value equal to the displayed thumb
        // position even if the user never moves it.
        if (DataManager.getInstance().getKbUser().getConfidence() == 0)
            DataManager.getInstance().getKbUser().setConfidence(5);
        // setProgress runs before the change listener is attached, so this initial value isn't
        // written back a second time.
        binding.confidenceSeekBar.setProgress(DataManager.getInstance().getKbUser().getConfidence());
        binding.confidenceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so changes made in code are saved as well as changes made
                // by touch.
                DataManager.getInstance().getKbUser().setConfidence(progress);
                binding.confidenceSeekBar.invalidate();
            }
        });
        // The listener removes itself on the first layout pass and does nothing else, so it runs
        // once.
        binding.confidenceSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                binding.confidenceSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Called without a null check, so the host must implement NavigationListener. It runs on
        // every view creation because a confidence value always exists by this point.
        mListener.onNavigateBack();
        return view;
    }
}
