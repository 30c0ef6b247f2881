/*
 * Adds the same bottom gap to every row, the last one included, through getItemOffsets; the
 * spacing is in pixels and is fixed at construction.
 */
package org.elmeza.ui.adapters.discover;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space in pixels below each row.
 */
public class FeedSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public FeedSpacingDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only bottom is set, so the other sides stay 0.
        outRect.bottom = mSpacing;
    }
}
