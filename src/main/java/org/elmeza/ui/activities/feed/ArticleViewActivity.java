/*
 * Shows one feed card, received as a serialized intent extra, in a WebView, with a header share
 * bar for favoriting and sharing it. onCreate reads the card and starts loading its URL. PDF cards
 * are wrapped in an embedded Google Drive viewer URL. onCreate then configures the WebView and the
 * share bar. A favorite tap flips the card's flag and the bar at once, then sends the change
 * through the view model. Its observers are collected so onDestroy can dispose them. Back first
 * walks the WebView history, then closes and resets the stored last article id.
 */
package org.elmeza.ui.activities.feed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.FavoriteFeedViewModel;

import io.reactivex.observers.DisposableObserver;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.ArticleBinding;
import org.elmeza.database.entities.FeedCard;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.response.ContentCardResponse;
import org.elmeza.ui.custom.discover.FeedShareBar;
import org.elmeza.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;

@SuppressLint("SetJavaScriptEnabled")
public class ArticleViewActivity extends BaseActivity implements FeedShareBar.ActionListener {

  /**
   * Intent extra key; its value is cast to FeedCard in onCreate, so callers must put a serialized
   * FeedCard under it.
   */
  public static final String ARG_FEED_ITEM = "ARG_FEED_ITEM";
  private final String TAG = ArticleViewActivity.class.getSimpleName();
  private ArticleBinding binding;
  private FeedCard mFeedCard;

  private FavoriteFeedViewModel viewModel;
  /**
   * Collects every favorite and unfavorite observer so that onDestroy can dispose all of them with
   * a single call.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Holds the last dialog shown by shareLink, so onDestroy can dismiss it and it does not outlive
   * the activity's window.
   */
  private AlertDialog mAlertDialog;

  private void onBackClicked(View v) {
    onBackPressed();
  }

  private void loadContent() {
    String url = mFeedCard.getShareUrl();

    // Uri.encode escapes the card URL's slashes, colons and query characters. The whole URL then
    // stays one value of the viewer's url parameter instead of splitting the viewer's own query.
    if (mFeedCard.getType() == FeedCard.Type.PDF) {
      String pdfUrl =
        String.format("https://drive.google.com/viewerng/viewer?embedded=true&url=%s", Uri.encode(mFeedCard.getShareUrl()));

      url = pdfUrl;
    }
    binding.webview.loadUrl(url);
  }

  /**
   * Deletes every occurrence of the exact text "?source=appfeed" and sends "title: link". For
   * example, title "News" with a link ending in "/a?source=appfeed" becomes "News: ..." ending in
   * "/a".
   */
  private void shareLink(String link, String title) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    //remove appfeed extension
    String shareLink = link.replace("?source=appfeed", "");

    sendIntent.setType("text/plain");
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

    sendIntent.putExtra(Intent.EXTRA_TEXT, title + ": " + shareLink);

    // Opens the chooser only when some installed activity handles plain-text ACTION_SEND.
    // Otherwise the method does nothing and shows no dialog.
    if (sendIntent.resolveActivity(ElmezaApplication.getAppContext().getPackageManager()) != null) {
      try {
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)));
      } catch (android.content.ActivityNotFoundException ex) {
        // The dialog is kept in mAlertDialog so onDestroy can dismiss it.
        mAlertDialog = DialogUtils.showResourceDialog(R.string.error_alert_not_installed_title, R.string.facebook_app_not_installed, this, R.string.ok, isFinishing());
      }
    }
  }

  @Override
  public void onFavoriteClick() {
    // Send value to API.
    // Add a new observer for the Observable. This will depend on what the observable emits.
    if (mFeedCard.isFavorite()) {
      // The bar is updated before the request. The observer's callbacks are empty, so the bar
      // keeps the new state whatever the request returns.
      mFeedCard.setFavorite(false);
      binding.header.shareBar.setFavoriteActive(mFeedCard.isFavorite());
      DisposableObserver<ContentCardResponse> dindex = new DisposableObserver<ContentCardResponse>() {
        @Override
        public void onNext(ContentCardResponse trackReportResponse) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
      };
      // The observer is added before subscribing, so it is already tracked when onDestroy disposes
      // it.
      compositeDisposable.add(dindex);
      viewModel.unfavoriteFeedCard(mFeedCard.getId()).subscribeWith(dindex);
    } else {
      mFeedCard.setFavorite(true);
      binding.header.shareBar.setFavoriteActive(mFeedCard.isFavorite());

      // Add a new observer for the Observable. This will depend on what the observable emits.
      DisposableObserver<ContentCardResponse> dindex = new DisposableObserver<ContentCardResponse>() {
        @Override
        public void onNext(ContentCardResponse trackReportResponse) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
      };
      compositeDisposable.add(dindex);
      viewModel.favoriteFeedCard(mFeedCard.getId()).subscribeWith(dindex);

      // logFavorite runs only in this branch, after the flag has been set to true.
      AnalyticsManager.FeedEvents.logFavorite(FeedCard.getAnalyticsProperties(mFeedCard));
    }
  }

  @Override
  public void onShareClick() {
    shareLink(mFeedCard.getShareUrl(), mFeedCard.getTitle());
    // Logged right after shareLink returns, whether or not a chooser was shown.
    AnalyticsManager.FeedEvents.logShare(FeedCard.getShareAnalyticsProperties(mFeedCard));
  }

  @Override
  public void onBackPressed() {
    // Steps back through the pages visited inside the WebView. The activity closes only once there
    // is no history left.
    if (binding.webview != null && binding.webview.canGoBack()) {
      binding.webview.goBack();
    } else {
      super.onBackPressed();
      overridePendingTransition(0, R.anim.down_out);
      // Stores 0L as the last feed article id when the article screen is left.
      UserPreferences.getInstance().setLastFeedArticleId(0L);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.up_in, R.anim.up_out);

    // Returns with no layout set, so binding, viewModel and mFeedCard stay unset.
    if (DataManager.getInstance() == null) return;

    // Inject views
    binding = DataBindingUtil.setContentView(this, R.layout.activity_article_view);

    // Prepare the view model.
    viewModel = ViewModelProviders.of(this).get(FavoriteFeedViewModel.class);

    setTitle(R.string.app_area);

    // A missing extra finishes the activity and returns before the WebView and share bar setup
    // below, all of which reads mFeedCard.
    if ((getIntent() != null) && getIntent().getSerializableExtra(ARG_FEED_ITEM) != null) {
      mFeedCard = (FeedCard) getIntent().getSerializableExtra(ARG_FEED_ITEM);
      loadContent();
    } else {
      finish();
      return;
    }

    // Setup the WebView pane
    binding.webview.getSettings().setJavaScriptEnabled(true);
    binding.webview.setWebChromeClient(new WebChromeClient());
    binding.webview.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, including links followed later, so the progress view stays
        // hidden after the first load.
        binding.workingProgress.setVisibility(View.GONE);
      }
    });

    binding.webview.getSettings().setAppCacheEnabled(true);
    binding.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    binding.webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

    // Setup the sharing bar with actions
    binding.header.shareBar.setActionListener(this);
    // The bar starts from the card's stored favorite state and its per-card visibility flags.
    binding.header.shareBar.setFavoriteActive(mFeedCard.isFavorite());
    binding.header.shareBar.setFavoriteVisible(mFeedCard.isFavoriteVisible());
    binding.header.shareBar.setShareVisible(mFeedCard.isShareVisible());

    // The back_nav button goes through onBackPressed, so it gets the same history-first behavior
    // as the system back key.
    findViewById(R.id.back_nav).setOnClickListener(this::onBackClicked);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mAlertDialog != null) {
      mAlertDialog.dismiss();
    }
    compositeDisposable.dispose();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logs a view on every resume, so coming back from the share chooser logs the view again.
    AnalyticsManager.FeedEvents.logView(FeedCard.getAnalyticsProperties(mFeedCard));
  }
}
