/*
 * Builds a search screen binding from a twelve-slot view array: ten slots hold plain views, and
 * two hold the bindings of included layouts. Those two, a close toolbar and a preloader, are
 * registered as children. invalidateAll, executeBindings and hasPendingBindings each handle this
 * binding's own flag and then pass on to both children.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class SearchScreenBinding extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to 12 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 includes toolbar_close_done, and mapBindings puts that include's
        // binding in slot 2.
        sIncludes.setIncludes(1
                , new String[] {"toolbar_close_done"}
                , new int[] {2}
                , new int[] {R.layout.toolbar_close_done});
        // The root in slot 0 includes layout_preloader, and that include's binding goes in slot 3.
        sIncludes.setIncludes(0
                , new String[] {"layout_preloader"}
                , new int[] {3}
                , new int[] {R.layout.layout_preloader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.tabLayout_bg, 5);
        sViewsWithIds.put(R.id.containerSearchView, 6);
        sViewsWithIds.put(R.id.searchLayout, 7);
        sViewsWithIds.put(R.id.searchQueryLayout, 8);
        sViewsWithIds.put(R.id.searchQuery, 9);
        sViewsWithIds.put(R.id.goToSearch, 10);
        sViewsWithIds.put(R.id.frameContainer, 11);
    }

    private long mDirtyFlags = -1;

    public SearchScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchScreenBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (org.elmeza.app.databinding.PreloaderBinding) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (org.elmeza.app.databinding.CloseToolbarBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // Makes this the containing binding, so a rebind that the child requests is forwarded
        // here.
        setContainedBinding(this.layoutPreloader);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.topRL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The nested bindings run after this binding's flag is cleared, so the included layouts
        // refresh in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutPreloader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutPreloader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set here; executeBindings clears every bit at once.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated before the rebind request, so the coming pass finds them
        // dirty as well.
        toolbar.invalidateAll();
        layoutPreloader.invalidateAll();
        requestRebind();
    }

}
