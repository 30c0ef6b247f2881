/*
 * Holds final, non-null references to the views of a screen: a toolbar, three page titles, a week
 * label, a streak label with a flame icon in two RelativeLayouts, a profile picture with its
 * container, and a plain background view. A subclass finds these views and passes them through the
 * protected constructor. The constructor stores each argument in the field of the same name and
 * passes the first three on to ViewDataBinding.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView flameIcon;

  @NonNull
  public final RelativeLayout flameRL;

  @NonNull
  public final RelativeLayout flameRL2;

  @NonNull
  public final AppCompatTextView page1TitleTextView;

  @NonNull
  public final AppCompatTextView page2TitleTextView;

  @NonNull
  public final AppCompatTextView page3TitleTextView;

  @NonNull
  public final AppCompatImageView profilePicture;

  @NonNull
  public final RelativeLayout profileRL;

  @NonNull
  public final AppCompatTextView streaksTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView weekTextView;

  @NonNull
  public final View whiteBG;

  /**
   * The twelve view parameters follow the fields' declaration order. A subclass that swaps two of
   * the same type, such as two page title views, still compiles but fills the wrong fields.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView flameIcon, RelativeLayout flameRL, RelativeLayout flameRL2,
      AppCompatTextView page1TitleTextView, AppCompatTextView page2TitleTextView,
      AppCompatTextView page3TitleTextView, AppCompatImageView profilePicture,
      RelativeLayout profileRL, AppCompatTextView streaksTextView, Toolbar toolbar,
      AppCompatTextView weekTextView, View whiteBG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flameIcon = flameIcon;
    this.flameRL = flameRL;
    this.flameRL2 = flameRL2;
    this.page1TitleTextView = page1TitleTextView;
    this.page2TitleTextView = page2TitleTextView;
    this.page3TitleTextView = page3TitleTextView;
    this.profilePicture = profilePicture;
    this.profileRL = profileRL;
    this.streaksTextView = streaksTextView;
    this.toolbar = toolbar;
    this.weekTextView = weekTextView;
    this.whiteBG = whiteBG;
  }
}
