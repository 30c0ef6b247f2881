/*
 * Stand-in for Okta's OIDC client builder, under the name the app uses (oidc.AuthClientBuilder).
 * A sign-in service is not rebuilt here: no Okta server is contacted, so the settings it is given
 * are not used, and build gives a stand-in AuthClient.
 */
package oidc;

import android.content.Context;

import java.util.concurrent.Executor;

import callbacks.ActivityCallbackHandler;
import client.AuthClient;
import com.okta.oidc.OIDCConfig;
import http.HttpTask;
import tokens.ActivityTokenHandler;

public class AuthClientBuilder {

    public AuthClientBuilder setConfig(OIDCConfig config) {
        return this;
    }

    public AuthClientBuilder setContext(Context context) {
        return this;
    }

    public AuthClientBuilder setTokenHandler(ActivityTokenHandler tokenHandler) {
        return this;
    }

    public AuthClientBuilder setCallbackHandler(ActivityCallbackHandler callbackHandler) {
        return this;
    }

    public AuthClientBuilder setDebug(boolean debug) {
        return this;
    }

    public AuthClientBuilder setExecutor(Executor executor) {
        return this;
    }

    public AuthClientBuilder setStorage(HttpTask storage) {
        return this;
    }

    public AuthClient build() {
        return new AuthClient();
    }
}
