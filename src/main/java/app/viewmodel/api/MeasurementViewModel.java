package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.Observable;
import io.reactivex.u_2;

import org.elmeza.database.entities.Measurement;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;

public class MeasurementViewModel extends b0_2 {

    /**
     * Sends the whole measurement in the body with no separate id.
     */
    public Observable<DataWrapper<Measurement>> addMeasurement2(Measurement measurement) {
        return ApiClient.getInstance().getApiService().addMeasurement(new DataWrapper<>(measurement))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    public u_2<DataWrapper<Measurement>> updateMeasurement2(Measurement measurement) {
        // The path id comes from measurement.getId(), and the same measurement is also sent as the
        // body.
        return ApiClient.getInstance().getApiService().updateMeasurement(measurement.getId(), new DataWrapper<>(measurement))
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }
}
