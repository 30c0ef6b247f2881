/*
 * Registration payload: a plain bean whose fields map to snake_case JSON keys through
 * @SerializedName. toJson installs an exclusion strategy that rejects nothing, so the output
 * equals plain Gson output: every non-null field, password included, plus is_parent, which is
 * always written because it is a primitive.
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class NewUser {

    @SerializedName("birthdate")
    String birthdate;

    @SerializedName("country_code")
    String countryCode;

    /**
     * countryShortCode goes out under the key "country", while countryCode goes out under
     * "country_code".
     */
    @SerializedName("country")
    String countryShortCode;

    @SerializedName("coupon")
    String coupon;

    @SerializedName("email")
    String email;

    @SerializedName("first_name")
    String first_name;

    /**
     * As a primitive boolean this is always serialized, false unless setIs_parent was called.
     */
    @SerializedName("is_parent")
    boolean is_parent;

    @SerializedName("last_name")
    String last_name;

    /**
     * Held and serialized as given, with no hashing or checks in this class.
     */
    @SerializedName("password")
    String password;

    @SerializedName("time_zone")
    String time_zone;

    public String getBirthdate() {
        return birthdate;
    }

    public String getCountryCode() {return countryCode;}

    public String getCountryShortCode() {return countryShortCode;}

    public String getCoupon() {
        return coupon;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPassword() {
        return password;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public boolean isIs_parent() {
        return is_parent;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCountryCode(String countryCode) {this.countryCode = countryCode;}

    public void setCountryShortCode(String countryShortCode) {this.countryShortCode = countryShortCode;}

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setIs_parent(boolean is_parent) {
        this.is_parent = is_parent;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }


    /**
     * Gson omits null fields by default, so any field left unset is absent from the JSON rather
     * than written as null.
     */
    public String toJson() {

        Gson gson = new GsonBuilder().setExclusionStrategies(new NewUserExclStrat()).create();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Both methods return false, so this strategy excludes no class and no field.
     */
    class NewUserExclStrat implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return false;
        }
    }
}
