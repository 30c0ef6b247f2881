/*
 * Exposes the views of a food search results panel: a results container with its list, a second
 * list for tracked food, an empty-state layout with its description text, and an arrow image. The
 * protected constructor only stores what a subclass passes in. All six references are declared
 * non-null, and the class binds no data itself.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FoodSearchResultsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrowTop;
    @NonNull
    public final RelativeLayout containerFoodResultsList;
    @NonNull
    public final AppCompatTextView emptyDescriptionTextView;
    @NonNull
    public final RecyclerView listResults;
    @NonNull
    public final RelativeLayout noDataLayout;
    @NonNull
    public final RecyclerView trackedFoodRecyclerView;

    /**
     * listResults and trackedFoodRecyclerView share a type, as do the two RelativeLayouts. A
     * subclass that swaps either pair still compiles but fills the wrong field.
     */
    protected FoodSearchResultsBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final AppCompatImageView arrowTop,
        final RelativeLayout containerFoodResultsList,
        final AppCompatTextView emptyDescriptionTextView,
        final RecyclerView listResults,
        final RelativeLayout noDataLayout,
        final RecyclerView trackedFoodRecyclerView
    ) {
        // All six fields are final, so this constructor is the only place they can be set.
        super(bindingComponent, root, localFieldCount);
        this.arrowTop = arrowTop;
        this.containerFoodResultsList = containerFoodResultsList;
        this.emptyDescriptionTextView = emptyDescriptionTextView;
        this.listResults = listResults;
        this.noDataLayout = noDataLayout;
        this.trackedFoodRecyclerView = trackedFoodRecyclerView;
    }
}
