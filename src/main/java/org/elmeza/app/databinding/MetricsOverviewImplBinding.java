/*
 * Finds the views of a three-screen dialog layout by id and passes them to RateUsDialogBinding's
 * constructor. The layout has generic, positive and negative screens, each with title, subtitle
 * and action texts, plus a close icon. The view tree is mapped into a 19-slot array whose order is
 * fixed by sViewsWithIds, and each slot is then cast to its parameter type. No variables are
 * bound, so the dirty flag only records whether a rebind is pending.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class MetricsOverviewImplBinding extends RateUsDialogBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout mboundView0;
  
  static
  {
    // Slots 1 to 18 follow the layout's id order, and slot 0 is the root. The super call takes
    // them in a different order: feedbackTextView, in slot 16, is its second view argument.
    sViewsWithIds.put(R.id.bgCL, 1);
    sViewsWithIds.put(R.id.genericScreen, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.subtitle, 4);
    sViewsWithIds.put(R.id.positiveGeneric, 5);
    sViewsWithIds.put(R.id.negativeGeneric, 6);
    sViewsWithIds.put(R.id.laterGeneric, 7);
    sViewsWithIds.put(R.id.positiveScreen, 8);
    sViewsWithIds.put(R.id.titlePositive, 9);
    sViewsWithIds.put(R.id.subtitlePositive, 10);
    sViewsWithIds.put(R.id.rateUsTextView, 11);
    sViewsWithIds.put(R.id.laterPositive, 12);
    sViewsWithIds.put(R.id.negativeScreen, 13);
    sViewsWithIds.put(R.id.titleNegative, 14);
    sViewsWithIds.put(R.id.subtitleNegative, 15);
    sViewsWithIds.put(R.id.feedbackTextView, 16);
    sViewsWithIds.put(R.id.laterNegative, 17);
    sViewsWithIds.put(R.id.iconClose, 18);
  }
  
  public MetricsOverviewImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  
  private MetricsOverviewImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // A view missing from the layout leaves its slot null. A view of the wrong type throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[16], (ConstraintLayout)bindings[2], (AppCompatImageView)bindings[18], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[6], (ConstraintLayout)bindings[13], (AppCompatTextView)bindings[5], (ConstraintLayout)bindings[8], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[9]);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Only the flag is cleared, because there are no bound expressions to evaluate.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
