/*
 * Binds the account settings screen. The static tables tell mapBindings where the root, the two
 * included layouts and the frame container sit in a four-slot array, and the private constructor
 * hands those slots to the inherited fields. invalidateAll, hasPendingBindings and executeBindings
 * keep a dirty-flag word for this binding and forward each call to the included toolbar and
 * preloader bindings, so all three rebind together.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class AccountSettingsBinding extends FrameToolbarPreloaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // toolbar and preloader layouts are included in the root at binding indexes 1 and 2
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Include group 0 belongs to the root view; the name, index and layout arrays line up by
        // position, so they must stay the same length and in the same order.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_account_settings", "layout_preloader"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_account_settings, R.layout.layout_preloader});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the last of the four, which matches the size passed to mapBindings.
        sViewsWithIds.put(R.id.frameContainer, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public AccountSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 hold included bindings rather than views, so they are cast to binding
        // types before they reach the parent constructor.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (org.elmeza.app.databinding.PreloaderBinding) bindings[2]
            , (org.elmeza.app.databinding.ToolbarBinding) bindings[1]
            );
        // Marks each included binding as contained by this one, so it is treated as part of this
        // binding rather than as a standalone one.
        setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last, so every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
        }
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
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change that arrives during
            // the pass marks this binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutPreloader);
    }
}
