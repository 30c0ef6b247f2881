/*
 * Inflates a bar holding a heart and a share icon, lets callers show or hide each icon and swap
 * the heart between filled and empty images, and forwards taps on either icon to a single
 * ActionListener. Taps do nothing until setActionListener has been called with a non-null
 * listener.
 */
package org.elmeza.ui.custom.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import org.elmeza.app.R;

public class FeedShareBar extends LinearLayout {

    private AppCompatImageView mShareButton;
    private AppCompatImageView mFavoriteButton;
    private ActionListener mActionListener;

    public FeedShareBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.feed_action_bar, this);
        mFavoriteButton = findViewById(R.id.heart);
        mShareButton = findViewById(R.id.share);


    }

    public void setFavoriteVisible(boolean visible) {
        mFavoriteButton.setVisibility(visible?VISIBLE:GONE);

    }

    public void setShareVisible(boolean visible) {
        mShareButton.setVisibility(visible?VISIBLE:GONE);
    }


    /**
     * A null listener is ignored and any earlier listener stays in place. The icons get their
     * click handlers only here, so before the first non-null call they react to no taps.
     */
    public void setActionListener(ActionListener actionListener) {
        if(null == actionListener)
            return;
        mActionListener = actionListener;
        mFavoriteButton.setOnClickListener(this::onFavoriteClicked);
        mShareButton.setOnClickListener(this::onShareClicked);
    }

    private void onShareClicked(View view) {
        mActionListener.onShareClick();
    }

    private void onFavoriteClicked(View view) {
        mActionListener.onFavoriteClick();
    }

    /**
     * True shows the filled heart and false the empty one. Only the image changes; visibility
     * stays as setFavoriteVisible left it.
     */
    public void setFavoriteActive(boolean isActive){
        if(isActive)
            mFavoriteButton.setImageResource(R.drawable.ic_heart_full);
        else
            mFavoriteButton.setImageResource(R.drawable.ic_heart_empty);

    }

    public interface ActionListener{
        void onFavoriteClick();
        void onShareClick();
    }
}
