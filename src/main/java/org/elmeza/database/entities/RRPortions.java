/*
 * Holds one portion item as Gson reads it from JSON: each field takes the value of its
 * @SerializedName key, and the getters return it unchanged. A missing key leaves the field null,
 * or 0 for id.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson entity of a Red Raisins portion item, cached as JSON like RRLabels.
 */
public class RRPortions {

    @SerializedName("difficulty")
    String difficulty;

    @SerializedName("image")
    String image;

    @SerializedName("item")
    String item;

    @SerializedName("id")
    long id;

    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("updated_at")
    String updated_at;

    public String getDifficulty() {
        return difficulty;
    }

    public String getImage() {
        return image;
    }

    public String getItem() {
        return item;
    }

    public long getId() {
        return id;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
