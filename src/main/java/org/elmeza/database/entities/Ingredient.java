/*
 * Models one ingredient inside an ingredient group, with its food id, color, portion count, type
 * and default flag. All of these are read by Gson under their wire names. mChecked is transient,
 * so Gson never writes it and it resets to false after Java deserialization.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ingredient implements Serializable{

    @Expose
    @SerializedName("color")
    private Color mColor;
    @Expose
    @SerializedName("default")
    private boolean mDefault;
    @Expose
    @SerializedName("food_id")
    private int mFoodId;
    @Expose
    @SerializedName("id")
    private int mId;
    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("portions")
    private int mPortions;
    /**
     * CHECK or COUNTER, or null when the JSON value is neither "check" nor "counter".
     */
    @Expose
    @SerializedName("type")
    private Type mType;

    transient boolean mChecked;

    private final String JSON_KEY_ID = "id";
    private final String JSON_KEY_FOOD_ID = "food_id";
    private final String JSON_KEY_COLOR = "color";
    private final String JSON_KEY_PORTIONS = "portions";
    private final String JSON_KEY_TYPE = "type";
    private final String JSON_KEY_DEFAULT = "default";
    private final String JSON_KEY_NAME = "name";

    public Color getColor() {
        return mColor;
    }

    public int getFoodId() {
        return mFoodId;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getPortions() {
        return mPortions;
    }

    public Type getType() {
        return mType;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setColor(Color color) {
        mColor = color;
    }

    public void setDefault(boolean aDefault) {
        mDefault = aDefault;
    }

    public void setFoodId(int foodId) {
        mFoodId = foodId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPortions(int portions) {
        mPortions = portions;
    }

    public void setType(Type Type) {
        mType = Type;
    }

    /**
     * Gson maps "check" and "counter" to these constants. Any other value becomes null.
     */
    public enum Type {
        @SerializedName("check")
        CHECK,
        @SerializedName("counter")
        COUNTER;
    }

    /**
     * Wire values are the lowercase color names. Other values are read as null.
     */
    public enum Color {
        @SerializedName("green")
        GREEN,
        @SerializedName("yellow")
        YELLOW,
        @SerializedName("red")
        RED;
    }
}
