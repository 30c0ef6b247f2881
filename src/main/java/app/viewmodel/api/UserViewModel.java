/*
 * Groups user-related API calls for a screen: adding a measurement, checking body metrics, and
 * editing or updating a user. Each method fetches the service from ApiClient.getInstance(), calls
 * one endpoint and subscribes on Schedulers.io(). All but updateUserOnMainThread deliver results
 * on the Android main thread. Nothing is kept between calls.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.User;
import org.elmeza.models.UserToEdit;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.BodyMetricsRequest;
import org.elmeza.network.model.response.SafetyResponse;

public class UserViewModel extends ViewModel {

    /**
     * Same call chain as MeasurementViewModel.addMeasurement.
     */
    public Observable<DataWrapper<Measurement>> addMeasurement(Measurement measurement) {
        return ApiClient.getInstance().getApiService().addMeasurement(new DataWrapper<>(measurement))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<SafetyResponse> checkBmi(BodyMetricsRequest request) {
        // checkBMI receives the BodyMetricsRequest as is, without the DataWrapper that the other
        // bodies here are put in.
        return ApiClient.getInstance().getApiService().checkBMI(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<DataWrapper<User>> editUser(UserToEdit userToEdit) {
        // The target id comes from userToEdit.getId(), and the same object is sent as the body.
        return ApiClient.getInstance().getApiService().editUser(userToEdit.getId(), new DataWrapper<>(userToEdit))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<DataWrapper<User>> updateUser(User user) {
        // updateUser and updateUserOnMainThread send the same request and differ only in the
        // observeOn scheduler.
        return ApiClient.getInstance().getApiService().updateUser(user.getId(), new DataWrapper<>(user))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike updateUser, results are observed on Schedulers.io(), the same scheduler it subscribes on,
     * rather than on AndroidSchedulers.mainThread().
     */
    public Observable<DataWrapper<User>> updateUserOnMainThread(User user) {
        return ApiClient.getInstance().getApiService().updateUser(user.getId(), new DataWrapper<>(user))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
