package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.u_2;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.response.AgeCountryResponse;

public class CountrySupportViewModel extends b0_2 {

    /**
     * countryCode is passed through unchanged, without any check for null or empty.
     */
    public u_2<AgeCountryResponse> isCountrySupported2(String countryCode) {
        return ApiClient.getInstance().getApiService().isCountrySupported(countryCode)
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }
}
