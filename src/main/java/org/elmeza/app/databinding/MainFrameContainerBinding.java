/*
 * Holds a frame container and the binding of an included preloader layout as final, non-null
 * fields. A subclass sets both once through the protected constructor, which passes its first
 * three arguments on to ViewDataBinding.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainFrameContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final PreloaderBinding layoutPreloader;

  protected MainFrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, PreloaderBinding layoutPreloader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.layoutPreloader = layoutPreloader;
  }
}
