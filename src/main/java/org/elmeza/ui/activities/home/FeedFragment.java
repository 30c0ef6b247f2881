/*
 * Shows a scrolling feed of four fixed section items followed by content cards, fetched ten at a
 * time, and handles the FeedCardListener callbacks. The first load runs loadFeed, then
 * loadBreathe, then onBreatheLoaded, which builds the adapter and sets initialLoaded. Later pages
 * come from the endless scroll listener and are appended in place. Switching between all cards and
 * favorites drops every card, resets the offset and initialLoaded, and runs the same chain again.
 * Card actions change the list before the server replies, and every subscription goes into
 * compositeDisposable, which onDestroy clears.
 */
package org.elmeza.ui.activities.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PreloaderFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import events.RefreshHomeCardEvent;
import events.UpdateHomeCardEvent;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.FeedBinding;
import org.elmeza.database.entities.FeedCard;
import org.elmeza.database.entities.Krunch;
import org.elmeza.interfaces.FeedCardListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.KrunchManager;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.response.ContentCardResponse;
import org.elmeza.network.model.response.DataListResponse;
import org.elmeza.network.model.response.FeedCardsResponse;
import org.elmeza.ui.activities.HelpVideoActivity;
import org.elmeza.ui.activities.feed.ArticleViewActivity;
import org.elmeza.ui.activities.feed.PhotoViewActivity;
import org.elmeza.ui.activities.feed.VideoViewActivity;
import org.elmeza.ui.adapters.discover.EndlessScrollListener;
import org.elmeza.ui.adapters.discover.FeedAdapter;
import org.elmeza.ui.adapters.discover.FeedItem;
import org.elmeza.ui.adapters.discover.FeedSpacingDecoration;
import org.elmeza.ui.adapters.discover.IntroSectionItem;
import org.elmeza.ui.adapters.discover.PromoSectionItem;
import org.elmeza.ui.adapters.discover.TipSectionItem;
import org.elmeza.ui.adapters.discover.WelcomeSectionItem;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.ImageStorage;

import app.viewmodel.api.AppApiViewModel;

/**
 * Most callbacks below use mFeedAdapter and index mRecyclerList by position, so they rely on
 * setupRecyclerView having run at least once.
 */
public class FeedFragment extends PreloaderFragment implements FeedCardListener {

    private FeedBinding binding;

    private String TAG = FeedFragment.class.getSimpleName();

    // determines if api request for offset 0 has been made
    private boolean initialLoaded = false;


    // whether the last page was full, so more cards may be available on the backend
    private boolean checkForMore = false;

    // set to 1 for favorites only
    private Integer mFavoritesCardsOnly = null;

    // number of cards offset for request
    private int mTotalItemOffset = 0;
    /**
     * Handed to EndlessScrollListener, which reads the scroll state from it to decide when
     * onLoadMore fires.
     */
    private LinearLayoutManager layoutManager;

    private AppApiViewModel viewModel;
    /**
     * Holds every subscription of this fragment, including the event bus one, so clearing it in
     * onDestroy stops all callbacks into the fragment.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Four section items come first, then cards in the order they were appended; each change made
     * here is followed by a matching notify call on mFeedAdapter.
     */
    private ArrayList<FeedItem> mRecyclerList = new ArrayList<>();


    /**
     * Set by loadBreathe before the first setupRecyclerView, which passes its list to the adapter;
     * initialLoaded only becomes true after it holds a value.
     */
    private DataListResponse mBreatheResponse;

    private FeedAdapter mFeedAdapter;

    /**
     * Set by onFavoritesTabSelected and read once by the next setupRecyclerView, which scrolls to
     * position 3 and resets it.
     */
    private boolean mToggled = false;

    public enum FeedContent {
        ALL, FAVORITES
    }

    /**
     * Static, so the adapter reads it. Each new fragment starts it at ALL, as its first page shows
     * all cards. onFavoritesTabSelected picks its branch from this value, not from
     * mFavoritesCardsOnly.
     */
    public static FeedContent feedContent = FeedContent.ALL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so recreating the view reuses the same view model.
        viewModel = ViewModelProviders.of(this).get(AppApiViewModel.class);
        compositeDisposable = new CompositeDisposable();
        feedContent = FeedContent.ALL;

        // The four section items always fill positions 0 to 3: onFavoritesTabSelected clears cards
        // from index 4, and onLoadMore subtracts this count from the item total.
        mRecyclerList.add(FeedItem.fromSection(new WelcomeSectionItem()));
        numberOfSectionsAdded++;
        mRecyclerList.add(FeedItem.fromSection(new IntroSectionItem()));
        numberOfSectionsAdded++;
        mRecyclerList.add(FeedItem.fromSection(new TipSectionItem()));
        numberOfSectionsAdded++;
        mRecyclerList.add(FeedItem.fromSection(new PromoSectionItem()));
        numberOfSectionsAdded++;


        // Events arrive on the main thread, so onEvent can touch the adapter directly; the
        // subscription lasts until onDestroy.
        compositeDisposable.add(
                ((ElmezaApplication) getActivity()
                        .getApplication())
                        .getBus()
                        .observeEvents()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onEvent));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false);
        View v = binding.getRoot();

        preloader = binding.layoutPreloader.preloaderRL;
        // Shown on every new view, then hidden by onBreatheLoaded or by showLoadError.
        showPreloader();


        // A view made again for this fragment gets the cards it already holds.
        if (initialLoaded) {
            // Rebuilds the adapter from mRecyclerList and mBreatheResponse without any network
            // call.
            onBreatheLoaded();
        } else {
            loadFeed();
        }

        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    private void loadFeed() {
        // A failed page leaves the list and checkForMore unchanged, and is reported.
        DisposableObserver feedObserver = new DisposableObserver<FeedCardsResponse>() {
            @Override
            public void onNext(FeedCardsResponse feedCardsResponse) {

                if (!initialLoaded) {
                    // Only the first page is reversed before it is appended; later pages keep the
                    // order they arrive in.
                    Collections.reverse(feedCardsResponse.getCards());
                    for (FeedCard feedCard : feedCardsResponse.getCards()) {
                        mRecyclerList.add(FeedItem.fromCard(feedCard));
                    }
                    // A full page of ten means the backend may hold more; a page of 7 sets this
                    // false, and onLoadMore stops requesting.
                    checkForMore = feedCardsResponse.getCards().size() == 10;
                } else {

                    // The count before appending is the insert start: with 14 items and 10 new
                    // cards, positions 14 to 23 are announced as inserted.
                    int oldSize = mFeedAdapter.getItemCount();

                    for (FeedCard feedCard : feedCardsResponse.getCards()) {
                        mRecyclerList.add(FeedItem.fromCard(feedCard));
                    }

                    mFeedAdapter.notifyItemRangeInserted(oldSize, mRecyclerList.size() - oldSize);


                    checkForMore = feedCardsResponse.getCards().size() == 10;
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadError(e);
            }

            @Override
            public void onComplete() {
                // Only a first page continues to the video list; later pages end here.
                if (!initialLoaded) {
                    loadBreathe();
                }
            }
        };
        // Added before subscribing so that a pending page is disposed together with the fragment.
        this.compositeDisposable.add(feedObserver);

        // mTotalItemOffset counts cards only, not sections; a null filter asks for all cards.
        viewModel.fetchArticles(mTotalItemOffset, mFavoritesCardsOnly)
                .subscribeWith(feedObserver);
    }

    private void loadBreathe() {
        // Runs after every first page, including after a tab switch, so the video list is fetched
        // again each time.
        viewModel.fetchBreatheVideos().subscribe(new SingleObserver<DataListResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(DataListResponse dataListTResponse) {
                mBreatheResponse = dataListTResponse;
                FeedFragment.this.onBreatheLoaded();
            }

            @Override
            public void onError(Throwable e) {
                showLoadError(e);
            }
        });
    }

    /**
     * Used by both the page request and the video request: it hides the preloader and shows the
     * ApiException message in a dialog, leaving the list as it was.
     */
    private void showLoadError(Throwable e) {
        hidePreloader();
        DialogUtils.showStringDialog(R.string.generic_error, ApiException.fromThrowable(e).getMessage(),
                getActivity(), R.string.off_control_ok_btn, getActivity().isFinishing());
    }


    private void loadKrunches() {

        // Fetches only when KrunchManager holds none, and drops any error silently.
        if (!KrunchManager.getInstance().hasKrunches()) {

            viewModel.fetchKrunches().subscribeWith(new Observer<DataWrapper<ArrayList<Krunch>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(DataWrapper<ArrayList<Krunch>> krunchResponse) {
                    KrunchManager.getInstance().setKrunches(krunchResponse.getData());

                    // Without an adapter yet, the lessons row is built from the stored krunches.
                    if (mFeedAdapter != null) {
                        // Position 0 is the WelcomeSectionItem, the first item added in onCreate.
                        mFeedAdapter.notifyItemChanged(0);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.feedRecyclerView.setLayoutManager(layoutManager);


        float marginPixels = getResources().getDimension(R.dimen.medium);

        new FeedSpacingDecoration(Math.round(marginPixels));

        binding.feedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Needs mBreatheResponse to be set. A new adapter is made on each call, so after a tab
        // switch the whole list is drawn again.
        mFeedAdapter = new FeedAdapter(getActivity(), this, mRecyclerList, mBreatheResponse.getList());
        binding.feedRecyclerView.setAdapter(mFeedAdapter);

        // The listener of the previous setup is dropped, so one scroll asks for one page.
        binding.feedRecyclerView.clearOnScrollListeners();
        binding.feedRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // Turns the item count into a card offset: with totalItemsCount 14 and 4 sections,
                // the next page starts at card 10.
                mTotalItemOffset = totalItemsCount - numberOfSectionsAdded;

                // call for additional data only if there could be more to load
                if (checkForMore) {
                    loadFeed();
                }
            }
        });



        // After a tab switch this lands on position 3, the PromoSectionItem, just above the new
        // cards.
        if (mToggled) {
            mToggled = false;
            binding.feedRecyclerView.scrollToPosition(3);
        }

    }

    // number of section items placed ahead of the cards
    private int numberOfSectionsAdded = 0;

    /**
     * Runs only after the video list arrives, or when a view is rebuilt after that. initialLoaded
     * is set last, so the append branch of loadFeed always finds an adapter.
     */
    private void onBreatheLoaded() {
        setupRecyclerView();

        hidePreloader();

        // it shouldn't be possible to offset 0 this twice
        initialLoaded = true;
    }


    /**
     * Declared to throw Exception so that it fits RxJava's Consumer, which it is subscribed as
     * through a method reference.
     */
    private void onEvent(Object o) throws Exception {
        if (o instanceof RefreshHomeCardEvent) {
            RefreshHomeCardEvent refreshHomeCardEvent = (RefreshHomeCardEvent) o;

            loadKrunches();
        }

        if (o instanceof UpdateHomeCardEvent) {
            UpdateHomeCardEvent updateHomeCardEvent = (UpdateHomeCardEvent) o;

            // Before the first setup there is no lessons row to mark.
            if (mFeedAdapter != null) {
                mFeedAdapter.watchRecyclerAdapter.markJustWatched(updateHomeCardEvent.getCard().getId());
            }
        }
    }


    /**
     * Favorites the card at position. The heart is filled and redrawn at once, then
     * favoriteFeedCard is sent, and an error sets the flag back to false. position is the index at
     * the time of the call; if the list has since shrunk, get throws, and the exception is
     * reported to Crashlytics.
     */
    @Override
    public void onCardViewed(long articleId, final int position) {
        // change favorite highlight on client side
        mRecyclerList.get(position).getCard().setFavorite(true);
        mFeedAdapter.notifyItemChanged(position);

        // currently only support favorites so just fill the heart
        DisposableObserver viewObserver = new DisposableObserver<ContentCardResponse>() {
            @Override
            public void onNext(ContentCardResponse response) {
                // could've paged off screen
                try {
                    mRecyclerList.get(position).getCard().setFavorite(true);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // could've paged off screen
                try {
                    mRecyclerList.get(position).getCard().setFavorite(false);
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        compositeDisposable.add(viewObserver);
        viewModel.favoriteFeedCard(articleId)
                .subscribeWith(viewObserver);
    }


    /**
     * Opens HelpVideoActivity for the video at url, passing its id and the ELMEZA type, then
     * reports that the tutorial was opened; the result of that report is ignored.
     */
    @Override
    public void onCommentAdded(String url, long videoId) {
        Intent intent = new Intent(getActivity(), HelpVideoActivity.class);
        intent.putExtra("ARG_URL", url);
        intent.putExtra("TYPE_OF_VIDEO", HelpVideoActivity.VideoType.ELMEZA.toString());
        intent.putExtra("VIDEO_ID", videoId);
        getActivity().startActivity(intent);

        viewModel.sendTutorialVideoOpened(videoId).subscribe(new SingleObserver<DataWrapper<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(DataWrapper<Object> booleanTResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Opens the card by its type. Photos, articles and PDFs, and videos each go to their own
     * activity with the card as ARG_FEED_ITEM. External articles go to any app that can view the
     * share URL, and other types do nothing.
     */
    @Override
    public void onCardFavorited(FeedCard feedCard) {
        new StringBuilder().append("onFeedClicked ").append(feedCard.getType());
        Intent intent;
        switch (feedCard.getType()) {
            case PHOTO:
                intent = new Intent(getContext(), PhotoViewActivity.class);
                intent.putExtra("ARG_FEED_ITEM", feedCard);
                startActivity(intent);
                break;
            case EXTERNAL_ARTICLE:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedCard.getShareUrl()));
                startActivity(intent);
                break;
            case ARTICLE:
            case PDF:
                intent = new Intent(getContext(), ArticleViewActivity.class);
                intent.putExtra("ARG_FEED_ITEM", feedCard);
                startActivity(intent);
                break;
            case VIDEO:
                intent = new Intent(getContext(), VideoViewActivity.class);
                intent.putExtra("ARG_FEED_ITEM", feedCard);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws position 1, the IntroSectionItem, on every resume once the adapter exists.
        if (mFeedAdapter != null) {
            mFeedAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Opens HelpVideoActivity with only highlightId as ARG_URL, then reports that the breathe
     * video given by userWorkoutProgramVideoId was opened; the result is ignored.
     */
    @Override
    public void onCommentRemoved(String highlightId, long userWorkoutProgramVideoId) {
        Intent intent = new Intent(getActivity(), HelpVideoActivity.class);
        intent.putExtra("ARG_URL", highlightId);
        getActivity().startActivity(intent);

        viewModel.sendBreatheVideoOpened(userWorkoutProgramVideoId)
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Switches between all cards and favorites, picking the branch from the static feedContent.
     * Both branches clear the cards, reset the offset and initialLoaded, and call loadFeed. Its
     * first-page path then rebuilds the adapter and, through mToggled, scrolls to position 3.
     * mFeedAdapter must already exist.
     */
    @Override
    public void onFavoritesTabSelected() {
        new StringBuilder().append("toggleFeedContent list size").append(mRecyclerList.size());

        mToggled = true;

        if (feedContent == FeedContent.ALL) {
            // filter
            mFavoritesCardsOnly = 1;

            // should reload from scratch
            mTotalItemOffset = 0;
            initialLoaded = false;

            int oldSize = mRecyclerList.size();

            // removes the cards after the four section items
            mRecyclerList.subList(4, oldSize).clear();
            new StringBuilder().append("toggleFeedContent all size").append(mRecyclerList.size());

            // With 4 sections and 20 cards, oldSize is 24 and positions 4 to 23 are announced as
            // removed; oldSize is never below 4, because onCreate adds the sections.
            mFeedAdapter.notifyItemRangeRemoved(4, oldSize - 4);

            // Stays false until the new first page sets it, so scrolling in the meantime requests
            // nothing.
            checkForMore = false;
            new StringBuilder().append("feeder all size").append(mFeedAdapter.getItemCount());

            loadFeed();

            feedContent = FeedContent.FAVORITES;

            // Only the switch to favorites is logged.
            logFeedToggle();
        } else {
            // no filter
            mFavoritesCardsOnly = null;

            // should reload from scratch
            mTotalItemOffset = 0;
            mTotalItemOffset = 0;
            initialLoaded = false;

            int oldSize = mRecyclerList.size();

            // removes the cards after the four section items
            mRecyclerList.subList(4, oldSize).clear();
            new StringBuilder().append("toggleFeedContent all size").append(mRecyclerList.size());

            mFeedAdapter.notifyItemRangeRemoved(4, oldSize - 4);

            checkForMore = false;
            new StringBuilder().append("feeder all size").append(mFeedAdapter.getItemCount());

            loadFeed();

            feedContent = FeedContent.ALL;
        }
    }

    private void logFeedToggle() {
        AnalyticsManager.FeedEvents.logFavoritesTab();
    }

    /**
     * Unfavorites the card at position. On the favorites tab the card is removed at once, and
     * later items shift down by one. On the all tab it is redrawn unfilled, and an error from
     * unfavoriteFeedCard fills the heart again. The observers change the list only on the all tab,
     * since after a removal the index would point at another card.
     */
    @Override
    public void onCardShared(long articleId, final int position) {
        mRecyclerList.get(position).getCard().setFavorite(false);

        // if on the Favorites tab, we can just remove the article
        if (mFavoritesCardsOnly != null) {
            mRecyclerList.remove(position);
            mFeedAdapter.notifyItemRemoved(position);
        } else { // in all tab
            mFeedAdapter.notifyItemChanged(position);
        }

        // change favorite highlight on client side, currently only support favorites so just unfill the heart
        DisposableObserver shareObserver = new DisposableObserver<ContentCardResponse>() {

            @Override
            public void onNext(ContentCardResponse response) {
                // only when looking at all cards
                if (mFavoritesCardsOnly == null) {
                    // could've paged off screen
                    try {
                        mRecyclerList.get(position).getCard().setFavorite(false);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // only when looking at all cards
                if (mFavoritesCardsOnly == null) {
                    // could've paged off screen
                    try {
                        mRecyclerList.get(position).getCard().setFavorite(true);
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        compositeDisposable.add(shareObserver);

        if (mFavoritesCardsOnly != null) {
            // On the favorites tab the whole list is redrawn as well, after the single removal.
            mFeedAdapter.notifyDataSetChanged();

        }
        viewModel.unfavoriteFeedCard(articleId)
                .subscribeWith(shareObserver);

    }

    /**
     * Photos are shared as an image file; every other type is shared as a text link.
     */
    @Override
    public void onCardShareRequested(FeedCard feedCard) {

        if (feedCard.getType() == FeedCard.Type.PHOTO) {
            shareImage(feedCard.getCardImage(), feedCard.getTitle());
        } else {
            shareLink(feedCard.getShareUrl(), feedCard.getTitle());
        }
    }

    /**
     * Must match a FileProvider authority declared in the app manifest, or getUriForFile throws.
     */
    private static final String PROVIDER_AUTHORITY = "org.elmeza.app.fileprovider";

    /**
     * Downloads the image with Picasso and writes it as a PNG under share in the app files
     * directory. It then offers the file through a chooser as a content URI. A dialog built from
     * progress_title, loading and done follows the chooser, and it also appears when the download
     * fails.
     */
    private void shareImage(final String imageUrl, final String title) {
        Picasso.get().load(imageUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                String file_path = null;

                try {
                    File dir = new File(getActivity().getFilesDir() + File.separator + "share");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // A name taken from the current time in milliseconds keeps earlier shared
                    // files from being overwritten; nothing here deletes them.
                    File file = new File(dir.getPath() + File.separator + System.currentTimeMillis() + ".png");
                    file_path = file.getPath();

                    ImageStorage.saveBitmap(file_path, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (file_path == null) return;

                Uri uri = FileProvider.getUriForFile(getContext(), PROVIDER_AUTHORITY, new File(file_path));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, title);
                // The read grant lets the chosen app open the content URI without any storage
                // permission of its own.
                share.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (share.resolveActivity(getContext().getPackageManager()) != null) {
                    try {
                        startActivity(Intent.createChooser(share, getString(R.string.share)));
                    } catch (ActivityNotFoundException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    DialogUtils.showResourceDialog(R.string.progress_title, R.string.loading, getActivity(),
                            R.string.done, getActivity().isFinishing());
                }


            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                DialogUtils.showResourceDialog(R.string.progress_title, R.string.loading, getActivity(),
                        R.string.done, getActivity().isFinishing());
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }


    public void shareLink(final String shareUrl, final String title) {


        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.putExtra(Intent.EXTRA_SUBJECT, title);


        // Removes every copy of that exact substring: title "Tips" with shareUrl
        // "a/b?source=appfeed" gives the text "Tips: a/b", and a URL without it is kept whole.
        String shareLinkWebPos = shareUrl.replace("?source=appfeed", "");
        String shareLinkWch = title + ": " + shareLinkWebPos;
        share.putExtra(Intent.EXTRA_TEXT, shareLinkWch);

        // Nothing happens when no app takes text/plain; the dialog is shown only if the chooser
        // fails to start.
        if (share.resolveActivity(ElmezaApplication.getInstance().getPackageManager()) != null) {
            try {
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            } catch (ActivityNotFoundException e) {
                DialogUtils.showResourceDialog(R.string.progress_title, R.string.loading, getActivity(),
                        R.string.done, getActivity().isFinishing());
            }
        }
    }
}
