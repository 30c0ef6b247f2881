/*
 * Finds a scrolling consent screen's views by id, plus a toolbar layout included at the root, and
 * fills CoppaConsentBinding's fields with them. The toolbar's own binding is a child:
 * invalidateAll, executeBindings and hasPendingBindings each forward to it, so rebinding this
 * screen also rebinds the toolbar. Nothing else is bound, so the local flag only records a pending
 * pass.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ScrollSettingsImplBinding extends CoppaConsentBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  static
  {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Declares one include under root slot 0: the toolbar_general layout. Its binding lands in
    // slot 1 and is passed as the BackButtonToolbarBinding argument.
    sIncludes.setIncludes(0, new String[] { "toolbar_general" }, new int[] { 1 }, new int[] { R.layout.toolbar_general });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.coppaTextview, 3);
    sViewsWithIds.put(R.id.slideBottomCL, 4);
    sViewsWithIds.put(R.id.shadow, 5);
    sViewsWithIds.put(R.id.bottomCL, 6);
    sViewsWithIds.put(R.id.iconScroll, 7);
    sViewsWithIds.put(R.id.agreeButton, 8);
  }
  
  public ScrollSettingsImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private ScrollSettingsImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 1, (AppCompatTextView)bindings[8], (ConstraintLayout)bindings[6], (TextView)bindings[3], (AppCompatImageView)bindings[7], (ConstraintLayout)bindings[0], (ScrollView)bindings[2], (AppCompatImageView)bindings[5], (ConstraintLayout)bindings[4], (BackButtonToolbarBinding)bindings[1]);
    this.rootLayout.setTag(null);
    // Makes the toolbar binding a child of this one, so the toolbar's rebind requests run through
    // this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
    // Runs any pending toolbar bindings right after this binding's own, in the same pass.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Checked outside the lock, after this binding's own flag. A pending toolbar alone is enough
    // to report true.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }
}
