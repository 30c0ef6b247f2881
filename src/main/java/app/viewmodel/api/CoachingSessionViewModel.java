/*
 * Exposes one call that asks the API service for the next coaching session. The call runs on
 * Schedulers.io() and is observed on the Android main thread, with the session still inside a
 * DataWrapper.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.response.CoachingSession;

public class CoachingSessionViewModel extends ViewModel {

    public Observable<DataWrapper<CoachingSession>> fetchNextCoachingSession() {
        return ApiClient.getInstance().getApiService().getNextCoachingSession()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
