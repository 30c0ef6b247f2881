package org.elmeza.utils;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll helpers, reached through Companion as Kotlin callers would.
 */
public class ScrollUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * True when the scroll view's content is taller than the space it shows it in.
         */
        public boolean isScrollable(ScrollView scrollView) {
            View child = scrollView.getChildAt(0);
            return child != null
                    && child.getHeight() > scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
        }
    }
}
