/*
 * Holds one logged meal and the foods in it, mapped from JSON by Gson and serializable for passing
 * between components. getDate turns the consumed_at string into a cached DateTime, and the color
 * counts sum a per-food value across meal_foods. toJson writes a trimmed body through an inner
 * exclusion strategy that leaves out the meal's id, foods and owner.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class Meal implements Serializable {

    @SerializedName("id")
    long id;

    @SerializedName("user_id")
    long user_id;

    @SerializedName("week_number")
    int week_number;

    @SerializedName("meal_foods")
    ArrayList<MealFood> meal_foods;

    @SerializedName("meal_type")
    String meal_type;

    @SerializedName("updated_at")
    String updated_at;

    @SerializedName("consumed_at")
    String consumed_at;

    /**
     * Cache for getDate. It is transient, so neither Gson nor Java serialization carries it, and
     * it is rebuilt from consumed_at after a reload.
     */
    transient DateTime date;

    public Meal() {
    }

    public void addMealFoods(ArrayList<MealFood> foods) {
        // Creates the list on first use, so foods can be added to a meal that arrived without any.
        if (meal_foods == null) {
            meal_foods = new ArrayList<>();
        }
        meal_foods.addAll(foods);
    }

    public String getConsumed_at() {
        return consumed_at;
    }

    public DateTime getDate() {
        if (date == null) {
            // Parsed once and cached, so later changes to consumed_at through setConsumed_at do
            // not update it. A string not in strict ISO form with fraction and offset is logged
            // and replaced by the current time.
            DateTimeFormatter dtf =
                    ISODateTimeFormat.dateTime()
                            .withZoneUTC();
            try {
                date = dtf.parseDateTime(consumed_at);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                date = new DateTime();
            }
        }
        return date;
    }

    public int getGreenCount() {
        int total = 0;
        // meal_foods must be set and every food must have colors, since both are dereferenced; for
        // example, foods with green values 2 and 1 give 3. The red and yellow counts below follow
        // the same rule.
        for (MealFood mf : getMeal_foods()) {
            total += mf.getColors().getGreen();
        }
        return total;
    }

    public long getId() {
        return id;
    }

    public ArrayList<MealFood> getMeal_foods() {
        return meal_foods;
    }

    public String getMeal_type() {
        return meal_type;
    }

    public int getRedCount() {
        int total;
        total = 0;
        for (MealFood mf : getMeal_foods()) {
            total += mf.getColors().getRed();
        }
        return total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getWeekNum() {
        return week_number;
    }

    public int getYellowCount() {
        int total;
        total = 0;
        for (MealFood mf : getMeal_foods()) {
            total += mf.getColors().getYellow();
        }
        return total;
    }

    public void removeMealFoodById(long id) {
        if (meal_foods == null) {
            return;
        }

        // Removes only the first food with a matching id and does nothing when none matches. The
        // search ends before removing, so the loop never changes the list it is walking.
        MealFood removeFood = null;
        for (MealFood mf : meal_foods) {
            if (mf.getId() == id) {
                removeFood = mf;
                break;
            }
        }
        if (removeFood != null) {
            meal_foods.remove(removeFood);
        }
    }

    public void setConsumed_at(String consumed_at) {
        this.consumed_at = consumed_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeal_foods(ArrayList<MealFood> meal_foods) {
        this.meal_foods = meal_foods;
    }

    public void setMeal_type(String meal_type) {
        this.meal_type = meal_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWeekNum(int week) {
        week_number = week;
    }

    public String toJson() {
        // A new Gson with the exclusion strategy is built on every call. The transient date is
        // skipped as usual, while meal_type, week_number and consumed_at are written.
        Gson gson = new GsonBuilder().setExclusionStrategies(
                new MealExclStrat()).create();

        return gson.toJson(this);
    }

    class MealExclStrat implements ExclusionStrategy {

        public MealExclStrat() {
        }

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Matches on both the declaring class and the field name, so an id or user_id field
            // inside another class is not skipped.
            return (f.getDeclaringClass() == Meal.class && f
                    .getName().equals("id"))
                    || (f.getDeclaringClass() == Meal.class && f
                    .getName().equals("update_at"))
                    || (f.getDeclaringClass() == Meal.class && f
                    .getName().equals("meal_foods"))
                    || (f.getDeclaringClass() == Meal.class && f
                    .getName().equals("user_id"));
        }
    }
}
