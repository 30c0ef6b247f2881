/*
 * Maps a criterion read from JSON: a type, a general target plus a separate Android-specific
 * target, and a video length, all kept as plain strings. EXERCISE_TRACK names one type value that
 * callers can compare against getType.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

public class Criteria {
    public static final String EXERCISE_TRACK = "exercise_track";

    @SerializedName("target")
    String target;

    /**
     * Read from its own JSON key, independent of the general target.
     */
    @SerializedName("target_android")
    String targetAndroid;

    @SerializedName("type")
    String type;

    @SerializedName("video_length")
    String videoLength;

    public String getTarget() {
        return target;
    }

    public String getTargetAndroid() {
        return targetAndroid;
    }

    public String getType() {
        return type;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetAndroid(String targetAndroid) {
        this.targetAndroid = targetAndroid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
