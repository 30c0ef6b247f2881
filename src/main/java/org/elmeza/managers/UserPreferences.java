/*
 * Stores the current user's settings and counters in one private SharedPreferences file, reached
 * through a lazily created singleton. Writes go through commit, so each one is saved synchronously
 * and reports whether it succeeded, though the public setters drop that result. Simple values use
 * fixed keys. Values tied to a user, chat or record append that id to a base key, and complex
 * objects are stored as Gson JSON strings. The deleted-food list is kept as JSON with a DateTime
 * adapter and is pruned of old entries each time one is added.
 */
package org.elmeza.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.models.FoodDeletion;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.network.model.response.UserProfileResponse;

/**
 * Manages all global application preferences for the current user.
 */
public final class UserPreferences {

    /**
     * Created on the first getInstance call; the constructor needs ElmezaApplication.getInstance()
     * to return the running application.
     */
    private static UserPreferences instance = null;
    /**
     * Exposed for callers; this class itself compares the food and exercise counts only against 6,
     * in addFoodCount and addExerciseCount.
     */
    public static final int TRACKER_ITEM_COUNT_UNTIL_HIDE_HINT = 3;
    public static final int TRACKER_ITEM_COUNT_UNTIL_CHANGE_ADD_BUTTON = 5;
    private final String KEY_USER_CHAT_MESSAGES = "KEY_USER_CHAT_MESSAGES";
    private final String KEY_APPLICATION_ID = "KEY_APPLICATION_ID";
    private final String KEY_APPLICATION_VERSION_CODE = "KEY_APPLICATION_VERSION_CODE";
    private final String KEY_FOODS_ADDED_COUNT = "KEY_FOODS_ADDED_COUNT";
    private final String KEY_EXERCISES_ADDED_COUNT = "KEY_EXERCISES_ADDED_COUNT";
    private final String KEY_LAST_FEED_ARTICLE_ID = "KEY_LAST_FEED_ARTICLE_ID";
    private final String KEY_APP_MAINTENANCE_STATE = "KEY_APP_MAINTENANCE_STATE";
    private final String KEY_LAST_MEASUREMENT_DIALOG_DISPLAY = "KEY_LAST_MEASUREMENT_DIALOG_DISPLAY";
    private final String KEY_FITBIT_LOGIN_RESPONSE = "KEY_FITBIT_LOGIN_RESPONSE";
    private final String KEY_FITBIT_USER_RESPONSE = "KEY_FITBIT_USER_RESPONSE";
    private final String KEY_LAST_RECEIVED_BT_WEIGHT = "KEY_LAST_RECEIVED_BT_WEIGHT";
    private final String KEY_STORRED_VERSION_CODE = "KEY_STORRED_VERSION_CODE";
    private final String KEY_SIGN_UP_LOCKED = "sign_up_locked";
    private final String KEY_COUNTRY_NAME = "country_name";
    private final String KEY_MIN_AGE = "minimum_age";
    private final String KEY_USER_ID = "lastUserId";
    private final String KEY_APP_LAUNCHES = "appLaunches";
    private final String KEY_ETHNIO_SHOWED = "ethnio";
    private final String KEY_FIRST_LAUNCH = "firstLaunch";
    private final String KEY_RATED = "appRated";
    private final String KEY_LAST_RATE_PROMPT = "lastAppRatePrompt";
    private final String KEY_APPEARANCE = "appearance";
    private final String KEY_FOODS_DELETED = "foodsDeleted";

    /**
     * Name of the preferences file; changing it would leave every stored value behind in the old
     * file.
     */
    private final String PREFS_NAME = "ElmezaPrefsFile";
    private final SharedPreferences mPreferences;
    /**
     * Plain Gson used for the token and profile responses; the deleted-food list needs its own
     * instance with a DateTime adapter.
     */
    private final Gson mGson;

    private UserPreferences() {
        mPreferences = ElmezaApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mGson = new Gson();
    }

    private long getLong(String name, long defaultValue) {
        return mPreferences.getLong(name, defaultValue);
    }

    private boolean putString(String name, String value) {
        // commit writes to disk on the calling thread and returns false if the write failed.
        return mPreferences.edit().putString(name, value).commit();
    }

    private boolean putBoolean(String name, boolean value) {
        return mPreferences.edit().putBoolean(name, value).commit();
    }

    private boolean putLong(String name, long value) {
        return mPreferences.edit().putLong(name, value).commit();
    }

    private String getString(String name, String defaultValue) {
        return mPreferences.getString(name, defaultValue);
    }

    private boolean getBoolean(String name, boolean defaultValue) {
        return mPreferences.getBoolean(name, defaultValue);
    }

    /**
     * @return The single instance of object.
     */
    public static UserPreferences getInstance() {
        // The first call builds the instance and opens the preferences file; later calls return
        // the same object.
        if (instance == null) {
            instance = new UserPreferences();
        }
        return instance;
    }

    /**
     * Public, so callers can read and write their own int keys in this file, which shares one
     * namespace with the keys above.
     */
    public final int getInt(String name, int defaultValue) {
        return mPreferences.getInt(name, defaultValue);
    }

    public final boolean putInt(String name, int value) {
        return mPreferences.edit().putInt(name, value).commit();
    }

    public final int getExerciseAddedCount() {
        return getInt(KEY_EXERCISES_ADDED_COUNT, 0);
    }

    public final int getFoodAddedCount() {
        return getInt(KEY_FOODS_ADDED_COUNT, 0);
    }

    public int getAppLaunches() {
        return getInt(KEY_APP_LAUNCHES, 0);
    }

    public boolean isAppRated() {
        return getBoolean(KEY_RATED, false);
    }

    public void setAppRated(boolean rated) {
        putBoolean(KEY_RATED, rated);
    }

    public int getAppearance() {
        return getInt(KEY_APPEARANCE, 0);
    }

    public void setAppearance(int appearanceId) {
        putInt(KEY_APPEARANCE, appearanceId);
    }

    public long getMaintenanceTime() {
        return getLong(KEY_APP_MAINTENANCE_STATE, 0);
    }

    public void setMaintenanceTime(long maintenanceTime) {
        putLong(KEY_APP_MAINTENANCE_STATE, maintenanceTime);
    }

    public String getCountryName() {
        return getString(KEY_COUNTRY_NAME, null);
    }

    /**
     * Country and minimum age are saved in two separate commits, and the minimum age is kept as
     * the String given.
     */
    public void setCountryAndMinAge(String countryName, String minimumAge) {
        putString(KEY_COUNTRY_NAME, countryName);
        putString(KEY_MIN_AGE, minimumAge);
    }

    /**
     * Returns an empty list when nothing has been stored yet; otherwise the JSON is read back with
     * the DateTime adapter so each entry's deletion time is restored.
     */
    public List<FoodDeletion> getDeletedFoods() {

        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new adapters.DateTimeAdapter()).create();

        String deletedFoodsJson = getString(KEY_FOODS_DELETED, null);
        List<FoodDeletion> list;
        if (deletedFoodsJson == null) {
            list = new ArrayList<>();
        } else {
            java.lang.reflect.Type type = new TypeToken<List<FoodDeletion>>() {
            }.getType();
            list = gson.fromJson(deletedFoodsJson, type);
        }
        return list;
    }

    /**
     * Reads the string stored by setFirstLaunch, so that value must be in a form LocalDate.parse
     * accepts, such as yyyy-MM-dd; returns null if it was never set.
     */
    public LocalDate getFirstLaunch() {
        String firstLaunch = getString(KEY_FIRST_LAUNCH, null);
        if (firstLaunch != null) {
            return LocalDate.parse(firstLaunch);
        } else {
            return null;
        }
    }

    public void setFirstLaunch(String firstLaunch) {
        putString(KEY_FIRST_LAUNCH, firstLaunch);
    }

    public TokenResponse getFitbitLoginResponse(long userId) {
        // Keys are per user, the base key with the id appended, so each user's response is stored
        // separately and a missing one reads as null.
        String json = getString(KEY_FITBIT_LOGIN_RESPONSE + userId, null);
        if (json != null) {

            return mGson.fromJson(json, TokenResponse.class);
        } else {
            return null;
        }
    }

    public void setFitbitLoginResponse(long userId, TokenResponse response) {
        putString(KEY_FITBIT_LOGIN_RESPONSE + userId, mGson.toJson(response));
    }

    public UserProfileResponse getFitbitUserResponse(long userId) {
        String json = getString(KEY_FITBIT_USER_RESPONSE + userId, null);
        if (json != null) {
            return mGson.fromJson(json, UserProfileResponse.class);
        } else {
            return null;
        }
    }

    public void setFitbitUserResponse(long userId, UserProfileResponse response) {
        putString(KEY_FITBIT_USER_RESPONSE + userId, mGson.toJson(response));
    }

    public boolean hasUserChatMessages(String chatMessagesId) {
        // Keyed by the base key plus the given id, so an id of abc gives
        // KEY_USER_CHAT_MESSAGESabc; an id reads false until setUserChatMessagesSeen is called for
        // it.
        return getBoolean(KEY_USER_CHAT_MESSAGES + chatMessagesId, false);
    }

    public void setUserChatMessagesSeen(String chatMessagesId) {
        putBoolean(KEY_USER_CHAT_MESSAGES + chatMessagesId, true);
    }

    /**
     * Return last displayed measurement dialog.
     */
    public long getLastMeasurementDialogDisplay(long serverId) {
        // Returns 0 for a server id that has never been recorded.
        return getLong(KEY_LAST_MEASUREMENT_DIALOG_DISPLAY + serverId, 0);
    }

    public void setLastMeasurementDialogDisplay(long serverId, long utcTime) {
        putLong(KEY_LAST_MEASUREMENT_DIALOG_DISPLAY + serverId, utcTime);
    }

    public LocalDate getLastRatePrompt() {
        String lastPrompt = getString(KEY_LAST_RATE_PROMPT, null);
        if (lastPrompt != null) {
            return LocalDate.parse(lastPrompt);
        } else {
            return null;
        }
    }

    public void setLastRatePrompt(LocalDate date) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which getLastRatePrompt parses back; a
        // null date throws here.
        putString(KEY_LAST_RATE_PROMPT, date.toString());
    }

    public String getMinimumAge() {
        return getString(KEY_MIN_AGE, null);
    }

    public boolean isSignUpLocked() {
        return getBoolean(KEY_SIGN_UP_LOCKED, false);
    }

    public void setSignUpLocked(boolean locked) {
        putBoolean(KEY_SIGN_UP_LOCKED, locked);
    }

    public long getUserId() {
        // 0 means no user id has been stored.
        return getLong(KEY_USER_ID, 0);
    }

    public void setUserId(long userId) {
        putLong(KEY_USER_ID, userId);
    }

    public void setLastFeedArticleId(long feedArticleId) {
        putLong(KEY_LAST_FEED_ARTICLE_ID, feedArticleId);
    }

    /**
     * Increments the count for how many exercises that have been added by the user.
     *
     * @param amount The amount of exercises that have been added, can be negative or positive.
     */
    public final void addExerciseCount(int amount) {
        int currentCount = getExerciseAddedCount();
        // A change is written only when the new total stays at or below 6; otherwise the stored
        // count is left unchanged. At 5, adding 1 stores 6, but at 6, adding 1 keeps 6, and at 4,
        // adding 3 keeps 4. Negative amounts pass whenever the total is at most 6, so nothing
        // stops the count going below zero.
        if ((currentCount + amount) <= 6) {
            putInt(KEY_EXERCISES_ADDED_COUNT, currentCount + amount);
        }
    }

    /**
     * Increments the count for how many foods that have been added by the user.
     *
     * @param amount The amount of foods that have been added, can be negative or positive.
     */
    public final void addFoodCount(int amount) {
        int currentCount = getFoodAddedCount();
        // Same cap of 6 as in addExerciseCount, with the same handling of negative amounts.
        if ((currentCount + amount) <= 6) {
            putInt(KEY_FOODS_ADDED_COUNT, currentCount + amount);
        }
    }

    /**
     * Add one to the number of times the application has been launched.
     */
    public void incrementAppLaunches() {
        int currentLaunches = getAppLaunches();
        // Starts from 0 when no launch has been counted, so the first call stores 1.
        putInt(KEY_APP_LAUNCHES, currentLaunches + 1);
    }

    public void addDeletedFood(FoodDeletion foodDeletionInstance) {
        List<FoodDeletion> list;
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new adapters.DateTimeAdapter()).create();
        String deletedFoodsJson = getString(KEY_FOODS_DELETED, null);
        if (deletedFoodsJson == null) {
            list = new ArrayList<>();

        } else {
            java.lang.reflect.Type type = new TypeToken<List<FoodDeletion>>() {
            }.getType();
            list = gson.fromJson(deletedFoodsJson, type);

        }
        // Entries whose deletion time is more than 14 whole days before now are removed first.
        // daysBetween counts whole days, so an entry 14 days and 23 hours old is kept and one 15
        // days old is dropped.
        DateTime now = new DateTime();
        for (ListIterator<FoodDeletion> listIterator = list.listIterator(); listIterator.hasNext(); ) {
            FoodDeletion deletedFood = listIterator.next();
            int days = Days.daysBetween(deletedFood.getTimeOfDeletion(), now).getDays();
            if (days > 14) {
                listIterator.remove();
            }
        }
        // An entry with the same meal type and food item id is not duplicated: its deletion time
        // is reset to now and the pruned list is saved. Otherwise the new deletion is appended and
        // the list is saved, so the pruning is stored in both cases.
        for (int i = 0; i < list.size(); i++) {
            if (( list.get(i)).getMealType() == foodDeletionInstance.getMealType() && ( list.get(i)).getFoodItem().getId() == foodDeletionInstance.getFoodItem().getId()) {
                list.get(i).setTimeOfDeletion(new DateTime());
                String json = gson.toJson(list);
                putString(KEY_FOODS_DELETED, json);
                return;
            }
        }
        list.add(foodDeletionInstance);
        String json = gson.toJson(list);
        putString(KEY_FOODS_DELETED, json);
    }

}
