/*
 * Binds a video player screen inside a root RelativeLayout. It holds a surface for frames, a
 * toolbar container with a back button, a wait spinner, a pause image and a seek bar. The seven
 * slots are passed to VideoPlayerBinding2. No layouts are included and no variables are bound, so
 * the dirty flags carry only the invalidate bit, and executeBindings clears it without updating
 * views. The constructor finds the views, detaches the root's mapping tag, attaches this binding,
 * and invalidates to schedule a pass.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class VideoPlayerBinding3 extends VideoPlayerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // sIncludes is null because the player layout nests no other binding layouts.
        sIncludes = null;

        // Ids map to slots 1 to 6. The root RelativeLayout is slot 0, which makes the seven
        // entries requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceViewFrame, 1);
        sViewsWithIds.put(R.id.containerToolbar, 2);
        sViewsWithIds.put(R.id.buttonBack, 3);
        sViewsWithIds.put(R.id.progressWait, 4);
        sViewsWithIds.put(R.id.imagePause, 5);
        sViewsWithIds.put(R.id.progressSeek, 6);
    }

    public VideoPlayerBinding3(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7
                   , sIncludes
                   , sViewsWithIds
            )
        );
    }

    private VideoPlayerBinding3(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        // The root from slot 0 goes second and becomes containerHeader, beside containerToolbar
        // from slot 2. Both are RelativeLayouts, so swapping them compiles but misassigns them.
        super(bindingComponent, view, 0
              , (ImageButton) bindings[3]
              , (RelativeLayout) bindings[0]
              , (RelativeLayout) bindings[2]
              , (AppCompatImageView) bindings[5]
              , (SeekBar) bindings[6]
              , (ProgressBar) bindings[4]
              , (SurfaceView) bindings[1]
        );
        // The root is reached through containerHeader, the superclass field that holds slot 0.
        this.containerHeader.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks the whole binding dirty.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, because nothing here is bound to data.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
