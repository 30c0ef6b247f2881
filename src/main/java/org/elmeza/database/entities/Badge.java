/*
 * Maps a badge record read from JSON by Gson and orders badges by threshold, so sorting a list
 * puts the lowest threshold first. A static map from short keyword strings to drawable resource
 * IDs is built once when the class loads and shared by every caller.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Badge implements Comparable<Badge> {
    @SerializedName("id")
    long id;

    @SerializedName("image_url")
    String imageUrl;

    @SerializedName("threshold")
    int threshold;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    /**
     * Read from JSON but can be overridden locally through setAwarded.
     */
    @SerializedName("awarded")
    boolean awarded;

    /**
     * Filled only in the static block below; getAssociationMap returns this same instance, so a
     * change made by any caller is seen by all.
     */
    private static HashMap<String, Integer> sHashMap;

    static {
        // Fifteen keys are added; lookups must use them exactly as spelled, such as "watermellon"
        // and "strawberries".
        sHashMap = new HashMap<>(15);
        sHashMap.put("pumpkin", org.elmeza.R.drawable.profile_avatar_pumpkin);
        sHashMap.put("pineapple", org.elmeza.R.drawable.profile_avatar_pineapple);
        sHashMap.put("grapes", org.elmeza.R.drawable.profile_avatar_grapes);
        sHashMap.put("watermellon", org.elmeza.R.drawable.profile_avatar_watermelon);
        sHashMap.put("orange", org.elmeza.R.drawable.profile_avatar_orange);
        sHashMap.put("pear", org.elmeza.R.drawable.profile_avatar_pear);
        sHashMap.put("apple", org.elmeza.R.drawable.profile_avatar_apple);
        sHashMap.put("corn", org.elmeza.R.drawable.profile_avatar_corn);
        sHashMap.put("tomato", org.elmeza.R.drawable.profile_avatar_tomato);
        sHashMap.put("kiwi", org.elmeza.R.drawable.profile_avatar_kiwi);
        sHashMap.put("avocado", org.elmeza.R.drawable.profile_avatar_avocado);
        // "strawberries" and "cherries" map to drawables outside the profile_avatar_ set.
        sHashMap.put("strawberries", org.elmeza.R.drawable.strawberries);
        sHashMap.put("carrot", org.elmeza.R.drawable.profile_avatar_carrot);
        sHashMap.put("banana", org.elmeza.R.drawable.profile_avatar_banana);
        sHashMap.put("cherries", org.elmeza.R.drawable.cherries);
    }

    public static HashMap<String, Integer> getAssociationMap() {
        return sHashMap;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAwarded() {
        return awarded;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(Badge badge) {
        // Ascending by threshold: a badge with threshold 5 compared to one with 10 gives -5, so it
        // sorts first.
        return getThreshold() - badge.getThreshold();
    }
}
