/*
 * Looks up the intro lesson's video URL in KrunchManager when the view is built, points the
 * VideoView at it and wires the play button; with no URL the play button is hidden and the still
 * image stays. Play hides the image and button and logs the start. On completion the image and
 * button come back, so the video can be replayed, and the end is logged. The host's onNavigateBack
 * is called while the view is built.
 */
package org.elmeza.ui.activities.onboarding;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.app.R;
import org.elmeza.app.databinding.IntroVideoBinding;
import org.elmeza.database.entities.Krunch;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.KrunchManager;

/**
 * The onboarding page with the intro video, the video of the "Intro to Elmeza" lesson. The play
 * button starts it over its still image. The page needs no input, so it lets the user go on at
 * once.
 */
public class StepFragment extends Fragment {

    private static final String INTRO_LESSON_TITLE = "Intro to Elmeza";

    private IntroVideoBinding binding;
    private NavigationListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement NavigationListener; if it does not, the ClassCastException
            // is recorded to Crashlytics and mListener stays null, which onCreateView checks.
            mListener = (NavigationListener) context;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_video_fragment, container, false);

        String videoUrl = findIntroVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            binding.playBtn.setVisibility(View.GONE);
        } else {
            binding.introVideo.setVideoURI(Uri.parse(videoUrl));
            binding.playBtn.setOnClickListener(this::onPlayClicked);
        }
        binding.introVideo.setOnCompletionListener(mp -> {
            AnalyticsManager.OnboardingEvents.logIntroVideoEnd();
            binding.videoImage.setVisibility(View.VISIBLE);
            binding.playBtn.setVisibility(View.VISIBLE);
        });

        // This runs on every view creation, including when the view is rebuilt after the page
        // returns from the back stack.
        if (mListener != null) {
            mListener.onNavigateBack();
        }
        return binding.getRoot();
    }

    private void onPlayClicked(View view) {
        binding.videoImage.setVisibility(View.GONE);
        binding.playBtn.setVisibility(View.GONE);
        binding.introVideo.start();
        AnalyticsManager.OnboardingEvents.logIntroVideoStart();
    }

    /**
     * Null while the lessons are not loaded or hold no intro lesson.
     */
    private static String findIntroVideoUrl() {
        if (KrunchManager.getInstance().hasKrunches()) {
            for (Krunch krunch : KrunchManager.getInstance().getKrunches()) {
                // Matches the exact title, case sensitive, and the first lesson carrying it wins.
                if (INTRO_LESSON_TITLE.equals(krunch.getTitle())) {
                    return krunch.getAction_url();
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // binding is set in onCreateView, which runs before onPause, so the video is paused
        // whenever the fragment pauses.
        binding.introVideo.pause();
    }
}
