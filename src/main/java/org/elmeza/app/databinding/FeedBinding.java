/*
 * Holds a feed's RecyclerView and an optional preloader binding for a subclass that locates them
 * in the inflated root; it has no bindable variables or logic.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView feedRecyclerView;
    @Nullable
    public final PreloaderBinding layoutPreloader;

    protected FeedBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final RecyclerView feedRecyclerView,
        final PreloaderBinding layoutPreloader
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feedRecyclerView = feedRecyclerView;
        this.layoutPreloader = layoutPreloader;
    }
}
