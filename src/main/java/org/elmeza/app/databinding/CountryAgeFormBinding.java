/*
 * Binds the country and age form layout to the fields declared by BirthdayFormBinding. The public
 * constructor maps the inflated tree into an 11-slot array, and the private one casts each slot
 * into the superclass fields. invalidateAll then marks the binding dirty and asks for a rebind. A
 * rebind only clears the flag and runs the included toolbar binding. hasPendingBindings reports
 * this binding and that toolbar together, and mDirtyFlags is read and written only under the
 * binding's own monitor.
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

public class CountryAgeFormBinding extends BirthdayFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, contains one included layout, toolbar_general, whose binding lands in
        // slot 1.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_general"}, new int[]{1},
                new int[]{R.layout.toolbar_general});

        // Maps each view id to its array slot; slots 2 to 10 hold the plain views, so with the
        // root and the toolbar the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.birthdayHintTextView, 2);
        sViewsWithIds.put(R.id.birthdayRL, 3);
        sViewsWithIds.put(R.id.monthFloatingLabel, 4);
        sViewsWithIds.put(R.id.monthEditText, 5);
        sViewsWithIds.put(R.id.dayFloatingLabel, 6);
        sViewsWithIds.put(R.id.dayEditText, 7);
        sViewsWithIds.put(R.id.yearFloatingLabel, 8);
        sViewsWithIds.put(R.id.yearEditText, 9);
        sViewsWithIds.put(R.id.optionalHintTextView, 10);
    }

    public CountryAgeFormBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                11, sIncludes, sViewsWithIds));
    }

    private CountryAgeFormBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root, Object[] bindings) {
        // The 1 is the number of local fields, one per included binding here. The casts reorder
        // slots to match the superclass parameter order, so bindings[7] and bindings[6] are passed
        // before bindings[5].
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[7],
                (com.google.android.material.textfield.TextInputLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.textfield.TextInputLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                (BackButtonToolbarBinding) bindings[1],
                (com.google.android.material.textfield.TextInputEditText) bindings[9],
                (com.google.android.material.textfield.TextInputLayout) bindings[8]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root view, leaving that tag free.
        this.mboundView0.setTag(null);
        setContainedBinding(toolbar);
        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMinAge(@Nullable java.lang.String MinAge) {
        this.mMinAge = MinAge;
    }

    @Override
    public void setCountryName(@Nullable java.lang.String CountryName) {
        this.mCountryName = CountryName;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing before running the toolbar means a flag set during this pass survives to the
        // next one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
