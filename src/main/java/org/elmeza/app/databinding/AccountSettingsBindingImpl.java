/*
 * Binds a layout whose root ConstraintLayout holds two included layouts, a toolbar and a
 * preloader, plus one frame found by id. The public constructor collects the views in one
 * mapBindings pass, and the private one hands them to the superclass. One dirty-flag field, read
 * and written under this object's lock, tracks pending work. invalidateAll, hasPendingBindings and
 * executeBindings each also forward to both included bindings.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AccountSettingsBindingImpl extends FrameWithToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the root. The two includes inside it fill slots 1 and 2, so the size 4 given
        // here and to mapBindings must cover these plus the frame in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_account_settings", "layout_preloader"},
            new int[] {1, 2},
            new int[] {org.elmeza.app.R.layout.toolbar_account_settings,
                org.elmeza.app.R.layout.layout_preloader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.elmeza.app.R.id.container_main_frame, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AccountSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 equals the number of included bindings, and each cast must match the view
        // or binding actually found in that slot.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (org.elmeza.app.databinding.PreloaderBinding) bindings[2]
            , (org.elmeza.app.databinding.ToolbarBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering both included bindings as contained makes this binding their parent, so
        // their rebind requests go through this one.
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
        // The children are invalidated before requestRebind, so the one scheduled pass refreshes
        // all three through executeBindingsOn.
        toolbar.invalidateAll();
        layoutPreloader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutPreloader.hasPendingBindings()) {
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
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutPreloader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
