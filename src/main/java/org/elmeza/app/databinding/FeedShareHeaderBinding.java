/*
 * Holds the views of a feed share header (a back button, the header container and a FeedShareBar)
 * in public final fields that a subclass fills once, right after it maps the inflated layout.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.discover.FeedShareBar;

public abstract class FeedShareHeaderBinding extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final RelativeLayout containerHeader;
    public final FeedShareBar shareBar;

    /**
     * localFieldCount goes straight to ViewDataBinding. The three views arrive already cast, in
     * this parameter order.
     */
    protected FeedShareHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageButton buttonBack, RelativeLayout containerHeader, FeedShareBar shareBar) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.containerHeader = containerHeader;
        this.shareBar = shareBar;
    }

}
