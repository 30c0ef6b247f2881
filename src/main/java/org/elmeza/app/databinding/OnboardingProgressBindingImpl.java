/*
 * Binds the onboarding progress layout and drives two included layouts, the preloader and the
 * general toolbar, as child bindings. The static tables define fifteen slots: the root
 * ConstraintLayout at 0, the preloader at 1, the toolbar at 2, and twelve id views at 3 to 14.
 * executeBindings, hasPendingBindings and invalidateAll each handle this binding's own dirty flag
 * first, then the preloader, then the toolbar.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class OnboardingProgressBindingImpl extends OnboardingProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 15 must equal the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The preloader and the toolbar are included into the root view
        sIncludes.setIncludes(0, new String[]{"layout_preloader", "toolbar_general"}, new int[]{1, 2}, new int[]{R.layout.layout_preloader, R.layout.toolbar_general});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressLines, 3);
        sViewsWithIds.put(R.id.progress1, 4);
        sViewsWithIds.put(R.id.progress2, 5);
        sViewsWithIds.put(R.id.progress3, 6);
        sViewsWithIds.put(R.id.progress4, 7);
        sViewsWithIds.put(R.id.progress5, 8);
        sViewsWithIds.put(R.id.progress6, 9);
        sViewsWithIds.put(R.id.progress7, 10);
        sViewsWithIds.put(R.id.stepDescription, 11);
        sViewsWithIds.put(R.id.frameContainer, 12);
        sViewsWithIds.put(R.id.bottomRL, 13);
        sViewsWithIds.put(R.id.startTrackingBtn, 14);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public OnboardingProgressBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private OnboardingProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the parent's parameter order, not slot numbers. For example, bottomRL
        // comes from slot 13 and comes first, while stepDescription from slot 11 comes near the
        // end.
        super(bindingComponent, view, 2, (RelativeLayout) objArr[13], (FrameLayout) objArr[12], (PreloaderBinding) objArr[1], (View) objArr[4], (View) objArr[5], (View) objArr[6], (View) objArr[7], (View) objArr[8], (View) objArr[9], (View) objArr[10], (LinearLayout) objArr[3], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[11], (BackButtonToolbarBinding) objArr[2]);
        this.mDirtyFlags = -1;
        // Both included bindings are registered as children before invalidateAll runs, so the
        // rebind requests they raise there go through this binding.
        setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.layoutPreloader);
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock, so one may still report pending work after this
        // binding's own flag is clear.
        if (this.layoutPreloader.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is this class's only dirty bit; resetting the children here makes the next pass
            // rebind them as well.
            this.mDirtyFlags = 4;
        }
        this.layoutPreloader.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }
}
