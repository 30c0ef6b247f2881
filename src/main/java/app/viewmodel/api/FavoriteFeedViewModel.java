package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.Observable;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ContentCardRequest;
import org.elmeza.network.model.response.ContentCardResponse;

public class FavoriteFeedViewModel extends b0_2 {

    /**
     * The id travels in a ContentCardRequest wrapped in a DataWrapper body.
     */
    public Observable<ContentCardResponse> favoriteFeedCard2(long id) {
        return ApiClient.getInstance().getApiService()
                .favoriteFeedCard(new DataWrapper<>(ContentCardRequest.create(id)))
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }

    /**
     * Unlike favoriteFeedCard2, the id is passed directly with no request wrapper.
     */
    public Observable<ContentCardResponse> unfavoriteFeedCard(long id) {
        return ApiClient.getInstance().getApiService().unFavoriteFeedCard(id)
                .subscribeOn(r7.a_2.b())
                .observeOn(w6.a_2.a());
    }
}
