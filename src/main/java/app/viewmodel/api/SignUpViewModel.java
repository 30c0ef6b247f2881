/*
 * Sends the sign-up calls to the API service: signUp posts a NewUser, and addChildAccounts asks
 * for a number of child users. Both wrap their body in a DataWrapper, run on Schedulers.io() and
 * deliver on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.elmeza.database.entities.NewUser;
import org.elmeza.database.entities.User;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ChildrenCountRequest;

public class SignUpViewModel extends ViewModel {

    public Observable<DataWrapper<ArrayList<User>>> addChildAccounts(int numOfChildren) {
        // Only the count is sent, inside a ChildrenCountRequest; the users come back as a list in
        // a DataWrapper.
        return ApiClient.getInstance().getApiService().addChildAccounts(new DataWrapper<>(new ChildrenCountRequest(numOfChildren)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<DataWrapper<User>> signUp(NewUser newUser) {
        return ApiClient.getInstance().getApiService().signUp(new DataWrapper<>(newUser))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
