/*
 * Finds the unit settings screen's views by id, plus two layouts included at the root, and fills
 * UnitSettingsBinding's fields with them. The toolbar and preloader bindings are children:
 * invalidateAll, executeBindings and hasPendingBindings each forward to both, so one rebind pass
 * covers the whole screen. No variables are bound here, so the local flag only records a pending
 * pass.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.profile.SliderMeasurement;

public class UnitSettingsFullBinding
  extends UnitSettingsBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout mboundView0;
  
  static
  {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // Under root slot 0, toolbar_close_done goes to slot 1 and layout_preloader to slot 2.
    // sViewsWithIds then starts at slot 3, which gives 19 slots in all.
    sIncludes.setIncludes(0, new String[] { "toolbar_close_done", "layout_preloader" }, new int[] { 1, 2 }, new int[] { R.layout.toolbar_close_done, R.layout.layout_preloader });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scaleRL, 3);
    sViewsWithIds.put(R.id.scaleTitle, 4);
    sViewsWithIds.put(R.id.dayCL, 5);
    sViewsWithIds.put(R.id.whatDayTextView, 6);
    sViewsWithIds.put(R.id.separatingLine, 7);
    sViewsWithIds.put(R.id.currentValueRL, 8);
    sViewsWithIds.put(R.id.currentSlideValue, 9);
    sViewsWithIds.put(R.id.slideUnit, 10);
    sViewsWithIds.put(R.id.slider, 11);
    sViewsWithIds.put(R.id.unitChangeRL, 12);
    sViewsWithIds.put(R.id.buttonImperial, 13);
    sViewsWithIds.put(R.id.buttonMetric, 14);
    sViewsWithIds.put(R.id.containerBtFooter, 15);
    sViewsWithIds.put(R.id.iconBtConnection, 16);
    sViewsWithIds.put(R.id.textBtConnection, 17);
    sViewsWithIds.put(R.id.containerFitbitFooter, 18);
  }
  
  public UnitSettingsFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  
  private UnitSettingsFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 2 is cast to PreloaderBinding and slot 1 to CloseToolbarBinding, so an include of
    // another type would throw ClassCastException here.
    super(bindingComponent, root, 2, (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[14], (RelativeLayout)bindings[15], (LinearLayout)bindings[18], (AppCompatTextView)bindings[9], (RelativeLayout)bindings[8], (ConstraintLayout)bindings[5], (ImageView)bindings[16], (PreloaderBinding)bindings[2], (RelativeLayout)bindings[3], (AppCompatTextView)bindings[4], (View)bindings[7], (AppCompatTextView)bindings[10], (SliderMeasurement)bindings[11], (TextView)bindings[17], (CloseToolbarBinding)bindings[1], (RelativeLayout)bindings[12], (AppCompatTextView)bindings[6]);
    // Like the toolbar below, the preloader is registered as a child, so its rebind requests go
    // through this binding.
    setContainedBinding(this.layoutPreloader);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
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
    // The toolbar runs first and then the preloader, and each child evaluates its own pending
    // bindings.
    ViewDataBinding.executeBindingsOn(this.toolbar);
    ViewDataBinding.executeBindingsOn(this.layoutPreloader);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Checks its own flag under the lock, then the children outside it. The first pending one
      // ends the search.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    if (this.layoutPreloader.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 4L is 1 << 2, and any non-zero value marks a pass as pending. Both children are
      // invalidated too, so they rebind in the same pass.
      this.mDirtyFlags = 4L;
    }
    this.toolbar.invalidateAll();
    this.layoutPreloader.invalidateAll();
    requestRebind();
  }
}
