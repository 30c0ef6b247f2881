/*
 * Gson model of a login account; the "sso" value is exposed through getProvider, while email has
 * no accessor.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginAccount {

    @SerializedName("email")
    String email;

    @SerializedName("sso")
    String provider;

    public String getProvider() {
        return provider;
    }
}
