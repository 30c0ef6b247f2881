/*
 * Drives the explore feed on the home screen against the test server. Helpers log a user in and
 * open the feed page with the right header button. Rows are read by scrolling the RecyclerView to
 * a position and idling the main looper until that row has a holder. The tests check paging on
 * scroll, the favourites filter, load errors, opening and sharing each kind of card, favouriting,
 * and the lessons and breathe rows at positions 0 and 1. FeedFragment.feedContent is static, so
 * the filter is checked again on a second app start. Server data is read through server.account,
 * and in one test through reflection into the store's catalogue.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.elmeza.app.R;
import org.elmeza.ui.activities.HelpVideoActivity;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.elmeza.ui.activities.feed.ArticleViewActivity;
import org.elmeza.ui.activities.feed.PhotoViewActivity;
import org.elmeza.ui.activities.feed.VideoViewActivity;
import org.elmeza.ui.activities.home.FeedFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import servers.Store;

/**
 * The explore feed (Home page 3): four section rows (lessons, breathe videos, tip, the
 * favourites filter), then the content cards, newest first, 10 a page.
 */
public class FeedJobsTest extends AppTest {

    /**
     * Signs up with a profile that already has an onboarding version, gender and goal, so the
     * login leads straight to HomeActivity and not to onboarding.
     */
    private static HomeActivity home(String email) throws Exception {
        signUp(email, "secret1", "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"");
        return startNext(logIn(email, "secret1"), HomeActivity.class);
    }

    /** The app's next start, with the user still logged in. */
    private static HomeActivity startAgain() {
        // Starts from the launcher intent and waits until WelcomeActivity has queued its next
        // activity; expecting HomeActivity here holds only while the login from an earlier home
        // call is still in effect.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return startNext(welcome, HomeActivity.class);
    }

    private static RecyclerView feed(Activity home) {
        // Tapping rightButtonLayout switches home to the feed page. The FeedFragment is found by
        // type among the attached fragments, and the wait on a non-null adapter ensures the first
        // page is bound before callers count rows.
        tap(home.findViewById(R.id.rightButtonLayout));
        settle(home);
        for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler);
                waitFor(() -> rv.getAdapter() != null);
                return rv;
            }
        }
        throw new AssertionError("no feed page");
    }

    /**
     * Scrolls first and idles 100 ms of looper time so the RecyclerView lays out the position;
     * findViewHolderForAdapterPosition returns null for rows not laid out, and far rows would then
     * fail here.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView rv, int position) {
        // The first text in the row, e.g. "Sleep and hunger" at position 4, the first card after
        // the four section rows.
        return texts(row(rv, position)).get(0);
    }

    /** Taps the favourites filter (the heart row); the feed is built anew with the first page. */
    private static void toggleFavourites(RecyclerView rv, int rows) {
        // The heart row is position 3. The old adapter is kept because the filter installs a new
        // adapter instead of changing the old one. The wait therefore needs a different adapter
        // with the expected row count, e.g. 4 when there are no favourites (section rows only).
        RecyclerView.Adapter<?> old = rv.getAdapter();
        tap(row(rv, 3));
        waitFor(() -> rv.getAdapter() != old && rv.getAdapter().getItemCount() == rows);
    }

    /** Picasso hands its results over in batches 200 ms apart, on Android's clock. */
    private static void waitForPicasso(BooleanSupplier condition) {
        // Each poll moves Android's fake clock 50 ms forward, so Picasso's 200 ms batches are
        // delivered; a poll that did not idle the looper would never see them.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void browseFeedPagesOnScrollAndFiltersFavourites() throws Exception {
        HomeActivity home = home("feed-browse@example.com");
        RecyclerView rv = feed(home);
        // 4 section rows plus the first page of 10 cards.
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("Sleep and hunger", title(rv, 4));
        assertEquals("Why colors matter", title(rv, 13));

        // The adapter is told of just the rows that come and go.
        List<String> told = new ArrayList<>();
        // Records each insert as "+start,count" and each removal as "-start,count", so the exact
        // notifications can be compared as strings.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("-" + start + "," + count);
            }
        };
        rv.getAdapter().registerAdapterDataObserver(observer);
        // Scrolling far past the end makes the feed load its next page, here 2 more cards, for 16
        // rows.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        assertEquals("Water first", title(rv, 14));
        assertEquals("Cooking with kids", title(rv, 15));

        toggleFavourites(rv, 4);
        assertEquals(FeedFragment.FeedContent.FAVORITES, FeedFragment.feedContent);
        // The filter built a new adapter, so the observer has to be registered on it as well to
        // hear what it reports when the filter is switched off.
        rv.getAdapter().registerAdapterDataObserver(observer);
        toggleFavourites(rv, 14);
        // "+14,2" is the second page appended after row 13. Each switch makes the outgoing adapter
        // report its card rows removed from position 4: 12 from the 16-row feed, then 0 from the
        // empty favourites list.
        assertEquals(List.of("+14,2", "-4,12", "-4,0"), told);
        assertEquals("Sleep and hunger", title(rv, 4));

        // The next start's feed shows all cards, and its heart filters favourites.
        toggleFavourites(rv, 4);
        RecyclerView next = feed(startAgain());
        assertEquals(14, next.getAdapter().getItemCount());
        toggleFavourites(next, 4);
        assertEquals(FeedFragment.FeedContent.FAVORITES, FeedFragment.feedContent);
    }

    @Test
    public void aFeedThatCannotLoadHidesItsSpinnerAndSaysSo() throws Exception {
        // The cards, then the breathe videos, fail on the server.
        Field field = Store.class.getDeclaredField("catalogue");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, JsonArray> catalogue = (Map<String, JsonArray>) field.get(server.store);
        for (String failing : new String[]{"content_cards", "videos"}) {
            JsonArray kept = catalogue.remove(failing);
            try {
                // The first pass logs in a new user. The "videos" pass reuses that login through
                // startAgain, so the array's order matters.
                HomeActivity home = failing.equals("videos") ? startAgain() : home("feed-fail@example.com");
                tap(home.findViewById(R.id.rightButtonLayout));
                // The failure must surface as a showing dialog whose texts include "Error".
                waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Error"));
                FeedFragment feed = null;
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    if (f instanceof FeedFragment) feed = (FeedFragment) f;
                }
                // Even when loading fails, the fragment's preloader must end up hidden.
                assertEquals(View.GONE, feed.preloader.getVisibility());
                ShadowDialog.getLatestDialog().dismiss();
            } finally {
                catalogue.put(failing, kept);
            }
        }
    }

    @Test
    public void openEachKindOfCard() throws Exception {
        HomeActivity home = home("feed-open@example.com");
        RecyclerView rv = feed(home);

        // Row 7 is a photo card. Its image arrives through Picasso, so the drawable is awaited
        // with the looper advancing.
        tap(row(rv, 7).findViewById(R.id.button_back));
        PhotoViewActivity photo = startNext(home, PhotoViewActivity.class);
        ImageView image = photo.findViewById(R.id.img);
        waitForPicasso(() -> image.getDrawable() != null);

        tap(row(rv, 4).findViewById(R.id.button_back));
        ArticleViewActivity article = startNext(home, ArticleViewActivity.class);
        // An article card (card 10) loads its server URL directly into the WebView.
        assertEquals(server.url() + "/cards/10", shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page starts below the header bar.
        View header = (View) article.findViewById(R.id.back_nav).getParent();
        int[] page = new int[2], bar = new int[2];
        article.findViewById(R.id.webview).getLocationInWindow(page);
        header.getLocationInWindow(bar);
        assertTrue(page[1] >= bar[1] + header.getHeight());

        tap(row(rv, 9).findViewById(R.id.button_back));
        ArticleViewActivity pdf = startNext(home, ArticleViewActivity.class);
        // A PDF card (card 5) is not loaded directly: its URL, encoded with Uri.encode, goes into
        // the Google Docs viewer URL.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(server.url() + "/cards/5"),
                shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl());

        tap(row(rv, 10).findViewById(R.id.button_back));
        // Row 10 leaves the app. It sends an ACTION_VIEW intent with the card URL as data instead
        // of starting one of the app's activities.
        Intent external = next(home);
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(Uri.parse(server.url() + "/cards/4"), external.getData());

        tap(row(rv, 5).findViewById(R.id.button_back));
        VideoViewActivity video = startNext(home, VideoViewActivity.class);
        // Row 5 is a video card; its screen shows the YouTube id "video-9".
        assertTrue(texts(video.getWindow().getDecorView()).contains("YouTube video video-9"));
    }

    @Test
    public void favouriteAndUnfavouriteFromFeedAndFromCardScreen() throws Exception {
        HomeActivity home = home("feed-fav@example.com");
        RecyclerView rv = feed(home);
        // The heart on row 6 favourites card id 8 on the server.
        tap(row(rv, 6).findViewById(R.id.heart));
        waitFor(() -> server.account("feed-fav@example.com").table("favorite_cards").containsKey(8L));

        // With one favourite, the filtered feed has 5 rows and that card sits at position 4.
        toggleFavourites(rv, 5);
        assertEquals("Reading a nutrition label", title(rv, 4));
        tap(row(rv, 4).findViewById(R.id.heart));
        // Unfavouriting in the filtered feed removes the row right after the tap; the server table
        // is only checked empty afterwards.
        assertEquals(4, rv.getAdapter().getItemCount());
        waitFor(() -> server.account("feed-fav@example.com").table("favorite_cards").isEmpty());
        toggleFavourites(rv, 14);
        // The filter is switched off again to reach row 5, the video card with id 9; its own heart
        // adds and removes the same favourite_cards entry.
        tap(row(rv, 5).findViewById(R.id.button_back));
        VideoViewActivity video = startNext(home, VideoViewActivity.class);
        tap(video.findViewById(R.id.heart));
        waitFor(() -> server.account("feed-fav@example.com").table("favorite_cards").containsKey(9L));
        tap(video.findViewById(R.id.heart));
        waitFor(() -> server.account("feed-fav@example.com").table("favorite_cards").isEmpty());
    }

    @Test
    public void shareImageThroughFileProviderAndLinkAsText() throws Exception {
        // Gives the shadow package manager an activity that accepts ACTION_SEND of any type, so a
        // share intent has a target to resolve to.
        ComponentName target = new ComponentName("com.example.share", "com.example.share.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
        HomeActivity home = home("feed-share@example.com");
        RecyclerView rv = feed(home);

        tap(row(rv, 7).findViewById(R.id.share));
        waitForPicasso(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The started intent carries the actual share intent in its EXTRA_INTENT extra.
        Intent image = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, image.getAction());
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.elmeza.app.fileprovider", uri.getAuthority());
        // The file-provider URI's last segment names the file written under files/share, and that
        // file must not be empty.
        File saved = new File(home.getFilesDir(), "share/" + uri.getLastPathSegment());
        assertTrue(saved.length() > 0);

        // Row 4 is an article card; it shares plain text of the form "title: URL".
        tap(row(rv, 4).findViewById(R.id.share));
        Intent link = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", link.getType());
        assertEquals("Sleep and hunger: " + server.url() + "/cards/10", link.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void watchLessonCollectsItsPoints() throws Exception {
        HomeActivity home = home("feed-lesson@example.com");
        // Row 0 is itself a horizontal RecyclerView of lessons, so it is searched with the same
        // row helper.
        View lesson = lesson((RecyclerView) row(feed(home), 0), "Nutrition Nut");
        assertEquals(List.of("Nutrition Nut", "2:30"), texts(lesson));
        assertTrue(((ImageView) lesson.findViewById(R.id.imageView)).getDrawable() != null);
        tap(lesson.findViewById(R.id.rootCL));
        // Built with Robolectric.buildActivity from the queued intent, so the test keeps the
        // controller and can later drive pause, stop and destroy itself.
        ActivityController<HelpVideoActivity> video = Robolectric.buildActivity(HelpVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertEquals(server.url() + "/videos/traffic-light.mp4", video.get().getIntent().getStringExtra(HelpVideoActivity.ARG_URL));
        // Watching lesson card 5 collects its points on the server.
        waitFor(() -> server.account("feed-lesson@example.com").collected.containsKey(5L));

        // Closing the video (Android then destroys it) marks the card in the open feed.
        tap(video.get().findViewById(R.id.backButton));
        // Tapping back does not destroy the activity here, so its lifecycle is driven by hand; the
        // feed is then read again for the "Watched" label.
        video.pause().stop().destroy();
        waitFor(() -> true);
        assertEquals(List.of("Nutrition Nut", "2:30", "Watched"), texts(lesson((RecyclerView) row(feed(home), 0), "Nutrition Nut")));
    }

    /** The lesson's card in the lessons row, scrolled to as a finger would. */
    private static View lesson(RecyclerView lessons, String title) {
        // Walks the lessons row by position. Reading each position through row scrolls it into
        // view first; if no card has the title, the walk throws.
        for (int i = 0; i < lessons.getAdapter().getItemCount(); i++) {
            if (texts(row(lessons, i)).contains(title)) {
                return row(lessons, i);
            }
        }
        throw new AssertionError("no lesson " + title);
    }

    @Test
    public void watchBreatheVideo() throws Exception {
        HomeActivity home = home("feed-breathe@example.com");
        View breathe = row(feed(home), 1);
        assertEquals(List.of("Breathe in, breathe out", "Calm before meals", "Body scan"), texts(breathe));
        // The third child of the breathe row is tapped; it must open breathe-3.mp4 and record
        // video 3 as watched.
        tap(((android.view.ViewGroup) breathe).getChildAt(2));
        HelpVideoActivity video = startNext(home, HelpVideoActivity.class);
        assertEquals(server.url() + "/videos/breathe-3.mp4", video.getIntent().getStringExtra(HelpVideoActivity.ARG_URL));
        waitFor(() -> server.account("feed-breathe@example.com").watchedVideos.contains(3L));
    }
}
