/*
 * Shows the parental consent text in a scroll view and reveals the Agree button only once the user
 * can see the bottom. A looping bounce on the scroll icon hints to scroll, and tapping the icon
 * jumps to the bottom. A scroll listener and a one-time layout listener both lead to
 * revealAgreeButton, which animates the layout into its shown constraints, ends the hint animation
 * and enables Agree. Agree calls onSignUpFinished and back calls onSignUpStarted on the host,
 * which must implement SignUpListener; onDestroyView detaches the scroll listener and cancels the
 * animation.
 */
package org.elmeza.ui.activities.signUp;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import org.elmeza.app.R;
import org.elmeza.app.databinding.CoppaAgreementBinding;
import org.elmeza.interfaces.SignUpListener;
import org.elmeza.utils.ScrollUtils;

public class TermsFragment extends Fragment {

    private final String TAG = TermsFragment.class.getSimpleName();

    /**
     * Set the first time the bottom is reached so the scroll listener reveals the button only
     * once.
     */
    private boolean activated;

    private CoppaAgreementBinding binding;
    private AnimatorSet animatorSet;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Loaded from the two layout variants inside revealAgreeButton.
     */
    private ConstraintSet constraintSetHidden = new ConstraintSet();
    private ConstraintSet constraintSetDefault = new ConstraintSet();
    private AutoTransition transition = new AutoTransition();

    private SignUpListener mListener;


    public TermsFragment() {
        activated = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (SignUpListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.signup_coppa_fragment, container, false);

        binding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.toolbar.toolbarTitle.setText(getString(R.string.sign_up_terms));
        binding.coppaTextview.setText(parseHtml(getString(R.string.parental_consent_text)));
        // Turns plain web and email addresses in the text into tappable links, on top of any links
        // from the HTML.
        Linkify.addLinks(binding.coppaTextview, Linkify.WEB_URLS|Linkify.EMAIL_ADDRESSES);

        binding.iconScroll.setOnClickListener(v -> scrollToBottom(v));

        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // canScrollVertically(1) is false when the view cannot move further down, i.e. it
                // is at the bottom.
                if (!binding.scrollView.canScrollVertically(1)) {
                    if (!activated) {
                        activated = true;
                        revealAgreeButton();
                    }
                }

            }
        };
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        binding.agreeButton.setOnClickListener(v -> onAgreeClicked(v));
        startIconAnimation();

        // After the first layout pass the content height is known; if it fits without scrolling no
        // scroll event would fire, so the button is revealed at once. The listener removes itself
        // so this runs a single time.
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (!ScrollUtils.Companion.isScrollable(binding.scrollView)) {
                    revealAgreeButton();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancel also reports onAnimationEnd, which
        // would otherwise start the loop again.
        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        super.onDestroyView();
    }

    private void scrollToBottom(View v) {
        binding.scrollView.setEnabled(false);
        // Posted so the jump runs after pending layout; reaching the bottom fires the scroll
        // listener, which reveals the button.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void onAgreeClicked(View v) {
        mListener.onSignUpFinished();
    }

    private void startIconAnimation() {
        animatorSet = new AnimatorSet();

        ObjectAnimator down = ObjectAnimator.ofFloat(binding.iconScroll, "translationY", 0f, 30f);
        down.setInterpolator(new AccelerateDecelerateInterpolator());
        down.setDuration(500);

        ObjectAnimator up = ObjectAnimator.ofFloat(binding.iconScroll, "translationY", 30f, 0f);
        up.setInterpolator(new AccelerateDecelerateInterpolator());
        up.setDuration(500);

        // One cycle moves the icon 30 px down and back, 500 ms each way, 1 s in total.
        animatorSet.playSequentially(down, up);
        animatorSet.start();

        // Restarting from onAnimationEnd makes the cycle repeat until this listener is removed.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Swaps in the signup_coppa_fragment_shown constraints with an animated transition. It also stops the
     * hint animation and shows and enables Agree.
     */
    private void revealAgreeButton() {
        binding.scrollView.setEnabled(false);

        constraintSetHidden.load(getActivity(), R.layout.signup_coppa_fragment);
        constraintSetDefault.load(getActivity(), R.layout.signup_coppa_fragment_shown);

        // Overshoot with tension 1 lets the change pass its target slightly before settling, over
        // 300 ms.
        transition.setInterpolator(new OvershootInterpolator(1f));
        transition.setDuration(300);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Once the layout change has finished, scrolls to the new bottom, posted to run
                // after the next layout.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        // beginDelayedTransition must come before applyTo so the constraint change is captured and
        // animated.
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition);
        constraintSetDefault.applyTo(binding.rootLayout);


        // Drops the listeners that restart the bounce; the icon is hidden just below.
        animatorSet.end();
        animatorSet.removeAllListeners();

        binding.agreeButton.setAlpha(1.0f);
        binding.agreeButton.setVisibility(View.VISIBLE);
        binding.iconScroll.setVisibility(View.GONE);
        binding.agreeButton.setEnabled(true);
    }

    private Spanned parseHtml(String html) {
        // fromHtml with a flag exists from API 24 (N); older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    private void onBackClicked(View v) {
        mListener.onSignUpStarted();
    }
}
