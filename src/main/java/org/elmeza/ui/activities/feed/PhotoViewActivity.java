/*
 * Shows a feed card's image, fitted and centered by Picasso, with a share bar whose favorite and
 * share taps only log analytics events. Touch events that reach the activity go to a gesture
 * detector that calls back into this class. Only a fast vertical fling acts: it closes the screen
 * with an up or down exit animation.
 */
package org.elmeza.ui.activities.feed;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import app.base.BaseActivity;

import com.squareup.picasso.Picasso;

import org.elmeza.app.R;
import org.elmeza.database.entities.FeedCard;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.ui.custom.discover.FeedShareBar;

public class PhotoViewActivity extends BaseActivity implements FeedShareBar.ActionListener, GestureDetector.OnGestureListener {

  public static final String ARG_FEED_ITEM = "ARG_FEED_ITEM";
  // These two are getting used by the onFling method
  // to specify a minimum swipe distance and speed.
  private static final float SWIPE_MIN_DISTANCE = 150;
  /**
   * Both are compared with raw MotionEvent positions and velocities. A drag of 200 px down at 300
   * px/s closes the screen, while 120 px at any speed does not.
   */
  private static final float SWIPE_THRESHOLD_VELOCITY = 100;
  private FeedCard mFeedCard;
  private ImageView mImageView;
  private FeedShareBar mFeedShareBar;

  // Add the Detector
  private GestureDetectorCompat mDetector;

  private void onBackClicked(View v) {
    onBackPressed();
  }

  @Override
  public void onFavoriteClick() {
    // Only logs the event; the card's favorite flag and the bar's state are not changed here.
    AnalyticsManager.FeedEvents.logFavorite(FeedCard.getAnalyticsProperties(mFeedCard));
  }

  @Override
  public void onShareClick() {
    // Only logs the event; no share intent is started from this screen.
    AnalyticsManager.FeedEvents.logShare(FeedCard.getShareAnalyticsProperties(mFeedCard));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Clears the stored last feed article id to 0L whenever this screen is left with back.
    UserPreferences.getInstance().setLastFeedArticleId(0L);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.table_image_details);

    mImageView = findViewById(R.id.img);

    // Returns with the layout set but no image, share bar listener or detector. onTouchEvent then
    // falls back to super because mDetector stays null.
    if (DataManager.getInstance() == null) return;

    if ((getIntent() != null) && getIntent().getSerializableExtra(ARG_FEED_ITEM) != null) {
      mFeedCard = (FeedCard) getIntent().getSerializableExtra(ARG_FEED_ITEM);
      Picasso.get().load(mFeedCard.getCardImage()).fit().centerInside().into(mImageView);
    } else {
      // There is no return after finish, so the share bar, back button and detector are still set
      // up below.
      finish();
    }

    mFeedShareBar = findViewById(R.id.share_bar);
    mFeedShareBar.setActionListener(this);

    findViewById(R.id.back_nav).setOnClickListener(this::onBackClicked);

    // instantiate the gesture detector with this activity
    // as context and as the
    // GestureDetector.OnGestureListener
    mDetector = new GestureDetectorCompat(this, this);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (e1 != null && e2 != null) {
      // e2 is the later position, so a positive Y difference means the finger moved down.
      // velocityX is never checked, so horizontal flings are ignored.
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
  protected void onResume() {
    super.onResume();
    AnalyticsManager.FeedEvents.logView(FeedCard.getAnalyticsProperties(mFeedCard));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The null check covers the early-return path in onCreate, where no detector was created.
    return mDetector != null ? mDetector.onTouchEvent(event) : super.onTouchEvent(event);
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
