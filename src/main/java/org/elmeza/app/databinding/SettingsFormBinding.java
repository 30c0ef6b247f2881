/*
 * Binds a settings form layout to the SignupFormBinding fields: a title, four labeled text inputs,
 * a terms checkbox and its text, a create-account button and an included toolbar. The constructor
 * has mapBindings fill a fourteen-slot array (root at 0, toolbar include at 1, id'd views at 2 to
 * 13), casts each slot into the superclass order and links the toolbar as a contained binding
 * before the first invalidateAll(). From then on each of the three lifecycle methods handles this
 * binding's dirtyFlags first and then the toolbar, so pending work in either keeps the pair due
 * for a rebind.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import org.elmeza.app.R;

public class SettingsFormBinding extends SignupFormBinding {
    /**
     * One include: the root at index 0 contains the toolbar_general layout, whose binding lands in
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id to slot; each floating label is directly followed by its edit text, e.g. email label 7
     * and email text 8.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(14)).setIncludes(0, new String[] { "toolbar_general" }, new int[] { 1 }, new int[] { R.layout.toolbar_general });
        (sViewsWithIds = new SparseIntArray()).put(R.id.signupFormTitleText, 2);
        SettingsFormBinding.sViewsWithIds.put(R.id.firstNameFloatingLabel, 3);
        SettingsFormBinding.sViewsWithIds.put(R.id.firstNameEditText, 4);
        SettingsFormBinding.sViewsWithIds.put(R.id.lastNameFloatingLabel, 5);
        SettingsFormBinding.sViewsWithIds.put(R.id.lastNameEditText, 6);
        SettingsFormBinding.sViewsWithIds.put(R.id.emailFloatingLabel, 7);
        SettingsFormBinding.sViewsWithIds.put(R.id.emailEditText, 8);
        SettingsFormBinding.sViewsWithIds.put(R.id.passwordFloatingLabel, 9);
        SettingsFormBinding.sViewsWithIds.put(R.id.passwordEditText, 10);
        SettingsFormBinding.sViewsWithIds.put(R.id.checkboxTerms, 11);
        SettingsFormBinding.sViewsWithIds.put(R.id.termsTextView, 12);
        SettingsFormBinding.sViewsWithIds.put(R.id.signupFormCreateAccountBtn, 13);
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public SettingsFormBinding(final DataBindingComponent bindingComponent, final View view) {
        // The count 14 is the root, the toolbar and the twelve id'd slots from 2 to 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, SettingsFormBinding.sIncludes, SettingsFormBinding.sViewsWithIds));
    }
    
    private SettingsFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Casts follow the superclass order, not slot order: the checkbox from slot 11 comes
        // first, then each input as edit text before label (slot 8 before 7 for email), and the
        // toolbar from slot 1 comes last.
        super(bindingComponent, view, 1, (AppCompatCheckBox)array[11], (TextInputEditText)array[8], (TextInputLayout)array[7], (TextInputEditText)array[4], (TextInputLayout)array[3], (TextInputEditText)array[6], (TextInputLayout)array[5], (TextInputEditText)array[10], (TextInputLayout)array[9], (AppCompatTextView)array[13], (AppCompatTextView)array[2], (AppCompatTextView)array[12], (BackButtonToolbarBinding)array[1]);
        // All bits start set, but invalidateAll() below replaces the value with 4 before the
        // constructor returns.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        // The toolbar has to be registered before invalidateAll(), which also flags the toolbar.
        this.setContainedBinding(this.toolbar);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The toolbar's pending bindings run in the same pass, right after this binding's flags
        // are cleared.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding is clean, the toolbar decides the answer, so a dirty toolbar alone
        // still counts as pending.
        return this.toolbar.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This marks only this binding. The toolbar is flagged separately before requestRebind() is
            // reached.
            this.dirtyFlags = 4L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
}
