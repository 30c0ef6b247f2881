package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the sign-up form's views plus an included BackButtonToolbarBinding. Every view reference
 * is final.
 */
public abstract class SignupFormBinding
  extends ViewDataBinding
{
  /**
   * Unlike the view fields, this is not final. It stays null until a value is assigned.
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
  
  public final BackButtonToolbarBinding toolbar;
  
  /**
   * Four TextInputEditText/TextInputLayout pairs and three AppCompatTextViews are matched by
   * position only. Misordering them swaps fields without a compile error.
   */
  protected SignupFormBinding(Object paramObject, View paramView, int paramInt, AppCompatCheckBox paramAppCompatCheckBox, TextInputEditText paramTextInputEditText1, TextInputLayout paramTextInputLayout1, TextInputEditText paramTextInputEditText2, TextInputLayout paramTextInputLayout2, TextInputEditText paramTextInputEditText3, TextInputLayout paramTextInputLayout3, TextInputEditText paramTextInputEditText4, TextInputLayout paramTextInputLayout4, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, BackButtonToolbarBinding paramBackButtonToolbarBinding)
  {
    super(paramObject, paramView, paramInt);
    this.checkboxTerms = paramAppCompatCheckBox;
    this.emailEditText = paramTextInputEditText1;
    this.emailFloatingLabel = paramTextInputLayout1;
    this.firstNameEditText = paramTextInputEditText2;
    this.firstNameFloatingLabel = paramTextInputLayout2;
    this.lastNameEditText = paramTextInputEditText3;
    this.lastNameFloatingLabel = paramTextInputLayout3;
    this.passwordEditText = paramTextInputEditText4;
    this.passwordFloatingLabel = paramTextInputLayout4;
    this.signupFormCreateAccountBtn = paramAppCompatTextView1;
    this.signupFormTitleText = paramAppCompatTextView2;
    this.termsTextView = paramAppCompatTextView3;
    this.toolbar = paramBackButtonToolbarBinding;
  }
}
