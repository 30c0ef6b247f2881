/*
 * Sets each ViewPager page's horizontal pivot: pages left of center pivot on their right edge and
 * the rest at x 1, while scale stays 1.
 */
package org.elmeza.ui.adapters.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer
{

    @Override
    public void transformPage(View view, float position) {
        if(position < -0f) { // [-Infinity,0)
            view.setPivotX( view.getWidth());
            view.setScaleX( 1f);
        } else {
            view.setPivotX(1);
            view.setScaleX(1);
        }
    }
}
