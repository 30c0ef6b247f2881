/*
 * Models one exercise entry inside a workout, with a duration, ids and an intensity kept in two
 * forms: the string carried in JSON and an ImportanceLevel mirror. getIntensityLevel derives the
 * enum from the string while the enum is Unset. setIntensityLevel writes the enum and then
 * regenerates the string, so the string stays the serialized form. toJson goes through
 * WorkoutExclStat, which leaves out the id, the nested exercise and the enum. Only callers set and
 * read the transient dirty flag.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import org.elmeza.app.ImportanceLevel;

/**
 * Simple Object to store columns of each corresponding database entity.
 */
public class WorkoutExercise {

    /**
     * These four strings are the only values the two conversion methods produce; on input they are
     * matched with case ignored.
     */
    private static final String intensityStringLow = "low";
    private static final String intensityStringMedium = "medium";
    private static final String intensityStringHigh = "high";
    private static final String intensityStringUnset = "unset";

    @SerializedName("exercise_id")
    long exercise_id;
    @SerializedName("exercise")
    Exercise exercise;
    @SerializedName("workout_id")
    long workout_id;
    @SerializedName("id")
    long id;
    @SerializedName("duration")
    int duration;
    @SerializedName("updated_at")
    String updated_at;
    @SerializedName("intensity")
    private String intensity;


    transient boolean isDirty;


    /**
     * Not transient, so Gson would fill it from an "intensityLevel" key; the public no-arg
     * constructor lets Gson run this initializer, so otherwise it starts as Unset.
     */
    ImportanceLevel intensityLevel = ImportanceLevel.Unset;

    public WorkoutExercise(){
        
    }
    
    /**
     * The copy carries intensity and intensityLevel but not the dirty flag. The Exercise object is
     * shared with the source, not duplicated.
     */
    public WorkoutExercise(WorkoutExercise e){
        setId(e.getId());
        setDuration(e.getDuration());
        setExercise(e.getExercise());
        setWorkout_id(e.getWorkout_id());
        setExercise_id(e.getExercise_id());
        setUpdated_at(e.getUpdated_at());
        this.intensity = e.intensity;
        this.intensityLevel = e.intensityLevel;
    }

    /**
     * Case-insensitive mapping, so "HIGH" gives High; any other text, including "unset", gives
     * Unset. The argument must not be null, because equalsIgnoreCase is called on it.
     */
    private ImportanceLevel getIntensityLevelFromString(String intensityLevelString) {
        if (intensityLevelString.equalsIgnoreCase(intensityStringHigh)) {
            return ImportanceLevel.High;
        } else if (intensityLevelString.equalsIgnoreCase(intensityStringMedium)) {
            return ImportanceLevel.Medium;
        } else if (intensityLevelString.equalsIgnoreCase(intensityStringLow)) {
            return ImportanceLevel.Low;
        } else {
            return ImportanceLevel.Unset;
        }

    }

    /**
     * Inverse of getIntensityLevelFromString: Unset and any other value fall to "unset", which
     * parses back to Unset, so the two methods round-trip.
     */
    private String getIntensityLevelString() {
        switch (intensityLevel) {
            case Low:
                return intensityStringLow;
            case Medium:
                return intensityStringMedium;
            case High:
                return intensityStringHigh;
            default:
                return intensityStringUnset;
        }
    }

    public int getDuration() {
        return duration;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public long getExercise_id() {
        return exercise_id;
    }

    public long getId() {
        return id;
    }

    /**
     * While the stored level is Unset, each call parses intensity again, so a missing or unknown
     * string is re-parsed on every call. With a null intensity and an Unset level, this throws
     * NullPointerException.
     */
    public ImportanceLevel getIntensityLevel() {
        if (intensityLevel == ImportanceLevel.Unset) {
            intensityLevel = getIntensityLevelFromString(intensity);
        }
        return intensityLevel;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public long getWorkout_id() {
        return workout_id;
    }

    public boolean isDirty() {
        return isDirty;
    }

    /**
     * Requires exercise to be set; any exercise type other than REGULAR makes the entry read-only.
     */
    public boolean isReadOnly(){
        return getExercise().getExerciseType() != Exercise.ExerciseType.REGULAR;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public void setExercise_id(long exercise_id) {
        this.exercise_id = exercise_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The enum must be assigned first, because getIntensityLevelString reads the field, not the
     * argument.
     */
    public void setIntensityLevel(ImportanceLevel intensityLevel) {
        this.intensityLevel = intensityLevel;
        this.intensity = getIntensityLevelString();
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWorkout_id(long workout_id) {
        this.workout_id = workout_id;
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new WorkoutExclStat())
                .create();

        return gson.toJson(this);
    }

    public Workout getWorkout(){
        return null;
    }

    class WorkoutExclStat implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> under) {
            return false;
        }

        /**
         * As in Workout's strategy, each test is limited to fields declared in WorkoutExercise;
         * duration, exercise_id, workout_id and intensity stay in the output.
         */
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            boolean isId = f.getDeclaringClass() == WorkoutExercise.class && f.getName().equals("id");
            boolean isTime = f.getDeclaringClass() == WorkoutExercise.class && f.getName().equals("update_at");
            boolean exercise = f.getDeclaringClass() == WorkoutExercise.class && f.getName().equals("exercise");
            boolean intensity = f.getDeclaringClass() == WorkoutExercise.class && f.getName().equals("intensityLevel");
            return isId || isTime || exercise || intensity;
        }
    }
}
