/*
 * Gives typed access to a toolbar layout's close button, settings icon and toolbar, so callers can
 * use those views without looking each one up by id.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class CloseToolbarBinding2 extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    public final AppCompatImageView iconSettings;
    public final Toolbar toolbar;

    /**
     * The first three arguments go unchanged to ViewDataBinding, and each view is stored once in a
     * final field.
     */
    protected CloseToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView closeButton, AppCompatImageView iconSettings,
                                   Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.iconSettings = iconSettings;
        this.toolbar = toolbar;
    }
}
