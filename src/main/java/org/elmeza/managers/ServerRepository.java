/*
 * Wraps ApiClient requests and keeps local state in step with server results. Save, update and
 * delete methods run synchronously with execute(), blocking the calling thread and throwing
 * IOException when the response carries an error body. Save methods copy server-assigned ids back
 * onto the passed entities and chain dependent saves, for example meal to food to meal food. Load,
 * post and login methods enqueue the call. On success they update DataManager, ChatStorage or a
 * game model before notifying the listener, and failures pass through handleError, which logs out
 * on HTTP 401. Cache-aware loaders may answer from ChatStorage and return null instead of a Call.
 */
package org.elmeza.managers;

import java.io.IOException;
import java.util.ArrayList;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.GameScores;
import org.elmeza.database.entities.KBChatMessage;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.MealFood;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.database.entities.User;
import org.elmeza.database.entities.Week;
import org.elmeza.database.entities.Workout;
import org.elmeza.database.entities.WorkoutExercise;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.LabelsGameModel;
import org.elmeza.models.games.PortionsGameModel;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.network.model.ResponseCallback;
import org.elmeza.network.model.request.BudgetRequest;
import org.elmeza.network.model.request.MessageRequest;
import org.elmeza.network.model.response.DeviceResponse;
import org.elmeza.network.model.response.UserProfile;
import org.elmeza.network.model.response.LoginAccount;

import retrofit2.Call;
import retrofit2.Response;

public class ServerRepository {

    public static ServerRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder class whose INSTANCE is built once, when the holder is first loaded by getInstance.
     */
    public static class SingletonHolder {
        public static final ServerRepository INSTANCE = new ServerRepository();
    }

    /**
     * A 401 response triggers an application logout before the listener is notified. Other codes
     * only reach the listener, and a null listener means the error is dropped after any logout.
     */
    private void handleError(ErrorResult error, ErrorListener errorListener) {

        if (error.getHttpCode() == 401) {
            ElmezaApplication.getInstance().logout();
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    /**
     * Creates the exercise on the server first, because its new id must be on the workout exercise
     * before that is saved. The returned exercise is also added to DataManager. If the follow-up
     * saveWorkoutExercise throws, the exercise is already stored both on the server and in
     * DataManager.
     */
    public Exercise saveExercise(WorkoutExercise wo) throws IOException {
        Response<DataWrapper<Exercise>> response = ApiClient.getInstance().addExercise(wo.getExercise()).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        // Copies the server id and icon onto the local exercise and links the workout exercise to
        // it by id.
        wo.getExercise().setId(response.body().getData().getId());
        wo.getExercise().setIcon_url(response.body().getData().getIconMap());
        wo.setExercise_id(response.body().getData().getId());

        DataManager.getInstance().addExercise(response.body().getData());

        saveWorkoutExercise(wo);

        return response.body().getData();
    }

    /**
     * Same sequence as saveExercise for foods. The food is created, its id and icon are written
     * back, it is added to DataManager, and then the meal food that references it is saved.
     */
    public Food saveFood(MealFood mf) throws IOException {
        Response<DataWrapper<Food>> response = ApiClient.getInstance().addFood(mf.getFood()).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        mf.getFood().setId(response.body().getData().getId());
        mf.getFood().setIcon_url(response.body().getData().getIconMap());
        mf.setFood_id(response.body().getData().getId());

        DataManager.getInstance().addFood(response.body().getData());

        saveMealFood(mf);

        return response.body().getData();
    }

    /**
     * Posts scores asynchronously and returns the enqueued call so the caller can cancel it. The
     * listener receives the unwrapped data.
     */
    public Call<DataWrapper<GameScores>> postGameScores(final GameScores gameScores,
                                                        final ResponseListener<GameScores> listener) {

        Call<DataWrapper<GameScores>> call = ApiClient.getInstance()
                .addGameScore(gameScores);

        call.enqueue(new ResponseCallback<DataWrapper<GameScores>>() {

            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(DataWrapper<GameScores> response) {
                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }

    /**
     * Creates the meal, then attaches the first meal food to the new meal id. That food is saved
     * only when its own id is 0, meaning not yet stored. A food_id of 0 means the food itself is
     * new, so saveFood creates it and then the meal food. Otherwise only the meal food is posted.
     */
    public Meal saveMeal(Meal meal, MealFood firstFood) throws IOException {

        Response<DataWrapper<Meal>> response = ApiClient.getInstance().addMeal(meal).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        meal.setId(response.body().getData().getId());
        firstFood.setMeal_id(meal.getId());

        if (firstFood.getId() == 0) {
            if (firstFood.getFood_id() == 0) {
                saveFood(firstFood);
            } else {
                saveMealFood(firstFood);
            }
        }

        // Marks the meal's week as not loaded so that its data is fetched again on the next
        // access. This expects DataManager to already hold that week.
        DataManager.getInstance().getWeekByNumber(meal.getWeekNum()).setLoaded(false);

        return response.body().getData();
    }

    /**
     * Stores the server id on the passed meal food and clears its dirty flag, returning the same
     * object rather than the server copy.
     */
    public MealFood saveMealFood(MealFood mf) throws IOException {
        Response<DataWrapper<MealFood>> response = ApiClient.getInstance().addMealFood(mf).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        mf.setId(response.body().getData().getId());
        mf.setDirty(false);

        return mf;
    }

    /**
     * Creates the workout and links the first workout exercise to the new id. If that exercise has
     * no exercise id yet, saveExercise creates the exercise and then the workout exercise.
     * Otherwise only the workout exercise is posted.
     */
    public Workout saveWorkout(Workout workout, WorkoutExercise firstWorkoutExercise) throws IOException {
        Response<DataWrapper<Workout>> response = ApiClient.getInstance().addWorkout(workout).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        firstWorkoutExercise.setWorkout_id(response.body().getData().getId());
        workout.setId(response.body().getData().getId());

        if (firstWorkoutExercise.getExercise_id() == 0) {
            saveExercise(firstWorkoutExercise);
        } else {
            saveWorkoutExercise(firstWorkoutExercise);
        }

        return response.body().getData();
    }

    public WorkoutExercise saveWorkoutExercise(WorkoutExercise wo) throws IOException {
        Response<DataWrapper<WorkoutExercise>> response = ApiClient.getInstance().addWorkoutExercise(wo).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        wo.setId(response.body().getData().getId());

        return response.body().getData();
    }

    /**
     * Asks the server about the email's SSO state and passes the account result to the listener.
     */
    public Call<LoginAccount> fetchKbio(String email, final ResponseListener<LoginAccount> listener) {

        Call<LoginAccount> call = ApiClient.getInstance().checkEmailSSOState(email);

        call.enqueue(new ResponseCallback<LoginAccount>(false) {

            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(LoginAccount response) {


                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

        return call;
    }

    /**
     * Takes a meal-food id and deletes that single entry, not a whole meal.
     */
    public void deleteMeal(long mealFoodId) throws IOException {

        Response<Void> response = ApiClient.getInstance().deleteMealFood(mealFoodId).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }
    }

    /**
     * Takes a workout-exercise id and deletes that single entry.
     */
    public void deleteWorkout(long workoutExerciseId) throws IOException {

        Response<Void> response = ApiClient.getInstance().deleteWorkoutExercise(workoutExerciseId).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }
    }

    /**
     * On success the device list is stored in DataManager before the listener runs.
     */
    public final Call<DataWrapper<ArrayList<DeviceResponse>>> loadCategories(final ResponseListener<ArrayList<DeviceResponse>> listener) {

        Call<DataWrapper<ArrayList<DeviceResponse>>> call = ApiClient.getInstance().getFitbitDevices();

        call.enqueue(new ResponseCallback<DataWrapper<ArrayList<DeviceResponse>>>() {
            @Override
            protected void onError(ErrorResult error) {
                // A 401 here is ignored entirely, with no logout and no listener call. Other
                // errors go through handleError.
                if (error.getHttpCode() != 401) {
                    handleError(error, listener);
                }

            }

            @Override
            public void onSuccess(DataWrapper<ArrayList<DeviceResponse>> response) {

                DataManager.getInstance().setFitbitDevices(response.getData());

                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }

    /**
     * When loadCache is true and ChatStorage has data, the listener gets it synchronously, no
     * request is made and null is returned. Otherwise the list is fetched, saved to ChatStorage
     * and merged into ExerciseManager before the listener runs. Callers must null-check the
     * returned call.
     */
    public Call<DataWrapper<ArrayList<RRExercise>>> loadRRExercises(boolean loadCache, final ResponseListener<ArrayList<RRExercise>> listener) {
        ArrayList<RRExercise> cache = null;

        if (loadCache) {
            cache = ChatStorage.loadRrExercises();
        }


        if (cache == null) {
            Call<DataWrapper<ArrayList<RRExercise>>> call = ApiClient.getInstance().getRedRaisinsExercises();

            call.enqueue(new ResponseCallback<DataWrapper<ArrayList<RRExercise>>>() {
                @Override
                protected void onError(ErrorResult error) {
                    handleError(error, listener);
                }

                @Override
                public void onSuccess(DataWrapper<ArrayList<RRExercise>> response) {

                    ChatStorage.saveRrExercises(response.getData());//store data locally

                    ExerciseManager.getInstance().mergeExercises(response.getData());

                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                }
            });
            return call;
        } else {
            if (listener != null) {
                listener.onSuccess(cache);
            }
        }
        return null;
    }

    /**
     * Same cache-or-fetch pattern as loadRRExercises. Fetched foods replace FoodManager's data
     * rather than being merged into it.
     */
    public Call<DataWrapper<ArrayList<RRFoods>>> loadRRFoods(boolean loadCache, final ResponseListener<ArrayList<RRFoods>> listener) {

        ArrayList<RRFoods> cache = null;
        if (loadCache) {
            cache = ChatStorage.loadRrFoods();
        }


        if (cache == null) {
            Call<DataWrapper<ArrayList<RRFoods>>> call = ApiClient.getInstance().getRedRaisinsFoods();

            call.enqueue(new ResponseCallback<DataWrapper<ArrayList<RRFoods>>>() {
                @Override
                protected void onError(ErrorResult error) {
                    handleError(error, listener);
                }

                @Override
                public void onSuccess(DataWrapper<ArrayList<RRFoods>> response) {
                    ChatStorage.saveRrFoods(response.getData());//store data locally
                    FoodManager.getInstance().replaceData(response.getData());

                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                }
            });
            return call;
        } else {
            if (listener != null) {
                listener.onSuccess(cache);
            }
        }

        return null;
    }

    /**
     * Same cache-or-fetch pattern. Fetched labels are saved locally and passed to
     * LabelsGameModel.updateData.
     */
    public Call<DataWrapper<ArrayList<RRLabels>>> loadRRLabels(boolean loadCache, final ResponseListener<ArrayList<RRLabels>> listener) {

        ArrayList<RRLabels> cache = null;
        if (loadCache) {
            cache = ChatStorage.loadRrLabels();
        }


        if (cache == null) {
            Call<DataWrapper<ArrayList<RRLabels>>> call = ApiClient.getInstance().getRedRaisinsLabels();

            call.enqueue(new ResponseCallback<DataWrapper<ArrayList<RRLabels>>>() {
                @Override
                protected void onError(ErrorResult error) {
                    handleError(error, listener);
                }

                @Override
                public void onSuccess(DataWrapper<ArrayList<RRLabels>> response) {
                    ChatStorage.saveRrLabels(response.getData());//store data locally
                    LabelsGameModel.getInstance().updateData(response.getData());

                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                }
            });
            return call;
        } else {
            if (listener != null) {
                listener.onSuccess(cache);
            }
        }

        return null;
    }

    /**
     * Same cache-or-fetch pattern. Fetched portions are saved locally and passed to
     * PortionsGameModel.updatePortions.
     */
    public Call<DataWrapper<ArrayList<RRPortions>>> loadRRPortions(boolean loadCache, final ResponseListener<ArrayList<RRPortions>> listener) {

        ArrayList<RRPortions> cache = null;
        if (loadCache) {
            cache = ChatStorage.loadRrPortions();
        }


        if (cache == null) {
            Call<DataWrapper<ArrayList<RRPortions>>> call = ApiClient.getInstance().getRedRaisinsPortions();

            call.enqueue(new ResponseCallback<DataWrapper<ArrayList<RRPortions>>>() {
                @Override
                protected void onError(ErrorResult error) {
                    handleError(error, listener);
                }

                @Override
                public void onSuccess(DataWrapper<ArrayList<RRPortions>> response) {

                    ChatStorage.saveRrPortions(response.getData());//store data locally
                    PortionsGameModel.getInstance().updatePortions(response.getData());

                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                }
            });
            return call;
        } else {
            if (listener != null) {
                listener.onSuccess(cache);
            }
        }

        return null;
    }

    public Call<DataWrapper<User>> loadUser(final ResponseListener<User> listener) {

        Call<DataWrapper<User>> call = ApiClient.getInstance().getUser();

        call.enqueue(new ResponseCallback<DataWrapper<User>>() {
            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(DataWrapper<User> response) {

                // DataManager is updated only for non-null data, but the listener is called either
                // way and may receive null.
                if (response.getData() != null) {
                    DataManager.getInstance().updateUser(response.getData());
                }

                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }

    /**
     * The local cache is looked up by both user id and week number, while the server request uses
     * only the week number. A cache hit calls the listener synchronously and returns null.
     */
    public Call<DataWrapper<Week>> loadWeek(long userId,
                                            int weekNum,
                                            boolean loadCache,
                                            final ResponseListener<Week> listener) {

        Week cache = null;
        if (loadCache) {
            cache = ChatStorage.loadWeek(userId, weekNum);
        }


        if (cache == null) {
            Call<DataWrapper<Week>> call = ApiClient.getInstance().loadWeek(weekNum);

            call.enqueue(new ResponseCallback<DataWrapper<Week>>(false) {
                @Override
                protected void onError(ErrorResult error) {
                    handleError(error, listener);
                }

                @Override
                public void onSuccess(DataWrapper<Week> response) {
                    // The false flag distinguishes a plain load from the budget update in
                    // updateWeek, which passes true.
                    DataManager.getInstance().onWeekLoaded(response.getData(), false);

                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                }
            });
            return call;
        } else {
            if (listener != null) {
                listener.onSuccess(cache);
            }
        }

        return null;
    }

    public Call<DataWrapper<UserProfile>> loadMixpanel(User user, final ResponseListener<UserProfile> listener) {

        Call<DataWrapper<UserProfile>> call = ApiClient.getInstance().loadMixpanel();

        call.enqueue(new ResponseCallback<DataWrapper<UserProfile>>() {
            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(DataWrapper<UserProfile> response) {

                // The listener receives the profile data only when a listener is given. There is
                // no DataManager side effect here.
                if (listener != null) {
                    new StringBuilder().append("loadMixpanel onSuccess listener not null response data = ")
                            .append(response.getData().toJsonString());
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }


    /**
     * On success the returned user is stored as the logged-in user in DataManager before the
     * listener is told.
     */
    public Call<DataWrapper<User>> loginUser(String email,
                                             String password,
                                             String fcmToken,
                                             final ResponseListener<User> listener) {

        Call<DataWrapper<User>> call = ApiClient.getInstance().login(email, password, fcmToken);

        call.enqueue(new ResponseCallback<DataWrapper<User>>(false) {
            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(DataWrapper<User> response) {
                DataManager.getInstance().setLoggedInUser(response.getData());

                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }

    /**
     * Sends the message asynchronously and hands the server's stored message to the listener.
     */
    public Call<DataWrapper<KBChatMessage>> sendChatMessage(MessageRequest messageRequest,
                                                            final ResponseListener<KBChatMessage> listener) {

        Call<DataWrapper<KBChatMessage>> call = ApiClient.getInstance().sendChatMessage(messageRequest);

        call.enqueue(new ResponseCallback<DataWrapper<KBChatMessage>>() {
            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(DataWrapper<KBChatMessage> response) {

                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }

    /**
     * Writes the server id back onto the passed meal food and returns that same object. Its dirty
     * flag is left unchanged.
     */
    public MealFood updateMealFood(MealFood mf) throws IOException {
        Response<DataWrapper<MealFood>> response = ApiClient.getInstance().updateMealFood(mf).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        mf.setId(response.body().getData().getId());

        return mf;
    }

    /**
     * Only the week's daily reds budget is sent, addressed by week number. The server's updated
     * week replaces the local one through onWeekLoaded with true.
     */
    public Call<DataWrapper<Week>> updateWeek(Week week, final ResponseListener<Week> listener) {

        BudgetRequest body = new BudgetRequest(week.getDaily_reds_budget());

        Call<DataWrapper<Week>> call = ApiClient.getInstance().updateWeek(week.getWeek_number(), body);

        call.enqueue(new ResponseCallback<DataWrapper<Week>>(false) {
            @Override
            protected void onError(ErrorResult error) {
                handleError(error, listener);
            }

            @Override
            public void onSuccess(DataWrapper<Week> response) {

                if (response != null && response.getData() != null) {
                    DataManager.getInstance().onWeekLoaded(response.getData(), true);
                }

                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }
        });

        return call;
    }

    /**
     * Writes back the server id and clears the dirty flag on the passed object, but returns the
     * server's copy.
     */
    public WorkoutExercise updateWorkoutExercise(WorkoutExercise we) throws IOException {

        Response<DataWrapper<WorkoutExercise>> response = ApiClient.getInstance().updateWorkoutExercise(we).execute();

        if (response.errorBody() != null) {
            throw new IOException(response.errorBody().toString());
        }

        we.setId(response.body().getData().getId());
        we.setDirty(false);

        return response.body().getData();
    }

    public interface ErrorListener {
        void onError(ErrorResult error);
    }

    /**
     * Extends ErrorListener so a single object receives both outcomes, and handleError accepts any
     * ResponseListener.
     */
    public interface ResponseListener<T> extends ErrorListener {
        void onSuccess(T response);
    }

}
