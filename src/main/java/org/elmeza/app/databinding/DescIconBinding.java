/*
 * Holds the description TextView and icon image view of a small layout in final fields, assigned
 * once in the protected constructor after ViewDataBinding records the binding component, root and
 * local field count.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DescIconBinding extends ViewDataBinding {

    // views
    public final TextView desc;

    public final AppCompatImageView icon;

    protected DescIconBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView desc,
            AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.icon = icon;
    }
}
