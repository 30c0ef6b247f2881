/*
 * Concrete DialogIconTitleBinding for a ConstraintLayout root holding twelve views found by id and
 * no includes. mapBindings fills a thirteen-slot array, and the private constructor hands the
 * slots to the parent in its parameter order. It then clears the root's tag, stores this binding
 * on the root and calls invalidateAll(). Because no data is bound, executeBindings only clears
 * mDirtyFlags.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class IconsTitlesBinding extends DialogIconTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Nonzero means pending; starts at -1L and is set to 1 by invalidateAll() in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids pair up by slot: the close icon takes 1, then each icon sits in an even slot with
        // its title in the next odd one (icon 2, title 3, up to icon5 10, title5 11), and okButton
        // takes 12.
        sViewsWithIds.put(R.id.iconClose, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.icon2, 4);
        sViewsWithIds.put(R.id.title2, 5);
        sViewsWithIds.put(R.id.icon3, 6);
        sViewsWithIds.put(R.id.title3, 7);
        sViewsWithIds.put(R.id.icon4, 8);
        sViewsWithIds.put(R.id.title4, 9);
        sViewsWithIds.put(R.id.icon5, 10);
        sViewsWithIds.put(R.id.title5, 11);
        sViewsWithIds.put(R.id.okButton, 12);
    }

    public IconsTitlesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private IconsTitlesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants all five icons first, then iconClose, okButton and the five titles, so
        // the slots come in as 2, 4, 6, 8, 10, 1, 12, 3, 5, 7, 9, 11.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything pending; hasPendingBindings() reports true until executeBindings() sets the flags back to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
