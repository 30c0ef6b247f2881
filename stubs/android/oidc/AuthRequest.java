/*
 * Stand-in for Okta's OIDC authentication payload, under the name the app uses
 * (oidc.AuthRequest): it keeps the login hint and the extra parameters it is built with.
 */
package oidc;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthRequest {
    public final String loginHint;
    public final Map<String, String> parameters;

    private AuthRequest(Builder builder) {
        loginHint = builder.mLoginHint;
        parameters = builder.mParameters;
    }

    public static class Builder {
        private String mLoginHint;
        private final Map<String, String> mParameters = new LinkedHashMap<>();

        public Builder setLoginHint(String loginHint) {
            mLoginHint = loginHint;
            return this;
        }

        public Builder addParameter(String name, String value) {
            mParameters.put(name, value);
            return this;
        }

        public AuthRequest build() {
            return new AuthRequest(this);
        }
    }
}
