/*
 * Maps one week's plan from JSON: its id and number, four goal texts and an exercise budget. It
 * also holds an exercise text for each weekday, a BMI string, counts by color, the total workout
 * duration, two dates and a per-day list of red budgets. No getters are declared, so the parsed
 * values are held but not read through this class.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeekPlanResponse {
    /**
     * The key constants are static here, and Gson skips static fields by default, so they never
     * appear as data. Because they are literal constants, they can still feed the annotations.
     */
    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_GOAL1 = "goal1";
    private static final String JSON_KEY_GOAL2 = "goal2";
    private static final String JSON_KEY_GOAL3 = "goal3";
    private static final String JSON_KEY_GOAL4 = "goal4";
    private static final String JSON_KEY_EXERCISE_BUDGET = "exercise_budget";
    private static final String JSON_KEY_SUN_EXERCISE = "sun_exercise";
    private static final String JSON_KEY_MON_EXERCISE = "mon_exercise";
    private static final String JSON_KEY_TUE_EXERCISE = "tue_exercise";
    private static final String JSON_KEY_WED_EXERCISE = "wed_exercise";
    private static final String JSON_KEY_THUR_EXERCISE = "thur_exercise";
    private static final String JSON_KEY_FRI_EXERCISE = "fri_exercise";
    private static final String JSON_KEY_SAT_EXERCISE = "sat_exercise";
    private static final String JSON_KEY_BMI = "bmi";
    private static final String JSON_KEY_REDS_BUDGET = "reds_budget";
    private static final String JSON_KEY_REDS_COUNT = "reds_count";
    private static final String JSON_KEY_GREENS_COUNT = "greens_count";
    private static final String JSON_KEY_YELLOWS_COUNT = "yellows_count";
    private static final String JSON_KEY_WORKOUTS_TOTAL_DURATION = "workouts_total_duration";
    private static final String JSON_KEY_WEEK_NUMBER = "week_number";
    private static final String JSON_KEY_START_DATE = "start_date";
    private static final String JSON_KEY_UPDATED_AT = "updated_at";
    private static final String JSON_KEY_DAILY_REDS_BUDGET = "daily_reds_budget";


    @SerializedName(JSON_KEY_ID)
    @Expose
    private int mId;

    @SerializedName(JSON_KEY_GOAL1)
    @Expose
    private String mGoal1;

    @SerializedName(JSON_KEY_GOAL2)
    @Expose
    private String mGoal2;

    @SerializedName(JSON_KEY_GOAL3)
    @Expose
    private String mGoal3;

    @SerializedName(JSON_KEY_GOAL4)
    @Expose
    private String mGoal4;

    @SerializedName(JSON_KEY_EXERCISE_BUDGET)
    @Expose
    private int mExerciseBudget;

    /**
     * The seven day fields run from Sunday to Saturday. The Thursday key is spelled thur_exercise,
     * so JSON that spells it differently leaves that field null.
     */
    @SerializedName(JSON_KEY_SUN_EXERCISE)
    @Expose
    private String mSunExercise;

    @SerializedName(JSON_KEY_MON_EXERCISE)
    @Expose
    private String mMonExercise;

    @SerializedName(JSON_KEY_TUE_EXERCISE)
    @Expose
    private String mTueExercise;

    @SerializedName(JSON_KEY_WED_EXERCISE)
    @Expose
    private String mWedExercise;

    @SerializedName(JSON_KEY_THUR_EXERCISE)
    @Expose
    private String mThurExercise;

    @SerializedName(JSON_KEY_FRI_EXERCISE)
    @Expose
    private String mFriExercise;

    @SerializedName(JSON_KEY_SAT_EXERCISE)
    @Expose
    private String mSatExercise;

    /**
     * BMI is kept as a string, not a number, so callers must parse it before computing with it.
     */
    @SerializedName(JSON_KEY_BMI)
    @Expose
    private String mBmi;

    /**
     * The weekly red budget and the three color counts are ints that read 0 when their keys are
     * missing.
     */
    @SerializedName(JSON_KEY_REDS_BUDGET)
    @Expose
    private int mRedsBudget;

    @SerializedName(JSON_KEY_REDS_COUNT)
    @Expose
    private int mRedsCount;

    @SerializedName(JSON_KEY_GREENS_COUNT)
    @Expose
    private int mGreensCount;

    @SerializedName(JSON_KEY_YELLOWS_COUNT)
    @Expose
    private int mYellowsCount;

    @SerializedName(JSON_KEY_WORKOUTS_TOTAL_DURATION)
    @Expose
    private int mWorkoutsTotalDuration;

    @SerializedName(JSON_KEY_WEEK_NUMBER)
    @Expose
    private int mWeekNumber;

    @SerializedName(JSON_KEY_START_DATE)
    @Expose
    private String mStartDate;

    @SerializedName(JSON_KEY_UPDATED_AT)
    @Expose
    private String mUpdatedAt;

    /**
     * Uses the same key that BudgetRequest sends, read back as a general List that stays null when
     * the key is missing.
     */
    @SerializedName(JSON_KEY_DAILY_REDS_BUDGET)
    @Expose
    private List<Integer> mDailyRedsBudgetList;
}
