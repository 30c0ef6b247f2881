/*
 * Holds the nested metadata of a coaching package, a coupon and a price, both as raw strings read
 * from the JSON "metadata" object.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.SerializedName;

public class CoachingPackageMetaData {
    @SerializedName("coupon")
    private String coupon;

    @SerializedName("price")
    private String price;

    public String getCoupon() {
        return coupon;
    }

    public String getPrice() {
        return price;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
