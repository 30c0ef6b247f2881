package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.Observable;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.response.CoachingSession;

public class CoachingSessionViewModel extends b0_2 {

    /**
     * Takes no arguments. The reply wraps a single CoachingSession.
     */
    public Observable<DataWrapper<CoachingSession>> fetchNextCoachingSession() {
        return ApiClient.getInstance().getApiService().getNextCoachingSession()
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

}
