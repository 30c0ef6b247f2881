/*
 * Maps the no-data layout's views by id into a six-slot array and passes them, cast to their
 * types, to TrackStatusBinding's constructor. Unlike the other implementations here, it keeps no
 * separate root field; it clears a tag through the inherited noTrackCL field instead. The dirty
 * flag only records a pending rebind, since nothing is bound.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class NoTrackImplBinding extends TrackStatusBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.noDataLayout, 1);
    sViewsWithIds.put(R.id.yellowLL, 2);
    sViewsWithIds.put(R.id.redLL, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.bottomArrow, 5);
  }
  
  public NoTrackImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private NoTrackImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 0 is the root itself, passed as a ConstraintLayout. Slots 1 to 5 follow sViewsWithIds;
    // for example, bottomArrow at slot 5 becomes the first view argument.
    super(bindingComponent, root, 0, (AppCompatImageView)bindings[5], (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[0], (LinearLayout)bindings[3], (AppCompatTextView)bindings[4], (LinearLayout)bindings[2]);
    this.noTrackCL.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 1 and schedules the first executeBindings.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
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
