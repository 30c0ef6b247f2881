/*
 * Describes one workout record: its completion timestamp, ids and the list of exercise entries in
 * it. getDate turns completed_on into a UTC DateTime and caches it, while week_number is a
 * transient value that callers set through setWeekNum. toJson writes the workout through
 * MealExclStrat, which leaves out the id, the user id and the exercise list.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Simple Object to store columns of each corresponding database entity.
 */
public class Workout {
    @SerializedName("completed_on")
    String completed_on;
    @SerializedName("id")
    long id;
    @SerializedName("updated_at")
    String updated_at;
    @SerializedName("workout_exercises")
    ArrayList<WorkoutExercise> workout_exercises = new ArrayList<>();
    @SerializedName("user_id")
    String user_id;
    /**
     * Both fields are transient, so Gson skips them; date is filled only by getDate and
     * week_number only by setWeekNum.
     */
    transient DateTime date;
    transient int week_number;

    public String getCompleted_on() {
        return completed_on;
    }

    /**
     * Parses completed_on with Joda's full ISO date-time parser, which expects a date, a time and
     * an offset, and converts the result to UTC; the value is cached after the first call.
     */
    public DateTime getDate() {
        if (date == null) {
            date = ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(completed_on);
        }
        return date;
    }

    public long getId() {
        return id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getWeekNum() {
        return week_number;
    }

    /**
     * Linear scan that returns the first entry with this id, or null.
     */
    public WorkoutExercise getWorkoutExerciseById(long id) {
        WorkoutExercise workoutExercise = null;
        for (WorkoutExercise w : workout_exercises) {
            if (id == w.getId()) {
                workoutExercise = w;
                break;
            }
        }
        return workoutExercise;
    }

    public ArrayList<WorkoutExercise> getWorkout_exercises() {
        return workout_exercises;
    }

    /**
     * When no id matches, remove(null) is called, which removes an element only if the list holds
     * a null; otherwise the list is unchanged.
     */
    public void removeWorkoutExerciseById(long id) {
        WorkoutExercise workoutExercise2Remove = null;
        for (WorkoutExercise w : workout_exercises) {
            if (w.getId() == id) {
                workoutExercise2Remove = w;
                break;
            }
        }

        workout_exercises.remove(workoutExercise2Remove);
    }

    public void setCompleted_on(String completed_on) {
        this.completed_on = completed_on;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWeekNum(int week_number) {
        this.week_number = week_number;
    }

    public void setWorkout_exercises(ArrayList<WorkoutExercise> w) {
        this.workout_exercises = w;
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new MealExclStrat())
                .create();

        return gson.toJson(this);
    }

    /**
     * Each test also requires the field to be declared in Workout, unlike WeekExclStrat's
     * name-only tests.
     */
    class MealExclStrat implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(Class<?> under) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            boolean isId = f.getDeclaringClass() == Workout.class && f.getName().equals("id");
            boolean isTime = f.getDeclaringClass() == Workout.class && f.getName().equals("update_at");
            boolean exercise = f.getDeclaringClass() == Workout.class && f.getName().equals("workout_exercises");
            boolean userid = f.getDeclaringClass() == Workout.class && f.getName().equals("user_id");
            return isId || isTime || exercise || userid;
        }

    }
}
