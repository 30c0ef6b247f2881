/*
 * Models one calendar day of a Week, read from JSON with its date, reds budget, week and workout.
 * The day holds little data of its own: meals, workouts and measurements come from the owning
 * week, asked for this day's date. The week and date must be set before any of those methods run.
 * Colour totals and exercise intensity counts are transient caches that stay zero until setColors
 * and setWorkoutColors are called. Colour counting applies one rule throughout: a food with more
 * than one colour counts at most two yellows, and any further yellows count as reds.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.elmeza.app.ImportanceLevel;
import org.elmeza.app.TrafficLightStatus;
import org.elmeza.app.MealType;
import org.elmeza.utils.DateFormatUtils;
import org.elmeza.utils.IndexSegments;

public class Day {
    /**
     * Drives all per-day lookups and weekday names; getLongName, getShortName and isYesterday
     * dereference it.
     */
    @SerializedName("date")
    private DateTime date;

    @SerializedName("redsBudget")
    private int redsBudget;

    /**
     * Source of this day's meals, workouts and measurements; those methods dereference it, so it
     * must be set first.
     */
    @SerializedName("week")
    private Week week;
    
    /**
     * getWorkout does not read this field; it returns the first of the week's workouts for this
     * date.
     */
    @SerializedName("workout")
    private Workout workout;

    /**
     * Transient fields are skipped by Gson; they hold values derived after loading.
     */
    transient int dayNumber;

    /**
     * Green, yellow and red totals are filled by setColors.
     */
    transient int totalGreens;

    transient int totalYellows;

    transient int totalReds;

    /**
     * Blue totals are filled by setWorkoutColors: light for Low, medium for Medium, dark for High
     * intensity.
     */
    transient int totalLightBlues;

    transient int totalMediumBlues;

    transient int totalDarkBlues;

    /**
     * Each exercise adds its own duration / 10, truncated per exercise: durations 25 and 9 at the
     * requested level give 2 + 0 = 2.
     */
    private int getExerciseCount(ImportanceLevel importanceLevel) {
        int count = 0;
        ArrayList<Workout> workoutsList = getDaysWorkouts();
        for(Workout workout : workoutsList) {

            ArrayList<WorkoutExercise> workoutExercises = workout.getWorkout_exercises();
            for(WorkoutExercise workoutExercise : workoutExercises) {
                //use the isSameDay method to make sure the workout exercise date and
                // current date match
                if( (DateFormatUtils.isSameDay(workout.getDate(), date)) ) {
                    // Only exercises whose intensity equals the requested level are counted; a
                    // null level matches no branch and yields 0. The date test above compares the
                    // enclosing workout's date, so every exercise in a workout gets the same
                    // answer.
                    if (importanceLevel == ImportanceLevel.Low) {
                        if(workoutExercise.getIntensityLevel() == ImportanceLevel.Low){
                            count = count + workoutExercise.duration/10;
                        }
                    } else if (importanceLevel == ImportanceLevel.Medium) {
                        if(workoutExercise.getIntensityLevel() == ImportanceLevel.Medium){
                            count = count + workoutExercise.duration/10;
                        }
                    } else if (importanceLevel == ImportanceLevel.High) {
                        if(workoutExercise.getIntensityLevel() == ImportanceLevel.High){
                            count = count + workoutExercise.duration/10;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Week properties are added after "Tracker Date", so a week entry with the same key would
     * replace it.
     */
    public Map<String, Object> analyticsProperties() {
        Map<String, Object> trackerProperties = new HashMap<>();
        if (date != null) {
            trackerProperties.put("Tracker Date", date.toString());
        }
        if (week != null) {
            trackerProperties.putAll(week.analyticsProperties());
        }

        return trackerProperties;
    }

    public int[] getBulletsByColor(MealType type) {
        HashMap<TrafficLightStatus, Integer> typeColors = getColorCountByMealType(type);
        // getColorCountByMealType always puts all three keys, so these lookups never unbox null;
        // the order passed is red, yellow, green.
        return IndexSegments.buildSegments(typeColors.get(TrafficLightStatus.Red), typeColors.get(TrafficLightStatus.Yellow), typeColors.get(TrafficLightStatus.Green));
    }

    /**
     * One bullet for every 10 units of the day's exercise duration.
     */
    public int[] getBulletsByColorForExercises() {
        StringBuilder builder = new StringBuilder();
        builder.append("getExerciseDuration").append(getExerciseDuration());
        // Divides the total duration, unlike getExerciseCount, which divides each exercise:
        // durations 5 and 5 give one entry here but a count of 0 there. A total of 35 gives an
        // array of length 3, each entry set to 3.
        int[] exercises = new int[getExerciseDuration() / 10];
        for (int i = 0; i < exercises.length; i++) {
            exercises[i] = 3;
        }


        return exercises;
    }

    /**
     * Sums one colour over every food of every meal dated this day. Greens are taken as given. For
     * a multi-colour food, yellows are capped at 2 and the excess is added to reds.
     */
    public int getColorCount(TrafficLightStatus trafficLightStatus) {
        int count = 0;
        ArrayList<Meal> mealsList = getMeals();
        for (Meal meal : mealsList) {
            //use the isSameDay method to make sure the meal date and date from the countdown view
            // and date from the view page match
            if (DateFormatUtils.isSameDay(meal.getDate(), date)) {
                ArrayList<MealFood> mealFoodsArrayList = meal.getMeal_foods();
                for (MealFood mealFood : mealFoodsArrayList) {
                    if (trafficLightStatus == TrafficLightStatus.Green) {
                        count += mealFood.getColors().getGreen();
                    }
                    if (trafficLightStatus == TrafficLightStatus.Yellow) {
                        int yellows;
                        // make sure no more than 2 yellows are counted if
                        // there is another color in the mealFood
                        if (isMultiColorMealFood(mealFood)) {
                            // Example: a food with 1 red and 4 yellows counts 2 yellows here.
                            yellows = mealFood.getColors().getYellow();
                            if (mealFood.getColors().getYellow() > 2) {
                                yellows = 2;
                            }
                        } else {
                            yellows = mealFood.getColors().getYellow();
                        }
                        count += yellows;
                    }
                    if (trafficLightStatus == TrafficLightStatus.Red) {
                        int reds;
                        if (isMultiColorMealFood(mealFood)) {
                            // The same food counts 1 + (4 - 2) = 3 reds, so the yellow and red
                            // totals together keep all 5 units.
                            int additional_reds = 0;
                            if(mealFood.getColors().getYellow() > 2){
                                additional_reds = mealFood.getColors().getYellow() - 2;
                            }
                            reds = mealFood.getColors().getRed() + additional_reds;
                        } else {
                            reds = mealFood.getColors().getRed();
                        }
                        count += reds;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Applies the same yellow-to-red rule as getColorCount but selects meals by type and does not
     * check the meal date itself.
     */
    public HashMap<TrafficLightStatus, Integer> getColorCountByMealType(MealType mealType) {
        int reds = 0;
        int yellows = 0;
        int greens = 0;
        ArrayList<Meal> mealsList = getMeals();
        for (Meal meal : mealsList) {
            // Case-sensitive match against the lowercased toString of the MealType constant.
            if (meal.getMeal_type().equals(mealType.toString().toLowerCase())) {
                ArrayList<MealFood> mealFoodsArrayList = meal.getMeal_foods();
                for (MealFood mealFood : mealFoodsArrayList) {

                    // in a multi-color food, yellows beyond 2 count as reds
                    if (isMultiColorMealFood(mealFood)) {
                        // additional_red first holds the cap of 2 and is then reused for the
                        // overflow. For 5 yellows and 1 red: yellows += 2, additional_red = 3,
                        // reds += 4.
                        int additional_red = 2;
                        if (mealFood.getColors().getYellow() > 2) {
                            yellows += additional_red;
                            additional_red = mealFood.getColors().getYellow() - additional_red;
                        } else {
                            yellows += mealFood.getColors().getYellow();
                            additional_red = 0;
                        }
                        reds += mealFood.getColors().getRed() + additional_red;
                    } else {
                        reds += mealFood.getColors().getRed();
                        yellows += mealFood.getColors().getYellow();
                    }
                    greens += mealFood.getColors().getGreen();
                }
            }
        }
        HashMap<TrafficLightStatus, Integer> totals = new HashMap<>();
        totals.put(TrafficLightStatus.Red, reds);
        totals.put(TrafficLightStatus.Yellow, yellows);
        totals.put(TrafficLightStatus.Green, greens);

        return totals;
    }

    public DateTime getDate() {
        return date;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    /**
     * Delegates to the week using this day's date; a null week throws here and in the two similar
     * methods below.
     */
    public ArrayList<Measurement> getDaysMeasurements() {
        return week.getMeasurementForDay(date);
    }

    public ArrayList<Workout> getDaysWorkouts() {
        return week.getWorkoutsForDay(date);
    }

    /**
     * Sums every exercise's duration across the day's workouts, whatever its intensity, with no
     * date check of its own.
     */
    public int getExerciseDuration(){
        int duration = 0;
        for (Workout workout : getDaysWorkouts()) {
            ArrayList<WorkoutExercise> workoutExercises = workout.getWorkout_exercises();
            for(WorkoutExercise workoutExercise : workoutExercises){
                duration += workoutExercise.getDuration();
            }
        }
        return duration;
    }

    /**
     * Joins exercise names with commas, for example "Run,Swim"; with no exercises the result is
     * "".
     */
    public String getExerciseItemList(){
        String exerciseItems;
        StringBuilder builder  = new StringBuilder();

        for (Workout workout : getDaysWorkouts()) {
            ArrayList<WorkoutExercise> workoutExercises = workout.getWorkout_exercises();
            for(WorkoutExercise workoutExercise : workoutExercises){
                builder.append(workoutExercise.getExercise().getName());
                builder.append(",");
            }
        }
        // Drops the trailing comma left by the loop.
        if (builder.length() > 0) {
            exerciseItems = builder.substring(0, builder.length() - 1); }
        else {
            exerciseItems = "";
        }
        return exerciseItems;
    }

    /**
     * Same joining as getExerciseItemList, but over the foods of meals of the given type.
     */
    public String getFoodItemList(MealType mealType) {
        String foodItems;
        StringBuilder builder = new StringBuilder();

        ArrayList<Meal> mealsList = getMeals();
        for (Meal meal : mealsList) {
            if (meal.getMeal_type().equals(mealType.toString().toLowerCase())) {
                for (MealFood mealFood : meal.getMeal_foods()) {
                    builder.append(mealFood.food.getName());
                    builder.append(",");
                }
            }
        }
        if (builder.length() > 0) {
            foodItems = builder.substring(0, builder.length() - 1); }
        else {
            foodItems = "";
        }
        return foodItems;
    }

    /**
     * Returns the cached High-intensity count, which is 0 until setWorkoutColors runs.
     */
    public int getHighIntensityCount() {
        return totalDarkBlues;
    }

    public String getLongName() {
        // "EEEE" in US English gives the full weekday name, such as "Monday".
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.US);
        return format.format(date.toDate());
    }

    public int getLowIntensityCount() {
        return totalLightBlues;
    }

    /**
     * Returns the first meal whose type equals the string exactly, or null when none does.
     */
    public Meal getMeal(String type) {
        ArrayList<Meal> meals = getMeals();
        for (Meal meal : meals) {
            if (meal.getMeal_type().equals(type)) {
                return meal;
            }
        }
        return null;
    }

    public ArrayList<Meal> getMeals() {
        return week.getMealsForDay(date);
    }

    public int getMediumIntensityCount() {
        return totalMediumBlues;
    }

    public int getRedsBudget() {
        return redsBudget;
    }

    public String getShortName() {
        // "E" gives the abbreviated weekday, such as "Mon".
        SimpleDateFormat format = new SimpleDateFormat("E", Locale.US);
        return format.format(date.toDate());
    }

    public int getTotalGreens() {
        return totalGreens;
    }

    public int getTotalReds() {
        return totalReds;
    }

    public int getTotalYellows() {
        return totalYellows;
    }

    public Week getWeek() {
        return week;
    }

    /**
     * Returns null when the week has no workouts for this date, otherwise the first one.
     */
    public Workout getWorkout() {
        ArrayList<Workout> workouts = getDaysWorkouts();
        if(workouts.isEmpty()) {
            return null;
        }
        else {
            return workouts.get(0);
        }
    }

    public boolean isFuture() {
        return DateFormatUtils.isInFuture(date);
    }

    /**
     * Counts how many of green, yellow and red are positive: green 1 and yellow 3 gives 2, so the
     * food is multi-colour.
     */
    public boolean isMultiColorMealFood(MealFood mealFood) {
        int colorsAmount = 0;
        if (mealFood.getColors().getGreen() > 0) {
            colorsAmount++;
        }
        if (mealFood.getColors().getYellow() > 0) {
            colorsAmount++;
        }
        if (mealFood.getColors().getRed() > 0) {
            colorsAmount++;
        }
        return (colorsAmount > 1) ? true : false;
    }

    /**
     * Compares against DateFormatUtils' current time rather than a new DateTime.
     */
    public boolean isToday() {
        DateTime  currentDate = DateFormatUtils.currentTime();
        return DateFormatUtils.isSameDay(date, currentDate);
    }

    public boolean isYesterday() {
        // Only the local date of today is kept, taken in the default time zone; if today is the
        // 10th, this matches only the 9th.
        LocalDate todayLocalDate = new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).toLocalDate();
        LocalDate yesterdayLocalDate = todayLocalDate.minusDays(1);
        LocalDate dateLocalDate = getDate().toLocalDate();
        
        return dateLocalDate.equals(yesterdayLocalDate);
    }

    /**
     * Each call rescans the day's meals three times and overwrites the cached totals; call it
     * again after meals change.
     */
    public void setColors() {
        totalGreens = getColorCount(TrafficLightStatus.Green);
        totalYellows = getColorCount(TrafficLightStatus.Yellow);
        totalReds = getColorCount(TrafficLightStatus.Red);
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setRedsBudget(int redsBudget) {
        this.redsBudget = redsBudget;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    /**
     * Recomputes the three blue totals from the day's workouts; call it again after workouts
     * change.
     */
    public void setWorkoutColors() {
        totalDarkBlues = getExerciseCount(ImportanceLevel.High);
        totalLightBlues = getExerciseCount(ImportanceLevel.Low);
        totalMediumBlues = getExerciseCount(ImportanceLevel.Medium);
    }

    @Override
    public String toString() {
        // Prints only the date and the reds budget, not the cached totals.
        return "Day{" +
            "date=" + date +
            ", redsBudget=" + redsBudget +
            '}';
    }
}
