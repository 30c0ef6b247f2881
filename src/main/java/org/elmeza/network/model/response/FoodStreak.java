/*
 * Gson model of current and longest food streak lengths, left null when a key is absent, plus the
 * longest streak's end date, which has no getter.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class FoodStreak {

    @SerializedName("current_food_streak_length")
    Integer currentStreak;

    @SerializedName("longest_food_streak_length")
    Integer longestStreak;

    @SerializedName("longest_food_streak_end_date")
    String longestStreakEndDate;

    public Integer getCurrentStreak() {
        return currentStreak;
    }

    public Integer getLongestStreak() {
        return longestStreak;
    }
}
