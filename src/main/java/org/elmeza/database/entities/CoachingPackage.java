/*
 * Maps a purchased coaching package read from JSON: charge and package IDs, the owning user's ID,
 * creation and update times, session counts and a nested metadata object. Times and session counts
 * stay as the strings received, so any date or number parsing is left to callers. The fields are
 * package-private, so classes in this package can also read them directly.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

public class CoachingPackage {
    @SerializedName("charge_id")
    String charge_id;

    /**
     * Timestamps are raw strings; no format is enforced here.
     */
    @SerializedName("created_at")
    String created_at;

    @SerializedName("id")
    long id;

    /**
     * Filled from the nested "metadata" JSON object and left null when that key is absent.
     */
    @SerializedName("metadata")
    CoachingPackageMetaData metadata;

    @SerializedName("package_id")
    String package_id;

    /**
     * Session counts arrive as strings; callers must parse them before doing arithmetic.
     */
    @SerializedName("sessions_remaining")
    String sessions_remaining;

    @SerializedName("sessions_total")
    String sessions_total;

    @SerializedName("updated_at")
    String updated_at;

    @SerializedName("user_id")
    long user_id;

    public String getCharge_id() {
        return charge_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public long getId() {
        return id;
    }

    public CoachingPackageMetaData getMetadata() {
        return metadata;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getSessions_remaining() {
        return sessions_remaining;
    }

    public String getSessions_total() {
        return sessions_total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMetadata(CoachingPackageMetaData metadata) {
        this.metadata = metadata;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setSessions_remaining(String sessions_remaining) {
        this.sessions_remaining = sessions_remaining;
    }

    public void setSessions_total(String sessions_total) {
        this.sessions_total = sessions_total;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
