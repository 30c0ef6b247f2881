/*
 * Reads one boolean from the safe key; getSafe returns false when the key is absent.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.SerializedName;

public class SafetyResponse {

    @SerializedName("safe")
    boolean safe;

    public boolean getSafe() {
        return safe;
    }
}
