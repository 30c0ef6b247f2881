/*
 * Turns each FeedItem into a row: getItemViewType maps the section subclass to a row type,
 * onCreateViewHolder builds that row's view in code, and onBindViewHolder fills it from the item,
 * from KrunchManager's lessons or from the breathe video list. Card rows are KBFeedItemLayout
 * views whose button callbacks go to the shared FeedCardListener with the card, its id or its
 * adapter position. The favorites row reads the static FeedFragment.feedContent to pick its heart.
 */
package org.elmeza.ui.adapters.discover;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import data.DataItem;

import org.elmeza.app.R;
import org.elmeza.database.entities.FeedCard;
import org.elmeza.database.entities.Krunch;
import org.elmeza.interfaces.FeedCardListener;
import org.elmeza.managers.KrunchManager;
import org.elmeza.ui.activities.home.FeedFragment;
import org.elmeza.ui.custom.KBFeedItemLayout;

/**
 * The feed: the fixed section rows followed by the feed cards. The item list is the caller's own,
 * so the caller changes it and then notifies this adapter.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Card rows use 0, which getItemViewType also returns for any item that has no known section.
     */
    private static final int VIEW_TYPE_CARD = 0;
    private static final int VIEW_TYPE_LESSONS = 1;
    private static final int VIEW_TYPE_BREATHE = 2;
    private static final int VIEW_TYPE_TIP = 3;
    private static final int VIEW_TYPE_FAVORITES_FILTER = 4;

    private final Activity mActivity;
    private final FeedCardListener mListener;
    private final ArrayList<FeedItem> mItems;
    private final ArrayList<DataItem> mBreatheVideos;

    /**
     * The lesson videos shown in the lessons row. It is rebuilt each time that row is bound.
     */
    public DiscoverAdapter watchRecyclerAdapter;

    public FeedAdapter(Activity activity, FeedCardListener listener, ArrayList<FeedItem> items, ArrayList<DataItem> breatheVideos) {
        mActivity = activity;
        mListener = listener;
        mItems = items;
        // A null list becomes an empty one, so the breathe row then shows no titles.
        mBreatheVideos = breatheVideos != null ? breatheVideos : new ArrayList<>();
        // Built here as well, so the field is usable before any lessons row has been bound.
        watchRecyclerAdapter = new DiscoverAdapter(activity, getLessons(), listener);
    }

    private static ArrayList<Krunch> getLessons() {
        // Without loaded lessons the row gets an empty list, so the nested adapter shows nothing.
        return KrunchManager.getInstance().hasKrunches() ? KrunchManager.getInstance().getLessons() : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A card row has a null section, and instanceof is false for null, so it falls through to
        // VIEW_TYPE_CARD.
        SectionItem section = mItems.get(position).getSection();
        if (section instanceof WelcomeSectionItem) {
            return VIEW_TYPE_LESSONS;
        } else if (section instanceof IntroSectionItem) {
            return VIEW_TYPE_BREATHE;
        } else if (section instanceof TipSectionItem) {
            return VIEW_TYPE_TIP;
        } else if (section instanceof PromoSectionItem) {
            return VIEW_TYPE_FAVORITES_FILTER;
        }
        return VIEW_TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LESSONS:
                // The lessons row is a horizontal nested list; its adapter is only attached when
                // the row is bound.
                RecyclerView lessons = new RecyclerView(mActivity);
                lessons.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                return new LessonsViewHolder(withRowParams(lessons));
            case VIEW_TYPE_BREATHE:
                LinearLayout breathe = new LinearLayout(mActivity);
                breathe.setOrientation(LinearLayout.VERTICAL);
                return new BreatheViewHolder(withRowParams(breathe));
            case VIEW_TYPE_TIP:
                // The tip row is a bare View with no content; the anonymous holder exists only
                // because RecyclerView needs one.
                return new RecyclerView.ViewHolder(withRowParams(new View(mActivity))) {
                };
            case VIEW_TYPE_FAVORITES_FILTER:
                return new FavoritesFilterViewHolder(withRowParams(new AppCompatImageView(mActivity)));
            default:
                return new CardViewHolder(withRowParams(new KBFeedItemLayout(mActivity, null)));
        }
    }

    private static View withRowParams(View view) {
        // Rows built in code carry no layout params, so each one gets full width and wrapped
        // height here.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; the tip holder matches none of these cases and is left as
        // created.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bind(mItems.get(position).getCard());
        } else if (holder instanceof LessonsViewHolder) {
            // A new DiscoverAdapter with a fresh lesson list replaces the old one on each bind, so
            // lessons loaded after construction appear once the row is rebound.
            watchRecyclerAdapter = new DiscoverAdapter(mActivity, getLessons(), mListener);
            ((RecyclerView) holder.itemView).setAdapter(watchRecyclerAdapter);
        } else if (holder instanceof BreatheViewHolder) {
            ((BreatheViewHolder) holder).bind();
        } else if (holder instanceof FavoritesFilterViewHolder) {
            ((FavoritesFilterViewHolder) holder).bind();
        }
    }

    private class LessonsViewHolder extends RecyclerView.ViewHolder {
        LessonsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One title row per breathe video; a tap opens the video.
     */
    private class BreatheViewHolder extends RecyclerView.ViewHolder {
        BreatheViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {
            LinearLayout rows = (LinearLayout) itemView;
            // Earlier rows are cleared because a recycled holder would otherwise keep the titles
            // from its previous bind.
            rows.removeAllViews();
            int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.medium);
            for (DataItem video : mBreatheVideos) {
                AppCompatTextView row = new AppCompatTextView(mActivity);
                row.setText(video.getTitle());
                row.setPadding(padding, padding, padding, padding);
                // The lambda captures each loop's video, so every row reports its own url and id.
                row.setOnClickListener(v -> mListener.onCommentRemoved(video.getUrl(), video.getId()));
                rows.addView(row);
            }
        }
    }

    /**
     * A heart that switches the cards between all and favorites only; it is full while only the
     * favorites show.
     */
    private class FavoritesFilterViewHolder extends RecyclerView.ViewHolder {
        FavoritesFilterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // The listener is told first and the icon is redrawn afterwards, so the heart
                // reflects feedContent as the listener left it.
                mListener.onFavoritesTabSelected();
                bind();
            });
        }

        void bind() {
            ((AppCompatImageView) itemView).setImageResource(FeedFragment.feedContent == FeedFragment.FeedContent.FAVORITES
                    ? R.drawable.ic_heart_full : R.drawable.ic_heart_empty);
        }
    }

    /**
     * A tap on the image opens the card, the heart favorites or unfavorites it, and share shares
     * it.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder implements KBFeedItemLayout.FeedItemListener {
        private FeedCard mCard;

        CardViewHolder(View itemView) {
            super(itemView);
            ((KBFeedItemLayout) itemView).setActionListener(this);
        }

        /**
         * mCard is kept for the button callbacks, which always act on the card bound last.
         */
        void bind(FeedCard card) {
            mCard = card;
            KBFeedItemLayout layout = (KBFeedItemLayout) itemView;
            layout.setTitle(card.getTitle());
            layout.setPlayOverlayVisible(card.getType() == FeedCard.Type.VIDEO);
            layout.setFavoriteActive(card.isFavorite());
            // Every flag is set on each bind, so a reused layout keeps nothing from its previous
            // card.
            layout.setLikeActive(card.isFavoriteVisible());
            layout.setShareActive(card.isShareVisible());
            if (!TextUtils.isEmpty(card.getCardImage())) {
                Picasso.get().load(card.getCardImage()).into(layout.getContentImageView());
            } else {
                // Clears the image so a recycled row does not keep the previous card's picture.
                layout.getContentImageView().setImageDrawable(null);
            }
        }

        @Override
        public void onImageClicked() {
            mListener.onCardFavorited(mCard);
        }

        @Override
        public void onFavoriteClicked() {
            // The card's current favorite state picks the callback: onCardShared for a favorite
            // card and onCardViewed otherwise. Both get the id and getAdapterPosition(), which is
            // -1 (NO_POSITION) while the holder is being removed.
            if (mCard.isFavorite()) {
                mListener.onCardShared(mCard.getId(), getAdapterPosition());
            } else {
                mListener.onCardViewed(mCard.getId(), getAdapterPosition());
            }
        }

        @Override
        public void onShareClicked() {
            mListener.onCardShareRequested(mCard);
        }
    }
}
