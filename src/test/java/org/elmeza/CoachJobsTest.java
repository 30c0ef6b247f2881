/*
 * End-to-end tests that drive the app's screens against the API replacement, through the helpers
 * inherited from AppTest. Most tests sign up an account on the server and log in through home() to
 * reach HomeActivity. They then work the chat page, the coaching-plans portal, push messages fed
 * to MessagingService, deep links, or maintenance pushes. The server's account tables and its
 * pubnub replacement are read to check what reached them, and changed between steps to act out
 * events on the server side. The helpers chat, tapLink, openChat and send all act on
 * HomeActivity's views, so a test needs a loaded home screen before it calls them.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.elmeza.app.ForegroundTracker;
import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.notifications.MessagingService;
import org.elmeza.ui.activities.CoachPlansActivity;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.MaintenanceActivity;
import org.elmeza.ui.activities.MeasurementEntryActivity;
import org.elmeza.ui.activities.WeekViewActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceInfo;

/** Chat with the coach, coaching plans, push notifications, deep links, maintenance. */
public class CoachJobsTest extends AppTest {
    /**
     * JSON members joined into the sign-up body after country; with them the login screen is
     * expected to start HomeActivity directly.
     */
    private static final String ONBOARDED = "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"";
    /**
     * The two messages the chat list holds for an account without a plan before anything is sent;
     * the first test compares them whole.
     */
    private static final List<String> WELCOME = List.of("Hi Sam! Welcome to Elmeza.",
            "Track your greens, yellows and reds each day, and your coach will help you along.");

    /**
     * Any screen other than HomeActivity after login makes startNext throw an AssertionError.
     */
    private static HomeActivity home(String email, boolean plan) throws Exception {
        signUp(email, "secret12", ONBOARDED);
        // The plan is given before logging in, so the user loaded at login already has it.
        if (plan) server.giveCoachingPlan(email);
        return startNext(logIn(email, "secret12"), HomeActivity.class);
    }

    /** Firebase Cloud Messaging hands the device its token, or a data message. */
    private static MessagingService fcm() {
        // Each call sets up a new service instance, as the system does for each token or message
        // it delivers.
        return Robolectric.setupService(MessagingService.class);
    }

    private static void push(Map<String, String> data) {
        fcm().onMessageReceived(new RemoteMessage.Builder("elmeza@fcm.googleapis.com").setData(data).build());
        // A condition that is already true still idles the main looper once, so work the message
        // posted runs before the caller checks.
        waitFor(() -> true);
    }

    /** The texts of the chat list's messages, scrolled through from the first. */
    private static List<String> chat(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.chatlist);
        List<String> shown = new ArrayList<>();
        // The count comes from the adapter, not the shown rows, so rows below the screen are read
        // too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // scrollToPosition only asks for a layout; the measure and layout at the list's
            // current size run it now, so the row's holder exists when it is read.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // A row that still has no holder throws a NullPointerException here, which fails the
            // test.
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_body)).getText().toString());
        }
        return shown;
    }

    /** Taps the first link of the message at this position, as a finger would. */
    private static void tapLink(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.chatlist);
        // The row must be laid out, as it is right after chat() has scrolled through the list.
        TextView text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_body);
        Spanned s = (Spanned) text.getText();
        // Only the first link is used; a message with no link throws here.
        URLSpan link = s.getSpans(0, s.length(), URLSpan.class)[0];
        Layout layout = text.getLayout();
        // x climbs from 0 until the offset nearest to it passes the link's start. For a link
        // starting at character 30 on its line, the loop stops just past the middle of character
        // 30, which is part of the link.
        int line = layout.getLineForOffset(s.getSpanStart(link)), x = 0;
        while (layout.getOffsetForHorizontal(line, x) <= s.getSpanStart(link)) x++;
        // y is the middle of the link's line; both y here and x at dispatch add the text's padding
        // to turn layout coordinates into view coordinates.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The down and up events go to the TextView itself, not through the window, so the
            // link is reached through the text's own touch handling.
            text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + text.getTotalPaddingLeft(), y, 0));
        }
        // The link's click is done once it has started an activity.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
    }

    private static void openChat(HomeActivity home) {
        // The left tab turns the pager to the chat page; settle lets the smooth scroll end, and
        // page 0 confirms the chat page is showing.
        tap(home.findViewById(R.id.leftButtonLayout));
        settle(home);
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem() == 0);
    }

    private static void send(HomeActivity home, String text) {
        ((EditText) home.findViewById(R.id.chatMessageText)).setText(text);
        // The text is set first, so the send button acts on it.
        tap(home.findViewById(R.id.buttonSend));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a tap finds its link through measured text
    public void chatWithoutPlanKeepsTheMessageUndeliveredAndAnswersWithALinkToThePlans() throws Exception {
        HomeActivity home = home("chat1@example.com", false);
        openChat(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noPlanRL).getVisibility());
        assertEquals(WELCOME, chat(home));

        // The undelivered message and the answer are stored, and shown when the chat page opens again.
        send(home, "Hello coach");
        // The centre tab leaves the chat page, and openChat returns to it, so the list is built
        // again from what was stored.
        tap(home.findViewById(R.id.centerButtonLayout));
        openChat(home);
        List<String> shown = chat(home);
        // Position 2 is the first entry after the two welcome messages.
        assertEquals("Not delivered. Chatting with a coach needs a coaching plan. Hello coach", shown.get(2));
        View bubble = ((RecyclerView) home.findViewById(R.id.chatlist)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_body);
        Rect seen = new Rect();
        // The bubble's visible rectangle being its full width means the long text wrapped rather
        // than running off the screen.
        assertTrue("the long message wraps within the screen", bubble.getGlobalVisibleRect(seen) && seen.width() == bubble.getWidth());
        assertEquals(List.of("Thanks, Sam!", "Chatting with a coach needs a coaching plan. See the plans to get one."),
                shown.subList(3, 5));
        // No message reached the server: without a plan nothing is sent.
        assertTrue(server.account("chat1@example.com").table("messages").isEmpty());
        // Position 4 holds the plans hint, whose link must start CoachPlansActivity.
        tapLink(home, 4);
        startNext(home, CoachPlansActivity.class);
    }

    @Test
    public void chatWithPlanSendsTheMessageAndTheCoachsReplyComesOnTheUsersChannel() throws Exception {
        HomeActivity home = home("chat2@example.com", true);
        openChat(home);
        assertEquals(View.GONE, home.findViewById(R.id.noPlanRL).getVisibility());
        assertEquals(List.of(), chat(home));

        send(home, "Hello coach");
        assertEquals(List.of("Hello coach"), chat(home));
        Map<Long, JsonObject> sent = server.account("chat2@example.com").table("messages");
        // The send reaches the server on another thread, so the test waits for the table to fill.
        waitFor(() -> !sent.isEmpty());
        assertEquals("Hello coach", sent.values().iterator().next().get("body").getAsString());

        // A plan that has ended on the server: the send fails, and the user is told.
        server.account("chat2@example.com").user.getAsJsonArray("coaching_package").remove(0);
        send(home, "Still there?");
        // The dialog must be showing and hold exactly the title and its OK button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .equals(List.of("Chat with a coach needs a coaching plan", "OK")));
        ShadowDialog.getLatestDialog().dismiss();
        // The plan is restored, so the next start loads the channel history.
        server.giveCoachingPlan("chat2@example.com");

        // The next start reloads the channel's history: the message once, and the coach's reply.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // With the login kept, the welcome screen starts the next screen by itself.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        home = startNext(welcome, HomeActivity.class);
        openChat(home);
        List<String> shown = chat(home);
        // Two entries only: the sent message is not repeated by the reload.
        assertEquals(2, shown.size());
        assertEquals("Hello coach", shown.get(0));
        assertTrue(shown.get(1), shown.get(1).startsWith("Thanks, Sam! I read your message and will answer by our session on "));
    }

    @Test
    public void coachingPlansOpenFromTheChatBannerAndClosingThePortalRefreshesTheUser() throws Exception {
        HomeActivity home = home("plans@example.com", false);
        openChat(home);
        tap(home.findViewById(R.id.noPlanRL));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        CoachPlansActivity plans = startNext(home, CoachPlansActivity.class);
        WebView web = plans.findViewById(R.id.coachWebview);
        // The portal URL carries the platform, the URL-encoded email and the account's names.
        assertEquals("https://my.portal.example/plans?platform=android&email=plans%40example.com&first=Sam&last=Lee",
                shadowOf(web).getLastLoadedUrl());

        tap(plans.findViewById(R.id.browsePlans));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, plans.findViewById(R.id.intro).getVisibility());

        // The plan is bought on the portal, whose last page is the coaching packages.
        server.giveCoachingPlan("plans@example.com");
        // Robolectric loads no pages, so the client's page-finished call is made directly with the
        // packages URL that closes the portal.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://my.portal.example/coaching_packages");
        // The refresh runs on another thread; the user held by DataManager must come back with the
        // plan.
        waitFor(() -> DataManager.getInstance().getKbUser().getHasCoachingPlan());
        tap(home.findViewById(R.id.centerButtonLayout));
        openChat(home);
        assertEquals(View.GONE, home.findViewById(R.id.noPlanRL).getVisibility());
    }

    @Test
    public void pushTokenIsRegisteredOnTheUsersChannelAndAReplyInTheBackgroundNotifiesAndOpensTheApp() throws Exception {
        // The token arrives before any login and is kept in DeviceInfo until a user's channel
        // exists.
        fcm().onNewToken("device-push");
        assertEquals("device-push", DeviceInfo.getInstance().getPushToken());
        HomeActivity home = home("push@example.com", true);
        // The user's channel is named by the account id.
        String channel = String.valueOf(server.account("push@example.com").id);
        // The pubnub replacement maps each push token to its channels; getOrDefault keeps the wait
        // from failing before registration.
        waitFor(() -> server.pubnub.pushChannels.getOrDefault("device-push", Set.of()).contains(channel));
        openChat(home);
        send(home, "Are you there?");
        waitFor(() -> !server.account("push@example.com").table("messages").isEmpty());

        // Every screen is left (the tests' activities are never stopped, so their count is reset).
        Field started = ForegroundTracker.class.getDeclaredField("sStartedActivities");
        started.setAccessible(true);
        // The private static count in ForegroundTracker is set to zero by reflection, so the push
        // below counts as arriving while no screen is started.
        started.setInt(null, 0);
        // Every payload the pubnub replacement holds for this token is fed through the service in
        // order.
        for (Map<String, String> data : server.pubnub.pushes("device-push")) push(data);
        List<Notification> shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the coach's reply gives a notification.
        assertEquals(1, shown.size());
        String text = shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("Thanks, Sam! I read your message"));

        // getSavedIntent returns the intent inside the notification's PendingIntent, which is what
        // a tap would send.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("org.elmeza.app.LAUNCH_FROM_NOTIFICATION", false));
        assertEquals(text, tap.getStringExtra("org.elmeza.app.NOTIFICATION_MESSAGE"));
        WelcomeActivity welcome = start(WelcomeActivity.class, tap);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity opened = startNext(welcome, HomeActivity.class);
        waitFor(() -> true);
        // A launch from the notification opens home on the chat page.
        assertEquals(0, ((ViewPager) opened.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void deepLinksOpenTheirScreenAfterTheAppStartsAndAnUnknownLinkOpensHome() throws Exception {
        // One login serves every link: each start goes through the welcome screen, which starts
        // home by itself.
        home("links@example.com", false);
        // Each row holds a link path, the pager page home must show, and the screen home must
        // start next, or null for none.
        Object[][] links = {{"chat", 0, null}, {"today/weight", 1, MeasurementEntryActivity.class},
                {"weeks/current", 1, WeekViewActivity.class}, {"nowhere", 1, null}};
        for (Object[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("com.elmeza://screen/" + link[0]));
            WelcomeActivity welcome = start(WelcomeActivity.class, view);
            waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
            HomeActivity home = startNext(welcome, HomeActivity.class);
            waitFor(() -> true);
            assertEquals(link[0].toString(), link[1], ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
            // getNextStartedActivity consumes the intent, so the next row's check starts clean.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(link[0].toString(), link[2], next == null ? null : Class.forName(next.getComponent().getClassName()));
        }
    }

    @Test
    public void maintenanceMessageSendsEveryScreenToMaintenanceUntilItStops() throws Exception {
        HomeActivity home = home("maintenance@example.com", false);
        // The maintenance push must move the open home screen to MaintenanceActivity and finish
        // it.
        push(Map.of("act", "maintenance-started"));
        MaintenanceActivity maintenance = startNext(home, MaintenanceActivity.class);
        assertTrue(home.isFinishing());
        // A new launch during maintenance also goes to maintenance.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        startNext(welcome, MaintenanceActivity.class);
        // The maintenance screen itself starts nothing while maintenance lasts.
        assertNull(shadowOf(maintenance).getNextStartedActivity());

        // Once maintenance stops, the maintenance screen starts the welcome screen and finishes.
        push(Map.of("act", "maintenance-stopped"));
        startNext(maintenance, WelcomeActivity.class);
        assertTrue(maintenance.isFinishing());
    }
}
