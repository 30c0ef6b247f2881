/*
 * Reads an age and a country name from JSON. The age is kept as a string, so callers must parse it
 * themselves if they need a number.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.SerializedName;

public class AgeCountryResponse {

    @SerializedName("age")
    String age;

    @SerializedName("country_name")
    String countryName;

    public String getAge() {
        return age;
    }

    public String getCountryName() {
        return countryName;
    }

}
