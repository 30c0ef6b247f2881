/*
 * Marks or unmarks a feed card as favorite through the API service. Each call runs on
 * Schedulers.io() and delivers its ContentCardResponse on the Android main thread; the class keeps
 * no state between calls.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ContentCardRequest;
import org.elmeza.network.model.response.ContentCardResponse;

public class FavoriteFeedViewModel extends ViewModel {

    public Observable<ContentCardResponse> favoriteFeedCard(long id) {
        // ContentCardRequest.create builds the request body from the id alone before DataWrapper
        // wraps it.
        return ApiClient.getInstance().getApiService()
                .favoriteFeedCard(new DataWrapper<>(ContentCardRequest.create(id)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike favoriteFeedCard, the id is passed directly with no request wrapper.
     */
    public Observable<ContentCardResponse> unfavoriteFeedCard(long id) {
        return ApiClient.getInstance().getApiService().unFavoriteFeedCard(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
