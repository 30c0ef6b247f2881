/*
 * Animates a view's width while its height is pinned to its parent's. expandView shrinks the width
 * to 0 and then hides the view; collapseView grows it from 1 pixel to its measured width and then
 * switches to WRAP_CONTENT. Both disable the view while running, start the animation on the view
 * and return it. The parent must be a View that has already been laid out, or the cast fails or
 * the height is 0.
 */
package org.elmeza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class ViewAnimations
{

    public static Animation expandView(final View view, int duration, Interpolator interpolator)
    {
        // The width is unconstrained and the height is exactly the parent's, which gives the
        // starting width the shrink runs from.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getHeight(), View.MeasureSpec.EXACTLY));
        final int targetWidth = view.getMeasuredWidth();

        view.getLayoutParams().height = ((View) view.getParent()).getHeight();

        Animation a = new Animation() {
            float mLastValue;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Once a frame at time 1 has been applied, later calls leave the layout alone.
                if (mLastValue < 1.0f) {
                    // With a width of 200 at time 0.25 the view is 150 wide; at time 1 it is set
                    // to 0 and then GONE.
                    view.getLayoutParams().width = interpolatedTime == 1 ?
                            0 :
                            (int) (targetWidth * (1 - interpolatedTime));
                    if (interpolatedTime == 1) {
                        view.setVisibility(View.GONE);
                    }
                    // Writing a LayoutParams field directly does not relayout the view, so each
                    // frame requests a layout.
                    view.requestLayout();
                }
                mLastValue = interpolatedTime;
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setInterpolator(interpolator);
        a.setDuration(duration);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view ignores input until the animation ends.
                view.setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
            }
        });
        view.startAnimation(a);
        return a;
    }

    public static Animation collapseView(final View view, int duration, Interpolator interpolator) {
        // A width of 0 with UNSPECIFIED lets the view report the width its content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getHeight(), View.MeasureSpec.EXACTLY));
        final int targetWidth = view.getMeasuredWidth();
        // The view starts 1 pixel wide and visible so that the growth can be seen.
        view.getLayoutParams().width = 1;
        view.getLayoutParams().height = ((View) view.getParent()).getHeight();
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            float mLastValue;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (mLastValue < 1.0f) {
                    // With a target of 200 at time 0.5 the view is 100 wide; at time 1 it becomes
                    // WRAP_CONTENT so it can later resize with its content.
                    view.getLayoutParams().width = interpolatedTime == 1 ?
                            ViewGroup.LayoutParams.WRAP_CONTENT :
                            (int) (targetWidth * interpolatedTime);
                    view.requestLayout();
                }
                mLastValue = interpolatedTime;
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setInterpolator(interpolator);
        a.setDuration(duration);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                view.setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
            }
        });
        view.startAnimation(a);
        return a;
    }
}
