/*
 * Holds final references to every view on the profile editing form: name fields, a three-part
 * birth date, a gender choice, a phone number with a prefix toggle, and the picture area. A
 * subclass resolves the views and hands them, in the constructor's parameter order, to the
 * protected constructor, which assigns each to its field once. Nothing here binds data or reacts
 * to input; callers read and write the views directly.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.elmeza.utils.maskedText.MaskedEditText;

public abstract class EditProfileBinding extends ViewDataBinding {
  /**
   * Day, month and year each come as an edit text plus its wrapping TextInputLayout, held as two
   * separate fields, so the entered text is read from the edit text, not the layout.
   */
  @NonNull
  public final TextInputEditText dayEditText;

  @NonNull
  public final TextInputLayout dayFloatingLabel;

  @NonNull
  public final AppCompatImageView editProfileIcon;

  /**
   * Female and male are separate CheckedTextView fields, each with its own checked state; this
   * class does not tie the two together.
   */
  @NonNull
  public final CheckedTextView femaleTextView;

  @NonNull
  public final ConstraintLayout fieldsCL;

  /**
   * Each name field likewise pairs an edit text with its TextInputLayout as two references.
   */
  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameFloatingLabel;

  @NonNull
  public final AppCompatTextView genderTitleTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameFloatingLabel;

  @NonNull
  public final CheckedTextView maleTextView;

  @NonNull
  public final TextInputEditText monthEditText;

  @NonNull
  public final TextInputLayout monthFloatingLabel;

  /**
   * A MaskedEditText from the app's utilities rather than a TextInputEditText, so code reading the
   * number goes through that class.
   */
  @NonNull
  public final MaskedEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberFloatingLabel;

  /**
   * The prefix control is a button, separate from the masked number field.
   */
  @NonNull
  public final AppCompatButton phonePrefixToggle;

  @NonNull
  public final ConstraintLayout picCL;

  @NonNull
  public final AppCompatImageView profileImageView;

  @NonNull
  public final RelativeLayout profileRL;

  @NonNull
  public final AppCompatTextView userNameTextView;

  @NonNull
  public final TextInputEditText yearEditText;

  @NonNull
  public final TextInputLayout yearFloatingLabel;

  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dayEditText, TextInputLayout dayFloatingLabel,
      AppCompatImageView editProfileIcon, CheckedTextView femaleTextView,
      ConstraintLayout fieldsCL, TextInputEditText firstNameEditText,
      TextInputLayout firstNameFloatingLabel, AppCompatTextView genderTitleTextView,
      Guideline guideline, LinearLayout inputLayout, TextInputEditText lastNameEditText,
      TextInputLayout lastNameFloatingLabel, CheckedTextView maleTextView,
      TextInputEditText monthEditText, TextInputLayout monthFloatingLabel,
      MaskedEditText phoneNumberEditText, TextInputLayout phoneNumberFloatingLabel,
      AppCompatButton phonePrefixToggle, ConstraintLayout picCL, AppCompatImageView profileImageView,
      RelativeLayout profileRL, AppCompatTextView userNameTextView,
      TextInputEditText yearEditText, TextInputLayout yearFloatingLabel) {
    // Base-class setup runs before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment follows the parameter list; every argument goes to the field of the same name.
    this.dayEditText = dayEditText;
    this.dayFloatingLabel = dayFloatingLabel;
    this.editProfileIcon = editProfileIcon;
    this.femaleTextView = femaleTextView;
    this.fieldsCL = fieldsCL;
    this.firstNameEditText = firstNameEditText;
    this.firstNameFloatingLabel = firstNameFloatingLabel;
    this.genderTitleTextView = genderTitleTextView;
    this.guideline = guideline;
    this.inputLayout = inputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameFloatingLabel = lastNameFloatingLabel;
    this.maleTextView = maleTextView;
    this.monthEditText = monthEditText;
    this.monthFloatingLabel = monthFloatingLabel;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberFloatingLabel = phoneNumberFloatingLabel;
    this.phonePrefixToggle = phonePrefixToggle;
    this.picCL = picCL;
    this.profileImageView = profileImageView;
    this.profileRL = profileRL;
    this.userNameTextView = userNameTextView;
    this.yearEditText = yearEditText;
    this.yearFloatingLabel = yearFloatingLabel;
  }
}
