/*
 * Plays a feed card's YouTube video in a player fragment. The fragment is initialized with an API
 * key resource and reports back through onInitializationSuccess, which cues the card's video id.
 * Favoriting and sharing work as on the article screen: the UI flips first, requests go through
 * FeedCardViewModel, and disposables are released in onDestroy. The player's full-screen state is
 * mirrored so back can leave full screen before closing the screen. Vertical flings detected by a
 * gesture detector close the activity with an exit animation.
 */
package org.elmeza.ui.activities.feed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.FeedCardViewModel;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import io.reactivex.observers.DisposableObserver;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.database.entities.FeedCard;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.response.ContentCardResponse;
import org.elmeza.ui.custom.discover.FeedShareBar;
import org.elmeza.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;

public class VideoViewActivity extends BaseActivity
  implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener,
  FeedShareBar.ActionListener, GestureDetector.OnGestureListener {

  public static final String ARG_FEED_ITEM = "ARG_FEED_ITEM";
  // These two are getting used by the onFling method
  // to specify a minimum swipe distance and speed.
  private static final float SWIPE_MIN_DISTANCE = 150;
  /**
   * Compared with raw MotionEvent values. For example, a 200 px vertical drag at 300 px/s closes
   * the screen, while a 120 px drag does not.
   */
  private static final float SWIPE_THRESHOLD_VELOCITY = 100;
  private FeedCard mFeedCard;
  /**
   * Set only once the player has initialized; it stays null if initialization fails.
   */
  private YouTubePlayer mYoutubePlayer;
  /**
   * Updated by onFullscreen and read by onBackPressed to choose between leaving full screen and
   * closing.
   */
  private boolean mFullScreen;
  private FeedShareBar mShareBar;

  // Add the Detector
  private GestureDetectorCompat mDetector;

  /**
   * Provides the favoriteFeedCard and unfavoriteFeedCard requests used by onFavoriteClick.
   */
  private FeedCardViewModel viewModel;
  private AlertDialog mAlertDialog;

  /**
   * Holds every favorite observer so onDestroy disposes them together.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  private void onBackClicked(View v) {
    onBackPressed();
  }

  @Override
  public void onFullscreen(boolean b) {
    mFullScreen = b;
  }

  @Override
  public void onFavoriteClick() {

    if (mFeedCard.isFavorite()) {
      // The flag and bar are flipped before the request, and the empty callbacks leave them as set
      // whatever the request returns.
      mFeedCard.setFavorite(false);
      mShareBar.setFavoriteActive(mFeedCard.isFavorite());
      DisposableObserver<ContentCardResponse> dindex = new DisposableObserver<ContentCardResponse>() {
        @Override public void onNext(ContentCardResponse trackReportResponse) {
        }

        @Override public void onError(Throwable e) {
        }

        @Override public void onComplete() {
        }
      };
      compositeDisposable.add(dindex);
      viewModel.unfavoriteFeedCard(mFeedCard.getId()).subscribeWith(dindex);
    } else {
      mFeedCard.setFavorite(true);
      mShareBar.setFavoriteActive(mFeedCard.isFavorite());

      // Add a new observer for the Observable. This will depend on what the observable emits.
      DisposableObserver<ContentCardResponse> dindex = new DisposableObserver<ContentCardResponse>() {
        @Override public void onNext(ContentCardResponse trackReportResponse) {
        }

        @Override public void onError(Throwable e) {
        }

        @Override public void onComplete() {
        }
      };
      compositeDisposable.add(dindex);
      viewModel.favoriteFeedCard(mFeedCard.getId()).subscribeWith(dindex);

      // logFavorite runs only when favoriting, after the flag is already true.
      AnalyticsManager.FeedEvents.logFavorite(FeedCard.getAnalyticsProperties(mFeedCard));
    }
  }

  /**
   * Deletes each "?source=appfeed" from the link and sends "title: link" as plain text. It does
   * nothing when no app handles the share.
   */
  public void shareLink(String link, String title) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    //remove appfeed extension
    String shareLink = link.replace("?source=appfeed", "");

    sendIntent.setType("text/plain");
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

    sendIntent.putExtra(Intent.EXTRA_TEXT, title + ": " + shareLink);

    if (sendIntent.resolveActivity(ElmezaApplication.getAppContext().getPackageManager()) != null) {
      try {
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)));
      } catch (ActivityNotFoundException ex) {
        // Kept in mAlertDialog so onDestroy can dismiss it.
        mAlertDialog =
          DialogUtils.showResourceDialog(R.string.error_alert_not_installed_title, R.string.facebook_app_not_installed,
            this, R.string.ok, isFinishing());
      }
    }
  }

  @Override
  public void onShareClick() {
    shareLink(mFeedCard.getShareUrl(), mFeedCard.getTitle());
    // Logged after shareLink returns, whether or not a chooser opened.
    AnalyticsManager.FeedEvents.logShare(FeedCard.getShareAnalyticsProperties(mFeedCard));
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
    // Keeping the player lets onBackPressed leave full screen; the listener keeps mFullScreen in
    // step.
    mYoutubePlayer = youTubePlayer;
    youTubePlayer.setOnFullscreenListener(this);

    // b is the wasRestored flag: when the player restored its own state, it is not cued again.
    // cueVideo loads the video without starting playback.
    if (!b) {
      youTubePlayer.cueVideo(mFeedCard.getVideoId());
    }
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    // The same message is shown for any failure; the result argument is not inspected.
    Toast.makeText(this, "Failured to Initialize!", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onBackPressed() {
    // In full screen, one back press only leaves full screen; a second press closes the activity
    // and clears the stored article id.
    if (mYoutubePlayer != null && mFullScreen) {
      mYoutubePlayer.setFullscreen(false);
    } else {
      super.onBackPressed();
      UserPreferences.getInstance().setLastFeedArticleId(0L);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.video_player_activity);
    setTitle(R.string.app_area);

    // Returns with the layout set but viewModel, mFeedCard, the player and the share bar all left
    // unset.
    if (DataManager.getInstance() == null) return;

    viewModel = ViewModelProviders.of(this).get(FeedCardViewModel.class);

    if ((getIntent() != null) && getIntent().getSerializableExtra(ARG_FEED_ITEM) != null) {
      mFeedCard = (FeedCard) getIntent().getSerializableExtra(ARG_FEED_ITEM);
    } else {
      // Returning here keeps the player and share bar setup below from reading a null card.
      finish();
      return;
    }

    YouTubePlayerSupportFragment playerFragment =
      (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.player_fragment);
    playerFragment.initialize(getResources().getString(R.string.api_key), this);

    mShareBar = findViewById(R.id.share_bar);
    mShareBar.setActionListener(this);
    // The bar starts from the card's stored favorite state and its visibility flags.
    mShareBar.setFavoriteActive(mFeedCard.isFavorite());
    mShareBar.setFavoriteVisible(mFeedCard.isFavoriteVisible());
    mShareBar.setShareVisible(mFeedCard.isShareVisible());

    // Routes the back_nav button through onBackPressed, so it also exits full screen first.
    findViewById(R.id.back_nav).setOnClickListener(this::onBackClicked);

    // instantiate the gesture detector with this activity
    // as context and as the
    // GestureDetector.OnGestureListener
    mDetector = new GestureDetectorCompat(this, this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The dialog is dismissed before the disposables are released.
    if (mAlertDialog != null) {
      mAlertDialog.dismiss();
    }
    compositeDisposable.dispose();
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (e1 != null && e2 != null) {
      // e2 is the later position; a positive Y difference is a downward swipe. Horizontal velocity
      // is never checked.
      if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
        && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
        finish();
        overridePendingTransition(0, R.anim.swipe_down_out);
        return true;
      } else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
        && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
        finish();
        overridePendingTransition(0, R.anim.swipe_up_out);
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Every touch that reaches the activity goes to the detector, and its result is returned as
    // handled or not.
    return mDetector.onTouchEvent(event);
  }

  /**
   * This and the following callbacks are required by OnGestureListener. None of them consumes the
   * event; only onFling acts.
   */
  public boolean onDown(MotionEvent event) {
    return false;
  }

  public void onShowPress(MotionEvent event) {
  }

  public boolean onSingleTapUp(MotionEvent event) {
    return false;
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  public void onLongPress(MotionEvent event) {
  }
}
