/*
 * Binds the login layout, whose root holds two included layouts, a toolbar and a preloader, each
 * with its own nested binding. The constructor links both as children. Every pending check,
 * invalidation and binding pass is then passed down to them, so the three stay in step. This
 * binding has no variables of its own, so executeBindings only clears its flags and runs the
 * children's pending work.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.elmeza.app.R;

public class LoginBinding extends AbstractLoginBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Under the root in slot 0, toolbar_general binds into slot 1 and layout_preloader into
        // slot 2; these indexes match the casts in the private constructor.
        sIncludes.setIncludes(0, new String[] {"toolbar_general", "layout_preloader"}, new int[] {1, 2}, new int[] {R.layout.toolbar_general, R.layout.layout_preloader});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topTitle, 3);
        sViewsWithIds.put(R.id.emailFloatingLabel, 4);
        sViewsWithIds.put(R.id.emailEditText, 5);
        sViewsWithIds.put(R.id.passwordFloatingLabel, 6);
        sViewsWithIds.put(R.id.passwordEditText, 7);
        sViewsWithIds.put(R.id.loginSubmitBtn, 8);
        sViewsWithIds.put(R.id.loginResetPW, 9);
        sViewsWithIds.put(R.id.webview, 10);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root, the two includes, and eight id-mapped views in slots 3 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (PreloaderBinding) bindings[2]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (BackButtonToolbarBinding) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (WebView) bindings[10]
            );
        // Makes the preloader binding a child of this one, so its rebinds run as part of this
        // binding's pass.
        this.setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // The children are checked after this binding's own flags, so a pending change in either
        // included layout also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutPreloader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4L sets bit 2, one past the two field bits implied by the count of 2 passed to the
            // parent.
            mDirtyFlags = 4L;
        }
        // The children are invalidated too, so the next pass rebinds the whole screen and not just
        // this level.
        toolbar.invalidateAll();
        layoutPreloader.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's own flags are cleared, runs any pending work of the toolbar and
        // then of the preloader.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }
}
