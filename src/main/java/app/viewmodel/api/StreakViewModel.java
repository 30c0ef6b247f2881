/*
 * Runs the same getStreaksInfo chain as StreakInfoViewModel, returning a Single FoodStreak
 * delivered on the Android main thread.
 */
package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.response.FoodStreak;

public class StreakViewModel extends ViewModel {

    public Single<FoodStreak> fetchStreaksInfo() {
        return ApiClient.getInstance().getApiService().getStreaksInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
