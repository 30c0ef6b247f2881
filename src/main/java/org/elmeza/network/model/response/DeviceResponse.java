/*
 * Parses one device entry from JSON: battery state, version, id, image link, type and last sync
 * time. Only battery, version and image link have getters; the id, type and sync time are held but
 * not exposed here.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceResponse {
    /**
     * Public values for comparing against the type and battery strings. String.equals is
     * case-sensitive, so a parsed "high" would not match BATTERY_LEVEL_HIGH.
     */
    public static final String DEVICE_TYPE_SCALE = "Scale";
    public static final String BATTERY_LEVEL_HIGH = "High";
    public static final String BATTERY_LEVEL_MEDIUM = "Medium";
    public static final String BATTERY_LEVEL_LOW = "Low";
    public static final String BATTERY_LEVEL_EMPTY = "Empty";

    /**
     * The keys mix camelCase and snake_case. Each must match the JSON spelling exactly, or its
     * field stays null.
     */
    private final String JSON_KEY_DEVICE_VERSION = "deviceVersion";
    private final String JSON_KEY_ID = "id";
    private final String JSON_KEY_LAST_SYNC_TIME = "lastSyncTime";
    private final String JSON_KEY_IMAGE_URL = "image_url";
    private final String JSON_KEY_TYPE = "type";
    private final String JSON_KEY_BATTERY = "battery";

    @SerializedName(JSON_KEY_BATTERY)
    @Expose
    private String mBattery;

    @SerializedName(JSON_KEY_DEVICE_VERSION)
    @Expose
    private String mDeviceVersion;

    @SerializedName(JSON_KEY_ID)
    @Expose
    private String mId;

    @SerializedName(JSON_KEY_IMAGE_URL)
    @Expose
    private String mImageUrl;

    @SerializedName(JSON_KEY_TYPE)
    @Expose
    private String mType;

    @SerializedName(JSON_KEY_LAST_SYNC_TIME)
    @Expose
    private String mLastsyncTime;

    public String getBattery() {
        return mBattery;
    }

    public String getDeviceVersion() {
        return mDeviceVersion;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

}
