/*
 * Wraps an inflated feed item with a title, content image, play overlay and share bar, and sends
 * its user actions to one FeedItemListener. Clicks on the image container arrive through
 * onImageClicked, while favorite and share taps come from the share bar, which reports to this
 * view through the FeedShareBar.ActionListener methods. Each forward checks for a listener first,
 * so taps before setActionListener are dropped. The other setters only change the visibility or
 * state of the bound child views.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.elmeza.app.R;
import org.elmeza.app.databinding.FeedItemBinding;
import org.elmeza.ui.custom.discover.FeedShareBar;

public class KBFeedItemLayout extends LinearLayout implements FeedShareBar.ActionListener {
    private boolean isShort = false;
    private final String TAG = KBFeedItemLayout.class.getSimpleName();

    private FeedItemBinding mBinding;
    private FeedItemListener mListener;

    public KBFeedItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The styled array is recycled only after initViews has run.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.KBFeedItemLayout);

        isShort = typedArray.getBoolean(R.styleable
                .KBFeedItemLayout_is_short, false);

        initViews();

        typedArray.recycle();
    }

    private void onImageClicked(View v) {
        if (mListener != null) {
            mListener.onImageClicked();
        }
    }

    private void initViews(){
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaches the inflated layout directly to this view, so the binding's fields refer to its
        // children.
        mBinding = FeedItemBinding.inflate(layoutInflater, this, true);

        mBinding.shareBar.setActionListener(this);
        mBinding.containerImage.setOnClickListener(this::onImageClicked);
    }

    public void setActionListener(FeedItemListener listener){
        this.mListener = listener;
    }

    public void setTitle(String title) {
        mBinding.textTitle.setText(title);
        // Reads back the text the view now shows, so a null or empty title hides the view with
        // GONE and frees its space.
        mBinding.textTitle.setVisibility(TextUtils.isEmpty(mBinding.textTitle.getText())?GONE:VISIBLE);
    }

    public void setPlayOverlayVisible(boolean visible) {
        mBinding.imagePlayOverlay.setVisibility(visible
                ?View.VISIBLE
                        :View.GONE);
    }

    public void setFavoriteActive(boolean isActive) {
        mBinding.shareBar.setFavoriteActive(isActive);
    }

    public void setLikeActive(boolean visible) {
        // Forwards the flag to the share bar's favorite-button visibility.
        mBinding.shareBar.setFavoriteVisible(visible);
    }

    public void setShareActive(boolean visible) {
        mBinding.shareBar.setShareVisible(visible);
    }

    public ImageView getContentImageView() {
        // Exposed so callers can load content into the image view.
        return mBinding.imageContent;
    }


    public void setShareBarVisible(boolean visible) {
        mBinding.shareBar.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void onFavoriteClick() {
        if (mListener != null) {
            mListener.onFavoriteClicked();
        }
    }

    @Override
    public void onShareClick() {
        if (mListener != null) {
            mListener.onShareClicked();
        }
    }

    public interface FeedItemListener{
        void onImageClicked();
        void onFavoriteClicked();
        void onShareClicked();

    }
}
