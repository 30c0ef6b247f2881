/*
 * Data holder for labelled food or recipe items, filled from JSON whose snake_case keys match each
 * @SerializedName. Every nutrient, serving and text value is kept as a raw String, with no
 * parsing, units or validation in this class, so callers must convert numbers themselves. Only id
 * and uid are numeric. The class has no serialization method of its own and only plain getters and
 * setters.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

public class RRLabels {

    /**
     * Only the name of a JSON file; no file reading or writing happens in this class.
     */
    public static final String CACHE_FILE_NAME = "kbrrlabeldata.json";

    /**
     * Kept as free text exactly as received; empty or missing keys leave the field null.
     */
    @SerializedName("answer")
    String answer;

    /**
     * Nutrient amounts stay Strings, so a value such as "12g" keeps any unit text; treat them as
     * display text unless parsed elsewhere.
     */
    @SerializedName("calories")
    String calories;

    @SerializedName("calories_from_fat")
    String calories_from_fat;

    @SerializedName("category")
    String category;

    @SerializedName("difficulty")
    String difficulty;

    @SerializedName("ingredients")
    String ingredients;

    @SerializedName("item")
    String item;

    @SerializedName("protein")
    String protein;

    /**
     * Serving values are raw Strings as well, so no arithmetic between serving size and servings
     * per container is done here.
     */
    @SerializedName("serving_per_container")
    String serving_per_container;

    @SerializedName("serving_size")
    String serving_size;

    @SerializedName("sodium")
    String sodium;

    @SerializedName("sugars")
    String sugars;

    @SerializedName("total_carbs")
    String total_carbs;

    @SerializedName("total_fat")
    String total_fat;

    @SerializedName("type")
    String type;

    /**
     * Primitive longs default to 0 when the key is absent from the JSON, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("id")
    long id;

    /**
     * A second numeric identifier, separate from id; the two are never compared or linked in this
     * class.
     */
    @SerializedName("uid")
    long uid;

    /**
     * Timestamp stored as received, never parsed to a date type here.
     */
    @SerializedName("updated_at")
    String updated_at;

    /**
     * Getters return fields as stored, null included; unlike User, nothing is replaced with an
     * empty string.
     */
    public String getAnswer() {
        return answer;
    }

    public String getCalories() {
        return calories;
    }

    public String getCalories_from_fat() {
        return calories_from_fat;
    }

    public String getCategory() {
        return category;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public long getId() {
        return id;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getItem() {
        return item;
    }

    public String getProtein() {
        return protein;
    }

    public String getServing_per_container() {
        return serving_per_container;
    }

    public String getServing_size() {
        return serving_size;
    }

    public String getSodium() {
        return sodium;
    }

    public String getSugars() {
        return sugars;
    }

    public String getTotal_carbs() {
        return total_carbs;
    }

    public String getTotal_fat() {
        return total_fat;
    }

    public String getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Setters store their argument without validation or conversion.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCalories_from_fat(String calories_from_fat) {
        this.calories_from_fat = calories_from_fat;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setServing_per_container(String serving_per_container) {
        this.serving_per_container = serving_per_container;
    }

    public void setServing_size(String serving_size) {
        this.serving_size = serving_size;
    }

    public void setSodium(String sodium) {
        this.sodium = sodium;
    }

    public void setSugars(String sugars) {
        this.sugars = sugars;
    }

    public void setTotal_carbs(String total_carbs) {
        this.total_carbs = total_carbs;
    }

    public void setTotal_fat(String total_fat) {
        this.total_fat = total_fat;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
