/*
 * Binds a profile form held in a ScrollView. The form has separate imperial and metric groups of
 * height and weight inputs, a gender title and two gender choices. The root and 16 located views
 * fill 17 slots, and the 16 are passed to UserInfoInputBinding. No layouts are included and no
 * variables are bound, so the dirty flags carry only the invalidate bit and executeBindings just
 * clears them. The views are found once by id through the static table, and the constructor then
 * marks the binding dirty to schedule its first pass.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import org.elmeza.app.R;

public class ProfileFormBinding extends UserInfoInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView formRoot;

    static {
        // sIncludes is null because this layout nests no other binding layouts.
        sIncludes = null;

        // The id table maps slots 1 to 16. Slot 0 is the ScrollView root, which makes the 17
        // entries requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputLayout, 1);
        sViewsWithIds.put(R.id.imperialLayout, 2);
        sViewsWithIds.put(R.id.heightFeetFloatingLabel, 3);
        sViewsWithIds.put(R.id.heightFeetEditText, 4);
        sViewsWithIds.put(R.id.heightInchesFloatingLabel, 5);
        sViewsWithIds.put(R.id.heightInchesEditText, 6);
        sViewsWithIds.put(R.id.weightPoundsFloatingLabel, 7);
        sViewsWithIds.put(R.id.weightPoundsEditText, 8);
        sViewsWithIds.put(R.id.metricLayout, 9);
        sViewsWithIds.put(R.id.heightCMFloatingLabel, 10);
        sViewsWithIds.put(R.id.heightCMEditText, 11);
        sViewsWithIds.put(R.id.weightKGFloatingLabel, 12);
        sViewsWithIds.put(R.id.weightKGEditText, 13);
        sViewsWithIds.put(R.id.genderTitleTextView, 14);
        sViewsWithIds.put(R.id.maleTextView, 15);
        sViewsWithIds.put(R.id.femaleTextView, 16);
    }

    public ProfileFormBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // 17 equals the highest slot, 16, plus one. Adding an id to the table without raising this
        // count would overflow the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17
                   , sIncludes
                   , sViewsWithIds
            )
        );
    }

    private ProfileFormBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // bindings[16] (femaleTextView) goes first and bindings[1] (inputLayout) goes tenth. The
        // local field count is 0 because nothing observable is tracked.
        super(bindingComponent, view, 0
              , (CheckedTextView) bindings[16]
              , (AppCompatTextView) bindings[14]
              , (TextInputEditText) bindings[11]
              , (TextInputLayout) bindings[10]
              , (TextInputEditText) bindings[4]
              , (TextInputLayout) bindings[3]
              , (TextInputEditText) bindings[6]
              , (TextInputLayout) bindings[5]
              , (ConstraintLayout) bindings[2]
              , (ConstraintLayout) bindings[1]
              , (CheckedTextView) bindings[15]
              , (ConstraintLayout) bindings[9]
              , (TextInputEditText) bindings[13]
              , (TextInputLayout) bindings[12]
              , (TextInputEditText) bindings[8]
              , (TextInputLayout) bindings[7]
        );
        // The ScrollView root is kept here because the superclass takes no parameter for it.
        this.formRoot = (ScrollView) bindings[0];
        // Clearing the mapping tag before setRootTag leaves this binding attached to the root
        // view.
        this.formRoot.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, and there is no included binding to forward to.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire pass, because no view here receives bound values.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
