/*
 * Finds the reset-password form's three views by id and fills ResetPasswordBinding's fields with
 * them. The constructor maps the tree into a four-slot array with the root at slot 0 and casts
 * slots 1 to 3. It then clears the root's tag, tags the root with this binding and schedules a
 * first pass. executeBindings then only clears the dirty flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import org.elmeza.app.R;

public class ResetPasswordFormBinding
  extends ResetPasswordBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout mboundView0;
  
  static
  {
    sViewsWithIds.put(R.id.passwordFloatingLabel, 1);
    sViewsWithIds.put(R.id.emailEditText, 2);
    sViewsWithIds.put(R.id.resetPWBtn, 3);
  }
  
  public ResetPasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ResetPasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The super call's argument order differs from the slot order: emailEditText is in slot 2 but
    // is the first view argument.
    super(bindingComponent, root, 0, (TextInputEditText)bindings[2], (TextInputLayout)bindings[1], (AppCompatTextView)bindings[3]);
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
      // True from construction until the scheduled executeBindings clears the flag.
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
