/*
 * Binds a layout with a logo, a bottom row holding sign-up and login buttons, and an included
 * preloader layout that has its own nested binding. The preloader binding is linked as a child.
 * Each pending check, invalidation and binding pass is forwarded to it, so this class's own work
 * is only clearing its flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class PreloaderDialogBinding extends LoginSignupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // layout_preloader is included under the root in slot 0 and bound into slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_preloader"}, new int[] {1}, new int[] {R.layout.layout_preloader});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 follow the include, so the array needs 6 entries, which is the size passed
        // to both IncludedLayouts and mapBindings.
        sViewsWithIds.put(R.id.Logo, 2);
        sViewsWithIds.put(R.id.bottomLL, 3);
        sViewsWithIds.put(R.id.signupBtn, 4);
        sViewsWithIds.put(R.id.loginBtn, 5);
    }

    public PreloaderDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PreloaderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields and matches the single nested binding; the flag
        // 2L in invalidateAll is bit 1, one past it.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (PreloaderBinding) bindings[1]
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[4]
            );
        // Links the preloader binding as this one's child, so its rebinds are handled through this
        // binding.
        this.setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if ((mDirtyFlags != 0)) {
                return true;
            }
        }
        // A pending change in the preloader also makes this binding report pending work.
        if (layoutPreloader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // The preloader is invalidated before the rebind is requested, so the scheduled pass
        // covers it as well.
        layoutPreloader.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the preloader's pending work after this binding's flag has been cleared.
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }
}
