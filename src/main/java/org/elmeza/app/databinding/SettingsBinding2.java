/*
 * Binds a layout with a scroll view holding a text view, a bottom area with a shadow, a scroll
 * icon, an agree button and an included general toolbar. The root from slot 0 goes to the parent
 * constructor rather than to a private field. The toolbar's nested binding is linked as a child,
 * and every pending check, invalidation and binding pass is forwarded to it. This class only
 * tracks its own single flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class SettingsBinding2 extends CoppaAgreementBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // toolbar_general is included under the root and bound into slot 1; the mapped ids take
        // slots 2 to 9.
        sIncludes.setIncludes(0, new String[] {"toolbar_general"}, new int[] {1}, new int[] {R.layout.toolbar_general});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.coppaTextview, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.slideBottomCL, 5);
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(R.id.bottomCL, 7);
        sViewsWithIds.put(R.id.iconScroll, 8);
        sViewsWithIds.put(R.id.agreeButton, 9);
    }

    public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root, the toolbar include, and the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, matching the one nested binding; the flag 2L in invalidateAll is bit
        // 1, one past it.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[3]
            , (Guideline) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (BackButtonToolbarBinding) bindings[1]
            );
        // Clears the plain tag of rootLayout; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        // Links the toolbar binding as this one's child, so its rebinds run as part of this
        // binding's pass.
        this.setContainedBinding(this.toolbar);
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
        // A pending toolbar change also makes this binding pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated before the rebind is requested, so the scheduled pass rebinds
        // it as well.
        toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's flag is cleared, runs the toolbar's pending work.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
