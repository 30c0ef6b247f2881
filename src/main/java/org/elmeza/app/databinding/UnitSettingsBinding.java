package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.profile.SliderMeasurement;

/**
 * Holds the views of a unit-settings layout. A subclass supplies each reference once in the
 * constructor, and none can change afterwards. layoutPreloader and toolbar are nested bindings
 * rather than views.
 */
public abstract class UnitSettingsBinding
  extends ViewDataBinding
{
  public final AppCompatTextView buttonImperial;
  
  public final AppCompatTextView buttonMetric;
  
  public final RelativeLayout containerBtFooter;
  
  public final LinearLayout containerFitbitFooter;
  
  public final AppCompatTextView currentSlideValue;
  
  public final RelativeLayout currentValueRL;
  
  public final ConstraintLayout dayCL;
  
  public final ImageView iconBtConnection;
  
  public final PreloaderBinding layoutPreloader;
  
  public final RelativeLayout scaleRL;
  
  public final AppCompatTextView scaleTitle;
  
  public final View separatingLine;
  
  public final AppCompatTextView slideUnit;
  
  public final SliderMeasurement slider;
  
  public final TextView textBtConnection;
  
  public final CloseToolbarBinding toolbar;
  
  public final RelativeLayout unitChangeRL;
  
  public final AppCompatTextView whatDayTextView;
  
  /**
   * Arguments are matched by position only. Six AppCompatTextViews and four RelativeLayouts share
   * types, so reordering them here or in a subclass swaps fields without a compile error.
   */
  protected UnitSettingsBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, RelativeLayout paramRelativeLayout1, LinearLayout paramLinearLayout, AppCompatTextView paramAppCompatTextView3, RelativeLayout paramRelativeLayout2, ConstraintLayout paramConstraintLayout, ImageView paramImageView, PreloaderBinding paramPreloaderBinding, RelativeLayout paramRelativeLayout3, AppCompatTextView paramAppCompatTextView4, View paramView1, AppCompatTextView paramAppCompatTextView5, SliderMeasurement paramSliderMeasurement, TextView paramTextView, CloseToolbarBinding paramCloseToolbarBinding, RelativeLayout paramRelativeLayout4, AppCompatTextView paramAppCompatTextView6)
  {
    // paramInt is the count of observed fields handed on to ViewDataBinding.
    super(paramObject, paramView, paramInt);
    this.buttonImperial = paramAppCompatTextView1;
    this.buttonMetric = paramAppCompatTextView2;
    this.containerBtFooter = paramRelativeLayout1;
    this.containerFitbitFooter = paramLinearLayout;
    this.currentSlideValue = paramAppCompatTextView3;
    this.currentValueRL = paramRelativeLayout2;
    this.dayCL = paramConstraintLayout;
    this.iconBtConnection = paramImageView;
    this.layoutPreloader = paramPreloaderBinding;
    this.scaleRL = paramRelativeLayout3;
    this.scaleTitle = paramAppCompatTextView4;
    this.separatingLine = paramView1;
    this.slideUnit = paramAppCompatTextView5;
    this.slider = paramSliderMeasurement;
    this.textBtConnection = paramTextView;
    this.toolbar = paramCloseToolbarBinding;
    this.unitChangeRL = paramRelativeLayout4;
    this.whatDayTextView = paramAppCompatTextView6;
  }
}
