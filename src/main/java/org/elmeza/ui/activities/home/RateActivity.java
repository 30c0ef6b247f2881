/*
 * Runs a rating prompt with a generic panel that leads to either a positive or a negative panel.
 * Choosing a side fades the generic panel out and then fades the chosen panel in, using two
 * animation objects shared by both paths. Rating opens the app's store page and sending feedback
 * opens an email chooser; both mark the app as rated. Every "later" or close button goes through
 * `dismiss`, which stores today's date as the last prompt date. Opening the activity also stores
 * that date.
 */
package org.elmeza.ui.activities.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.joda.time.LocalDate;
import org.elmeza.app.R;
import org.elmeza.app.databinding.RateUsDialogBinding;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;

public class RateActivity extends AppCompatActivity {
    /**
     * Duration in milliseconds, used for both the fade-in and the fade-out.
     */
    private final int animationDuration = 300;
    private final String TAG = RateActivity.class.getSimpleName();
    private RateUsDialogBinding binding;

    /**
     * The listener is attached right after `startAnimation` but runs only when the fade-out ends.
     * There it swaps the panels' visibility before starting the fade-in. Because the animations
     * are shared, this listener replaces any set by an earlier tap.
     */
    private void showPositiveScreen(Animation afterAnimation, Animation nextAnimation, View view) {

        binding.genericScreen.startAnimation(afterAnimation);
        binding.genericScreen.getAnimation().setFillAfter(true);

        afterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                binding.genericScreen.setVisibility(View.GONE);
                binding.positiveScreen.setVisibility(View.VISIBLE);

                binding.positiveScreen.startAnimation(nextAnimation);
                binding.positiveScreen.getAnimation().setFillAfter(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same sequence as `showPositiveScreen`, ending on the negative panel instead.
     */
    private void showNegativeScreen(Animation afterAnimation, Animation nextAnimation, View view) {

        binding.genericScreen.startAnimation(afterAnimation);
        binding.genericScreen.getAnimation().setFillAfter(true);

        afterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.genericScreen.setVisibility(View.GONE);
                binding.negativeScreen.setVisibility(View.VISIBLE);

                binding.negativeScreen.startAnimation(nextAnimation);
                binding.negativeScreen.getAnimation().setFillAfter(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The rated flag is saved before leaving. If no app handles the market intent, an
     * `ActivityNotFoundException` is thrown and the web store page is opened instead.
     */
    private void openPlayStore(View view) {
        UserPreferences.getInstance().setAppRated(true);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The generic, positive and negative "later" buttons and the close icon all end up in
     * `dismiss`.
     */
    private void remindLater(View view) {
        dismiss();
    }

    private void remindLaterNegative(View view) {
        dismiss();
    }
    private void remindLaterPositive(View view) {
        dismiss();
    }

    private void dismissRating(View view) {
        dismiss();
    }

    /**
     * The subject includes the user id so feedback can be matched to an account. The chooser is
     * started after `finish`, so it opens on its own once this activity closes.
     */
    private void sendFeedback(View view) {
        finish();
        UserPreferences.getInstance().setAppRated(true);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback User " + DataManager.getInstance().getKbUser().getId());
        startActivity(Intent.createChooser(intent, "Send email..."));


    }

    /**
     * Stores today's date as the last prompt date, then closes without an exit transition.
     */
    private void dismiss() {
        UserPreferences.getInstance().setLastRatePrompt(new LocalDate());
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null discards any saved state, so a recreated activity always restarts on the
        // generic panel.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_rate);

        // Recording the date on open means leaving with the back button also counts as a prompt
        // shown today.
        UserPreferences.getInstance().setLastRatePrompt(new LocalDate());

        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(animationDuration);

        Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimation.setDuration(animationDuration);

        // Only the generic panel starts visible; the other two appear through the fade listeners.
        binding.genericScreen.setVisibility(View.VISIBLE);
        binding.positiveScreen.setVisibility(View.GONE);
        binding.negativeScreen.setVisibility(View.GONE);

        binding.positiveGeneric.setOnClickListener(view -> {
            showPositiveScreen(fadeOutAnimation, fadeInAnimation, view);
        });

        binding.negativeGeneric.setOnClickListener(view -> {
            showNegativeScreen(fadeOutAnimation, fadeInAnimation, view);
        });

        binding.rateUsTextView.setOnClickListener(view -> {
            openPlayStore(view);
        });
        binding.laterGeneric.setOnClickListener(view -> {
            remindLater(view);
        });

        binding.laterNegative.setOnClickListener(view -> {
            remindLaterNegative(view);
        });

        binding.laterPositive.setOnClickListener(view -> {
            remindLaterPositive(view);
        });

        binding.iconClose.setOnClickListener(view -> {
            dismissRating(view);
        });

        binding.feedbackTextView.setOnClickListener(view -> {
            sendFeedback(view);
        });
    }


}
