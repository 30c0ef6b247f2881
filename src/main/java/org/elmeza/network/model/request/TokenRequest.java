/*
 * Turns a token received from the server back into a request body. It copies the access token,
 * refresh token, expiry, type and user id, then adds an integration type. Its keys mirror those of
 * TokenResponse, so the parsed values go out under the same names.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.elmeza.network.model.response.TokenResponse;

public class TokenRequest {
    private final String JSON_KEY_ACCESS_TOKEN = "access_token";
    private final String JSON_KEY_EXPIRES_IN = "expires_in";
    private final String JSON_KEY_REFRESH_TOKEN = "refresh_token";
    private final String JSON_KEY_TOKEN_TYPE = "token_type";
    private final String JSON_KEY_USER_ID = "user_id";
    private final String JSON_KEY_INTEGRATION_TYPE = "integration_type";

    @SerializedName(JSON_KEY_ACCESS_TOKEN)
    @Expose
    private String mAccessToken;

    /**
     * Boxed so it can stay null when no response is given. A given response always supplies a
     * number, because its getter returns int.
     */
    @SerializedName(JSON_KEY_EXPIRES_IN)
    @Expose
    private Integer mExpiresIn;

    @SerializedName(JSON_KEY_REFRESH_TOKEN)
    @Expose
    private String mRefreshToken;

    @SerializedName(JSON_KEY_TOKEN_TYPE)
    @Expose
    private String mTokenType;

    @SerializedName(JSON_KEY_USER_ID)
    @Expose
    private String mUserId;

    @SerializedName(JSON_KEY_INTEGRATION_TYPE)
    @Expose
    private String mIntegrationType;

    /**
     * A null response is allowed: the token fields then stay null and only the integration type,
     * fixed to "fitbit", is set. The creation time held by the response is not copied.
     */
    public TokenRequest(TokenResponse tokenResponse) {
        if (tokenResponse != null) {
            mAccessToken = tokenResponse.getAccessToken();
            mRefreshToken = tokenResponse.getRefreshToken();
            mExpiresIn = tokenResponse.getExpiresIn();
            mTokenType = tokenResponse.getTokenType();
            mUserId = tokenResponse.getUserId();
        }
        mIntegrationType = "fitbit";
    }
}
