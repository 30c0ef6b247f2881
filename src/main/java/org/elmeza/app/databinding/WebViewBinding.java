/*
 * Builds the web page binding from three mapped slots, passing the included toolbar binding and
 * the WebView to WebViewToolbarBinding. The constructor registers the toolbar as a contained
 * binding before requesting the first rebind. invalidateAll, hasPendingBindings and
 * executeBindings each combine this binding's own dirty flag with the toolbar's state.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

/**
 * Binds activity_webview: the included general toolbar at slot 1 and the web view at slot 2. It
 * binds no expressions, so a rebind only runs the toolbar's pending bindings.
 */
public class WebViewBinding extends WebViewToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // toolbar_general is included under the root in slot 0 and lands in slot 1, which the
        // constructor casts to BackButtonToolbarBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar_general"}, new int[]{1}, new int[]{R.layout.toolbar_general});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }

    private long mDirtyFlags = -1L;

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, where the bindings without includes pass 0.
        super(bindingComponent, root, 1, (BackButtonToolbarBinding) bindings[1], (WebView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own flag first; otherwise the toolbar's pending state decides.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1, above bit 0, which pairs with the one local field.
            mDirtyFlags = 2L;
        }
        // Done outside the lock, then requestRebind schedules one pass that also runs the toolbar
        // through executeBindingsOn.
        toolbar.invalidateAll();
        requestRebind();
    }
}
