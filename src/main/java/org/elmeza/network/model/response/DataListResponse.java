/*
 * Unwraps a JSON object whose data array holds DataItem entries. getList returns that list itself,
 * or null if the key was absent.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import data.DataItem;

public class DataListResponse {
    @SerializedName("data")
    ArrayList<DataItem> list;

    public ArrayList<DataItem> getList() {
        return list;
    }
}
