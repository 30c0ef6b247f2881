/*
 * Holds typed references to the reset-password form's email input, the TextInputLayout named
 * passwordFloatingLabel and the reset button text view. ResetPasswordFormBinding finds these views
 * and passes them to the protected constructor, which stores each one in a final field.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ResetPasswordBinding
  extends ViewDataBinding
{
  public final TextInputEditText emailEditText;
  
  public final TextInputLayout passwordFloatingLabel;
  
  public final AppCompatTextView resetPWBtn;
  
  protected ResetPasswordBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText emailEditText, TextInputLayout passwordFloatingLabel, AppCompatTextView resetPWBtn)
  {
    super(bindingComponent, root, localFieldCount);
    this.emailEditText = emailEditText;
    this.passwordFloatingLabel = passwordFloatingLabel;
    this.resetPWBtn = resetPWBtn;
  }
}
