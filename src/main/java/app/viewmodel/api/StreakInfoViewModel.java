package app.viewmodel.api;

import androidx.lifecycle.b0_2;

import io.reactivex.u_2;

import org.elmeza.network.ApiClient;
import org.elmeza.network.model.response.FoodStreak;

public class StreakInfoViewModel extends b0_2 {

    /**
     * Same call chain as StreakViewModel.fetchStreaksInfo.
     */
    public u_2<FoodStreak> fetchStreaksInfo() {
        return ApiClient.getInstance().getApiService().getStreaksInfo()
                .j(r7.a_2.b())
                .h(w6.a_2.a());
    }

}
