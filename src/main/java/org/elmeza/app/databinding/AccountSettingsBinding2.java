/*
 * Maps the inflated goals settings views into the fields of GoalSlidersBinding and wires in the
 * preloader and toolbar as child bindings. The constructor builds a nine-slot array through
 * mapBindings, hands the slots to the superclass, registers both includes as contained bindings
 * and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings each act on
 * this binding's own dirty flags first and then forward to the two includes, so a rebind of this
 * screen also rebinds its preloader and toolbar.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.CustomConfidenceSeekBar;
import org.elmeza.ui.custom.CustomImportanceSeekBar;

/**
 * Binds activity_goals_settings: the two goal sliders with their titles, the goals list, and the
 * included toolbar and preloader.
 */
public class AccountSettingsBinding2 extends GoalSlidersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes hang off the root in slot 0: layout_preloader goes to slot 1 and
        // toolbar_account_settings to slot 2, matching the PreloaderBinding and ToolbarBinding
        // casts in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_preloader", "toolbar_account_settings"}, new int[]{1, 2}, new int[]{R.layout.layout_preloader, R.layout.toolbar_account_settings});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 follow the order of these puts; for example seekBarConfidence lands in
        // bindings[6] and is cast to CustomConfidenceSeekBar.
        sViewsWithIds.put(R.id.goalConfidenceSectionTitle, 3);
        sViewsWithIds.put(R.id.goalImportanceSectionTitle, 4);
        sViewsWithIds.put(R.id.goalsListLL, 5);
        sViewsWithIds.put(R.id.seekBarConfidence, 6);
        sViewsWithIds.put(R.id.seekBarImportance, 7);
        sViewsWithIds.put(R.id.slidersCL, 8);
    }
    private long mDirtyFlags = -1;

    public AccountSettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the includes from 1, then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AccountSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count handed to ViewDataBinding; the casts follow the
        // superclass parameter order, not slot order, so the slot-1 preloader comes after the
        // slot-5 list.
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (PreloaderBinding) bindings[1]
            , (CustomConfidenceSeekBar) bindings[6]
            , (CustomImportanceSeekBar) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (ToolbarBinding) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Makes each include route its rebind requests to this binding, so the include's pending
        // work runs inside this binding's executeBindings.
        setContainedBinding(this.layoutPreloader);
        setContainedBinding(this.toolbar);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it from
        // there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is bit 2, above bits 0 and 1, which pair with the two local fields; any nonzero
            // value counts as pending.
            mDirtyFlags = 0x4L;
        }
        // Called outside the lock, so no other binding's lock is taken while this one is held.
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
        // Own flags are checked first; otherwise pending work in either include also makes this
        // binding pending.
        if (layoutPreloader.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables, so executing only resets the dirty flags and runs the includes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPreloader);
        executeBindingsOn(toolbar);
    }
}
