/*
 * Carries a user's body measurements to the server as JSON, each field written under the
 * snake_case key its annotation names. The static create method is the usual way to build one: it
 * runs every setter once, so each field takes its value from an argument.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.SerializedName;

public class BodyMetricsRequest {
    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("gender")
    private String gender;

    @SerializedName("height_value")
    private float height;

    @SerializedName("user_id")
    private long userID;

    @SerializedName("weight_value")
    private float weight;

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The argument order differs from the field order: weight comes before height and birthDate
     * comes last. Swapping the two floats still compiles but sends the wrong values.
     */
    public static BodyMetricsRequest create(long userID, String gender, float weight, float height, String birthDate) {
        BodyMetricsRequest body = new BodyMetricsRequest();
        body.setUserID(userID);
        body.setGender(gender);
        body.setWeight(weight);
        body.setHeight(height);
        body.setBirthdate(birthDate);

        return body;
    }
}
