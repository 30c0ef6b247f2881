/*
 * Binds a scrolling profile form. It has a picture area with an edit icon and a user name, first
 * and last name inputs, and month, day and year inputs. It also has a phone number with a prefix
 * toggle and male and female choices. One walk of the view tree fills 25 slots, which the private
 * constructor casts and passes to the parent in its parameter order. There are no variables or
 * included layouts, so rebinding only clears the dirty flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.elmeza.app.R;
import org.elmeza.utils.maskedText.MaskedEditText;

public class ScrollFormBinding extends EditProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The ScrollView root from slot 0, kept here because the parent is not given it.
     */
    private final ScrollView mboundView0;

    /**
     * All bits are set at first; after the constructor's invalidateAll, only bit 0 is used.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 24; slot 0 is taken by the root.
        sViewsWithIds.put(R.id.picCL, 1);
        sViewsWithIds.put(R.id.profileRL, 2);
        sViewsWithIds.put(R.id.profileImageView, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.editProfileIcon, 5);
        sViewsWithIds.put(R.id.userNameTextView, 6);
        sViewsWithIds.put(R.id.inputLayout, 7);
        sViewsWithIds.put(R.id.firstNameFloatingLabel, 8);
        sViewsWithIds.put(R.id.firstNameEditText, 9);
        sViewsWithIds.put(R.id.lastNameFloatingLabel, 10);
        sViewsWithIds.put(R.id.lastNameEditText, 11);
        sViewsWithIds.put(R.id.fieldsCL, 12);
        sViewsWithIds.put(R.id.monthFloatingLabel, 13);
        sViewsWithIds.put(R.id.monthEditText, 14);
        sViewsWithIds.put(R.id.dayFloatingLabel, 15);
        sViewsWithIds.put(R.id.dayEditText, 16);
        sViewsWithIds.put(R.id.yearFloatingLabel, 17);
        sViewsWithIds.put(R.id.yearEditText, 18);
        // The constructor casts this view to AppCompatButton and slot 21 to MaskedEditText, so the
        // cast throws ClassCastException if the layout declares another type there.
        sViewsWithIds.put(R.id.phonePrefixToggle, 19);
        sViewsWithIds.put(R.id.phoneNumberFloatingLabel, 20);
        sViewsWithIds.put(R.id.phoneNumberEditText, 21);
        sViewsWithIds.put(R.id.genderTitleTextView, 22);
        sViewsWithIds.put(R.id.maleTextView, 23);
        sViewsWithIds.put(R.id.femaleTextView, 24);
    }

    public ScrollFormBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the root plus the 24 ids above; an id mapped to a slot above 24 would not fit the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. The day pair in slots 16
        // and 15 comes first, and the year pair in slots 18 and 17 comes last. For each field the
        // input is passed before its floating label, e.g. first name slot 9, then label slot 8.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[16]
            , (TextInputLayout) bindings[15]
            , (AppCompatImageView) bindings[5]
            , (CheckedTextView) bindings[24]
            , (ConstraintLayout) bindings[12]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (AppCompatTextView) bindings[22]
            , (Guideline) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (CheckedTextView) bindings[23]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[13]
            , (MaskedEditText) bindings[21]
            , (TextInputLayout) bindings[20]
            , (AppCompatButton) bindings[19]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (TextInputEditText) bindings[18]
            , (TextInputLayout) bindings[17]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the plain tag of the root before setRootTag ties this binding to it.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Schedules a pass through the base class; executeBindings then runs and clears the flag.
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole pass, since there are no bound values to write.
            mDirtyFlags = 0;
        }
    }
}
