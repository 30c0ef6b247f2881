package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.elmeza.database.entities.NewUser;
import org.elmeza.database.entities.User;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ChildrenCountRequest;

public class SignUpViewModel extends b0_2 {

    /**
     * The count is sent inside a ChildrenCountRequest in a DataWrapper. The reply wraps a list of
     * User.
     */
    public Observable<DataWrapper<ArrayList<User>>> addChildAccounts2(int numOfChildren) {
        return ApiClient.getInstance().getApiService().addChildAccounts(new DataWrapper<>(new ChildrenCountRequest(numOfChildren)))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    /**
     * newUser is sent inside a DataWrapper, and the reply wraps a single User.
     */
    public Observable<DataWrapper<User>> signUp2(NewUser newUser) {
        return ApiClient.getInstance().getApiService().signUp(new DataWrapper<>(newUser))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }
}
