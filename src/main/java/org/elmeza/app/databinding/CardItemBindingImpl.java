/*
 * Binds a card row whose root is a CardView to its child views. The static table gives each of
 * five view IDs a slot in the array that mapBindings fills, and the private constructor casts
 * those slots into the superclass fields. No expressions are bound, so executeBindings just clears
 * the dirty flag that invalidateAll set to 1, and hasPendingBindings reports whether that clearing
 * is still owed.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class CardItemBindingImpl extends ActivityItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root CardView. The numbers here are the indices the constructor
        // reads, so card_name ends up in bindings[5].
        sViewsWithIds.put(R.id.beginLine, 1);
        sViewsWithIds.put(R.id.delete_row_img, 2);
        sViewsWithIds.put(R.id.more_row_img, 3);
        sViewsWithIds.put(R.id.edit_row_img, 4);
        sViewsWithIds.put(R.id.card_name, 5);
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is the root slot plus the five mapped IDs. Adding a view ID means
        // raising this count as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slots are read as 5,
        // 2, 4, 1, 3. The 0 means there are no observable local fields to register.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag mapBindings used to recognise the root, before setRootTag links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a first rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
