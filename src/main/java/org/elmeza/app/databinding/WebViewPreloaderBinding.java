/*
 * Concrete CoachIntroBinding for a ConstraintLayout root that includes toolbar_general and
 * layout_preloader and holds fourteen more views found by id, among them a WebView. mapBindings
 * fills a seventeen-slot array: the root in slot 0, the two include bindings in slots 1 and 2, and
 * the id views in 3 to 16. The private constructor casts them into the parent's fields, registers
 * both includes as contained bindings, tags the root and calls invalidateAll() last.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

/**
 * Binding with two includes, a toolbar and a preloader. executeBindings(), hasPendingBindings() and invalidateAll() handle each include along
 * with this binding.
 */
public class WebViewPreloaderBinding extends CoachIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The two arrays line up by position: toolbar_general goes to slot 1 and layout_preloader
        // to slot 2, both included directly under the root at index 0.
        sIncludes.setIncludes(0
                , new String[]{"toolbar_general", "layout_preloader"}
                , new int[]{1, 2}
                , new int[]{R.layout.toolbar_general, R.layout.layout_preloader});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.intro, 3);
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.picLayout, 7);
        sViewsWithIds.put(R.id.coachPic, 8);
        sViewsWithIds.put(R.id.coachName, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.dummyView, 11);
        sViewsWithIds.put(R.id.iconWeekly, 12);
        sViewsWithIds.put(R.id.iconChildren, 13);
        sViewsWithIds.put(R.id.iconSupport, 14);
        sViewsWithIds.put(R.id.browsePlans, 15);
        sViewsWithIds.put(R.id.coachWebview, 16);
    }

    public WebViewPreloaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private WebViewPreloaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 4 (bg) comes first and slot 1,
        // the toolbar binding, comes last. A new id needs an entry in sViewsWithIds, a larger
        // array size in both the IncludedLayouts and mapBindings calls, and a cast here.
        super(bindingComponent, root, 2, (android.view.View) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.webkit.WebView) bindings[16]
                , (android.view.View) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (org.elmeza.app.databinding.PreloaderBinding) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (org.elmeza.app.databinding.BackButtonToolbarBinding) bindings[1]
        );
        setContainedBinding(layoutPreloader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the includes run, so an invalidation during their binding sets
        // them again and is picked up by the next pass; the toolbar is then bound before the
        // preloader.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first dirty source, checking this binding, then the toolbar, then the
        // preloader.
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
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Marks both includes dirty as well, so a full refresh reaches them. Both must already be
        // set, which is why invalidateAll() is the last call in the constructor.
        this.toolbar.invalidateAll();
        this.layoutPreloader.invalidateAll();
        requestRebind();
    }
}
