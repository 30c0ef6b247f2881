/*
 * Holds non-null references to the views of a screen with a header, a revoke-access button, a
 * logo, a user-name label, a device list and an empty-list label. Concrete subclasses locate these
 * views and pass them up through the protected constructor. The fields are final, so they are set
 * once and afterwards only read.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FitbitDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonRevokeAccess;

  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final AppCompatImageView imageFitbitLogo;

  @NonNull
  public final RecyclerView listFitbitDevices;

  @NonNull
  public final AppCompatTextView textNoItems;

  @NonNull
  public final AppCompatTextView textUserName;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed fields
   * a subclass can track.
   */
  protected FitbitDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonRevokeAccess, RelativeLayout containerHeader,
      AppCompatImageView imageFitbitLogo, RecyclerView listFitbitDevices,
      AppCompatTextView textNoItems, AppCompatTextView textUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRevokeAccess = buttonRevokeAccess;
    this.containerHeader = containerHeader;
    this.imageFitbitLogo = imageFitbitLogo;
    this.listFitbitDevices = listFitbitDevices;
    this.textNoItems = textNoItems;
    this.textUserName = textUserName;
  }
}
