/*
 * Holds final, non-null references to a streak card's views: a title and icon, a current-streak
 * number, a personal-best label and a divider. It also holds two RelativeLayouts, one for the
 * streak content and one for the no-streak text. A subclass finds the views and passes them
 * through the protected constructor, which stores each in the field of the same name.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StreakBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView currentStreakNumber;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout noStreakRL;

  @NonNull
  public final AppCompatTextView noStreakTextView;

  @NonNull
  public final AppCompatTextView personalBestStreakTextView;

  @NonNull
  public final RelativeLayout streaksRL;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The four AppCompatTextView parameters share a type, so passing two in swapped order would
   * compile and bind the wrong views.
   */
  protected StreakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView currentStreakNumber, View divideLine, AppCompatImageView icon,
      RelativeLayout noStreakRL, AppCompatTextView noStreakTextView,
      AppCompatTextView personalBestStreakTextView, RelativeLayout streaksRL,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentStreakNumber = currentStreakNumber;
    this.divideLine = divideLine;
    this.icon = icon;
    this.noStreakRL = noStreakRL;
    this.noStreakTextView = noStreakTextView;
    this.personalBestStreakTextView = personalBestStreakTextView;
    this.streaksRL = streaksRL;
    this.title = title;
  }
}
