/*
 * Holds one week's plan and tracking data in fields that Gson maps from JSON keys: budgets and
 * counts, the week's days, meals, workouts, measurements, exercise-plan and goal lists. The start
 * date is kept twice, as the yyyy-MM-dd string start_date and as a DateTime cache that
 * getStartDate fills on demand and the two start-date setters keep in step. The transient isLoaded
 * flag gates the height, weight and exercise-count getters, which report 0 or null until
 * setLoaded(true) is called. Replacing meals or workouts calls setColors or setWorkoutColors on
 * every Day. toJson writes the week through an exclusion strategy that drops several fields.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.elmeza.network.model.response.CoachingSession;
import org.elmeza.utils.DateFormatUtils;

/**
 * Simple Object to store columns of each corresponding database entity.
 */
public class Week {
    private static final String TAG = "Week";

    /**
     * One pattern and zone serve both parsing in getStartDate and printing in setStartDate, so a
     * string that is read and written back keeps the same yyyy-MM-dd form.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.UTC);

    @SerializedName("bmi")
    double mBmi;
    @SerializedName("id")
    long id;
    @SerializedName("daily_reds_budget")
    LinkedList<Integer> daily_reds_budget = new LinkedList<>();
    @SerializedName("start_date")
    String start_date;
    /**
     * Cache of start_date as a DateTime, where null means not parsed yet; toJson leaves it out by
     * name.
     */
    @SerializedName("startDate")
    DateTime startDate;
    @SerializedName("updated_at")
    String updated_at;
    @SerializedName("week_number")
    int week_number;
    @SerializedName("greens_budget")
    int greensBudget;
    @SerializedName("yellows_count")
    int yellowsCount;
    @SerializedName("reds_budget")
    int reds_budget;
    @SerializedName("exercise_budget")
    int exercise_budget;


    /**
     * Transient, so Gson neither writes nor reads it and a deserialized week starts with false;
     * the measurement and exercise getters return 0 or null until something calls setLoaded(true).
     */
    transient boolean isLoaded;

    @Expose
    @SerializedName("reds_count")
    private int redsCount;
    @Expose
    @SerializedName("greens_count")
    private int greensCount;
    @Expose
    @SerializedName("workouts_total_duration")
    private int workoutsTotalDuration;

    @SerializedName("days")
    LinkedList<Day> days = new LinkedList<>();

    @SerializedName("meals")
    ArrayList<Meal> meals = new ArrayList<>();

    @SerializedName("workouts")
    ArrayList<Workout> workouts = new ArrayList<>();

    @Expose
    @SerializedName("exercises")
    private List<ExercisePlans> exercisePlans;

    @Expose
    @SerializedName("goals")
    private List<Goals> goals;

    @SerializedName("measurements")
    List<Measurement> measurements = new ArrayList<>();

    /**
     * Transient, so it is set only through setNextCoachingSessionData and never appears in JSON.
     */
    transient CoachingSession nextCoachingSessionData;

    /**
     * Reads the start date through getStartDate, so it is parsed from start_date when not yet
     * cached.
     */
    public Map<String, Object> analyticsProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Week ID", this.id);
        properties.put("Week Number", this.week_number);
        properties.put("Week Start Date", getStartDate().toString());

        return properties;
    }

    public double getBmi() {
        return mBmi;
    }

    public LinkedList<Integer> getDaily_reds_budget() {
        return daily_reds_budget;
    }

    /**
     * Returns the first day for which Days.daysBetween gives 0, meaning fewer than 24 hours
     * separate the two instants in either direction, not that they share a calendar date; for
     * example 10:00 on one day and 09:00 the next are 23 hours apart and match. When nothing
     * matches it falls back to the first day, so days must not be empty or get(0) throws
     * IndexOutOfBoundsException.
     */
    public Day getDayByDate(DateTime date) {
        Day result = null;
        for (Day day : days) {
            if (Days
                    .daysBetween(date, day.getDate())
                    .getDays() == 0) {
                result = day;
                break;
            }
        }

        if (result == null) {
            result = days.get(0);
        }

        return result;
    }

    public LinkedList<Day> getDays() {
        return days;
    }

    /**
     * Only the first element of the list is used; with no list or an empty one, a fresh
     * ExercisePlans whose fields are all null is returned, so callers never receive null.
     */
    public ExercisePlans getExercisePlans() {
        if (exercisePlans == null || exercisePlans.size() == 0) {
            return new ExercisePlans();
        }

        return exercisePlans.get(0);
    }

    public int getExercise_budget() {
        return exercise_budget;
    }

    /**
     * Same rule as getExercisePlans: the first entry, or a new Goals with null fields when the
     * list is absent or empty.
     */
    public Goals getGoals() {
        if (goals == null || goals.size() == 0) {
            return new Goals();
        }

        return goals.get(0);
    }

    public int getGreensBudget() {
        return greensBudget;
    }

    public int getGreensCount() {
        return greensCount;
    }

    /**
     * Returns 0 both when the week is not loaded and when no "height" measurement exists, so a
     * caller cannot tell these cases from a stored zero.
     */
    public float getHeight() {
        if (isLoaded) {
            Measurement measurement = getMeasurement("height");
            if (measurement != null) return measurement.value;
        }
        return 0;
    }

    public Measurement getHeightMeasurement() {
        if (isLoaded) {
            return getMeasurement("height");
        } else {
            return null;
        }
    }

    public long getId() {
        return id;
    }

    /**
     * Linear scan that returns the first meal with this id, or null when none matches.
     */
    public Meal getMealById(long id) {
        Meal meal = null;
        for (Meal m : meals) {
            if (id == m.getId()) {
                meal = m;
                break;
            }
        }
        return meal;
    }

    public ArrayList<Meal> getMeals() {
        return meals;
    }

    /**
     * Builds a new list on each call and leaves meals unchanged; whether a meal matches is decided
     * by DateFormatUtils.isSameDay on the meal's date.
     */
    public ArrayList<Meal> getMealsForDay(DateTime date) {
        ArrayList<Meal> m = new ArrayList<>();
        for (Meal mm : meals) {
            if (DateFormatUtils.isSameDay(mm.getDate(), date)) {
                m.add(mm);
            }
        }
        return m;
    }

    /**
     * Returns the first measurement whose measurement_type equals type exactly, with case
     * counting, or null; the height and weight getters rely on this null to signal absence.
     */
    public Measurement getMeasurement(String type) {
        for (Measurement m : measurements) {
            if (m.measurement_type.equals(type)) {
                return m;
            }
        }
        return null;
    }

    public ArrayList<Measurement> getMeasurementForDay(DateTime date) {
        ArrayList<Measurement> m = new ArrayList<>();
        for (Measurement mm : measurements) {
            if (DateFormatUtils.isSameDay(mm.getDate(), date)) {
                m.add(mm);
            }
        }
        return m;
    }

    public List<Measurement> getMeasurements() {
        return measurements;
    }

    public CoachingSession getNextCoachingSessionData() {
        return nextCoachingSessionData;
    }

    public int getRedsCount() {
        return redsCount;
    }

    public int getReds_budget() {
        return reds_budget;
    }

    /**
     * Parsed once from start_date as midnight UTC and then cached. A later setStart_date clears
     * the cache.
     */
    public DateTime getStartDate() {
        if (startDate == null) {
            startDate = DATE_TIME_FORMATTER.parseDateTime(start_date);
        }
        return startDate;
    }

    public String getStart_date() {
        return start_date;
    }

    /**
     * Counts exercise entries, not workouts, across every workout of every day; for example, two
     * days whose workouts hold 3 and 2 exercises give 5. It walks each day's workouts rather than
     * the workouts field, and returns 0 when the week is not loaded.
     */
    public int getTotalExercise() {
        int number = 0;
        if (this.isLoaded) {
            for (Day d : days) {
                for (Workout workout : d.getDaysWorkouts()) {
                    number += workout.getWorkout_exercises().size();
                }
            }
        }
        return number;
    }

    /**
     * Sums Day.getTotalReds over all days; unlike getTotalExercise it does not check isLoaded.
     */
    public int getTotalRedsEaten() {
        int num = 0;
        for (Day d : days) {
            num += d.getTotalReds();
        }
        return num;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getWeek_number() {
        return week_number;
    }

    /**
     * Same as getHeight for the "weight" measurement: 0 when the week is not loaded or the
     * measurement is absent.
     */
    public float getWeight() {
        if (isLoaded) {
            Measurement measurement = getMeasurement("weight");
            if (measurement != null) return measurement.value;
        }
        return 0;
    }

    public Measurement getWeightMeasurement() {
        if (isLoaded) {
            return getMeasurement("weight");
        } else {
            return null;
        }
    }

    public Workout getWorkoutById(long id) {
        Workout workout = null;
        for (Workout w : workouts) {
            if (id == w.getId()) {
                workout = w;
                break;
            }
        }
        return workout;
    }

    public ArrayList<Workout> getWorkouts() {
        return workouts;
    }

    public ArrayList<Workout> getWorkoutsForDay(DateTime date) {
        ArrayList<Workout> m = new ArrayList<>();
        for (Workout mm : workouts) {
            if (DateFormatUtils.isSameDay(mm.getDate(), date)) {
                m.add(mm);
            }
        }
        return m;
    }

    public int getWorkoutsTotalDuration() {
        return workoutsTotalDuration;
    }

    public int getYellowsCount() {
        return yellowsCount;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setBmi(double mBmi) {
        this.mBmi = mBmi;
    }

    public void setDaily_reds_budget(LinkedList<Integer> daily_reds_budget) {
        this.daily_reds_budget = daily_reds_budget;
    }

    public void setExercise_budget(int exercise_budget) {
        this.exercise_budget = exercise_budget;
    }

    public void setGreensBudget(int gB) {
        this.greensBudget = gB;
    }

    public void setGreensCount(int greensCount) {
        this.greensCount = greensCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoaded(boolean loaded) {
        this.isLoaded = loaded;
    }

    /**
     * The list is stored as given, then setColors is called on every day in days.
     */
    public void setMeals(ArrayList<Meal> meals) {
        this.meals = meals;
        for (Day d : days) {
            d.setColors();
        }
    }

    /**
     * A record is updated in place only when both its type and its id equal the argument's; an
     * entry of the same type with another id leaves isFound false, so the argument is appended.
     * The loop does not stop at a match, so every entry that passes both tests is updated, and
     * only value, recorded_at, week_number and updated_at are copied.
     */
    public void setMeasurement(Measurement measurement) {
        // Update a matching record, or add the measurement if none matches.
        boolean isFound = false;
        for (int i = 0; i < measurements.size(); i++) {
            Measurement m = measurements.get(i);
            if (m.measurement_type.equals(measurement.getMeasurement_type())) {
                // Update this record
                if (m.getId() == measurement.getId()) {
                    m.setValue(measurement.getValue());
                    m.setRecorded_at(measurement.getRecorded_at());
                    m.setWeek_number(measurement.getWeek_number());
                    m.setUpdated_at(measurement.getUpdated_at());
                    isFound = true;
                }
            }
        }

        if (!isFound) {
            measurements.add(measurement);
        }
    }

    public void setMeasurements(ArrayList<Measurement> measurements) {
        this.measurements = measurements;
    }

    public void setNextCoachingSessionData(CoachingSession nextCoachingSessionData) {
        this.nextCoachingSessionData = nextCoachingSessionData;
    }

    public void setRedsCount(int redsCount) {
        this.redsCount = redsCount;
    }

    public void setReds_budget(int reds_budget) {
        this.reds_budget = reds_budget;
    }

    /**
     * Stores the DateTime as given and derives start_date from its local date in its own zone,
     * printed as yyyy-MM-dd. The cached value may therefore differ from midnight UTC, which is
     * what a parsed value would be. start must not be null.
     */
    public void setStartDate(DateTime start) {
        this.startDate = start;
        this.start_date = DATE_TIME_FORMATTER.print(startDate.toLocalDate());
    }

    /**
     * Clearing the cache makes the next getStartDate parse the new string.
     */
    public void setStart_date(String start_date) {
        this.start_date = start_date;
        this.startDate = null;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeek_number(int week_number) {
        this.week_number = week_number;
    }

    /**
     * Mirrors setMeals: the list is stored as given, then setWorkoutColors is called on each day.
     */
    public void setWorkouts(ArrayList<Workout> workouts) {
        this.workouts = workouts;
        for (Day d : days) {
            d.setWorkoutColors();
        }
    }

    public void setWorkoutsTotalDuration(int workoutsTotalDuration) {
        this.workoutsTotalDuration = workoutsTotalDuration;
    }

    public void setYellowsCount(int yellowsCount) {
        this.yellowsCount = yellowsCount;
    }

    /**
     * Builds a new Gson on each call with WeekExclStrat; by Gson's default rules, transient fields
     * such as isLoaded and nextCoachingSessionData are also left out.
     */
    public String toJson() {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new WeekExclStrat())
                .create();

        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "Week{" + "id=" + id + ", week_number=" + week_number
                + ", start_date='" + start_date + '\'' + ", updated_at='"
                + updated_at + '\'' + ", startDate=" + startDate + ", days="
                + days + ", isLoaded=" + isLoaded + '}';
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing Week; it holds one exercise
     * string per weekday.
     */
    public class ExercisePlans {
        @Expose
        @SerializedName("fri_exercise")
        private String mFriExercise;
        @SerializedName("mon_exercise")
        @Expose
        private String mMonExercise;
        @SerializedName("sat_exercise")
        @Expose
        private String mSatExercise;
        @SerializedName("sun_exercise")
        @Expose
        private String mSunExercise;
        @SerializedName("thur_exercise")
        @Expose
        private String mThurExercise;
        @SerializedName("tue_exercise")
        @Expose
        private String mTueExercise;
        @SerializedName("wed_exercise")
        @Expose
        private String mWedExercise;

        public String getFriExercise() {
            return mFriExercise;
        }

        public String getMonExercise() {
            return mMonExercise;
        }

        public String getSatExercise() {
            return mSatExercise;
        }

        public String getSunExercise() {
            return mSunExercise;
        }

        public String getThurExercise() {
            return mThurExercise;
        }

        public String getTueExercise() {
            return mTueExercise;
        }

        public String getWedExercise() {
            return mWedExercise;
        }

        public void setFriExercise(String mFriExercise) {
            this.mFriExercise = mFriExercise;
        }

        public void setMonExercise(String mMonExercise) {
            this.mMonExercise = mMonExercise;
        }

        public void setSatExercise(String mSatExercise) {
            this.mSatExercise = mSatExercise;
        }

        public void setSunExercise(String mSunExercise) {
            this.mSunExercise = mSunExercise;
        }

        public void setThurExercise(String mThurExercise) {
            this.mThurExercise = mThurExercise;
        }

        public void setTueExercise(String mTueExercise) {
            this.mTueExercise = mTueExercise;
        }

        public void setWedExercise(String mWedExercise) {
            this.mWedExercise = mWedExercise;
        }
    }

    /**
     * Non-static inner class holding four goal strings, read by Week.getGoals from the first list
     * entry.
     */
    public class Goals {
        @SerializedName("goal1")
        @Expose
        private String mGoal1;
        @SerializedName("goal2")
        @Expose
        private String mGoal2;
        @SerializedName("goal3")
        @Expose
        private String mGoal3;
        @SerializedName("goal4")
        @Expose
        private String mGoal4;

        public String getGoal1() {
            return mGoal1;
        }

        public String getGoal2() {
            return mGoal2;
        }

        public String getGoal3() {
            return mGoal3;
        }

        public String getGoal4() {
            return mGoal4;
        }

        public void setGoal1(String mGoal1) {
            this.mGoal1 = mGoal1;
        }

        public void setGoal2(String mGoal2) {
            this.mGoal2 = mGoal2;
        }

        public void setGoal3(String mGoal3) {
            this.mGoal3 = mGoal3;
        }

        public void setGoal4(String mGoal4) {
            this.mGoal4 = mGoal4;
        }
    }

    /**
     * Used only by toJson. It drops every field declared in Day, plus any field of any class in
     * the object graph whose Java field name matches one of the listed names; the names are
     * compared with field names, not with SerializedName keys.
     */
    class WeekExclStrat implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return (fieldAttributes.getDeclaringClass() == Day.class)
                    || fieldAttributes.getName().equals("daily_reds_budget")
                    || fieldAttributes.getName().equals("daily_reds_budget")
                    || fieldAttributes.getName().equals("startDate")
                    || fieldAttributes.getName().equals("meals")
                    || fieldAttributes.getName().equals("exercises");
        }
    }

    /**
     * Orders weeks by ascending week_number; for example, weeks 3 and 5 compare as -2, so week 3
     * sorts first, and equal numbers give 0.
     */
    public static class WeekNumberComparator implements Comparator<Week> {
        @Override
        public int compare(Week week1, Week week2) {
            if (week1.getWeek_number() == week2.getWeek_number()) {
                return 0;
            } else {
                return week1.getWeek_number() - week2.getWeek_number();
            }
        }
    }
}
