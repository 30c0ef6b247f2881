/*
 * Groups a named list of Ingredient objects under an id, as Gson reads it from "ingredients". Food
 * holds a list of these groups.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IngredientGroup implements Serializable {
    @Expose
    @SerializedName("id")
    private int mId;
    @Expose
    @SerializedName("ingredients")
    private List<Ingredient> mIngredientsList;
    @Expose
    @SerializedName("name")
    private String mName;
    /**
     * Duplicates the wire names and is not read in this class.
     */
    private final String JSON_KEY_ID = "id";
    private final String JSON_KEY_NAME = "name";
    private final String JSON_KEY_INGREDIENTS = "ingredients";

    public int getId() {
        return mId;
    }

    /**
     * Returns the held list itself, which is null when the JSON had no "ingredients" key, so
     * callers must check for null before iterating.
     */
    public List<Ingredient> getIngredientsList() {
        return mIngredientsList;
    }

    public String getName() {
        return mName;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIngredientsList(List<Ingredient> ingredientsList) {
        mIngredientsList = ingredientsList;
    }

    public void setName(String name) {
        mName = name;
    }
}
