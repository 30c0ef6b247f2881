package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.Observable;
import io.reactivex.u_2;

import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.User;
import org.elmeza.models.UserToEdit;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.BodyMetricsRequest;
import org.elmeza.network.model.response.SafetyResponse;

public class UserViewModel extends b0_2 {

    /**
     * Same call chain as MeasurementViewModel.addMeasurement2.
     */
    public Observable<DataWrapper<Measurement>> addMeasurement3(Measurement measurement) {
        return ApiClient.getInstance().getApiService().addMeasurement(new DataWrapper<>(measurement))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    /**
     * The request is sent as is, not inside a DataWrapper like the other bodies here.
     */
    public u_2<SafetyResponse> checkBmi(BodyMetricsRequest request) {
        return ApiClient.getInstance().getApiService().checkBMI(request)
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }

    /**
     * The path id comes from userToEdit.getId(), and the object is also sent as the body.
     */
    public Observable<DataWrapper<User>> editUser2(UserToEdit userToEdit) {
        return ApiClient.getInstance().getApiService().editUser(userToEdit.getId(), new DataWrapper<>(userToEdit))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    public Observable<DataWrapper<User>> updateUser2(User user) {
        return ApiClient.getInstance().getApiService().updateUser(user.getId(), new DataWrapper<>(user))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    /**
     * Unlike updateUser2, results are observed on r7.a_2.b(), the same scheduler it subscribes on,
     * rather than on w6.a_2.a().
     */
    public Observable<DataWrapper<User>> updateUserOnMainThread(User user) {
        return ApiClient.getInstance().getApiService().updateUser(user.getId(), new DataWrapper<>(user))
                .subscribeOn(r7.a_2.b())
                .observeOn(r7.a_2.b());
    }
}
