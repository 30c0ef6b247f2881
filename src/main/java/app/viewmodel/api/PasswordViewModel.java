/*
 * Requests a password reset for an email through the API service, passing the email unchanged and
 * returning a Single of DataWrapper observed on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;

public class PasswordViewModel extends ViewModel {

    public Single<DataWrapper<Object>> resetPassword(String email) {
        return ApiClient.getInstance().getApiService().resetPassword(email)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
