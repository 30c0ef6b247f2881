/*
 * Adds or updates a Measurement through the API service. Each call wraps the measurement in a
 * DataWrapper and observes the result on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.elmeza.database.entities.Measurement;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;

public class MeasurementViewModel extends ViewModel {

    public Observable<DataWrapper<Measurement>> addMeasurement(Measurement measurement) {
        return ApiClient.getInstance().getApiService().addMeasurement(new DataWrapper<>(measurement))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<DataWrapper<Measurement>> updateMeasurement(Measurement measurement) {
        // The update target is measurement.getId(), read from the same object that is sent as the
        // body; unlike addMeasurement, this returns a Single.
        return ApiClient.getInstance().getApiService().updateMeasurement(measurement.getId(), new DataWrapper<>(measurement))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
