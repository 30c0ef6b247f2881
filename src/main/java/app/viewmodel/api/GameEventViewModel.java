package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.u_2;

import org.elmeza.network.ApiClient;

public class GameEventViewModel extends b0_2 {

    /**
     * amount and category are passed through unchanged. The reply body is Void.
     */
    public u_2<Void> trackGameEvent2(long amount, String category) {
        return ApiClient.getInstance().getApiService().trackGameEvent(amount, category)
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }
}
