/*
 * Holds final references to the views of the agreement screen so callers reach them as typed
 * fields instead of looking them up by id. A concrete subclass resolves each view and passes it to
 * the protected constructor, which stores it once. The fields are final, so the set of views is
 * fixed for the life of the binding.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CoppaAgreementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView agreeButton;

  @NonNull
  public final ConstraintLayout bottomCL;

  @NonNull
  public final TextView coppaTextview;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView iconScroll;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final ConstraintLayout slideBottomCL;

  /**
   * Nested binding for the included toolbar layout; the toolbar's views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final BackButtonToolbarBinding toolbar;

  protected CoppaAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView agreeButton, ConstraintLayout bottomCL, TextView coppaTextview,
      Guideline guideline, AppCompatImageView iconScroll, ConstraintLayout rootLayout,
      ScrollView scrollView, AppCompatImageView shadow, ConstraintLayout slideBottomCL,
      BackButtonToolbarBinding toolbar) {
    // The base class takes the root and the count of local fields before any field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.bottomCL = bottomCL;
    this.coppaTextview = coppaTextview;
    this.guideline = guideline;
    this.iconScroll = iconScroll;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.shadow = shadow;
    this.slideBottomCL = slideBottomCL;
    this.toolbar = toolbar;
  }
}
