package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson entity of a Red Raisins food item, cached as JSON like RRLabels. portion and
 * portion_count stay strings as received.
 */
public class RRFoods {

    @SerializedName("answer")
    String answer;

    @SerializedName("difficulty")
    String difficulty;

    @SerializedName("image")
    String image;

    @SerializedName("item")
    String item;

    @SerializedName("portion")
    String portion;

    @SerializedName("portion_count")
    String portion_count;

    @SerializedName("id")
    long id;

    public String getAnswer() {
        return answer;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getImage() {
        return image;
    }

    public String getItem() {
        return item;
    }

    public String getPortion() {
        return portion;
    }

    public String getPortion_count() {
        return portion_count;
    }

    public long getId() {
        return id;
    }
}
