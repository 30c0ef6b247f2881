/*
 * Abstract binding for a short feed item: an image container with a content image and a play
 * overlay, a share bar and a title, exposed as public final fields. Callers get an instance
 * through inflate, which builds the view tree and the matching binding in one step.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.discover.FeedShareBar;

public abstract class FeedItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerImage;
    @NonNull
    public final AppCompatImageView imageContent;
    @NonNull
    public final AppCompatImageView imagePlayOverlay;
    /**
     * Custom view from the discover package; the binding only stores the reference and sets
     * nothing on it.
     */
    @NonNull
    public final FeedShareBar shareBar;
    @NonNull
    public final AppCompatTextView textTitle;

    protected FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerImage, AppCompatImageView imageContent
        , AppCompatImageView imagePlayOverlay, FeedShareBar shareBar, AppCompatTextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerImage = containerImage;
        this.imageContent = imageContent;
        this.imagePlayOverlay = imagePlayOverlay;
        this.shareBar = shareBar;
        this.textTitle = textTitle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object bindingComponent) {
        // Inflates view_feed_item_layout_short and casts the result. The cast throws unless that
        // layout's generated binding extends FeedItemBinding.
        return (FeedItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feed_item_layout_short, root,
            attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Entry point without deprecation that supplies DataBindingUtil's default component in
        // place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
