/*
 * Sends app analytics to Mixpanel and reports JSON errors to Firebase Crashlytics. init creates
 * the static Mixpanel client and fills the key map that turns incoming property keys into display
 * names; every other method reads that shared static state, so init has to run first or they fail
 * with a NullPointerException. The nested event groups each call the private trackEvent, which
 * copies a detail map into a JSONObject and tracks it under a fixed event name. The two register
 * methods parse a JSON string, keep only keys found in the map, and store the renamed values as
 * super properties and People properties.
 */
package org.elmeza.managers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.User;

public class AnalyticsManager {

    private static final String KBMixpanelTokenDev = "YOUR_MIXPANEL_DEV_TOKEN";

    /**
     * Token that init passes to MixpanelAPI.getInstance; it selects the Mixpanel project that
     * receives every event and property.
     */
    private static final String KBMixpanelToken = "YOUR_MIXPANEL_TOKEN";

    /**
     * Mixpanel client
     */
    private static MixpanelAPI mMixpanel;

    private static final TrackEvents track = new TrackEvents();
    private static final FeedEvents explore = new FeedEvents();
    private static final GameEvents games = new GameEvents();
    private static final ChatEvents chat = new ChatEvents();
    private static final SettingsEvents settings = new SettingsEvents();
    private static final LoginEvents login = new LoginEvents();
    private static final SignUpEvents signup = new SignUpEvents();
    private static final OnboardingEvents onboarding = new OnboardingEvents();
    private static final GeneralEvents generalevent = new GeneralEvents();

    /**
     * Holds singleton instance
     */
    public static final class SingletonHolder {
        /**
         * Holder idiom: INSTANCE is built when SingletonHolder is first touched, and the JVM's
         * class initialization makes that creation happen once even across threads.
         */
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    /**
     * Always returns the same instance, but its methods use the static mMixpanel, which stays null
     * until init has run.
     */
    public static AnalyticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Maps snake_case keys from incoming property JSON to "@ "-prefixed display names. It is
     * filled by init, and the register methods drop any key that has no entry here.
     */
    static Map<String,String> superPropertiesKeyMap = new HashMap<>();

    /**
     * Private so the holder's INSTANCE is the only object ever created.
     */
    private AnalyticsManager() {}

    /**
     * Builds the client from the application context and the token, then fills the key map. A
     * second call only repeats the same puts, so the map ends with the same entries.
     */
    public static void init() {
        mMixpanel = MixpanelAPI.getInstance(ElmezaApplication.getInstance(), KBMixpanelToken);

        setupSuperPropertyKeys();
    }

    /**
     * Fills the key map with fixed pairs grouped by topic. Each later put with an existing key
     * would overwrite the earlier display name.
     */
    private static void setupSuperPropertyKeys() {

        // Demographics
        superPropertiesKeyMap.put("elmeza_id","@ Elmeza ID");
        superPropertiesKeyMap.put("created","@ Created");
        superPropertiesKeyMap.put("entry_point","@ Entry Point");
        superPropertiesKeyMap.put("birthday","@ Birthday");
        superPropertiesKeyMap.put("age","@ Age");
        superPropertiesKeyMap.put("gender","@ Gender");
        superPropertiesKeyMap.put("height","@ Height");
        superPropertiesKeyMap.put("weight","@ Weight");
        superPropertiesKeyMap.put("is_parent","@ Is Parent");
        superPropertiesKeyMap.put("is_managed","@ Is Managed");

        // Goals
        superPropertiesKeyMap.put("goal","@ Primary Goal");
        superPropertiesKeyMap.put("importance","@ Goal Importance");
        superPropertiesKeyMap.put("confidence","@ Goal Confidence");

        // Coaching
        superPropertiesKeyMap.put("is_coached","@ Is Coached");
        superPropertiesKeyMap.put("coaching_sessions","@ Coaching Sessions");
        superPropertiesKeyMap.put("coach_id","@ Coach ID");
        superPropertiesKeyMap.put("in_app_message_interactions","@ Coaching In-App Message Interactions");
        superPropertiesKeyMap.put("last_coaching_session","@ Last Coaching Session");
        superPropertiesKeyMap.put("last_exercise_recorded","@ Last Exercise Recorded");
        superPropertiesKeyMap.put("last_food_tracked","@ Last Food Tracked");

        // Red Raisins
        superPropertiesKeyMap.put("red_raisins_rounds_passed","@ Red Raisins Rounds Passed");
        superPropertiesKeyMap.put("red_raisins_levels_finished","@ Red Raisins Levels Finished");
        superPropertiesKeyMap.put("red_raisins_has_passed_round","@ Red Raisins Has Passed Round");
        superPropertiesKeyMap.put("red_raisins_has_finished_level","@ Red Raisins Has Finished Level");
        superPropertiesKeyMap.put("krunch_points","@ Krunch Points");

        // Coupons
        superPropertiesKeyMap.put("coupon_code","@ Coupon Code");
        superPropertiesKeyMap.put("was_managed","@ Was Managed");
        superPropertiesKeyMap.put("was_coached","@ Was Coached");

        // Subscriptions
        superPropertiesKeyMap.put("plan_type","@ Plan Type");
        superPropertiesKeyMap.put("employer","@ Employer");
        superPropertiesKeyMap.put("had_employer","@ Had Employer");
        superPropertiesKeyMap.put("had_paid_plan","@ Had Paid Plan");

        // Settings
        superPropertiesKeyMap.put("daily_reminder","@ Daily Reminder");
        superPropertiesKeyMap.put("app_notifications","@ App Notifications");
        superPropertiesKeyMap.put("system_notifications","@ System Notifications");

        // Mobile
        superPropertiesKeyMap.put("mobile_measurement_unit","@ Mobile Measurement Unit");
        // These mobile display names match the locale-derived entries built in
        // registerSuperAndPeopleProperties; for example incoming {"mobile_language":"fr"} becomes
        // "@ Mobile Language":"fr" and replaces the locale's display language.
        superPropertiesKeyMap.put("mobile_language","@ Mobile Language");
        superPropertiesKeyMap.put("mobile_region","@ Mobile Region");
    }

    /**
     * Shared sink for every event group. It copies each map entry into a JSONObject, so a null map
     * sends the event with no properties. If a put throws JSONException, the stack trace is
     * printed and the exception is recorded in Crashlytics.
     */
    private static void trackEvent(String event, Map<String,Object> eventDetails) {
        JSONObject props = new JSONObject();
        try {
            if (eventDetails != null) {
                for (String key : eventDetails.keySet()) {
                    props.put(key, eventDetails.get(key));
                }
            }
            // Tracking comes after the copy loop inside the try, so a failure on any one entry
            // drops the whole event instead of sending partial properties.
            mMixpanel.track(event,props);
        } catch (JSONException exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Calls flush on the Mixpanel client.
     */
    public void flush() {
        // Sends queued data to Mixpanel now instead of waiting for the library's own batching.
        mMixpanel.flush();
    }

    /**
     * Aliases the user's id to the current Mixpanel distinct id.
     */
    public void alias(User user) {
        // Turns the numeric id into its decimal string, e.g. 42 becomes "42".
        String useId = Long.valueOf(user.getId()).toString();
        String distinctId = mMixpanel.getDistinctId();

        // Links the user id to the distinct id currently in use, so data sent under that earlier
        // id joins the same user.
        mMixpanel.alias(useId,distinctId);
    }

    /**
     * Identifies only the People profile; registerSuperAndPeopleProperties identifies both the
     * event stream and People.
     */
    public void identify(String userId) {
        mMixpanel.getPeople().identify(userId);
    }

    /**
     * Identifies the current DataManager user, builds device and setting properties, overlays the
     * mapped incoming properties, then registers the result. A DataManager user is required
     * because its id and flags are read directly.
     */
    public void registerSuperAndPeopleProperties(String propsString) {
        JSONObject props = new JSONObject();

        //identify user in mixpanel

        mMixpanel.identify(String.valueOf(DataManager.getInstance().getKbUser().getId()));

        // People has its own identify call, so the profile and the event stream are both tied to
        // the same user id string.
        mMixpanel.getPeople().identify(String.valueOf(DataManager.getInstance().getKbUser().getId()));
        // Sends queued data right after identifying and before any properties are registered.
        mMixpanel.flush();

        // device properties
        try {
            //Push props
            props.put("@ Daily Reminder", DataManager.getInstance().getKbUser().getReminder() ? "On" : "Off");
            props.put("@ In App Push Notifications", DataManager.getInstance().getKbUser().getPush()? "On" : "Off");
            props.put("@ Mobile Platform", "Android");
            props.put("@ Current App Version", ElmezaApplication.getInstance().mVersionName);
            // Chosen from the default locale's country: "US" gives "Imperial", and any other code,
            // including an empty one, gives "Metric". For example en_GB yields "GB", so the value
            // is "Metric".
            props.put("@ Mobile Measurement Unit", Locale.getDefault().getCountry().equals("US") ? "Imperial" : "Metric");
            // Both values are display names in the default locale's language, e.g. "English" and
            // "United States" for en_US.
            props.put("@ Mobile Language", Locale.getDefault().getDisplayLanguage());
            props.put("@ Mobile Region", Locale.getDefault().getDisplayCountry());

            // Then get the rest of the dynamic properties and write over them with the most up-to-date properties
            JSONObject incomingProps = new JSONObject(propsString);
            Iterator<String> keys = incomingProps.keys();
            while( keys.hasNext() ){
                String key = (String)keys.next();

                // Unmapped keys are skipped. For example {"age":30,"foo":1} adds only "@ Age":30,
                // and a mapped name already in props is overwritten.
                String name = superPropertiesKeyMap.get(key);
                if (name != null) {
                    props.put(name, incomingProps.get(key));
                }
            }

            // Super properties are attached to every later track call, including all trackEvent
            // calls. The same values are also written to the People profile.
            mMixpanel.registerSuperProperties(props);
            mMixpanel.getPeople().set(props);
        } catch (JSONException exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Same key mapping as registerSuperAndPeopleProperties, but with no identify, flush or device
     * properties. It also sets the values on the People profile.
     */
    public void registerSuperProperties(String propsString) {

        try{
            JSONObject props = new JSONObject();

            // Then get the rest of the dynamic properties and write over them with the most up-to-date properties
            JSONObject incomingProps = new JSONObject(propsString);
            Iterator<String> keys = incomingProps.keys();
            while( keys.hasNext() ){
                String key = (String)keys.next();

                String name = superPropertiesKeyMap.get(key);
                if (name != null) {
                    props.put(name, incomingProps.get(key));
                }
            }

            mMixpanel.registerSuperProperties(props);
            mMixpanel.getPeople().set(props);

        }catch(Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Each method tracks one fixed event name. The detail maps go to trackEvent unchanged, and the
     * no-argument methods send no properties.
     */
    public static class OnboardingEvents {

        // Intro Video
        public static void logIntroVideoScreen() {
            trackEvent("Onboard Intro Video Screen", null);
        }

        public static void logIntroVideoStart() {
            trackEvent("Onboard Intro Video Start", null);
        }

        public static void logIntroVideoEnd() {
            trackEvent("Onboard Intro Video End", null);
        }

        // Onboarding
        public static void logGoalConfidence(Map<String,Object> details) {
            trackEvent("Onboard Goal Confidence", details);
        }

        public static void logGoalImportance(Map<String,Object> details) {
            trackEvent("Onboard Goal Importance", details);
        }

        public static void logPrimaryGoal(Map<String,Object> details) {
            trackEvent("Onboard Primary Goal", details);
        }

        public static void logChooseAvatar() {
            trackEvent("Onboard Choose Avatar", null);
        }

        public static void logMeasurementRecorded() {
            trackEvent("Onboard Measurement Recorded", null);
        }

        public static void logEnd() {
            trackEvent("Onboard End", null);
        }
    }

    /**
     * Event names are the keys Mixpanel groups data by, so changing any literal here starts a
     * separate event series in reports.
     */
    public static class SignUpEvents {

        public static void logStart() {
            trackEvent("Sign Up Start", null);
        }

        public static void logBirthdayCheck(Map<String,Object> details) {
            trackEvent("Sign Up Birthday Check", details);
        }

        public static void logParentQuestionScreen() {
            trackEvent("Sign Up Parent Question Screen", null);
        }

        public static void logParentQuestion(Map<String, Object> details) {
            trackEvent("Sign Up Parent Question", details);
        }

        public static void logSuccess() {
            trackEvent("Sign Up Success", null);
        }

        public static void logError(Map<String,Object> details) {
            trackEvent("Sign Up Error", details);
        }

        public static void logEnd() {
            trackEvent("Sign Up End", null);
        }

    }

    public static class LoginEvents {

        /**
         * Sends "Log In", not a name ending in "Start".
         */
        public static void logStart() {
            trackEvent("Log In", null);
        }

        public static void logSuccess() {
            trackEvent("Log In Success", null);
        }

        public static void logAsScreen() {
            trackEvent("Log In As Screen", null);
        }

        public static void logSelectUser(Map<String,Object> details) {
            trackEvent("Log In As - Select User", details);
        }

        public static void logError(Map<String,Object> details) {
            trackEvent("Log In Error", details);
        }

    }

    public static class GeneralEvents {

        /**
         * Adds one property, e.g. true gives "Log In State":"Logged In".
         */
        public static void logAppLaunch(boolean isLoggedIn) {
            Map<String,Object> details = new HashMap<>();
            details.put("Log In State", isLoggedIn? "Logged In" : "Logged Out");

            trackEvent("App Launch", details);
        }

        public static void logPushNotificationOpened(String text, int type) {
            Map<String,Object> details = new HashMap<>();
            details.put("Push Notification Message", text);
            // Only a type equal to 2 is labelled "Chat Message"; every other int, including 0 or
            // negatives, becomes "Automated Message".
            details.put("Message Type", type == 2? "Chat Message" : "Automated Message");

            trackEvent("Push Notification Opened", details);
        }
    }

    /**
     * Single-event group tracking "View Coaching Plans Screen".
     */
    public static class CoachingEvents {

        public static void logViewPlansScreen() {
            trackEvent("View Coaching Plans Screen", null);
        }

    }

    /**
     * Settings screen events, each tracked with no properties.
     */
    public static class SettingsEvents {

        public static void logScreen() {
            trackEvent("Settings Screen", null);
        }

        public static void logFitbitAuthentication() {
            trackEvent("Settings Fitbit Authentication", null);
        }

        public static void logFitbitTrackerAndScale() {
            trackEvent("Settings Fitbit Tracker and Scale", null);
        }

        public static void logCookbook() {
            trackEvent("Settings Elmeza Cookbook", null);
        }

        public static void logCoachingPlans() {
            trackEvent("Settings Coaching Plans", null);
        }

        public static void logLogOut() {
            trackEvent("Settings Log Out", null);
        }

    }

    /**
     * Chat events. The detail maps are passed through as given, so callers choose the property
     * names.
     */
    public static class ChatEvents {

        public static void logScreen() {
            trackEvent("Chat Screen", null);
        }

        public static void logMessageSent(Map<String,Object> details) {
            trackEvent("Chat Message Sent User", details);
        }

        public static void logUpgradeStarted(Map<String,Object> details) {
            trackEvent("Upgrade flow started", details);
        }

        public static void logUrlOpened(Map<String,Object> details) {
            trackEvent("Chat URL Opened", details);
        }
    }

    /**
     * Red Raisins game events. All but the intro screen carry caller-built detail maps.
     */
    public static class GameEvents {

        public static void logIntroScreen() {
            trackEvent("Game Red Raisins Intro Screen", null);
        }

        public static void logStart(Map<String,Object> details) {
            trackEvent("Game Red Raisins Start", details);
        }

        public static void logRoundFinished(Map<String,Object> details) {
            trackEvent("Game Red Raisins Round Finished", details);
        }

        public static void logLevelPassed(Map<String,Object> details) {
            trackEvent("Game Red Raisins Level Passed", details);
        }
    }

    /**
     * Sends the same "Explore Screen" name as FeedEvents.logExploreScreen, so both calls land in
     * one event series.
     */
    public static class ExploreEvents {
        public static void logScreen() {
            trackEvent("Explore Screen", null);
        }
    }

    /**
     * Single-event group tracking "Streaks viewed" with no properties.
     */
    public static class StreaksEvents {
        public static void logStreaksViewed() { trackEvent("Streaks viewed", null); }
    }

    /**
     * Feed card events. The card info map supplied by the caller becomes the event properties.
     */
    public static class FeedEvents {

        public static void logView(Map<String, Object> cardInfo) {
            trackEvent("Feed Card View", cardInfo);
        }

        public static void logShare(Map<String, Object> cardInfo) {
            trackEvent("Feed Card Share", cardInfo);
        }

        public static void logFavorite(Map<String, Object> cardInfo) {
            trackEvent("Feed Card Favorite", cardInfo);
        }

        public static void logFavoritesTab() {
            trackEvent("Feed Favorites Tab", null);
        }

        public static void logExploreScreen() {
            trackEvent("Explore Screen", null);
        }

        public static void logVideoStateChange(Map<String,Object> details) {
            trackEvent("Video State Change", details);
        }
    }


    /**
     * Tracking screens and edits. These methods qualify trackEvent with the class name, but it is
     * the same private method the other groups call.
     */
    public static final class TrackEvents {

        public static void logTodayScreen() {
            AnalyticsManager.trackEvent("Today Screen", null);
        }

        public static void logPreviousTodayScreen(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Previous Today Screen", details);
        }

        public static void logMealScreen(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Meal Screen", details);
        }

        public static void logWeightScreen(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Weight Screen", details);
        }

        public static void logExerciseScreen(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Exercise Screen", details);
        }

        public static void logHeightScreen(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Height Screen", details);
        }

        public static void logMealFoodAdded(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Meal Food Added", details);
        }

        public static void logMealFoodEdited(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Meal Food Edited", details);
        }

        public static void logMealFoodDeleted(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Meal Food Deleted", details);
        }

        /**
         * Wraps the raw query in a one-entry map, e.g. "apple" is sent as {"Query":"apple"}.
         */
        public static void logMealFoodSearched(String query) {
            Map<String, Object> details = new HashMap<>();
            details.put("Query", query);
            AnalyticsManager.trackEvent("Track Meal Food Searched", details);
        }

        public static void logFoodBuilderScreen(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Food Builder Screen", details);
        }

        public static void logFoodBuilderDone(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Food Builder Done", details);
        }

        public static void logFoodBuilderCancel(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Food Builder Cancel", details);
        }

        public static void logExerciseAdded(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Exercise Workout Added", details);
        }

        public static void logExerciseEdited(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Exercise Workout Edited", details);
        }

        public static void logExerciseDeleted(Map<String, Object> details) {
            AnalyticsManager.trackEvent("Track Exercise Workout Deleted", details);
        }

        /**
         * Builds the same one-entry "Query" map as logMealFoodSearched, but under the exercise
         * search event name.
         */
        public static void logExerciseSearched(String query) {
            Map<String, Object> details = new HashMap<>();
            details.put("Query", query);
            AnalyticsManager.trackEvent("Track Exercise Workout Searched", details);
        }

        public static void logWeightUpdated(Map<String,Object> details) {
            AnalyticsManager.trackEvent("Track Weight Updated", details);
        }

        public static void logHeightUpdated(Map<String,Object> details) {
            AnalyticsManager.trackEvent("Track Height Updated", details);
        }
    }

}
