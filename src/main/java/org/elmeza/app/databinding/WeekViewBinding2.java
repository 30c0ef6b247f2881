/*
 * Binds the week view layout, with a day plan panel, a week navigator with tabs and pager, and
 * previous and next controls, to the fields of CoachPlansBinding. Its constructor maps the tree
 * into 19 slots and casts them into the superclass in that class's parameter order. It then
 * registers the toolbar and preloader as contained bindings, tags the root and requests a first
 * rebind. Every lifecycle method handles the two nested bindings together with mDirtyFlags,
 * toolbar first, then preloader.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class WeekViewBinding2 extends CoachPlansBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(19);
        // Both included layouts sit directly in the root: toolbar_week_view at slot 1 and
        // layout_preloader at slot 2.
        sIncludes.setIncludes(0,
                new String[]{"toolbar_week_view", "layout_preloader"}, new int[]{1, 2},
                new int[]{R.layout.toolbar_week_view, R.layout.layout_preloader});

        // Slots 3 to 18 hold the plain views, so with the root and two includes the array needs 19
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayPlanCL, 3);
        sViewsWithIds.put(R.id.detailsLabeTextView, 4);
        sViewsWithIds.put(R.id.dayOverviewTextView, 5);
        sViewsWithIds.put(R.id.dayMealHeaderTextView, 6);
        sViewsWithIds.put(R.id.dayDateTextView, 7);
        sViewsWithIds.put(R.id.dayActivityHeaderTextView, 8);
        sViewsWithIds.put(R.id.weekNavigatorCL, 9);
        sViewsWithIds.put(R.id.tabsBorder, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
        sViewsWithIds.put(R.id.previousCL, 13);
        sViewsWithIds.put(R.id.nextCL, 14);
        sViewsWithIds.put(R.id.nextButtonLY, 15);
        sViewsWithIds.put(R.id.dayTitleTextView, 16);
        sViewsWithIds.put(R.id.progressTV, 17);
        sViewsWithIds.put(R.id.daysTV, 18);
    }

    public WeekViewBinding2(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                19, sIncludes, sViewsWithIds));
    }

    private WeekViewBinding2(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root, Object[] bindings) {
        // Two local fields, one per nested binding. The argument order starts with slots 18 and
        // 17, so adding a view means checking both this list and the superclass signature.
        super(bindingComponent, root, 2,
                (androidx.appcompat.widget.AppCompatTextView) bindings[18],
                (androidx.appcompat.widget.AppCompatTextView) bindings[17],
                (PreloaderBinding) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (android.view.View) bindings[10],
                (com.google.android.material.tabs.TabLayout) bindings[11],
                (ToolbarBinding3) bindings[1],
                (org.elmeza.ui.custom.ViewPagerWrapContent) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (android.widget.LinearLayout) bindings[15],
                (androidx.appcompat.widget.AppCompatTextView) bindings[16]);
        // Both nested bindings are registered before invalidateAll, which dereferences them.
        setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(toolbar);
        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending; the nested bindings are invalidated
            // separately right after.
            mDirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        this.layoutPreloader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stops at the first source of pending work, checking this binding's own flag before the
        // nested ones.
        synchronized (this) {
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
        // Cleared before the nested passes run, so a flag set while they run is kept for the next
        // rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }
}
