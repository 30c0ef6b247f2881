/*
 * Handles the token flow behind the Fitbit methods through the API service: exchanging an
 * authorization code for an access token, sending a token to the backend, and deleting it there.
 * The two Single calls deliver on the Android main thread, while the Completable delete is
 * observed on Schedulers.io().
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.TokenRequest;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.network.model.response.UserProfileResponse;

public class FitbitViewModel extends ViewModel {

    /**
     * Both scheduler calls on this chain use Schedulers.io(). Nothing here uses AndroidSchedulers.mainThread().
     */
    public io.reactivex.Completable deleteFitbitToken(TokenRequest tokenRequest) {
        return ApiClient.getInstance().getApiService().deleteFitbitToken(new DataWrapper<>(tokenRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Single<TokenResponse> fetchFitbitAccessToken(String clientId, String authCode, String grantType, String uri) {
        // The literal "authorization_code" is sent as a fifth argument, alongside the caller's
        // grantType and uri.
        return ApiClient.getInstance().getApiService().getFitbitAccessToken(clientId, authCode, grantType, uri, "authorization_code")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<UserProfileResponse> sendFitbitTokenToBackend(TokenRequest tokenRequest) {
        // The TokenRequest is put inside a DataWrapper, as in deleteFitbitToken.
        return ApiClient.getInstance().getApiService().sendFitbitTokenToBackend(new DataWrapper<>(tokenRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
