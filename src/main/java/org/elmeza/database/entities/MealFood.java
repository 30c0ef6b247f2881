/*
 * Links one food to a meal, with its color values and optional ingredients, mapped by Gson. toJson
 * writes it with the record's own id left out, and with food_id omitted when it is unset.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MealFood implements Serializable {

    @SerializedName("id")
    long id;

    @SerializedName("food_id")
    long food_id;


    @SerializedName("food")
    Food food;

    @SerializedName("colors")
    FoodColors colors;

    @SerializedName("meal_id")
    long meal_id;

    @SerializedName("ingredients")
    ArrayList<Ingredient> ingredients;

    /**
     * Transient, so the dirty mark is neither written by Gson nor kept through Java serialization.
     */
    transient boolean isDirty = false;

    public FoodColors getColors() {
        return colors;
    }

    public Food getFood() {
        return food;
    }

    public long getFood_id() {
        return food_id;
    }

    public long getId() {
        return id;
    }

    public ArrayList<Ingredient> getIngredients() {
        return ingredients;
    }

    public long getMeal_id() {
        return meal_id;
    }

    public boolean hasIngredients() {
        // True only for a non-empty list; null and empty both count as no ingredients, which is
        // the same test isCompoundFood uses.
        return getIngredients() != null && getIngredients().size() > 0;
    }

    public boolean isCompoundFood() {
        return ingredients != null && ingredients.size() > 0;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setColors(FoodColors colors) {
        this.colors = colors;
    }

    public void setDirty(boolean b) {
        isDirty = b;
    }

    public void setFood(Food food) {
        // Keeps food_id in step with the object; food must not be null.
        food_id = food.getId();
        this.food = food;
    }

    public void setFood_id(long food_id) {
        this.food_id = food_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIngredients(final ArrayList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setMeal_id(long meal_id) {
        this.meal_id = meal_id;
    }

    public String toJson() {
        Gson gson = new GsonBuilder().setExclusionStrategies(
                new MealFoodExclStrat()).create();

        return gson.toJson(this);
    }

    class MealFoodExclStrat implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // The food_id test reads the outer object's field, so the choice is made per MealFood:
            // food_id 0 drops the key, while food_id 42 writes it. Only fields declared in
            // MealFood are matched, so ids inside food or ingredients are still written.
            return (f.getDeclaringClass() == MealFood.class && f
                    .getName().equals("id"))
                    || (f.getDeclaringClass() == MealFood.class
                    && f.getName().equals("food_id") && food_id == 0);
        }

    }

}
