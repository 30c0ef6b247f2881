package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

/**
 * Binds nineteen views with no includes. The root ConstraintLayout at slot 0 is kept in
 * mboundView0 instead of being passed to RateUsDialogBinding.
 */
public class MetricsOverviewImplBinding extends RateUsDialogBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout mboundView0;
  
  static
  {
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
  
  public MetricsOverviewImplBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    // Nineteen slots: the root plus eighteen ids mapped to 1–18. Adding an id means raising this
    // count too.
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 19, sIncludes, sViewsWithIds));
  }
  
  private MetricsOverviewImplBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots are passed in the superclass's parameter order, not numeric order. Swapping two
    // text-view arguments still compiles but fills the wrong fields.
    super(paramComponent, paramView, 0, (ConstraintLayout)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[16], (ConstraintLayout)paramArrayOfObject[2], (AppCompatImageView)paramArrayOfObject[18], (AppCompatTextView)paramArrayOfObject[7], (AppCompatTextView)paramArrayOfObject[17], (AppCompatTextView)paramArrayOfObject[12], (AppCompatTextView)paramArrayOfObject[6], (ConstraintLayout)paramArrayOfObject[13], (AppCompatTextView)paramArrayOfObject[5], (ConstraintLayout)paramArrayOfObject[8], (AppCompatTextView)paramArrayOfObject[11], (AppCompatTextView)paramArrayOfObject[4], (AppCompatTextView)paramArrayOfObject[15], (AppCompatTextView)paramArrayOfObject[10], (AppCompatTextView)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[14], (AppCompatTextView)paramArrayOfObject[9]);
    this.mboundView0 = ((ConstraintLayout)paramArrayOfObject[0]);
    // Drops the layout marker tag that is read during mapping. The binding itself is attached by
    // setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Nothing is bound, so this only resets the dirty state.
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
