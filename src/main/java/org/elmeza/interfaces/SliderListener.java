/*
 * Reports slider value changes with page distance, snapping and reset.
 */
package org.elmeza.interfaces;

public interface SliderListener {
    void onSliderChanged(float value, int pageDistance);

    void onSliderSnapped(int position);
    void onSliderReset();
}
