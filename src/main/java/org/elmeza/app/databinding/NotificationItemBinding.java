/*
 * Holds the four views of one notification row, an avatar image and three text views. A subclass
 * resolves them and passes them to the protected constructor; the class declares no bindable
 * variables.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarIcon;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView title2;

    /**
     * title and title2 are adjacent text-view parameters, so a swap compiles but shows each text
     * in the other's place.
     */
    protected NotificationItemBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final AppCompatImageView avatarIcon,
        final AppCompatTextView message,
        final AppCompatTextView title,
        final AppCompatTextView title2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarIcon = avatarIcon;
        this.message = message;
        this.title = title;
        this.title2 = title2;
    }
}
