/*
 * Binds the article layout, whose root RelativeLayout holds an included header plus a WebView and
 * a ProgressBar, to the ArticleBinding fields. The constructor has mapBindings fill a four-slot
 * array, casts each slot into the superclass order, links the header as a contained binding and
 * then calls invalidateAll(). executeBindings(), hasPendingBindings() and invalidateAll() each
 * handle this binding's own dirtyFlags first and then pass the same call to the header, so the two
 * bindings stay in step.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ArticleBinding2 extends ArticleBinding {
    /**
     * One include: the root at index 0 contains the feed_viewer_header layout, whose binding lands
     * in slot 1 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; the WebView takes slot 2 and the ProgressBar slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[] { "feed_viewer_header" }, new int[] { 1 }, new int[] { R.layout.feed_viewer_header });
        (sViewsWithIds = new SparseIntArray()).put(R.id.webview, 2);
        ArticleBinding2.sViewsWithIds.put(R.id.workingProgress, 3);
    }
    
    private long dirtyFlags;
    
    public ArticleBinding2(final DataBindingComponent bindingComponent, final View view) {
        // The count 4 covers the root at slot 0, the include at 1 and the two id'd views at 2 and
        // 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ArticleBinding2.sIncludes, ArticleBinding2.sViewsWithIds));
    }
    
    private ArticleBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (RelativeLayout)array[0], (FeedShareHeaderBinding)array[1], (WebView)array[2], (ProgressBar)array[3]);
        // Setting -1 marks every bit, but invalidateAll() at the end of the constructor replaces
        // it with 2.
        this.dirtyFlags = -1L;
        this.containerArticle.setTag((Object)null);
        // The header must be registered before invalidateAll() runs, because that call flags the
        // header as well.
        this.setContainedBinding(this.header);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The header's pending bindings run in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding is clean, the header decides the answer, so a dirty header alone still
        // counts as pending.
        return this.header.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is flagged before requestRebind(), so both bindings report pending work when
        // the rebind is requested.
        this.header.invalidateAll();
        this.requestRebind();
    }
}
