/*
 * Asks the API service whether a country code is supported, passing the code unchanged and
 * returning a Single AgeCountryResponse observed on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.response.AgeCountryResponse;

public class CountrySupportViewModel extends ViewModel {

    public Single<AgeCountryResponse> isCountrySupported(String countryCode) {
        return ApiClient.getInstance().getApiService().isCountrySupported(countryCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
