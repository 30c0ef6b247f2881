/*
 * Fetches streak data from the API service as a Single FoodStreak, run on Schedulers.io() and
 * observed on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.response.FoodStreak;

public class StreakInfoViewModel extends ViewModel {

    public Single<FoodStreak> fetchStreaksInfo() {
        return ApiClient.getInstance().getApiService().getStreaksInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
