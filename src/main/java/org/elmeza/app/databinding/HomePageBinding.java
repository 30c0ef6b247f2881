/*
 * Binds the home layout to the fields of HomeBinding2, which include three nested bindings: the
 * home toolbar and two central page layouts. The constructor maps the tree into a 9-slot array,
 * registers each nested binding, clears the marker tags on the root and content container, and
 * requests a first rebind. invalidateAll, hasPendingBindings and executeBindings each treat the
 * three nested bindings as part of this one, so a pending change in any of them counts as pending
 * here.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class HomePageBinding extends HomeBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_home"}, new int[]{4},
                new int[]{R.layout.toolbar_home});
        // Slot 1, the content container, holds two included layouts at slots 2 and 3, while the
        // toolbar included in the root sits at slot 4.
        sIncludes.setIncludes(1,
                new String[]{"track_homepage_no_data", "track_homepage"}, new int[]{2, 3},
                new int[]{R.layout.track_homepage_no_data, R.layout.track_homepage});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.RLDot, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }

    public HomePageBinding(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                9, sIncludes, sViewsWithIds));
    }

    private HomePageBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root, Object[] bindings) {
        // Three local fields, one per nested binding. The root has no separate field in this
        // class; it reaches the superclass through bindings[0].
        super(bindingComponent, root, 3,
                (android.widget.RelativeLayout) bindings[6],
                (AbstractHomeTrackBinding) bindings[3],
                (TrackStatusBinding) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (org.elmeza.ui.adapters.home.HomeViewPagerTabLayout) bindings[7],
                (HomeBinding) bindings[4],
                (androidx.viewpager.widget.ViewPager) bindings[5]);
        setContainedBinding(this.centralPage);
        setContainedBinding(this.centralPageFirsTime);
        // Both container views carried marker tags for mapBindings; clearing them frees the tags
        // for other use.
        this.contentContainer.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarHome);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.centralPageFirsTime.invalidateAll();
        this.centralPage.invalidateAll();
        this.toolbarHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings are checked in the same order invalidateAll touches them, stopping at
        // the first that has work.
        if (centralPageFirsTime.hasPendingBindings()) {
            return true;
        }
        if (centralPage.hasPendingBindings()) {
            return true;
        }
        if (toolbarHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the nested passes run, so a flag set while they run is kept for the
            // next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(centralPageFirsTime);
        executeBindingsOn(centralPage);
        executeBindingsOn(toolbarHome);
    }
}
