/*
 * Models a food item as Gson maps it, with its color counts, kind, icon map and optional
 * ingredient groups. When its own icon map lacks the "retina" entry, it gets the icon from the
 * copy that DataManager holds for the same id and caches it. toJson uses an exclusion strategy
 * that drops the id, approval, icon and ingredient fields. meal and mealFood are transient, so
 * both Gson and Java serialization skip them.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elmeza.managers.DataManager;

public class Food implements Serializable {

    @SerializedName("approved")
    boolean approved;

    @SerializedName("colors")
    FoodColors colors;

    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("icon_url")
    Map<String, String> icon_url;

    /**
     * Id of another food, read from "misspelled_for_id" and kept out of toJson output.
     */
    @SerializedName("misspelled_for_id")
    long misspelled_for_id;

    @SerializedName("kind")
    Kind mFoodKind;

    @SerializedName("apply_filter")
    boolean mApplyColorFilter;

    @SerializedName("associated_foods")
    List<String> mAssociatedFoodList;

    @SerializedName("ingredient_groups")
    ArrayList<IngredientGroup> mIngredientGroups;

    /**
     * Transient, so it is null again after Java deserialization and is never written by Gson.
     */
    transient Meal meal;

    transient MealFood mealFood;

    public Food() {
        icon_url = new HashMap<>();
    }

    /**
     * Unlike Exercise, an empty name is still added. Only a null name is left out.
     */
    public Map<String, Object> analyticsProperties() {
        Map<String, Object> properties = new HashMap<>();
        if (name != null) {
            properties.put("Food Name", name);
        }

        return properties;
    }

    /**
     * this.name must be non-null. Names are compared ignoring case and ids must match, so "Apple"
     * with id 3 equals "apple" with id 3.
     */
    @Override
    public boolean equals(Object food) {
        boolean sameFood = false;
        if (food != null && food instanceof Food) {
            Food targetFood = (Food) food;
            if (this.name.compareToIgnoreCase(targetFood.getName()) == 0 && this.getId() == targetFood.getId())
                sameFood = true;
        }

        return sameFood;
    }

    /**
     * Built from id alone, so foods that equals treats as the same share a hash code.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public List<String> getAssociatedFoodList() {
        return mAssociatedFoodList;
    }

    /**
     * Creates an all-zero FoodColors on first call when none was set or read from JSON, so callers
     * always get an object back.
     */
    public FoodColors getColors() {
        if (colors == null)
            colors = new FoodColors();
        return colors;
    }

    public Kind getFoodKind() {
        return mFoodKind;
    }

    public Map<String, String> getIconMap() {
        return icon_url;
    }

    /**
     * The icon map must be non-null. On a miss, it asks DataManager for the food with the same id
     * and stores that food's retina URL here, so later calls are answered locally. It returns null
     * when no such food is found.
     */
    public String getIcon_url() {
        if (this.icon_url.containsKey("retina"))
            return this.icon_url.get("retina");
        else {
            Food targetFood = DataManager.getInstance().getFoodById(this.id);
            if (targetFood != null) {
                this.icon_url.put("retina", targetFood.getIcon_url());
                return targetFood.getIcon_url();
            }
        }
        return null;
    }


    public long getId() {
        return id;
    }

    public ArrayList<IngredientGroup> getIngredientGroups() {
        return mIngredientGroups;
    }

    public Meal getMeal() {
        return meal;
    }

    public MealFood getMealFood() {
        return mealFood;
    }

    public long getMisspelled_for_id() {
        return misspelled_for_id;
    }

    public String getName() {
        return name;
    }

    public boolean isApplyColorFilter() {
        return mApplyColorFilter;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isCompoundFood() {
        return mFoodKind == Food.Kind.COMPOUND_FOOD;
    }

    /**
     * Reads the colors field directly, not through getColors, so colors must be set. It counts the
     * channels above zero: green 2, yellow 0, red 1 gives a count of 2 and returns true, while
     * green alone returns false.
     */
    public boolean isMultiColor() {
        int count = 0;
        count = colors.getGreen() > 0 ? count + 1 : count;
        count = colors.getYellow() > 0 ? count + 1 : count;
        count = colors.getRed() > 0 ? count + 1 : count;
        return count > 1;
    }

    public boolean isUserDefined() {
        return mFoodKind == Food.Kind.USER_DEFINED_FOOD;
    }

    public void setApplyColorFilter(boolean applyColorFilter) {
        mApplyColorFilter = applyColorFilter;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setAssociatedFoodList(List<String> associatedFoodArrayList) {
        mAssociatedFoodList = associatedFoodArrayList;
    }

    public void setColors(FoodColors colors) {
        this.colors = colors;
    }

    public void setFoodKind(Kind foodKind) {
        mFoodKind = foodKind;
    }

    public void setIcon_url(Map<String, String> icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIngredientGroups(ArrayList<IngredientGroup> ingredientGroups) {
        mIngredientGroups = ingredientGroups;
    }

    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    public void setMealFood(MealFood mealFood) {
        this.mealFood = mealFood;
    }

    public void setMisspelled_for_id(long misspelled_for_id) {
        this.misspelled_for_id = misspelled_for_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A new Gson per call. Besides the five excluded fields, the transient meal and mealFood are
     * skipped by Gson by default, which leaves name, colors, kind, apply_filter and
     * associated_foods.
     */
    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(new FoodExclStrat());
        return gsonBuilder.create().toJson(this);
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Kind {
        @SerializedName("food")
        FOOD,
        @SerializedName("misspelled_food")
        MISSPELLED_FOOD,
        @SerializedName("compound_food")
        COMPOUND_FOOD,
        @SerializedName("old_food")
        OLD_FOOD,
        @SerializedName("ingredient_only_food")
        INGREDIENT_ONLY_FOOD,
        @SerializedName("user_defined_food")
        USER_DEFINED_FOOD;
    }

    /**
     * Matches by Java field name, so a renamed field no longer matches this list and shows up
     * again in toJson output.
     */
    class FoodExclStrat implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getDeclaringClass() == Food.class && f.getName().equals("id")) ||
                    (f.getDeclaringClass() == Food.class && f.getName().equals("misspelled_for_id")) ||
                    (f.getDeclaringClass() == Food.class && f.getName().equals("approved")) ||
                    (f.getDeclaringClass() == Food.class && f.getName().equals("icon_url")) ||
                    (f.getDeclaringClass() == Food.class && f.getName().equals("mIngredientGroups"));
        }

    }
}
