/*
 * Gson model of the user profile, where each field is bound to a public key constant through
 * @SerializedName and filled by deserializing a profile response. Fields absent from the JSON keep
 * Java defaults: null for strings, 0 for numbers and false for booleans. toJsonString writes the
 * object back out under the same keys, using a Gson built with NoExclusionStrategy, which skips
 * nothing, so the written names match the ones read.
 */
package org.elmeza.network.model.response;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class UserProfile {

    /**
     * Each key is declared once and reused in the matching annotation below, so code that builds
     * or reads profile JSON by hand can use the same names that deserialization and toJsonString
     * use.
     */
    public static final String JSON_KEY_APP_NOTIFICATIONS = "app_notifications";
    public static final String JSON_KEY_AGE = "age";
    public static final String JSON_KEY_BIRTHDAY = "birthday";
    public static final String JSON_KEY_HEIGHT = "height";
    public static final String JSON_KEY_LAST_FOOD_TRACKED = "last_food_tracked";

    public static final String JSON_KEY_GENDER = "gender";
    public static final String JSON_KEY_WEIGHT = "weight";
    public static final String JSON_KEY_PRIMARY_GOAL ="goal";
    public static final String JSON_KEY_GOAL_IMPORTANCE= "importance";

    public static final String JSON_KEY_GOAL_CONFIDENCE= "confidence";
    public static final String JSON_KEY_DAILY_REMINDER = "daily_reminder";
    public static final String JSON_KEY_KRUNCH_POINTS = "krunch_points";
    public static final String JSON_KEY_LAST_EXERCISE_RECORDED = "last_exercise_recorded";
    public static final String JSON_KEY_SYSTEM_NOTIFICATIONS = "system_notifications";
    public static final String JSON_KEY_ENTRY_POINT = "entry_point";
    public static final String JSON_KEY_CREATED = "created";
    public static final String JSON_KEY_IS_PARENT = "is_parent";
    public static final String JSON_KEY_ELMEZA_ID = "elmeza_id";
    public static final String JSON_KEY_MOBILE_MEASUREMENT_UNIT = "mobile_measurement_unit";
    public static final String JSON_KEY_IS_MANAGED = "is_managed";
    public static final String JSON_KEY_IS_COACHED = "is_coached";
    public static final String JSON_KEY_WAS_COACHED = "was_coached";
    public static final String JSON_KEY_WAS_MANAGED = "was_managed";
    public static final String JSON_KEY_HAD_PAID_PLAN = "had_paid_plan";
    public static final String JSON_KEY_HAD_EMPLOYER = "had_employer";
    public static final String JSON_KEY_EMPLOYER = "employer";
    public static final String JSON_KEY_COUPON_CODE = "coupon_code";
    public static final String JSON_KEY_COACHING_SESSIONS = "coaching_sessions";
    public static final String JSON_KEY_LAST_COACHING_SESSION = "last_coaching_session";
    public static final String JSON_KEY_COACHING_IN_APP_MESSAGE_INTERACTIONS = "in_app_message_interactions";
    public static final String JSON_KEY_PLAN_TYPE = "plan_type";
    public static final String JSON_KEY_MOBILE_REGION = "mobile_region";
    public static final String JSON_KEY_MOBILE_LANGUAGE = "mobile_language";

    public static final String JSON_KEY_COACH_ID = "coach_id";

    public static final String JSON_KEY_RED_RAISINS_ROUNDS_PASSED = "red_raisins_rounds_passed";
    public static final String JSON_KEY_RED_RAISINS_HAS_PASSED_ROUND = "red_raisins_has_passed_round";
    public static final String JSON_KEY_RED_RAISINS_HAS_FINISHED_LEVEL= "red_raisins_has_finished_level";
    public static final String JSON_KEY_RED_RAISINS_LEVELS_FINISHED = "red_raisins_levels_finished";


    @SerializedName(JSON_KEY_APP_NOTIFICATIONS)
    @Expose
    private String mAppNotifications;

    /**
     * Takes the "age" value as an int, so a fractional number such as 12.5 makes parsing of the
     * whole profile fail.
     */
    @SerializedName(JSON_KEY_AGE)
    @Expose
    private int mFirstName;

    @SerializedName(JSON_KEY_BIRTHDAY)
    @Expose
    private String mBirthday;

    @SerializedName(JSON_KEY_HEIGHT)
    @Expose
    private String mHeight;

    @SerializedName(JSON_KEY_LAST_FOOD_TRACKED)
    @Expose
    private String mLastFoodTracked;

    @SerializedName(JSON_KEY_GENDER)
    @Expose
    private String mGender;

    @SerializedName(JSON_KEY_WEIGHT)
    @Expose
    private String mWeight;

    @SerializedName(JSON_KEY_PRIMARY_GOAL)
    @Expose
    private String mPrimaryGoal;

    /**
     * Importance and confidence are ints, so a missing key reads as 0 and cannot be told apart
     * from a 0 that was sent.
     */
    @SerializedName(JSON_KEY_GOAL_IMPORTANCE)
    @Expose
    private int mGoalImportance;

    @SerializedName(JSON_KEY_GOAL_CONFIDENCE)
    @Expose
    private int mGoalConfidence;

    @SerializedName(JSON_KEY_DAILY_REMINDER)
    @Expose
    private String mDailyReminder;

    @SerializedName(JSON_KEY_KRUNCH_POINTS)
    @Expose
    private int mKrunchPoints;

    @SerializedName(JSON_KEY_LAST_EXERCISE_RECORDED)
    @Expose
    private String mLastExerciseRecorded;

    @SerializedName(JSON_KEY_SYSTEM_NOTIFICATIONS)
    @Expose
    private String mSystemNotifications;

    @SerializedName(JSON_KEY_ENTRY_POINT)
    @Expose
    private String mEntryPoint;

    @SerializedName(JSON_KEY_CREATED)
    @Expose
    private String mCreated;

    /**
     * Boolean flags default to false when the key is missing, so absence and an explicit false
     * look the same after parsing.
     */
    @SerializedName(JSON_KEY_IS_PARENT)
    @Expose
    private boolean mIsParent;

    /**
     * elmeza_id is read as a long. A number outside the long range makes parsing fail.
     */
    @SerializedName(JSON_KEY_ELMEZA_ID)
    @Expose
    private long mId;

    /**
     * Measurement unit, region and language arrive as free strings; no set of allowed values is
     * checked here.
     */
    @SerializedName(JSON_KEY_MOBILE_MEASUREMENT_UNIT)
    @Expose
    private String mMobileMeasurementUnit;

    @SerializedName(JSON_KEY_IS_MANAGED)
    @Expose
    private boolean mIsManaged;

    @SerializedName(JSON_KEY_IS_COACHED)
    @Expose
    private boolean mIsCoached;

    @SerializedName(JSON_KEY_WAS_MANAGED)
    @Expose
    private boolean mWasManaged;

    @SerializedName(JSON_KEY_WAS_COACHED)
    @Expose
    private boolean mWasCoached;

    @SerializedName(JSON_KEY_HAD_PAID_PLAN)
    @Expose
    private boolean mHadPaidPlan;

    @SerializedName(JSON_KEY_HAD_EMPLOYER)
    @Expose
    private String mHadEmployer;

    @SerializedName(JSON_KEY_EMPLOYER)
    @Expose
    private String mEmployer;

    @SerializedName(JSON_KEY_COUPON_CODE)
    @Expose
    private String mCouponCode;

    /**
     * Holds coaching_sessions as an int count, not a list of session objects, while
     * last_coaching_session below stays a raw string.
     */
    @SerializedName(JSON_KEY_COACHING_SESSIONS)
    @Expose
    private int mCoachingSessions;

    @SerializedName(JSON_KEY_LAST_COACHING_SESSION)
    @Expose
    private String mLastCoachingSession;

    @SerializedName(JSON_KEY_COACHING_IN_APP_MESSAGE_INTERACTIONS)
    @Expose
    private String mCoachingInAppMessageInteractions;

    @SerializedName(JSON_KEY_PLAN_TYPE)
    @Expose
    private String mPlanType;

    @SerializedName(JSON_KEY_MOBILE_REGION)
    @Expose
    private String mMobileRegion;

    @SerializedName(JSON_KEY_MOBILE_LANGUAGE)
    @Expose
    private String mMobileLanguage;

    @SerializedName(JSON_KEY_COACH_ID)
    @Expose
    private String mCoachId;

    /**
     * The red raisins group keeps rounds passed and levels finished as strings and the has-passed
     * and has-finished states as booleans.
     */
    @SerializedName(JSON_KEY_RED_RAISINS_ROUNDS_PASSED)
    @Expose
    private String mRedRaisinsRoundPassed;

    @SerializedName(JSON_KEY_RED_RAISINS_HAS_PASSED_ROUND)
    @Expose
    private boolean mRedRaisinsHasPassedRound;

    @SerializedName(JSON_KEY_RED_RAISINS_LEVELS_FINISHED)
    @Expose
    private String mRedRaisinsLevelsFinished;

    @SerializedName(JSON_KEY_RED_RAISINS_HAS_FINISHED_LEVEL)
    @Expose
    private boolean mRedRaisinsHasFinishedLevel;


    /**
     * Builds a fresh Gson on each call; static key constants are left out by Gson's default
     * modifier exclusion, and null string fields are omitted because serializeNulls is not
     * enabled.
     */
    public String toJsonString() {
        // The @Expose marks have no effect here, since excludeFieldsWithoutExposeAnnotation is not
        // called, so every instance field, including mId, is written.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new NoExclusionStrategy())
                .create();

        return gson.toJson(this);
    }

    /**
     * Returns false for every field and class, so registering it excludes nothing beyond what
     * Gson's defaults already skip.
     */
    public static class NoExclusionStrategy implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
