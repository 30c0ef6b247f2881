/*
 * Holds one exercise as mapped to and from JSON by Gson, through the field names given in
 * @SerializedName. Its analytics map, equality check and icon lookup read the same fields that the
 * setters write. toJson runs the nested exclusion strategy, so its output holds only the name and
 * the exercise type. A copy made with the copy constructor shares its icon map and workout list
 * with the source.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Exercise {

    @SerializedName("approved")
    boolean approved;

    @SerializedName("icon_url")
    Map<String, String> icon_url;

    @SerializedName("workoutExercises")
    ArrayList<WorkoutExercise> workoutExercises = new ArrayList<>();

    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("lastWorkoutExercise")
    WorkoutExercise lastWorkoutExercise;

    @SerializedName("exercise_type")
    ExerciseType mExerciseType;

    /**
     * Starts with an empty icon map so that getIcon_url can look up a key without a null check on
     * a fresh instance.
     */
    public Exercise() {
        icon_url = new HashMap<>();
    }

    /**
     * Copies references, so the icon map and the workout list are the same objects as in the
     * source, and a change through one instance shows in the other. approved is not copied and
     * stays false.
     */
    public Exercise(Exercise exercise) {
        this.id = exercise.getId();
        this.name = exercise.getName();
        this.icon_url = exercise.getIconMap();
        this.workoutExercises = exercise.getWorkoutExercises();
        this.lastWorkoutExercise = exercise.getLastWorkoutExercise();
        this.mExerciseType = exercise.getExerciseType();
    }

    /**
     * A null or empty name gives an empty map rather than an entry with a blank value.
     */
    public Map<String, Object> analyticsProperties() {
        Map<String, Object> properties = new HashMap<>();
        if (name != null && name.isEmpty() == false) {
            properties.put("Exercise Name", name);
        }
        return properties;
    }

    /**
     * Casts without a type check, so obj must be an Exercise and this.name must be non-null. Names
     * are compared ignoring case and ids must match exactly: "Squat" with id 4 equals "squat" with
     * id 4, but not "Squat" with id 5.
     */
    @Override
    public boolean equals(Object obj) {
        boolean sameExercise = false;
        if (obj != null) {
            Exercise targetExercise = (Exercise) obj;
            if (this.name.compareToIgnoreCase(targetExercise.getName()) == 0 &&
                    this.getId() == targetExercise.getId())
                sameExercise = true;
        }

        return sameExercise;
    }

    public ExerciseType getExerciseType() {
        return mExerciseType;
    }

    public Map<String, String> getIconMap() {
        return icon_url;
    }

    /**
     * Gives the "retina" entry when the map has one, and the literal "exercise" when the map is
     * null or lacks that key.
     */
    public String getIcon_url() {
        String url = "exercise";
        if (this.icon_url != null && this.icon_url.containsKey("retina")) {
            url =  this.icon_url.get("retina");
        }
        return url;
    }

    public long getId() {
        return id;
    }

    public WorkoutExercise getLastWorkoutExercise() {
        return lastWorkoutExercise;
    }

    public String getName() {
        return name;
    }

    public ArrayList<WorkoutExercise> getWorkoutExercises() {
        return workoutExercises;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setExerciseType(ExerciseType mExerciseType) {
        this.mExerciseType = mExerciseType;
    }

    public void setIcon_url(Map<String, String> icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastWorkoutExercise(WorkoutExercise lastWorkoutExercise) {
        this.lastWorkoutExercise = lastWorkoutExercise;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkoutExercises(ArrayList<WorkoutExercise> workoutExercises) {
        this.workoutExercises = workoutExercises;
    }

    /**
     * Builds a new Gson on each call. Because of the exclusion strategy, only name and
     * exercise_type reach the output, for example {"name":"Squat","exercise_type":"regular"}.
     */
    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(new ExerciseExclStrat());
        return gsonBuilder.create().toJson(this);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Gson reads and writes the lowercase wire values "regular" and "fitbit" in place of the
     * constant names.
     */
    public enum ExerciseType {
        @SerializedName("regular")
        REGULAR,
        @SerializedName("fitbit")
        FITBIT;
    }

    /**
     * Matches by Java field name and declaring class, so renaming one of the five listed fields
     * silently puts it back into toJson output.
     */
    class ExerciseExclStrat implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getDeclaringClass() == Exercise.class && f.getName().equals("id")) ||
                    (f.getDeclaringClass() == Exercise.class && f.getName().equals("icon_url")) ||
                    (f.getDeclaringClass() == Exercise.class && f.getName().equals("approved")) ||
                    (f.getDeclaringClass() == Exercise.class && f.getName().equals("workoutExercises")) ||
                    (f.getDeclaringClass() == Exercise.class && f.getName().equals("lastWorkoutExercise"));

        }
    }
}
