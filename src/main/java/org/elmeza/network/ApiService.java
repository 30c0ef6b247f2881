/*
 * Declares the REST endpoints as Retrofit methods: each annotation gives the HTTP verb and a path
 * that Retrofit resolves against the client's base URL, unless the path is absolute or passed
 * through @Url. The return type decides how a request runs: a Call is executed or enqueued by the
 * caller, while Observable, Single and Completable are RxJava 2 types that need an RxJava 2 call
 * adapter on the Retrofit instance. Many bodies travel inside DataWrapper, and several endpoints
 * are declared twice, once as a Call and once as an Rx type. Query values of String or boxed types
 * are left out of the URL when null.
 */
package org.elmeza.network;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.elmeza.database.entities.Badge;
import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.GameScores;
import org.elmeza.database.entities.KBChatMessage;
import org.elmeza.database.entities.Krunch;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.MealFood;
import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.NewUser;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.database.entities.User;
import org.elmeza.database.entities.Week;
import org.elmeza.database.entities.Workout;
import org.elmeza.database.entities.WorkoutExercise;
import org.elmeza.models.UserToEdit;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.ChildrenCountRequest;
import org.elmeza.network.model.request.BodyMetricsRequest;
import org.elmeza.network.model.request.MessageRequest;
import org.elmeza.network.model.request.ContentCardRequest;
import org.elmeza.network.model.request.TokenRequest;
import org.elmeza.network.model.request.LoginRequest;
import org.elmeza.network.model.request.RequestId;
import org.elmeza.network.model.request.BudgetRequest;
import org.elmeza.network.model.response.FeedCardsResponse;
import org.elmeza.network.model.response.SafetyResponse;
import org.elmeza.network.model.response.DataListResponse;
import org.elmeza.network.model.response.CoachingSession;
import org.elmeza.network.model.response.ContentCardResponse;
import org.elmeza.network.model.response.DeviceResponse;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.network.model.response.UserProfileResponse;
import org.elmeza.network.model.response.AgeCountryResponse;
import org.elmeza.network.model.response.UserProfile;
import org.elmeza.network.model.response.LoginAccount;
import org.elmeza.network.model.response.FoodStreak;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit's service interface.
 */
public interface ApiService {

    /**
     * Sends the message inside DataWrapper and reads the stored message back in the same wrapper;
     * nothing is sent until the caller executes or enqueues the Call.
     */
    @POST("messages")
    Call<DataWrapper<KBChatMessage>> sendChatMessage(@Body DataWrapper<MessageRequest> chatMessage);

    //User related Rest Calls
    @POST("users")
    Observable<DataWrapper<User>> signUp(@Body DataWrapper<NewUser> user);

    /**
     * Takes no arguments and expects one wrapped User rather than a list.
     */
    @GET("users")
    Call<DataWrapper<User>> getUser();

    @PUT("users/{userId}")
    Observable<DataWrapper<User>> updateUser(@Path("userId") long id, @Body DataWrapper<User> user);

    /**
     * Same verb and path as updateUser; only the body type differs, so the JSON sent is whatever
     * UserToEdit serializes to.
     */
    @PUT("users/{userId}")
    Observable<DataWrapper<User>> editUser(@Path("userId") long id, @Body DataWrapper<UserToEdit> user);

    @POST("users/sign_in")
    Call<DataWrapper<User>> login(@Body DataWrapper<LoginRequest> login);

    /**
     * Same endpoint as login, as a Single that emits one result or one error.
     */
    @POST("users/sign_in")
    Single<DataWrapper<User>> loginRx(@Body DataWrapper<LoginRequest> data);

    /**
     * A Completable ignores the response body and reports only success or failure.
     */
    @DELETE("users/sign_out")
    io.reactivex.Completable logout();

    //Add Children
    @POST("users/family/add_children")
    Observable<DataWrapper<ArrayList<User>>> addChildAccounts(@Body DataWrapper<ChildrenCountRequest> data);

    // Check user email to see whether it has an SSO account
    @GET("users/{user_email}")
    Call<LoginAccount> checkEmailSSOState(@Path("user_email") String userEmail);

    /**
     * With encoded = true Retrofit inserts the value unescaped, so the caller must percent-encode
     * the address; a raw plus sign is commonly decoded as a space by servers.
     */
    @GET("users/passwords/new")
    Single<DataWrapper<Object>> resetPassword(@Query(value = "login", encoded = true) String email);

    //Workout-Week related calls
    @GET("weeks/{weekNumber}")
    Call<DataWrapper<Week>> loadWeek(@Path("weekNumber") int weekNumber);

    /**
     * Same endpoint as loadWeek, exposed as an Observable.
     */
    @GET("weeks/{weekNumber}")
    Observable<DataWrapper<Week>> getWeekRX(@Path("weekNumber") int weekNumber);

    @GET("weeks")
    Observable<DataWrapper<LinkedList<Week>>> getWeeksRX();

    @PUT("weeks/{weekNumber}")
    Call<DataWrapper<Week>> updateWeek(@Path("weekNumber") int weekNumber, @Body DataWrapper<BudgetRequest> weekId);

    /**
     * since is inserted unescaped because of encoded = true, so the caller must pass a URL-safe
     * value.
     */
    @GET("workouts")
    Observable<DataWrapper<ArrayList<Workout>>> getWorkoutsForWeek(@Query(value = "since", encoded = true) String since);

    @POST("workouts")
    Call<DataWrapper<Workout>> addWorkout(@Body DataWrapper<Workout> workout);

    @POST("workout_exercises")
    Call<DataWrapper<WorkoutExercise>> addWorkoutExercise(@Body DataWrapper<WorkoutExercise> workoutExercise);

    @PUT("workout_exercises/{woExerciseId}")
    Call<DataWrapper<WorkoutExercise>> updateWorkoutExercise(@Path("woExerciseId") long id, @Body DataWrapper<WorkoutExercise> workoutExercise);

    /**
     * Call<Void> discards any response body; success is judged from the status code alone.
     */
    @DELETE("workout_exercises/{woExerciseId}")
    Call<Void> deleteWorkoutExercise(@Path("woExerciseId") long id);

    //Badges & Krunches
    @GET("badges")
    Observable<DataWrapper<ArrayList<Badge>>> getBadgesRX();

    @GET("krunches")
    Observable<DataWrapper<ArrayList<Krunch>>> getKrunches();

    //Exercises
    @GET("exercises")
    Single<DataWrapper<ArrayList<Exercise>>> getExercises();

    @POST("exercises")
    Call<DataWrapper<Exercise>> addExercise(@Body DataWrapper<Exercise> exercise);

    //Foods
    @GET("foods")
    Observable<DataWrapper<ArrayList<Food>>> getFoods();

    @POST("foods")
    Call<DataWrapper<Food>> addFood(@Body DataWrapper<Food> food);

    //Measurements
    @POST("measurements")
    Observable<DataWrapper<Measurement>> addMeasurement(@Body DataWrapper<Measurement> measurement);

    @PUT("measurements/{measurementId}")
    Single<DataWrapper<Measurement>> updateMeasurement(@Path("measurementId") long id, @Body DataWrapper<Measurement> measurement);

    @GET("measurements")
    Observable<DataWrapper<List<Measurement>>> getMeasurements();

    //Meals
    @POST("meals")
    Call<DataWrapper<Meal>> addMeal(@Body DataWrapper<Meal> meal);

    /**
     * since follows the same pre-encoding rule as in getWorkoutsForWeek.
     */
    @GET("meals")
    Observable<DataWrapper<ArrayList<Meal>>> getMealsForWeek(@Query(value = "since", encoded = true) String since);

    //Meal Foods
    @POST("meal_foods")
    Call<DataWrapper<MealFood>> addMealFood(@Body DataWrapper<MealFood> mealFood);

    @PUT("meal_foods/{mealFoodId}")
    Call<DataWrapper<MealFood>> updateMealFood(@Path("mealFoodId") long id, @Body DataWrapper<MealFood> mealFood);

    @DELETE("meal_foods/{mealFoodId}")
    Call<Void> deleteMealFood(@Path("mealFoodId") long id);

    //Games
    @GET("games/scores")
    Observable<DataWrapper<ArrayList<GameScores>>> getGameScoringRX(@Query("game_type") String gameType);

    /**
     * Returns the stored score row in the same wrapper it was sent in.
     */
    @POST("games/scores")
    Call<DataWrapper<GameScores>> addGameScore(@Body DataWrapper<GameScores> gameScores);

    //Games - Red Raisins
    @GET("games/redraisins/Exercise")
    Call<DataWrapper<ArrayList<RRExercise>>> getRedRaisinsExercises();

    /**
     * Single counterpart of getRedRaisinsExercises on the same path; the Food, Label and Portion
     * pairs below follow the same pattern.
     */
    @GET("games/redraisins/Exercise")
    Single<DataWrapper<ArrayList<RRExercise>>> getRedRaisinsExercisesRX();

    @GET("games/redraisins/Food")
    Call<DataWrapper<ArrayList<RRFoods>>> getRedRaisinsFoods();

    @GET("games/redraisins/Food")
    Single<DataWrapper<ArrayList<RRFoods>>> getRedRaisinsFoodsRX();

    @GET("games/redraisins/Label")
    Call<DataWrapper<ArrayList<RRLabels>>> getRedRaisinsLabels();

    @GET("games/redraisins/Label")
    Single<DataWrapper<ArrayList<RRLabels>>> getRedRaisinsLabelsRX();

    @GET("games/redraisins/Portion")
    Call<DataWrapper<ArrayList<RRPortions>>> getRedRaisinsPortions();

    @GET("games/redraisins/Portion")
    Single<DataWrapper<ArrayList<RRPortions>>> getRedRaisinsPortionsRX();

    /**
     * Both arguments are converted to strings and URL-encoded into path segments; there is no
     * body.
     */
    @POST("games/redraisins/{gameID}/{event}")
    io.reactivex.Completable trackGameEvent(@Path("gameID") long gameID, @Path("event") String event);

    //BMI
    @POST("users/check_bmi_safety")
    Single<SafetyResponse> checkBMI(@Body BodyMetricsRequest userDetails);

    @GET
    Single<Object> getEthnioActive(@Url String url);

    /**
     * PUT with a RequestId body; only completion or failure is reported.
     */
    @PUT("krunches/video_watched_first_time")
    io.reactivex.Completable markVideoAsWatched(@Body RequestId krunchVideo);

    @HTTP(method = "DELETE", path = "integrations", hasBody = true)
    io.reactivex.Completable deleteFitbitToken(@Body DataWrapper<TokenRequest> integration);

    /**
     * The query string is fixed inside the relative path, so the method takes no parameters and
     * reads no body.
     */
    @GET("integrations/update?integration_type=fitbit")
    io.reactivex.Completable updateFitbitDevicesRX();

    /**
     * Same fixed query as above, returning the wrapped list of devices.
     */
    @GET("integrations/integrated_devices?integration_type=fitbit")
    Call<DataWrapper<ArrayList<DeviceResponse>>> getFitbitDevices();

    //feed cards
    @GET("content_cards")
    Observable<FeedCardsResponse> getArticles(@Query("offset") int offset, @Query("favorite_only") Integer favoritesOnly);

    /**
     * Favoriting posts a wrapped request, while unfavoriting below deletes by card id in the path;
     * both return an unwrapped ContentCardResponse.
     */
    @POST("favorite_cards")
    Observable<ContentCardResponse> favoriteFeedCard(@Body DataWrapper<ContentCardRequest> body);

    /**
     * DataWrapper<Object> accepts any serializable payload, and the Void result ignores the reply
     * body.
     */
    @POST("feedback")
    Call<Void> sendFeedback(@Body DataWrapper<Object> feedback);

    @DELETE("favorite_cards/{card_id}")
    Observable<ContentCardResponse> unFavoriteFeedCard(@Path("card_id") long id);

    @PUT("content_cards/card_shared")
    Observable<Object> notifyCardShared();

    @GET("mixpanel")
    Call<DataWrapper<UserProfile>> loadMixpanel();

    // coaching sessions / next session
    @GET("scheduling/next_scheduled_session")
    Observable<DataWrapper<CoachingSession>> getNextCoachingSession();

    /**
     * The response is read directly as DataListResponse, not inside DataWrapper.
     */
    @GET("videos")
    Single<DataListResponse> getBreatheVideos();

    /**
     * POST without a body; Retrofit sends an empty one, and only completion is reported.
     */
    @POST("videos/{videoId}/watched")
    io.reactivex.Completable breatheVideoOpened(@Path("videoId") long videoId);

    @POST("krunches/{krunchId}/collect")
    Single<DataWrapper<Object>> tutorialVideoOpened(@Path("krunchId") long id);

    @GET("streaks")
    Single<FoodStreak> getStreaksInfo();

    /**
     * country is sent as a query value; the age response is not wrapped.
     */
    @GET("minimum_age")
    Single<AgeCountryResponse> isCountrySupported(@Query("country") String country);

    //Fitbit

    @POST("https://api.fitbit.com/oauth2/token")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Single<TokenResponse> getFitbitAccessToken(@Header("Authorization") String authorization, @Query("client_id") String clientId, @Query(encoded = true, value = "redirect_uri") String redirectUri, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Like the method above, this posts to an absolute token URL that replaces the base URL. Every
     * OAuth value goes in the query string and no body is sent, despite the form content-type
     * header. It adds code_verifier for the PKCE flow, and because redirect_uri is encoded = true
     * it must arrive already percent-encoded.
     */
    @POST("https://api.fitbit.com/oauth2/token")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Single<TokenResponse> getFitbitAccessTokenPKCE(@Header("Authorization") String authorization, @Query("client_id") String clientId, @Query(encoded = true, value = "redirect_uri") String redirectUri, @Query("code") String code, @Query("grant_type") String grantType, @Query("code_verifier") String codeVerifier);

    /**
     * A relative path, so unlike the two token calls this goes to the base URL; it shares its path
     * with deleteFitbitToken but uses POST and returns an unwrapped profile.
     */
    @POST("integrations")
    Single<UserProfileResponse> sendFitbitTokenToBackend(@Body DataWrapper<TokenRequest> integration);
}
