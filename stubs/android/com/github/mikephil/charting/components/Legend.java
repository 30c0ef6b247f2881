/*
 * Stand-in for the legend of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves. The stand-in charts draw no legend; the profile charts only switch it off.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
