/*
 * Binds a layout that holds a preloader include at its root and a close-and-done toolbar include
 * inside a RelativeLayout. It also holds a frame, a tab bar, a clear view and search widgets, all
 * found by id. One mapBindings pass fills an 11-slot array, which the private constructor hands to
 * the superclass in its parameter order. A dirty-flag field under this object's lock tracks
 * pending work. invalidateAll, hasPendingBindings and executeBindings all pass through to both
 * included bindings, preloader first.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainActivityBindingImpl extends org.elmeza.app.databinding.SearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Each setIncludes call names the slot of the view that holds an include. The preloader
        // sits in the root at slot 0 and lands in slot 2, and the toolbar sits in the view at slot
        // 1 and lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_preloader"},
            new int[] {2},
            new int[] {org.elmeza.app.R.layout.layout_preloader});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_close_done"},
            new int[] {3},
            new int[] {org.elmeza.app.R.layout.toolbar_close_done});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.elmeza.app.R.id.container_main_frame, 4);
        sViewsWithIds.put(org.elmeza.app.R.id.clear_text_view, 5);
        sViewsWithIds.put(org.elmeza.app.R.id.tab_layout, 6);
        sViewsWithIds.put(org.elmeza.app.R.id.container_search_border, 7);
        sViewsWithIds.put(org.elmeza.app.R.id.container_search, 8);
        sViewsWithIds.put(org.elmeza.app.R.id.search_query, 9);
        sViewsWithIds.put(org.elmeza.app.R.id.search_close_button, 10);
    }

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 to 10: two tagged views, two includes and seven views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 equals the number of included bindings. Arguments follow the superclass
        // parameter order, not slot order, so slot 4 goes first and slot 0 fourth.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (org.elmeza.app.databinding.PreloaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.SearchView) bindings[10]
            , (android.view.View) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (org.elmeza.app.databinding.CloseToolbarBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root and topRL carried tags for mapping, and those tags are cleared now that every
        // slot is filled.
        this.rootLayout.setTag(null);
        this.topRL.setTag(null);
        setContainedBinding(this.layoutPreloader);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutPreloader.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPreloader.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPreloader);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
