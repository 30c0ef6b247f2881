/*
 * Binds a layout with a ConstraintLayout root, a VideoView and two image views to the
 * IntroVideoBinding fields. The constructor has mapBindings fill a four-slot array, passes the
 * views up in the superclass order, clears the root's tag and calls invalidateAll(). dirtyFlags,
 * guarded by the instance monitor, is the only state: invalidateAll() sets it to 1 and requests a
 * rebind, executeBindings() zeroes it and hasPendingBindings() tests it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class VideoPlayerBinding extends IntroVideoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // With no includes, the id map alone decides each view's slot.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        VideoPlayerBinding.sViewsWithIds.put(R.id.introVideo, 1);
        VideoPlayerBinding.sViewsWithIds.put(R.id.videoImage, 2);
        VideoPlayerBinding.sViewsWithIds.put(R.id.playBtn, 3);
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public VideoPlayerBinding(final DataBindingComponent bindingComponent, final View view) {
        // The count 4 is the root plus the three id'd slots from 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, VideoPlayerBinding.sIncludes, VideoPlayerBinding.sViewsWithIds));
    }
    
    private VideoPlayerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass takes the VideoView from slot 1 first, then playBtn from slot 3 before
        // videoImage from slot 2.
        super(bindingComponent, view, 0, (VideoView)array[1], (AppCompatImageView)array[3], (AppCompatImageView)array[2]);
        // All bits start set, but invalidateAll() at the end of the constructor narrows the value
        // to 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions in the layout, running the bindings only marks the state clean.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same monitor as the writers, so it sees a change made on another
            // thread.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
