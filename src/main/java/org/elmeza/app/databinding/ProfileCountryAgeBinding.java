/*
 * Concrete SignupBinding for a ConstraintLayout root that includes the toolbar_general layout and
 * holds four views found by id. mapBindings fills a six-slot array whose slot 1 holds the included
 * BackButtonToolbarBinding. The private constructor casts the slots into the parent's fields,
 * links the toolbar as a contained binding and calls invalidateAll(). Rebinds, pending checks and
 * invalidation all reach the toolbar after this binding's own flags, and the two setters only
 * store their strings.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ProfileCountryAgeBinding extends SignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"toolbar_general"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_general});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 2);
        sViewsWithIds.put(R.id.signupParentTextView, 3);
        sViewsWithIds.put(R.id.signupInvididualTextView, 4);
        sViewsWithIds.put(R.id.signupNextBtn, 5);
    }

    public ProfileCountryAgeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileCountryAgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 are the CheckedTextView ids (signupInvididualTextView and
        // signupParentTextView), passed in the parent's parameter order rather than slot order;
        // the toolbar binding from slot 1 goes last.
        super(bindingComponent, root, 1, (android.widget.CheckedTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.CheckedTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (org.elmeza.app.databinding.BackButtonToolbarBinding) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        // Runs last because invalidateAll() calls toolbar.invalidateAll(), so super must already have set toolbar.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; only when they are clear does the toolbar's state
            // decide the answer.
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setCountryName(@Nullable String countryName) {
        // Assigns the field declared in SignupBinding; mDirtyFlags and requestRebind() are left
        // untouched, so this call schedules nothing.
        this.mCountryName = countryName;
    }

    @Override
    public void setMinAge(@Nullable String minAge) {
        this.mMinAge = minAge;
    }
}
