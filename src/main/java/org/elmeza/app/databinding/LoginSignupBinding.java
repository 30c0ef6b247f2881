/*
 * Holds final references to the login and signup buttons, the logo, the bottom container and the
 * nested preloader binding. A subclass resolves them, and the protected constructor stores each
 * one once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginSignupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView Logo;

  @NonNull
  public final LinearLayout bottomLL;
  /**
   * The preloader is an included layout, so this field holds its binding rather than a view.
   */
  @NonNull

  public final PreloaderBinding layoutPreloader;
  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final AppCompatButton signupBtn;

  protected LoginSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView Logo, LinearLayout bottomLL, PreloaderBinding layoutPreloader,
      AppCompatButton loginBtn, AppCompatButton signupBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Logo = Logo;
    this.bottomLL = bottomLL;
    this.layoutPreloader = layoutPreloader;
    this.loginBtn = loginBtn;
    this.signupBtn = signupBtn;
  }
}
