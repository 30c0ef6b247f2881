package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Completable;

import org.elmeza.network.ApiClient;

public class GameEventViewModel extends ViewModel {

    /**
     * amount and category are passed through unchanged. The reply has no body.
     */
    public Completable trackGameEvent(long amount, String category) {
        return ApiClient.getInstance().getApiService().trackGameEvent(amount, category)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
