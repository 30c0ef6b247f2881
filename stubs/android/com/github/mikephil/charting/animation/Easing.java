/*
 * Stand-in for the easing options of MPAndroidChart (com.github.mikephil.charting), which no
 * registry serves: the one curve the profile charts animate with.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    private Easing() {
    }

    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuart;

        @Override
        public float getInterpolation(float t) {
            float back = t - 1;
            return t < 0.5f ? 8 * t * t * t * t : 1 - 8 * back * back * back * back;
        }
    }
}
