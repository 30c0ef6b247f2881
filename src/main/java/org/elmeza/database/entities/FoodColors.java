/*
 * Holds green, yellow and red counts for a food, each capped at 9 by the setters and getters.
 * Values passed to the three-argument constructor or read by Gson are stored uncapped until a
 * getter first clamps them.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodColors implements Serializable {
    @SerializedName("green")
    private int green;
    @SerializedName("yellow")
    private int yellow;
    @SerializedName("red")
    private int red;

    /**
     * Clamps and writes back, so reading a stored 12 turns the field into 9. Negative values are
     * left as they are.
     */
    public int getGreen() {
        green = green > 9 ? 9 : green;
        return green;
    }
    public int getRed() {
        red = red > 9 ? 9 : red;
        return red;
    }

    public int getYellow() {
        yellow = yellow > 9 ? 9 : yellow;
        return yellow;
    }

    public void setGreen(int green) {
        this.green = green > 9 ? 9 : green;
    }

    public void setRed(int red) {
        this.red = red > 9 ? 9 : red;
    }

    public void setYellow(int yellow) {
        this.yellow = yellow > 9 ? 9 : yellow;
    }

    public FoodColors() {}

    /**
     * Stores the arguments unclamped: new FoodColors(12, 0, 3) keeps green at 12 until getGreen is
     * called.
     */
    public FoodColors(int green, int yellow, int red) {
        this.green = green;
        this.yellow = yellow;
        this.red = red;
    }

    /**
     * Goes through the getters and setters, so the source's fields are clamped as a side effect
     * and the copy's fields are clamped too.
     */
    public FoodColors(FoodColors foodColors) {
        this.setGreen(foodColors.getGreen());
        this.setYellow(foodColors.getYellow());
        this.setRed(foodColors.getRed());
    }
}
