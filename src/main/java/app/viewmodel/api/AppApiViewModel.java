/*
 * Wraps API service calls as reactive chains for a screen. Each method fetches the service from
 * ApiClient.getInstance(), calls one endpoint with its arguments, schedules the work on
 * Schedulers.io() and observes results on the Android main thread. The methods share no state and
 * only build the chain; subscribing, and disposing the subscription, is left to the caller.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import org.elmeza.database.entities.Krunch;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ContentCardRequest;
import org.elmeza.network.model.response.ContentCardResponse;
import org.elmeza.network.model.response.DataListResponse;
import org.elmeza.network.model.response.FeedCardsResponse;

public class AppApiViewModel extends ViewModel {

    /**
     * Same call chain as FavoriteFeedViewModel.favoriteFeedCard and FeedCardViewModel.favoriteFeedCard.
     */
    public Observable<ContentCardResponse> favoriteFeedCard(long id) {
        // The id is wrapped twice, first into a ContentCardRequest and then into a DataWrapper,
        // before it reaches the service.
        return ApiClient.getInstance().getApiService()
                .favoriteFeedCard(new DataWrapper<>(ContentCardRequest.create(id)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns Completable, so its chain uses subscribeOn and observeOn with the same two schedulers.
     */
    public Completable sendBreatheVideoOpened(long id) {
        return ApiClient.getInstance().getApiService().breatheVideoOpened(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * page is a boxed Integer, so a null page is passed to getArticles as is.
     */
    public Observable<FeedCardsResponse> fetchArticles(int countryId, Integer page) {
        return ApiClient.getInstance().getApiService().getArticles(countryId, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<DataListResponse> fetchBreatheVideos() {
        // Being a Single, the result is one DataListResponse or an error, never a stream of
        // values.
        return ApiClient.getInstance().getApiService().getBreatheVideos()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<DataWrapper<ArrayList<Krunch>>> fetchKrunches() {
        // The Krunch list arrives still inside its DataWrapper, as the return type shows.
        return ApiClient.getInstance().getApiService().getKrunches()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<ContentCardResponse> unfavoriteFeedCard(long id) {
        // unFavoriteFeedCard takes the raw id, so the two favorite calls here do not share a
        // request shape.
        return ApiClient.getInstance().getApiService().unFavoriteFeedCard(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns a DataWrapper of Object, unlike sendBreatheVideoOpened, which returns no value.
     */
    public Single<DataWrapper<Object>> sendTutorialVideoOpened(long id) {
        return ApiClient.getInstance().getApiService().tutorialVideoOpened(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
