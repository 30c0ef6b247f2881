/*
 * Signs a user in through the API service's loginRx call. It sends the LoginRequest inside a
 * DataWrapper and returns the User, also wrapped, as a Single observed on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import org.elmeza.database.entities.User;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.LoginRequest;

public class LoginViewModel extends ViewModel {

    public Single<DataWrapper<User>> login(LoginRequest loginRequest) {
        return ApiClient.getInstance().getApiService().loginRx(new DataWrapper<>(loginRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
