/*
 * Maps a user profile object with camelCase JSON keys onto prefixed fields. These cover identity,
 * avatars, body measures with their units, locale and time settings, and stride lengths. Only the
 * full name is exposed through a getter. Missing numeric and boolean keys leave 0 or false, and
 * missing strings leave null, so a real 0 cannot be told apart from an absent value.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {
    /**
     * Each constant is a final literal, and so a compile-time constant the annotations can use.
     * The key strings must match the JSON spelling and case exactly.
     */
    private final String JSON_KEY_AGE = "age";
    private final String JSON_KEY_AVATAR = "avatar";
    private final String JSON_KEY_AVATAR150 = "avatar150";
    private final String JSON_KEY_AVERAGE_DAILY_STEPS = "averageDailySteps";
    private final String JSON_KEY_CLOCK_TIME_DISPLAY_FORMAT = "clockTimeDisplayFormat";
    private final String JSON_KEY_CORPORATE = "corporate";
    private final String JSON_KEY_CORPORATE_ADMIN = "corporateAdmin";
    private final String JSON_KEY_DATE_OF_BIRTH = "dateOfBirth";
    private final String JSON_KEY_DISPLAY_NAME = "displayName";
    private final String JSON_KEY_DISTANCE_UNIT = "distanceUnit";
    private final String JSON_KEY_ENCODED_ID = "encodedId";
    private final String JSON_KEY_FULL_NAME = "fullName";
    private final String JSON_KEY_GENDER = "gender";
    private final String JSON_KEY_GLUCOSE_UNIT = "glucoseUnit";
    private final String JSON_KEY_HEIGHT = "height";
    private final String JSON_KEY_HEIGHT_UNIT = "heightUnit";
    private final String JSON_KEY_LOCALE = "locale";
    private final String JSON_KEY_MEMBER_SINCE = "memberSince";
    private final String JSON_KEY_OFFSET_FROM_UT_CMILLIS = "offsetFromUTCMillis";
    private final String JSON_KEY_START_DAY_OF_WEEK = "startDayOfWeek";
    private final String JSON_KEY_STRIDE_LENGTH_RUNNING = "strideLengthRunning";
    private final String JSON_KEY_STRIDE_LENGTH_RUNNING_TYPE = "strideLengthRunningType";
    private final String JSON_KEY_STRIDE_LENGTH_WALKING = "strideLengthWalking";
    private final String JSON_KEY_STRIDE_LENGTH_WALKING_TYPE = "strideLengthWalkingType";
    private final String JSON_KEY_SWIM_UNIT = "swimUnit";
    private final String JSON_KEY_TIMEZONE = "timezone";
    private final String JSON_KEY_WEIGHT = "weight";
    private final String JSON_KEY_WEIGHT_UNIT = "weightUnit";

    /**
     * Age arrives as a whole number, separate from the date of birth string below.
     */
    @SerializedName(JSON_KEY_AGE)
    @Expose
    private int mAge;

    /**
     * Two avatar links are kept as sent, one plain and one under the avatar150 key; neither is
     * read by this class.
     */
    @SerializedName(JSON_KEY_AVATAR)
    @Expose
    private String mAvatar;

    @SerializedName(JSON_KEY_AVATAR150)
    @Expose
    private String mAvatar150;

    @SerializedName(JSON_KEY_AVERAGE_DAILY_STEPS)
    @Expose
    private long mAverageDailySteps;

    @SerializedName(JSON_KEY_CLOCK_TIME_DISPLAY_FORMAT)
    @Expose
    private String mClocktimeDisplayFormat;

    @SerializedName(JSON_KEY_CORPORATE)
    @Expose
    private boolean mCorporate;

    @SerializedName(JSON_KEY_CORPORATE_ADMIN)
    @Expose
    private boolean mCorporateAdmin;

    @SerializedName(JSON_KEY_DATE_OF_BIRTH)
    @Expose
    private String mDateOfBirth;

    @SerializedName(JSON_KEY_DISPLAY_NAME)
    @Expose
    private String mDisplayName;

    @SerializedName(JSON_KEY_DISTANCE_UNIT)
    @Expose
    private String mDistanceUnit;

    @SerializedName(JSON_KEY_ENCODED_ID)
    @Expose
    private String mEncodedId;

    @SerializedName(JSON_KEY_FULL_NAME)
    @Expose
    private String mFullName;

    @SerializedName(JSON_KEY_GENDER)
    @Expose
    private String mGender;

    @SerializedName(JSON_KEY_GLUCOSE_UNIT)
    @Expose
    private String mGlucoseUnit;

    /**
     * Height, weight and the two stride lengths are plain doubles whose unit comes from the
     * matching unit string, so each value must be read together with its unit.
     */
    @SerializedName(JSON_KEY_HEIGHT)
    @Expose
    private double mHeight;

    @SerializedName(JSON_KEY_HEIGHT_UNIT)
    @Expose
    private String mHeightUnit;

    @SerializedName(JSON_KEY_LOCALE)
    @Expose
    private String mLocale;

    @SerializedName(JSON_KEY_MEMBER_SINCE)
    @Expose
    private String mMemberSince;

    /**
     * Offset from UTC in milliseconds, kept as a long; one hour ahead, for example, would be
     * 3600000.
     */
    @SerializedName(JSON_KEY_OFFSET_FROM_UT_CMILLIS)
    @Expose
    private long mOffsetFromUtcMillis;

    /**
     * The start day of week and the timezone are kept as raw strings; nothing here maps them to
     * calendar types.
     */
    @SerializedName(JSON_KEY_START_DAY_OF_WEEK)
    @Expose
    private String mStartDayOfWeek;

    @SerializedName(JSON_KEY_STRIDE_LENGTH_RUNNING)
    @Expose
    private double mStrideLengthRunning;

    @SerializedName(JSON_KEY_STRIDE_LENGTH_RUNNING_TYPE)
    @Expose
    private String mStrideLengthRunningType;

    @SerializedName(JSON_KEY_STRIDE_LENGTH_WALKING)
    @Expose
    private double mStrideLengthWalking;

    @SerializedName(JSON_KEY_STRIDE_LENGTH_WALKING_TYPE)
    @Expose
    private String mStrideLengthWalkingType;

    @SerializedName(JSON_KEY_SWIM_UNIT)
    @Expose
    private String mSwimUnit;

    @SerializedName(JSON_KEY_TIMEZONE)
    @Expose
    private String mTimezone;

    @SerializedName(JSON_KEY_WEIGHT)
    @Expose
    private double mWeight;

    @SerializedName(JSON_KEY_WEIGHT_UNIT)
    @Expose
    private String mWeightUnit;

    /**
     * Explicit no-arg constructor that Gson can call before filling the fields from JSON.
     */
    public UserProfileResponse() {
    }

    public String getFullName() {
        return mFullName;
    }
}
