package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.u_2;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;

public class PasswordViewModel extends b0_2 {

    /**
     * The email is passed as is, with no check for null or empty.
     */
    public u_2<DataWrapper<Object>> resetPassword2(String email) {
        return ApiClient.getInstance().getApiService().resetPassword(email)
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }
}
