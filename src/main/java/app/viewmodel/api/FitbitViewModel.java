package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.u_2;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.TokenRequest;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.network.model.response.UserProfileResponse;

public class FitbitViewModel extends b0_2 {

    /**
     * Both scheduler calls on this chain use r7.a_2.b(). Nothing here uses w6.a_2.a().
     */
    public io.reactivex.b_2 deleteFitbitToken2(TokenRequest tokenRequest) {
        return ApiClient.getInstance().getApiService().deleteFitbitToken(new DataWrapper<>(tokenRequest))
                .g(r7.a_2.b())
                .c(r7.a_2.b());
    }

    public u_2<TokenResponse> fetchFitbitAccessToken(String clientId, String authCode, String grantType, String uri) {
        // The literal "authorization_code" is always passed as the fifth argument, in addition to
        // grantType.
        return ApiClient.getInstance().getApiService().getFitbitAccessToken(clientId, authCode, grantType, uri, "authorization_code")
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }

    public u_2<UserProfileResponse> sendFitbitTokenToBackend2(TokenRequest tokenRequest) {
        return ApiClient.getInstance().getApiService().sendFitbitTokenToBackend(new DataWrapper<>(tokenRequest))
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }
}
