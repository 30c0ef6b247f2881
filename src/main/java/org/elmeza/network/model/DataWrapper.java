/*
 * A generic envelope that Gson reads and writes as {"data": value}, used for both request bodies
 * and responses.
 */
package org.elmeza.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataWrapper<T> {
    public static final String JSON_KEY_DATA = "data";

    @Expose
    @SerializedName(JSON_KEY_DATA)
    private T mData;

    public DataWrapper(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
