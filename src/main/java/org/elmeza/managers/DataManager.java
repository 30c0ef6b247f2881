/*
 * Holds the signed-in user, their family list, a number-sorted list of loaded weeks with their
 * days, and cached food and exercise catalogues, and answers lookups against that state. Weeks
 * come in through loadWeeks. It keeps weeks that do not start in the future, fills numbering gaps,
 * adds weeks up to the current calendar week plus one, builds seven days per week, spreads each
 * week's reds budget over its days, and records the current week and day. onWeekLoaded then merges
 * server fields into each week. User changes go through setCurrentUser, which stores the user as
 * JSON, sets the API token and requests an analytics profile. initialize must run before
 * getInstance returns anything but null.
 */
package org.elmeza.managers;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.storage.UserDAO;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.elmeza.app.MealType;
import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.MealFood;
import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.User;
import org.elmeza.database.entities.Week;
import org.elmeza.database.entities.Workout;
import org.elmeza.database.entities.WorkoutExercise;
import org.elmeza.models.FoodDeletion;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.network.model.response.DeviceResponse;
import org.elmeza.network.model.response.UserProfile;
import org.elmeza.network.model.response.WeekPlanResponse;
import org.elmeza.ui.activities.MeasurementEntryActivity;
import org.elmeza.utils.AgeChecker;
import org.elmeza.utils.DateFormatUtils;
import device.DeviceInfo;

public class DataManager {

    private static final int STATUS_NOT_LOADING = 0;
    private static final String TAG = "DataManager";

    /**
     * Set by initialize and stays null until it runs; getInstance just returns it.
     */
    public static DataManager instance;

    /**
     * Kept ordered by sortWeeks after every bulk change. loadWeeks replaces this list through
     * setWeeksFiltered, so a list obtained earlier from getWeeks is no longer the live one.
     */
    private LinkedList<Week> weeks = new LinkedList<>();
    /**
     * Catalogue read by findFoodById, getFoodById and getRecentFoods; setFoods swaps in a filtered
     * copy.
     */
    private ArrayList<Food> foods = new ArrayList<Food>();
    /**
     * Null until setExercises runs, so addExercise and findExercise (and so
     * getRecentWorkoutExercises) need it set first.
     */
    private ArrayList<Exercise> exercises;
    /**
     * The current user at index 0 followed by their sub-users; while null, getFamily hands out an
     * empty list.
     */
    private ArrayList<User> family;
    private WeekPlanResponse mCoachingSession;

    private boolean mChatHistoryLoaded;

    private ArrayList<DeviceResponse> mFitbitDevices;

    /**
     * A week number, not a list index, matched against Week.getWeek_number.
     */
    public int currentWeekNum;
    /**
     * Index 0 to 6 into the current week's days list, set by loadWeeks and findCurrentDay.
     */
    public int currentDayNum;

    private User kbUser;

    /**
     * Set to true by setMeals whenever it receives a non-empty list; clearData leaves it as it is.
     */
    public boolean trackedAtLeastOnce = false;

    /**
     * Walks week numbers from currentWeekN to lastWeekN and builds a week for each number with no
     * stored week, starting 7 days after its predecessor. Numbers whose start would be in the
     * future are skipped. Example: stored weeks 3 and 6 with week 3 starting on date D give new
     * week 4 at D+7 and week 5 at D+14, and week 6 is left alone. A predecessor must exist either
     * in weeks or among weeks built earlier in this call.
     */
    private Map<Integer,Week> createMissingWeeks(int currentWeekN, int lastWeekN) {
        int savedCurrentWeek = currentWeekN;
        Map<Integer,Week> missingWeeks = new LinkedHashMap<>();
            while (savedCurrentWeek <= lastWeekN) {
                // Skip creating new week if exists
                if (getWeekByNumber(savedCurrentWeek) != null) {
                    savedCurrentWeek++;
                    continue;
                }
                Week parentWeek = null;
                    // Prefers the stored predecessor and falls back to one built earlier in this
                    // loop. The LinkedHashMap keeps the new weeks in ascending number order for
                    // the caller.
                    Week searchedWeek = getWeekByNumber(savedCurrentWeek-1);
                    if (searchedWeek != null) {
                        parentWeek = searchedWeek;
                    } else {
                            parentWeek = missingWeeks.get(savedCurrentWeek-1);
                    }
                DateTime newStartDate = parentWeek.getStartDate().plusDays(7);
                if(!DateFormatUtils.isInFuture(newStartDate)) {
                    Week weekToAdd = new Week();
                    weekToAdd.setWeek_number(savedCurrentWeek);
                    weekToAdd.setStartDate(newStartDate);
                    missingWeeks.put(savedCurrentWeek,weekToAdd);
                }
                savedCurrentWeek++;
            }

        return missingWeeks;
    }

    /**
     * Static. Reads the JSON stored for the id held in UserPreferences and parses it with Gson,
     * returning null when nothing is stored. Unlike restoreSavedUser, it leaves kbUser and family
     * untouched.
     */
    public static User loadCurrentUser(){
        Long userId = UserPreferences.getInstance().getUserId();
        UserDAO userDAO = new UserDAO();
        userDAO.open();
        String json = userDAO.getData(userId);
        userDAO.close();
        User user = null;
        if(json != null){
            user = new Gson().fromJson(json, User.class);
        }

        return user;
    }

    /**
     * An id of zero or less returns null without opening storage. Any exception while reading or
     * parsing is reported to Crashlytics and also gives null.
     */
    private User loadUserById(long id) {
        User loadUser = null;
        try {
            if (id > 0){
                UserDAO userDAO = new UserDAO();
                userDAO.open();
                String json = userDAO.getData(id);
                userDAO.close();
                if(json != null){
                    loadUser = new Gson().fromJson(json, User.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            loadUser = null;
        }
        return loadUser;
    }

    public static void initialize() {
        // Replaces any earlier instance, so all cached weeks, foods and user state start empty
        // again.
        instance = new DataManager();
    }

    /**
     * Builds a week with the given number and start date, has it saved, then appends it without
     * sorting. loadWeeks sorts afterwards.
     */
    private void addMissingWeekAt(DateTime checkDate, int weekNum)
    {
        final Week newWeek = new Week();
        newWeek.setWeek_number(weekNum);
        newWeek.setStartDate(checkDate);
        // saveWeek only passes the week's number to the repository's loadWeek with its flag set to
        // true; the Week object itself is not sent.
        saveWeek(newWeek);
        weeks.add(newWeek);
    }

    /**
     * Same as addMissingWeekAt, for a week already built by createMissingWeeks.
     */
    private void addMissingWeek(final Week newWeek)
    {
        String.format("Adding missing week. Week number: %s, startsAt : %s", newWeek.getWeek_number(), newWeek.getStartDate());
        saveWeek(newWeek);
        weeks.add(newWeek);
    }

    /**
     * Adds the week's reds budget on top of each day's existing budget. Each round divides the
     * remaining budget by the days still in play (flooring for negatives) and hands the remainder
     * out one by one from the last day backwards. A day that would drop below zero is set to zero,
     * its deficit goes into the next round and the day is removed. Example: budget 10 over 7 days
     * gives 10/7 = 1 remainder 3, so days 6, 5 and 4 get 2 and the rest get 1. The week needs
     * seven days that getDayByDate can find.
     */
    private void distributeRedsBudget(Week week) {
        int redsBudget = week.getReds_budget();

        if(redsBudget > 0) {
            ArrayList<DateTime> daysWithRedsBudget = new ArrayList<>();

            // Dates are collected from index 6 down to 0, which is why remainders go to the latest
            // days first.
            for(int i = 6; i >= 0; i--) {
                DateTime dayDate = week.getDays().get(i).getDate();
                daysWithRedsBudget.add(dayDate);
            }

            int redsCount;
            int leftReds;
            List<DateTime> outOfBudget = new ArrayList<>();

            while (redsBudget != 0 && daysWithRedsBudget.size() > 0) {
                leftReds = redsBudget % daysWithRedsBudget.size();
                redsCount = redsBudget / daysWithRedsBudget.size();
                // Turns Java's truncating division into floor division for the negative deficits
                // carried between rounds. Example: -3 over 5 days gives redsCount 0 and leftReds
                // -3, corrected to -1 and 2: two days get -1+1 = 0 and three get -1.
                if (leftReds < 0) {
                    redsCount--;
                    leftReds += daysWithRedsBudget.size();
                }
                // The next round's budget is rebuilt only from this round's clamped deficits, so a
                // round with no clamping ends the loop.
                redsBudget = 0;

                for (DateTime dayDate : daysWithRedsBudget) {
                    Day day = week.getDayByDate(dayDate);
                    int savedBudget = day.getRedsBudget();
                    int newBudget = savedBudget + redsCount;

                    if (leftReds > 0) {
                        newBudget++;
                        leftReds--;
                    }

                    if (newBudget < 0) {
                        redsBudget += newBudget;
                        outOfBudget.add(dayDate);
                        newBudget = 0;
                    }

                    day.setRedsBudget(newBudget);
                }

                // Days are removed after the loop, not during it, which would break the iteration.
                // Dates left in outOfBudget from earlier rounds are simply not found again.
                for (DateTime dayDate : outOfBudget) {
                    daysWithRedsBudget.remove(dayDate);
                }
            }
        }
    }

    public static DataManager getInstance(){
        return instance;
    }

    public User getKbUser() {
        return kbUser;
    }

    /**
     * Scans from the highest-numbered week down and skips weeks that start in the future, so the
     * newest past or current week holding that type wins.
     */
    public Measurement getMeasurement(String measurementType) {
        Measurement measurement = null;
        if (weeks.size() == 0) return null;
        Week week;
        for (int i = weeks.size() - 1; i >= 0; i--) {
            week = weeks.get(i);
            if (DateFormatUtils.isInFuture(week.getStartDate())) {
                continue;
            }
            measurement = week.getMeasurement(measurementType);
            if (measurement != null) {
                return measurement;
            }
        }
        return null;
    }

    /**
     * Steps back through up to 14 days, starting the day before the current day and moving to the
     * previous week number after index 0. It stops early at a week number that is not loaded. Each
     * REGULAR exercise id is kept once, from its most recent day, as a copy holding duration,
     * intensity and the catalogue Exercise (null if the catalogue lacks it). Example: current week
     * 5, day 0 makes week 4, index 6 the first day visited.
     */
    public ArrayList<WorkoutExercise> getRecentWorkoutExercises() {
        ArrayList<WorkoutExercise> recentWorkoutExercises = new ArrayList<>();
        ArrayList<Long> recentWorkoutExercisesIds = new ArrayList<>();
        int c = 14, dayNum = currentDayNum-1, weekNum = currentWeekNum;
        while (c-- >0) {
            if (dayNum < 0) {
                dayNum = 6;
                weekNum--;
            }
            Week week = getWeekByNumber(weekNum);
            if (week == null)
                break;
            Day day = week.getDays().get(dayNum--);
            Workout workout = day.getWorkout();
            if (workout != null) {
                for (WorkoutExercise workoutExercise : workout.getWorkout_exercises()) {
                    if (!recentWorkoutExercisesIds.contains(workoutExercise.getExercise_id()) && workoutExercise.getExercise().getExerciseType() == Exercise.ExerciseType.REGULAR ) {
                        WorkoutExercise workoutExerciseCopy = new WorkoutExercise();
                        workoutExerciseCopy.setDuration(workoutExercise.getDuration());
                        workoutExerciseCopy.setExercise(findExercise(workoutExercise.getExercise_id()));
                        workoutExerciseCopy.setExercise_id(workoutExercise.getExercise_id());
                        workoutExerciseCopy.setIntensityLevel(workoutExercise.getIntensityLevel());
                        recentWorkoutExercises.add(workoutExerciseCopy);
                        recentWorkoutExercisesIds.add(workoutExerciseCopy.getExercise_id());
                    }
                }
            }
        }
        return recentWorkoutExercises;
    }

    /**
     * Uses the same 14-day backward walk as getRecentWorkoutExercises, reading only the meal of
     * the given type. Each food id is kept once, from its most recent entry. It uses the catalogue
     * food when found, else the food attached to the logged entry, and builds a new Food linked to
     * a new MealFood that carries that entry's colors and ingredients.
     */
    public ArrayList<Food> getRecentFoods(String mealTypeStr) {
        ArrayList<Food> recentFoods = new ArrayList<>();
        ArrayList<Long> recentFoodsIds = new ArrayList<>();
        DateTime now = new DateTime();
        int c = 14, dayNum = currentDayNum-1, weekNum = currentWeekNum;
        while (c-- >0) {
            if (dayNum < 0) {
                dayNum = 6;
                weekNum--;
            }
            Week week = getWeekByNumber(weekNum);
            if (week == null)
                break;
            Day day = week.getDays().get(dayNum--);
            Meal meal = day.getMeal(mealTypeStr);
            if (meal != null) {
                for (MealFood mealFood : meal.getMeal_foods()) {

                    if (!recentFoodsIds.contains(mealFood.getFood_id())) {
                        Food food = findFoodById(mealFood.getFood_id());
                        if (food == null) {
                            food = mealFood.getFood();
                        }
                        Food recentFood = new Food();
                        recentFood.setId(food.getId());
                        recentFood.setIcon_url(food.getIconMap());
                        recentFood.setIngredientGroups(food.getIngredientGroups());
                        recentFood.setMeal(meal);
                        recentFood.setName(food.getName());
                        recentFood.setColors(mealFood.getColors());
                        recentFood.setFoodKind(food.getFoodKind());
                        recentFood.setApproved(food.isApproved());
                        recentFood.setApplyColorFilter(food.isApplyColorFilter());
                        MealFood mealFoodCopy = new MealFood();
                        mealFoodCopy.setColors(mealFood.getColors());
                        mealFoodCopy.setFood(recentFood);
                        mealFoodCopy.setIngredients(mealFood.getIngredients());
                        // An entry with its own ingredients makes the copy compound whatever the
                        // catalogue kind is.
                        if (mealFood.hasIngredients()) {
                            recentFood.setFoodKind(Food.Kind.COMPOUND_FOOD);
                        }
                        recentFood.setMealFood(mealFoodCopy);
                        recentFoods.add(recentFood);
                        recentFoodsIds.add(recentFood.getId());
                    }
                }
            }
        }
        // Adds foods the user deleted less than 14 days ago from the same meal type, unless their
        // id was already collected. The type string is turned into an enum name by capitalising
        // its first letter, so "lunch" is looked up as "Lunch"; valueOf throws when no constant
        // has that name.
        for (FoodDeletion deletedFoodMealType: UserPreferences.getInstance().getDeletedFoods()){
            if ((Days.daysBetween(deletedFoodMealType.getTimeOfDeletion(), now).getDays() < 14) && (deletedFoodMealType.getMealType()  == MealType.valueOf(mealTypeStr.substring(0,1).toUpperCase() + mealTypeStr.substring(1)))){
                if (!recentFoodsIds.contains(deletedFoodMealType.getFoodItem().getId())) {
                    recentFoods.add(deletedFoodMealType.getFoodItem().getFood());
                }
            }
        }
        return recentFoods;
    }

    /**
     * When the cached current day is not today, searches every week for a day whose local date is
     * today and moves currentWeekNum and currentDayNum there. If no day matches, it falls back to
     * the last week, index 0. The returned Day is the match when one is found; otherwise it is the
     * previously cached day, or null when there was none.
     */
    public Day findCurrentDay() {
        boolean found = false;
        Day day = getCurrentDay();
        if (day != null && (Days.daysBetween(day.getDate(), DateTime.now()).getDays() != 0)) {
            for (Week w : weeks) {
                for (Day d : w.getDays()) {
                    boolean same = d.getDate().toLocalDate().equals(new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).toLocalDate());
                    String.valueOf("days between " + Days.daysBetween(day.getDate(), DateTime.now()).getDays());
                    if (same) {
                        day = d;
                        // Taken from the ISO day of week (Monday gives 0), not the position in the
                        // days list; the two agree for weeks that start on a Monday.
                        currentDayNum = day.getDate().getDayOfWeek() - 1;
                        currentWeekNum = w.getWeek_number();
                        found = true;
                        break;
                    }
                }
                if (found)
                    break;
            }
            if (!found) {
                currentWeekNum = weeks.getLast().getWeek_number();
                currentDayNum = 0;
            }
        }
        return day;
    }

    /**
     * kbUser must be set. When its email is null or empty, the first family member with a
     * non-empty email is used instead.
     */
    public String getUserEmail(){
        String email = kbUser.getEmail();
        if ((email == null || email.isEmpty()) && family !=null){
            for (User user : family){
                if (user.getEmail() != null && !user.getEmail().isEmpty()){
                    email = user.getEmail();
                    break;
                }
            }
        }
        return email;
    }

    public String getUserFirstName() {
        if (getKbUser() != null) {
            return getKbUser().getFirst_name();
        }
        return null;
    }

    /**
     * Linear scan by number. Every call also records in Crashlytics whether the week list is
     * empty.
     */
    public Week getWeekByNumber(int n) {
        if (weeks.isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("datamanger_weeks_empty", true);
            return null;
        }
        FirebaseCrashlytics.getInstance().setCustomKey("datamanger_weeks_empty", false);

        for (Week w : weeks) {
            if (w.getWeek_number() == n) return w;
        }
        return null;
    }

    /**
     * Matches by calendar day through DateFormatUtils.isSameDay, so the time of day is ignored;
     * weeks whose days are not built yet never match.
     */
    public Week getWeekForDate(DateTime date) {
        if (weeks.isEmpty()) {
            return null;
        } else {
            for (Week week : weeks) {
                for (Day day : week.getDays()) {
                    if (DateFormatUtils.isSameDay(day.getDate(), date)) {
                        return week;
                    }
                }
            }
        }
        return null;
    }

    public LinkedList<Week> getWeeks() {
        return weeks;
    }

    /**
     * True when HomeActivity need not ask for a height: for non-adults, when the measurement dialog
     * was shown less than buffer milliseconds ago, or when the latest saved height is at most
     * threshold days old. A saved height needs a non-zero id and a recorded time. With no saved
     * height, it is false.
     */
    public boolean isHeightUpdateDue(int buffer, int threshold){
        String.valueOf("is adult " + AgeChecker.isAdult(getInstance().getKbUser().getBirthdate()));
        // kbUser and its birthdate must be available here, and the same holds for every later
        // getKbUser call in this method.
        if (!AgeChecker.isAdult(getInstance().getKbUser().getBirthdate())){
            return true;
        }
        Measurement lm = null;
        long now = System.currentTimeMillis();
        long lastDisplayed = UserPreferences.getInstance().getLastMeasurementDialogDisplay(getInstance().getKbUser().getId());
        // Keeps the local wall-clock fields but marks them as UTC, and that value is then used to
        // count days since the measurement.
        DateTime today = DateTime.now().toLocalDateTime().toDateTime(DateTimeZone.UTC);

        // Zero means no display was recorded. buffer is in milliseconds: with 3,600,000 a dialog
        // shown 10 minutes ago returns true.
        if (lastDisplayed != 0 && now - lastDisplayed < buffer){
           return true;
        }

        for(Week week: DataManager.getInstance().getWeeks()) {
            for(Measurement m : week.getMeasurements()) {
                // The type is compared case-insensitively with the HEIGHT constant's name. Entries
                // with id 0 or no recorded time are ignored, and the latest date wins.
                if (m.getId() != 0 && !TextUtils.isEmpty(m.getRecorded_at()) && m.getMeasurement_type().equalsIgnoreCase(MeasurementEntryActivity.MeasurementType.HEIGHT.toString().toLowerCase())) {
                    if(lm == null || lm.getDate().isBefore(m.getDate())) {
                        lm = m;
                    }
                }
            }
        }
        if (lm != null) {
            String.valueOf("last height measurement " + lm.getRecorded_at());
            // Example: with threshold 30, a height from 20 days ago returns true and one from 31
            // days ago falls through to false.
            int daysPassed = Days.daysBetween(lm.getDate(), today).getDays();
            if (daysPassed <= threshold) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same rules as isHeightUpdateDue but with no age check, looking at WEIGHT
     * measurements: true within buffer milliseconds of the last dialog or when the newest saved
     * weight is at most threshold days old. Needs kbUser set.
     */
    public boolean isWeightUpdateDue(int buffer, int threshold){
        Measurement lm = null;
        long now = System.currentTimeMillis();
        long lastDisplayed = UserPreferences.getInstance().getLastMeasurementDialogDisplay(getInstance().getKbUser().getId());
        DateTime today = DateTime.now().toLocalDateTime().toDateTime(DateTimeZone.UTC);

        if (lastDisplayed != 0 && now - lastDisplayed < buffer){
            return true;
        }

        for(Week week: DataManager.getInstance().getWeeks()) {
            for(Measurement m : week.getMeasurements()) {
                if (m.getId() != 0 && !TextUtils.isEmpty(m.getRecorded_at()) && m.getMeasurement_type().equalsIgnoreCase(MeasurementEntryActivity.MeasurementType.WEIGHT.toString().toLowerCase())) {
                    if(lm == null || lm.getDate().isBefore(m.getDate())) {
                        lm = m;
                    }
                }
            }
        }
        if (lm != null) {
            String.valueOf("last weight measurement " + lm.getRecorded_at());
            int daysPassed = Days.daysBetween(lm.getDate(), today).getDays();
            if (daysPassed <= threshold){
                return true;
            }
        }

        return false;
    }

    /**
     * A missing user or customer type counts as a consumer, and so do CONSUMER and FREE_USER.
     */
    public boolean isConsumerAccount() {
        if (getKbUser() == null || getKbUser().getCustomerType() == null) {
            return true;
        }

        if (getKbUser().getCustomerType() == User.CustomerType.CONSUMER || getKbUser().getCustomerType() == User.CustomerType.FREE_USER)
            return true;
        else
            return false;
    }

    /**
     * Restores kbUser and family from the JSON stored under the id in UserPreferences. Unlike
     * setCurrentUser, it sets no API token, saves nothing and sends no analytics. It returns false
     * for an id of zero or less, missing or empty JSON, or any exception, which is reported to
     * Crashlytics.
     */
    public boolean restoreSavedUser() {
        try {
            Long userId = UserPreferences.getInstance().getUserId();
            String.valueOf("user id " + userId);
            if (userId > 0) {
                UserDAO userDAO = new UserDAO();
                userDAO.open();
                String json = userDAO.getData(userId);
                userDAO.close();
                if (json != null && !json.isEmpty()){
                    kbUser = new Gson().fromJson(json,User.class);

                    // family is a separate list, so putting the user at index 0 leaves the user's
                    // own sub-user list unchanged.
                    family = new ArrayList<User>(kbUser.getUsers());

                    family.add(0,kbUser);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Passes false as the repository flag; the result goes only to the listener, and this method
     * stores nothing.
     */
    public void loadWeekAsync(final int weekNum, ServerRepository.ResponseListener<Week> responseListener){
        ServerRepository.getInstance().loadWeek(getKbUser().getId(), weekNum, false, responseListener);
    }

    public void saveWeek(Week newWeek) {
        ServerRepository.getInstance().loadWeek(getKbUser().getId(), newWeek.getWeek_number(), true, null);
    }

    public void addExercise(Exercise exercise){
        exercises.add(exercise);
    }

    /**
     * Stores the given list itself, with no copy.
     */
    public void setExercises(ArrayList<Exercise> ex){
        exercises = ex;
    }

    public void addFood(Food food){
        foods.add(food);
    }

    /**
     * A null list keeps the current catalogue. Otherwise the catalogue is rebuilt without approved
     * misspelled foods; misspelled foods not yet approved stay in.
     */
    public void setFoods(ArrayList<Food> fs){
        if (fs == null) return;
        foods = new ArrayList<Food>(fs.size());
        for (Food f : fs) {
            if (f.getFoodKind() == Food.Kind.MISSPELLED_FOOD && f.isApproved())
                continue;
            foods.add(f);
        }
    }

    /**
     * setCurrentUser runs first, so the user is stored and the API token set before Crashlytics
     * and PubNub get the id and auth key. user.getUsers must not be null for the family copy.
     */
    public void setLoggedInUser(User user) {
        setCurrentUser(user);
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getId()));
        PubnubManager.getInstance().setAuthKey(user.getAuth_token());
        family = new ArrayList<User>(user.getUsers());
        family.add(0, user);
    }

    /**
     * Merges a server week into the stored week with the same number. If none exists, the loaded
     * week is inserted, the list re-sorted, seven days built from its start date and its reds
     * budget spread. Server fields are then copied over. When called from loadWeeks each week is
     * passed back to itself, so the copies change nothing and only the per-day budgets and the
     * loaded flag take effect.
     */
    public void onWeekLoaded(Week weekLoaded, boolean errorLoading) {
        String.valueOf("onLoadWeekComplete " + getInstance().getKbUser().getId() + " / " + weekLoaded.getWeek_number() + " / " + weekLoaded);
        Week currentWeek = getWeekByNumber(weekLoaded.getWeek_number());
        if (currentWeek == null) {
            weeks.add(weekLoaded);
            sortWeeks();
            DateTime tmp = new DateTime(weekLoaded.getStartDate());
            for (int i = 0; i < 7; i++) {
                if (i != 0) tmp = tmp.plusDays(1);
                Day day = new Day();
                day.setDate(tmp);
                day.setWeek(weekLoaded);
                weekLoaded.getDays().add(day);
            }
            distributeRedsBudget(weekLoaded);
            currentWeek = weekLoaded;
        }
        //if we just fully initialized this new week, then the id is still 0, so we copy the id from weekLoaded
        if (currentWeek.getId() == 0) {
            currentWeek.setId(weekLoaded.getId());
        }
        currentWeek.setDaily_reds_budget(weekLoaded.getDaily_reds_budget());
        // A non-empty daily list replaces the budgets from distributeRedsBudget. It must hold at
        // least seven entries: with [3,3,2,2,2,2,2], day 0 gets 3 and day 6 gets 2.
        if (currentWeek.getDaily_reds_budget() != null && !currentWeek.getDaily_reds_budget().isEmpty()) {
            LinkedList<Integer> dailyRedsBudget = currentWeek.getDaily_reds_budget();
            for (int i = 0; i < 7; i++) {
                int redsBudget = dailyRedsBudget.get(i);
                Day dayToApplyBudget = currentWeek.getDays().get(i);
                dayToApplyBudget.setRedsBudget(redsBudget);
            }
        }
        currentWeek.setExercise_budget(weekLoaded.getExercise_budget());
        currentWeek.setReds_budget(weekLoaded.getReds_budget());
        currentWeek.setStart_date(weekLoaded.getStart_date());
        currentWeek.setBmi(weekLoaded.getBmi());
        currentWeek.setGreensCount(weekLoaded.getGreensCount());
        currentWeek.setRedsCount(weekLoaded.getRedsCount());
        currentWeek.setWorkoutsTotalDuration(weekLoaded.getWorkoutsTotalDuration());
        // Measurements are appended only from a different Week object, since adding a list to
        // itself would duplicate it.
        if (currentWeek != weekLoaded) {
            currentWeek.getMeasurements().addAll(weekLoaded.getMeasurements());
        }
        currentWeek.setLoaded(true);
    }

    /**
     * Rebuilds weeks from the server list and fixes the current week and day. Each week passed in
     * gets seven new days added here, and onWeekLoaded runs for every week at the end.
     */
    public void loadWeeks(LinkedList<Week> weeksLoaded) {
        setWeeksFiltered(weeksLoaded);
        DateTime today = new DateTime();
        DateTime curDay = today;
        // Goes back getDayOfWeek - 1 days to Monday while keeping the current time: on a Thursday
        // that is 3 days back.
        DateTime curWeedStart = curDay.minusDays(curDay.getDayOfWeek() - 1);
        int curWeekN;
        // An empty filtered list makes getFirst throw, and the method returns with weeks empty and
        // the current numbers unchanged.
        try {
            curWeekN = weeks.getFirst().getWeek_number();
        } catch (Exception e) {
            return;
        }
        int lastWeekN = weeks.getLast().getWeek_number();
        Map<Integer, Week> missingWeeks = createMissingWeeks(curWeekN, lastWeekN);
        for (Week week : missingWeeks.values()) {
            addMissingWeek(week);
        }
        sortWeeks();

        // Appends weeks 7 days apart until one starts on or after the current Monday, then one
        // more. Example: last week N starting 14 days before that Monday adds N+1 and N+2, then
        // N+3 starting the next Monday. That last week may start in the future.
        DateTime checkDate = weeks.getLast().getStartDate();
        if (!DateFormatUtils.isInFuture(checkDate)) {
            long diff = Days.daysBetween(checkDate, curWeedStart).getDays();
            while (diff > 0) {
                String.valueOf("While Date diff " + diff + "checkdate: " + checkDate.toString() + " curWeedStart:" + curWeedStart.toString());
                checkDate = checkDate.plusDays(7);
                lastWeekN++;
                addMissingWeekAt(checkDate, lastWeekN);
                diff = Days.daysBetween(checkDate, curWeedStart).getDays();
            }
            addMissingWeekAt(checkDate.plusDays(7), lastWeekN+1);
        }
        // Walks a copy in sorted order, expecting consecutive numbers from the first week, so that
        // weeks can be appended while looping. Example: [10, 11, 13] expects 12 at the third
        // position and builds week 12 starting 14 days after week 10, saving it only if that start
        // is not in the future.
        int startWeekN = weeks.get(0).getWeek_number();
        for (Week week : new ArrayList<Week>(weeks)) {
            if (week.getWeek_number() != startWeekN) {
                Week missingWeek = new Week();
                missingWeek.setWeek_number(startWeekN);
                Week firstWeek = weeks.peekFirst();
                int diffN = startWeekN - firstWeek.getWeek_number();
                DateTime newStartDate = firstWeek.getStartDate().plusDays(diffN*7);
                missingWeek.setStartDate(newStartDate);
                if (!DateFormatUtils.isInFuture(missingWeek.getStartDate())) {
                    saveWeek(missingWeek);
                    weeks.add(missingWeek);
                }
            }
            startWeekN++;
        }
        sortWeeks();

        DateTime tmp;
        boolean found = false;
        // Builds days for every week in sorted order. Each date that is not in the future
        // overwrites the current position, so the last such date (today when it is covered)
        // becomes the current day.
        for (Week week : weeks) {
            tmp = new DateTime(week.getStartDate());
            for (int i = 0; i < 7; i++) {
                if (i != 0) tmp = tmp.plusDays(1);
                if ((tmp.isBeforeNow() || DateFormatUtils.isToday(tmp)) && !DateFormatUtils.isInFuture(tmp)) {
                    currentDayNum = i;
                    currentWeekNum = week.getWeek_number();
                    found = true;
                }
                Day day = new Day();
                day.setDate(tmp);
                day.setWeek(week);
                day.setDayNumber(i);
                week.getDays().add(day);
            }
            distributeRedsBudget(week);
        }
        // No date that is not in the future was found, so the last week's first day becomes
        // current.
        if (!found) {
            currentWeekNum = weeks.getLast().getWeek_number();
            currentDayNum = 0;
        }
        for (int i = 0; i < weeks.size(); i++) {
            String.valueOf("week " + weeks.get(i));
            onWeekLoaded(weeks.get(i), false);
        }
    }

    /**
     * A null date targets the current week; otherwise the week holding that calendar day is used.
     * Meals for a date outside the loaded weeks are dropped.
     */
    public void setMeals(ArrayList<Meal> meals, DateTime date) {
        String.valueOf("meals size " + meals.size());
        if (meals.size() > 0) trackedAtLeastOnce = true;
        Week week;
        if (date == null) {
            week = getCurrentWeek();
        }else{
            week = getWeekForDate(date);
        }

        if (week != null) {
            week.setMeals(meals);
        }
    }

    /**
     * Stores the user's full JSON under its id, then records that id in UserPreferences. If
     * storage throws, the exception is reported and the stored id is not updated.
     */
    public void saveUserLocally(User user) {
        try {
            UserDAO userDAO = new UserDAO();
            userDAO.open();
            userDAO.save(user.getId(), user.toJsonFull());
            userDAO.close();
            UserPreferences.getInstance().setUserId(user.getId());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each measurement goes to the loaded week with its week number; measurements for weeks not
     * loaded are dropped.
     */
    public synchronized void addMeasurements(List<Measurement> measurements) {
        Week week;
        for (Measurement measurement : measurements) {
            week = getWeekByNumber(measurement.getWeek_number());
            if (week != null) {
                week.getMeasurements().add(measurement);
            }
        }
    }

    public boolean isChatHistoryLoaded() {
        return mChatHistoryLoaded;
    }

    /**
     * Needs kbUser set. Sub-users are carried over from the current user and, if still empty, from
     * the stored copy. family is rebuilt only when there are sub-users, otherwise the old family
     * stays. The final save stores the user again, this time with any recovered sub-users.
     */
    public void updateUser(User user) {
        if (kbUser.getUsers() != null) {
            user.setUsers(kbUser.getUsers());
        }
        setCurrentUser(user);
        if (user.getUsers().isEmpty()) {
            User cachedAndSavedInRealm = loadUserById(user.getId());
            if (cachedAndSavedInRealm != null) {
                user.setUsers(cachedAndSavedInRealm.getUsers());
            }
        }
        ArrayList<User> familyMembers = new ArrayList<User>(user.getUsers());
        if (familyMembers.size() != 0) {
            family = familyMembers;
            family.add(0, user);
        }
        getInstance().saveUserLocally(user);
    }

    /**
     * Clears weeks, foods, other managers' caches, the coaching session, the stored user id and
     * the chat flag. kbUser, family, exercises, trackedAtLeastOnce and the current numbers are
     * left as they are.
     */
    public void clearData() {
        if (weeks != null) {
            weeks.clear();
        }
        foods.clear();
        KrunchManager.getInstance().clearCache();
        GameScoreManager.getInstance().clearScores();
        mCoachingSession = null;
        UserPreferences.getInstance().setUserId(0L);
        mChatHistoryLoaded = false;
    }

    /**
     * Finds the week the same way setMeals does and stamps each workout with that week's number;
     * if no week matches, nothing is stored.
     */
    public void setWorkouts(ArrayList<Workout> workouts, DateTime date) {
        Week week;
        if (date == null) {
            week = getCurrentWeek();
        } else{
            week = getWeekForDate(date);
        }

        if (week != null) {
            week.setWorkouts(workouts);
            for (Workout workout1 : workouts) {
                workout1.setWeekNum(week.getWeek_number());
            }
        }
    }

    /**
     * Colors are recomputed after the removal, so they reflect the meal without that food.
     */
    public void removeMealFood(Day day, Meal meal, long id){
        meal.removeMealFoodById(id);
        day.setColors();
    }

    public void setChatHistoryLoaded(boolean chatHistoryLoaded) {
        mChatHistoryLoaded = chatHistoryLoaded;
    }

    public void removeWorkoutExercise(Workout workout, long workoutExerciseId) {
        workout.removeWorkoutExerciseById(workoutExerciseId);
    }

    public void setFitbitDevices(ArrayList<DeviceResponse> connectedDevices) {
        mFitbitDevices = connectedDevices;
    }

    public User.UserType getUserType() {
        if (getKbUser() != null)
            return getKbUser().determineUserType();
        return User.UserType.Unknown;
    }

    /**
     * Switching to a member with no sub-users attaches every other family member to it, and sets
     * those members' own sub-user lists to empty lists.
     */
    public void switchUser(long id) {
        // Switching to the current user, or to an id not in family, changes nothing.
        if (id == kbUser.getId()) {
            return;
        }
        User newCurrent = null;
        for (User user : family) {
            if (user.getId() == id) {
                newCurrent = user;
                break;
            }
        }

        if (newCurrent != null) {

            if (newCurrent.getUsers().isEmpty()) {
                //adding top user
                for (User user : family) {
                    if (user.getId() != newCurrent.getId()) {
                        user.setUsers(new ArrayList<User>());
                        newCurrent.getUsers().add(user);
                    }
                }
            }
            // family keeps its order, so the new current user is not moved to index 0.
            setCurrentUser(newCurrent);
        }
    }

    /**
     * Sets the field, saves the user (which also records its id), sets the API token, then
     * requests the analytics profile. user must not be null.
     */
    public void setCurrentUser(User user) {
        this.kbUser = user;
        saveUserLocally(user);
        ApiClient.getInstance().setAccessToken(user.getAuth_token());
        updateAccountRemote(user);
    }

    /**
     * On success, registers the profile as analytics properties and identifies by device id;
     * errors are ignored.
     */
    private void updateAccountRemote(User user) {
        ServerRepository.getInstance().loadMixpanel(user, new ServerRepository.ResponseListener<UserProfile>() {
            @Override
            public void onSuccess(UserProfile success) {
                AnalyticsManager.getInstance().registerSuperAndPeopleProperties(success.toJsonString());
                AnalyticsManager.getInstance().identify(DeviceInfo.getInstance().getDeviceId());
            }
            @Override
            public void onError(ErrorResult exception) {
            }
        });
    }

    /**
     * Sorts in place with Week.WeekNumberComparator; getFirst and getLast elsewhere rely on this
     * order.
     */
    private void sortWeeks() {
        Collections.sort(weeks, new Week.WeekNumberComparator());
    }


    /**
     * Always replaces the list, even with null or empty input; keeps only weeks whose start is not
     * in the future, then sorts.
     */
    private void setWeeksFiltered(LinkedList<Week> curWeeks) {
        weeks = new LinkedList<Week>();
        if (curWeeks == null || curWeeks.size() == 0) return;
        for (int i = 0; i <= curWeeks.size() - 1; i++) {
            if (!DateFormatUtils.isInFuture(curWeeks.get(i).getStartDate()))
                weeks.add(curWeeks.get(i));
        }
        sortWeeks();
    }

    /**
     * Linear scan of the exercise catalogue; null when the id is absent.
     */
    private Exercise findExercise(long id) {
        for (Exercise exercise : exercises) {
            if (exercise.getId() == id) {
                return exercise;
            }
        }
        return null;
    }

    public boolean hasCoachingPlan(){
        if(getKbUser() != null ) {
            return getKbUser().getHasCoachingPlan();
        }
        return false;
    }

    /**
     * Linear scan; null when the catalogue has no food with that id.
     */
    public Food findFoodById(long id) {
        for (Food food : foods) {
            if (id == food.getId()) {
                return food;
            }
        }
        return null;
    }

    /**
     * Removes the current user from the given list, stores the rest as its sub-users and rebuilds
     * family with it first. Example: [A(1), B(2), C(3)] with current user 2 gives sub-users [A, C]
     * and family [B, A, C]. Nothing is saved locally.
     */
    public void setFamilyMembers(ArrayList<User> familyMembers) {

        User currentUser = getKbUser();
        ArrayList<User> familyMem = new ArrayList<User>();
        int i = 0;

        for (i =  0; i < familyMembers.size(); i++) {
            if(familyMembers.get(i).getId() != currentUser.getId()) {
                familyMem.add(familyMembers.get(i));
            }
        }

        currentUser.setUsers(familyMem);
        family = new ArrayList<>(currentUser.getUsers());
        family.add(0,currentUser);
    }

    /**
     * Null without a current week; currentDayNum must be a valid index into its days.
     */
    public Day getCurrentDay() {
        Week curWeek = getCurrentWeek();
        if (curWeek == null) {
            return null;
        }
        return curWeek.getDays().get(currentDayNum);
    }

    public int getCurrentDayNum() {
        // Calls getCurrentDay to build its string, so it needs a current week as well.
        String.valueOf("getCurrent weekNum: " + currentWeekNum + " dayNum: " + currentDayNum + " date: " + getCurrentDay().getDate().toString());
        return this.currentDayNum;
    }

    /**
     * Scans every week; if several share the number, the last one wins.
     */
    public Week getCurrentWeek() {
        Week week = null;
        if (weeks.isEmpty()) {
            return null;
        }
        for (Week w : weeks) {
            if (w.getWeek_number() == currentWeekNum) week = w;
        }
        return week;
    }

    public int getCurrentWeekNum() {
        return this.currentWeekNum;
    }

    public User.CustomerType getCustomerType() {
        if (getKbUser() != null)
            return getKbUser().getCustomerType();
        return User.CustomerType.CONSUMER;
    }

    /**
     * Compares exact milliseconds, not calendar days. Each week with a matching day adds the day
     * and then the week, so the list is empty or holds day/week pairs.
     */
    public ArrayList<Object> findDayAndWeek(DateTime date) {
        ArrayList<Object> objects = new ArrayList<>();

        for (Week w : weeks) {
            for (Day d : w.getDays()) {
                if (d.getDate().getMillis() == date.getMillis()) {
                    objects.add(d);
                    objects.add(w);
                    break;
                }
            }
        }

        return objects;
    }

    /**
     * An unknown week number falls back to the last loaded week, at the same day index.
     */
    public Day getDay(int weekNum, int dayNum) {
        if (weeks.isEmpty()) {
            return null;
        }
        Week week = getWeekByNumber(weekNum);
        if (week == null) {
            if (weeks.size() > 0) {
                return weeks.getLast().getDays().get(dayNum);
            }
            return null;
        }
        return week.getDays().get(dayNum);
    }

    public ArrayList<Exercise> getExercises() {
        return exercises;
    }

    /**
     * Returns the live family list when set, so changes made by the caller affect this manager.
     */
    public ArrayList<User> getFamily() {
        if(family == null) {
            return new ArrayList<User>();
        }
        return family;
    }

    public ArrayList<DeviceResponse> getFitbitDevices() {
        return mFitbitDevices;
    }

    /**
     * Same linear lookup over the food catalogue as findFoodById.
     */
    public Food getFoodById(long foodId) {
        for (Food food : foods)
            if (food.getId() == foodId)
                return food;
        return null;
    }

    public ArrayList<Food> getFoods() {
        return foods;
    }
}
