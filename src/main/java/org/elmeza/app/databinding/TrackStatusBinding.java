/*
 * Exposes the views of a tracking status layout as final fields: a title text, a bottom arrow
 * image, two ConstraintLayouts named for no data and no track, and two LinearLayouts named red and
 * yellow. The protected constructor lets ViewDataBinding record the binding component, root and
 * local field count, then assigns each view once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TrackStatusBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView bottomArrow;

    public final ConstraintLayout noDataLayout;

    public final ConstraintLayout noTrackCL;

    public final LinearLayout redLL;

    public final AppCompatTextView title;

    public final LinearLayout yellowLL;

    /**
     * Parameters follow alphabetical field order, and the same-typed pairs could be swapped
     * without any compile error.
     */
    protected TrackStatusBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView bottomArrow,
            ConstraintLayout noDataLayout,
            ConstraintLayout noTrackCL,
            LinearLayout redLL,
            AppCompatTextView title,
            LinearLayout yellowLL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomArrow = bottomArrow;
        this.noDataLayout = noDataLayout;
        this.noTrackCL = noTrackCL;
        this.redLL = redLL;
        this.title = title;
        this.yellowLL = yellowLL;
    }
}
