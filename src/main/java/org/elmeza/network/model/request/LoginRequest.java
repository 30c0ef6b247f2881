/*
 * Builds a login body in one of two shapes: email and password, or email with an SSO access token
 * and provider name. The fields belonging to the constructor that is not used stay null.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    private final String JSON_KEY_LOGIN = "login";
    private final String JSON_KEY_PASSWORD = "password";

    @SerializedName(JSON_KEY_LOGIN)
    private String mEmail;

    @SerializedName(JSON_KEY_PASSWORD)
    private String mPassword;

    @SerializedName("sso_provider")
    String mSsoProvider;

    @SerializedName("sso_access_token")
    String mAccessToken;

    public LoginRequest(String email, String password) {
        mEmail = email;
        mPassword = password;
    }

    /**
     * Watch the parameter order: the token comes before the provider, while the fields are
     * declared the other way round.
     */
    public LoginRequest(String email, String accessToken, String ssoProvider) {
        mEmail = email;
        mAccessToken = accessToken;
        mSsoProvider = ssoProvider;
    }
}
