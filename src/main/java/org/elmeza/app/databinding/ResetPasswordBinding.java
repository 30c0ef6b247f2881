package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the three views of the password reset form. Each reference is final and set once by the
 * subclass.
 */
public abstract class ResetPasswordBinding
  extends ViewDataBinding
{
  public final TextInputEditText emailEditText;
  
  public final TextInputLayout passwordFloatingLabel;
  
  public final AppCompatTextView resetPWBtn;
  
  protected ResetPasswordBinding(Object paramObject, View paramView, int paramInt, TextInputEditText paramTextInputEditText, TextInputLayout paramTextInputLayout, AppCompatTextView paramAppCompatTextView)
  {
    super(paramObject, paramView, paramInt);
    this.emailEditText = paramTextInputEditText;
    this.passwordFloatingLabel = paramTextInputLayout;
    this.resetPWBtn = paramAppCompatTextView;
  }
}
