/*
 * Binds the signup permission layout to the SignupPermissionBinding fields, with the
 * toolbar_general layout included at slot 1 and three id'd text views at slots 2 to 4. The
 * constructor has mapBindings fill a five-slot array, casts the slots into the superclass order,
 * clears the root's tag, links the toolbar and calls invalidateAll(). Each lifecycle method then
 * handles this binding's dirtyFlags under the instance monitor and passes the call on to the
 * toolbar, so either binding being dirty keeps work pending.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class SignupPermissionBindingImpl extends SignupPermissionBinding {
    /**
     * One include: the root at index 0 contains the toolbar_general layout, whose binding fills
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id to slot: topTitle 2, textView1 3 and the done button 4.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(5)).setIncludes(0, new String[] { "toolbar_general" }, new int[] { 1 }, new int[] { R.layout.toolbar_general });
        (sViewsWithIds = new SparseIntArray()).put(R.id.topTitle, 2);
        SignupPermissionBindingImpl.sViewsWithIds.put(R.id.textView1, 3);
        SignupPermissionBindingImpl.sViewsWithIds.put(R.id.signupPermissionDoneBtn, 4);
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public SignupPermissionBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The count 5 covers the root, the toolbar include and the three id'd slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, SignupPermissionBindingImpl.sIncludes, SignupPermissionBindingImpl.sViewsWithIds));
    }
    
    private SignupPermissionBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The text views are passed in reverse slot order (4, then 3, with topTitle's slot 2 last)
        // and the toolbar from slot 1 sits between them, matching the superclass parameter order.
        super(bindingComponent, view, 1, (AppCompatTextView)array[4], (AppCompatTextView)array[3], (BackButtonToolbarBinding)array[1], (AppCompatTextView)array[2]);
        // All bits start set; the invalidateAll() call at the end of the constructor replaces the
        // value with 2.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        // Links the toolbar binding to this one before invalidateAll() flags both.
        this.setContainedBinding(this.toolbar);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The toolbar's pending bindings run in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A clean binding still reports pending work if its toolbar is dirty.
        return this.toolbar.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The include is flagged before requestRebind(), so both bindings already report pending work when requestRebind()
        // runs.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
}
