/*
 * Holds typed references to a sign-up form and the binding of a nested back-button toolbar. The
 * form has first-name, last-name, email and password inputs with their floating labels, a terms
 * checkbox and terms text, and title and create-account texts. A subclass supplies each of these
 * to the protected constructor, which stores them in final fields; the mMinAge variable is left to
 * subclasses.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupFormBinding
  extends ViewDataBinding
{
  /**
   * Protected and non-final, so a subclass can assign it and read it while binding. This class
   * never reads it.
   */
  protected String mMinAge;
  
  public final AppCompatCheckBox checkboxTerms;
  
  public final TextInputEditText emailEditText;
  
  public final TextInputLayout emailFloatingLabel;
  
  public final TextInputEditText firstNameEditText;
  
  public final TextInputLayout firstNameFloatingLabel;
  
  public final TextInputEditText lastNameEditText;
  
  public final TextInputLayout lastNameFloatingLabel;
  
  public final TextInputEditText passwordEditText;
  
  public final TextInputLayout passwordFloatingLabel;
  
  public final AppCompatTextView signupFormCreateAccountBtn;
  
  public final AppCompatTextView signupFormTitleText;
  
  public final AppCompatTextView termsTextView;
  
  /**
   * A nested binding rather than a view: its own fields reach the toolbar's views, and its pending
   * bindings are tracked apart from this binding's.
   */
  public final BackButtonToolbarBinding toolbar;
  
  protected SignupFormBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkboxTerms, TextInputEditText emailEditText, TextInputLayout emailFloatingLabel, TextInputEditText firstNameEditText, TextInputLayout firstNameFloatingLabel, TextInputEditText lastNameEditText, TextInputLayout lastNameFloatingLabel, TextInputEditText passwordEditText, TextInputLayout passwordFloatingLabel, AppCompatTextView signupFormCreateAccountBtn, AppCompatTextView signupFormTitleText, AppCompatTextView termsTextView, BackButtonToolbarBinding toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.checkboxTerms = checkboxTerms;
    this.emailEditText = emailEditText;
    this.emailFloatingLabel = emailFloatingLabel;
    this.firstNameEditText = firstNameEditText;
    this.firstNameFloatingLabel = firstNameFloatingLabel;
    this.lastNameEditText = lastNameEditText;
    this.lastNameFloatingLabel = lastNameFloatingLabel;
    this.passwordEditText = passwordEditText;
    this.passwordFloatingLabel = passwordFloatingLabel;
    this.signupFormCreateAccountBtn = signupFormCreateAccountBtn;
    this.signupFormTitleText = signupFormTitleText;
    this.termsTextView = termsTextView;
    this.toolbar = toolbar;
  }
}
