/*
 * Holds typed references to a unit and scale settings screen. The screen has imperial and metric
 * buttons, a SliderMeasurement with its current-value and unit texts, day and scale sections, two
 * footer containers, and nested bindings for a close toolbar and a preloader.
 * UnitSettingsFullBinding finds these views and passes them to the protected constructor, which
 * stores each one in a final field.
 */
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
  
  /**
   * Binding of the included preloader layout. Its views are reached through that binding's own
   * fields.
   */
  public final PreloaderBinding layoutPreloader;
  
  public final RelativeLayout scaleRL;
  
  public final AppCompatTextView scaleTitle;
  
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View separatingLine;
  
  public final AppCompatTextView slideUnit;
  
  /**
   * A custom widget type from the ui.custom.profile package, stored like the library views.
   */
  public final SliderMeasurement slider;
  
  public final TextView textBtConnection;
  
  /**
   * Binding of the included close toolbar. Its pending state is kept apart from this binding's.
   */
  public final CloseToolbarBinding toolbar;
  
  public final RelativeLayout unitChangeRL;
  
  public final AppCompatTextView whatDayTextView;
  
  protected UnitSettingsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView buttonImperial, AppCompatTextView buttonMetric, RelativeLayout containerBtFooter, LinearLayout containerFitbitFooter, AppCompatTextView currentSlideValue, RelativeLayout currentValueRL, ConstraintLayout dayCL, ImageView iconBtConnection, PreloaderBinding layoutPreloader, RelativeLayout scaleRL, AppCompatTextView scaleTitle, View separatingLine, AppCompatTextView slideUnit, SliderMeasurement slider, TextView textBtConnection, CloseToolbarBinding toolbar, RelativeLayout unitChangeRL, AppCompatTextView whatDayTextView)
  {
    // localFieldCount is the count of observed fields handed on to ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
    this.buttonImperial = buttonImperial;
    this.buttonMetric = buttonMetric;
    this.containerBtFooter = containerBtFooter;
    this.containerFitbitFooter = containerFitbitFooter;
    this.currentSlideValue = currentSlideValue;
    this.currentValueRL = currentValueRL;
    this.dayCL = dayCL;
    this.iconBtConnection = iconBtConnection;
    this.layoutPreloader = layoutPreloader;
    this.scaleRL = scaleRL;
    this.scaleTitle = scaleTitle;
    this.separatingLine = separatingLine;
    this.slideUnit = slideUnit;
    this.slider = slider;
    this.textBtConnection = textBtConnection;
    this.toolbar = toolbar;
    this.unitChangeRL = unitChangeRL;
    this.whatDayTextView = whatDayTextView;
  }
}
