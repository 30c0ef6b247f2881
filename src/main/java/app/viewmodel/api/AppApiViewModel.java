package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.Observable;
import io.reactivex.u_2;

import java.util.ArrayList;

import org.elmeza.database.entities.Krunch;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ContentCardRequest;
import org.elmeza.network.model.response.ContentCardResponse;
import org.elmeza.network.model.response.DataListResponse;
import org.elmeza.network.model.response.FeedCardsResponse;

public class AppApiViewModel extends b0_2 {

    /**
     * Same call chain as favoriteFeedCard2 and favoriteFeedCard4 in the other view models.
     */
    public Observable<ContentCardResponse> favoriteFeedCard3(long id) {
        return ApiClient.getInstance().getApiService()
                .favoriteFeedCard(new DataWrapper<>(ContentCardRequest.create(id)))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    /**
     * Returns u_2, so its chain uses j and h with the same two schedulers.
     */
    public u_2<Void> sendBreatheVideoOpened(long id) {
        return ApiClient.getInstance().getApiService().breatheVideoOpened(id)
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }

    /**
     * page is an Integer and is passed through unchanged, including null.
     */
    public Observable<FeedCardsResponse> fetchArticles(int countryId, Integer page) {
        return ApiClient.getInstance().getApiService().getArticles(countryId, page)
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    public u_2<DataListResponse> fetchBreatheVideos() {
        return ApiClient.getInstance().getApiService().getBreatheVideos()
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }

    public Observable<DataWrapper<ArrayList<Krunch>>> fetchKrunches() {
        return ApiClient.getInstance().getApiService().getKrunches()
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    public Observable<ContentCardResponse> unfavoriteFeedCard(long id) {
        return ApiClient.getInstance().getApiService().unFavoriteFeedCard(id)
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    /**
     * Returns a DataWrapper of Object, unlike sendBreatheVideoOpened, which returns Void.
     */
    public u_2<DataWrapper<Object>> sendTutorialVideoOpened(long id) {
        return ApiClient.getInstance().getApiService().tutorialVideoOpened(id)
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }

}
