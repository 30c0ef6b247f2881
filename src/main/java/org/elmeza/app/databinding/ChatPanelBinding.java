/*
 * Finds the chat layout's views by id and fills ChatBinding's fields with them. The constructor
 * maps the view tree into a six-slot array, casts each slot to its field type, and then marks
 * everything dirty. No variables are bound, so executeBindings only clears the flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.elmeza.app.R;

public class ChatPanelBinding
  extends ChatBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout mboundView0;
  
  static
  {
    // Slot numbers here fix the constructor's indexes, and slot 0 is kept for the root. For
    // example, chatlist goes to slot 1, so bindings[1] is cast to RecyclerView.
    sViewsWithIds.put(R.id.chatlist, 1);
    sViewsWithIds.put(R.id.sendContainer, 2);
    sViewsWithIds.put(R.id.chatMessageText, 3);
    sViewsWithIds.put(R.id.buttonSend, 4);
    sViewsWithIds.put(R.id.noPlanRL, 5);
  }
  
  public ChatPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // 6 is the array length: the root at slot 0 plus the five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ChatPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AppCompatButton)bindings[4], (AppCompatEditText)bindings[3], (RecyclerView)bindings[1], (RelativeLayout)bindings[5], (FrameLayout)bindings[2]);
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
      // Any non-zero value keeps hasPendingBindings true until executeBindings runs, and
      // requestRebind schedules that run.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
