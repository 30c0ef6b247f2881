package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.u_2;

import org.elmeza.database.entities.User;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.LoginRequest;

public class LoginViewModel extends b0_2 {

    /**
     * The request is sent inside a DataWrapper, and the reply is a DataWrapper around User.
     */
    public u_2<DataWrapper<User>> login(LoginRequest loginRequest) {
        return ApiClient.getInstance().getApiService().loginRx(new DataWrapper<>(loginRequest))
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }
}
