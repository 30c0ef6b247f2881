package org.elmeza.interfaces;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

/**
 * Infers keyboard visibility from height changes of the content view; subclasses override
 * onKeyboardVisibilityChanged to react.
 */
public abstract class KeyboardAwareFragment extends Fragment {

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {}

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;

        // A nextAnim of 0 loads nothing, and null is returned.
        if (nextAnim != 0) {
            // load the requested animation
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            if (anim != null) {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {}
                });
            }
        }

        return anim;
    }

    @Override
    public void onDetach() {
        // Detaches the listener registered by addKeyboardListener from the content view's
        // observer.
        super.onDetach();
        // remove the keyboard listener
        View contentView = getActivity().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        mGlobalLayoutListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // add a listener to monitor keyboard visibility
        addKeyboardListener();
    }

    public void addKeyboardListener() {
        // The null check means at most one listener is registered at a time.
        if (mGlobalLayoutListener == null) {
            final View contentView = getActivity().findViewById(android.R.id.content);

            mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private int mPreviousHeight;

                @Override
                public void onGlobalLayout() {
                    int newHeight = contentView.getHeight();

                    // The first layout only records a baseline; while the stored height is 0, no
                    // change is reported.
                    if (mPreviousHeight != 0) {
                        // Any shrink counts as keyboard shown and any growth as hidden. For
                        // example, 1800 to 1100 reports shown, and 1100 to 1800 reports hidden;
                        // equal heights report nothing.
                        if (mPreviousHeight > newHeight) {
                            // Height decreased: keyboard was shown
                            onKeyboardVisibilityChanged(true);
                        } else if (mPreviousHeight < newHeight) {
                            // Height increased: keyboard was hidden
                            onKeyboardVisibilityChanged(false);
                        }
                    }

                    // Stored on every layout, so each comparison is against the most recent
                    // height.
                    mPreviousHeight = newHeight;
                }
            };

            contentView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    /**
     * Handles the visibility of the keyboard.
     *
     * @param visible true if the keyboard is visible after the change, otherwise false.
     */
    protected void onKeyboardVisibilityChanged(boolean visible) {}
}
