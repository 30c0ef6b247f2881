package org.elmeza.network;

import io.reactivex.l_2;
import io.reactivex.u_2;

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
     * Most endpoints wrap requests and responses in DataWrapper. checkBMI, the videos, streaks,
     * minimum age and Fitbit token calls exchange bare objects, so the wrapper cannot be assumed.
     */
    @POST("messages")
    Call<DataWrapper<KBChatMessage>> sendChatMessage(@Body DataWrapper<MessageRequest> chatMessage);

    //User related Rest Calls
    @POST("users")
    l_2<DataWrapper<User>> signUp(@Body DataWrapper<NewUser> user);

    @GET("users")
    Call<DataWrapper<User>> getUser();

    @PUT("users/{userId}")
    l_2<DataWrapper<User>> updateUser(@Path("userId") long id, @Body DataWrapper<User> user);

    /**
     * This shares its endpoint with updateUser and differs only in the body type it serializes.
     */
    @PUT("users/{userId}")
    l_2<DataWrapper<User>> editUser(@Path("userId") long id, @Body DataWrapper<UserToEdit> user);

    @POST("users/sign_in")
    Call<DataWrapper<User>> login(@Body DataWrapper<LoginRequest> login);

    /**
     * This uses the same sign-in endpoint as login and differs only in its return type.
     */
    @POST("users/sign_in")
    u_2<DataWrapper<User>> loginRx(@Body DataWrapper<LoginRequest> data);

    @DELETE("users/sign_out")
    io.reactivex.b_2 logout();

    //Add Children
    @POST("users/family/add_children")
    l_2<DataWrapper<ArrayList<User>>> addChildAccounts(@Body DataWrapper<ChildrenCountRequest> data);

    // Check user email to see whether it has an SSO account
    @GET("users/{user_email}")
    Call<LoginAccount> checkEmailSSOState(@Path("user_email") String userEmail);

    /**
     * With encoded set to true, Retrofit inserts the value without escaping it, so the caller must
     * URL-encode the email first.
     */
    @GET("users/passwords/new")
    u_2<DataWrapper<Object>> resetPassword(@Query(value = "login", encoded = true) String email);

    //Workout-Week related calls
    @GET("weeks/{weekNumber}")
    Call<DataWrapper<Week>> loadWeek(@Path("weekNumber") int weekNumber);

    /**
     * This uses the same path as loadWeek and differs only in its return type.
     */
    @GET("weeks/{weekNumber}")
    l_2<DataWrapper<Week>> getWeekRX(@Path("weekNumber") int weekNumber);

    @GET("weeks")
    l_2<DataWrapper<LinkedList<Week>>> getWeeksRX();

    @PUT("weeks/{weekNumber}")
    Call<DataWrapper<Week>> updateWeek(@Path("weekNumber") int weekNumber, @Body DataWrapper<BudgetRequest> weekId);

    /**
     * The since value is also inserted unescaped and must already be URL-encoded.
     */
    @GET("workouts")
    l_2<DataWrapper<ArrayList<Workout>>> getWorkoutsForWeek(@Query(value = "since", encoded = true) String since);

    @POST("workouts")
    Call<DataWrapper<Workout>> addWorkout(@Body DataWrapper<Workout> workout);

    @POST("workout_exercises")
    Call<DataWrapper<WorkoutExercise>> addWorkoutExercise(@Body DataWrapper<WorkoutExercise> workoutExercise);

    @PUT("workout_exercises/{woExerciseId}")
    Call<DataWrapper<WorkoutExercise>> updateWorkoutExercise(@Path("woExerciseId") long id, @Body DataWrapper<WorkoutExercise> workoutExercise);

    /**
     * A Void response discards any body, leaving callers only the status.
     */
    @DELETE("workout_exercises/{woExerciseId}")
    Call<Void> deleteWorkoutExercise(@Path("woExerciseId") long id);

    //Badges & Krunches
    @GET("badges")
    l_2<DataWrapper<ArrayList<Badge>>> getBadgesRX();

    @GET("krunches")
    l_2<DataWrapper<ArrayList<Krunch>>> getKrunches();

    //Exercises
    @GET("exercises")
    u_2<DataWrapper<ArrayList<Exercise>>> getExercises();

    @POST("exercises")
    Call<DataWrapper<Exercise>> addExercise(@Body DataWrapper<Exercise> exercise);

    //Foods
    @GET("foods")
    l_2<DataWrapper<ArrayList<Food>>> getFoods();

    @POST("foods")
    Call<DataWrapper<Food>> addFood(@Body DataWrapper<Food> food);

    //Measurements
    @POST("measurements")
    l_2<DataWrapper<Measurement>> addMeasurement(@Body DataWrapper<Measurement> measurement);

    @PUT("measurements/{measurementId}")
    u_2<DataWrapper<Measurement>> updateMeasurement(@Path("measurementId") long id, @Body DataWrapper<Measurement> measurement);

    @GET("measurements")
    l_2<DataWrapper<List<Measurement>>> getMeasurements();

    //Meals
    @POST("meals")
    Call<DataWrapper<Meal>> addMeal(@Body DataWrapper<Meal> meal);

    /**
     * Like getWorkoutsForWeek, since is inserted unescaped and must arrive URL-encoded.
     */
    @GET("meals")
    l_2<DataWrapper<ArrayList<Meal>>> getMealsForWeek(@Query(value = "since", encoded = true) String since);

    //Meal Foods
    @POST("meal_foods")
    Call<DataWrapper<MealFood>> addMealFood(@Body DataWrapper<MealFood> mealFood);

    @PUT("meal_foods/{mealFoodId}")
    Call<DataWrapper<MealFood>> updateMealFood(@Path("mealFoodId") long id, @Body DataWrapper<MealFood> mealFood);

    @DELETE("meal_foods/{mealFoodId}")
    Call<Void> deleteMealFood(@Path("mealFoodId") long id);

    //Games
    @GET("games/scores")
    l_2<DataWrapper<ArrayList<GameScores>>> getGameScoringRX(@Query("game_type") String gameType);

    @POST("games/scores")
    Call<DataWrapper<GameScores>> addGameScore(@Body DataWrapper<GameScores> gameScores);

    //Games - Red Raisins
    @GET("games/redraisins/Exercise")
    Call<DataWrapper<ArrayList<RRExercise>>> getRedRaisinsExercises();

    /**
     * Each Red Raisins resource has a Call form and a second form on the same path.
     */
    @GET("games/redraisins/Exercise")
    u_2<DataWrapper<ArrayList<RRExercise>>> getRedRaisinsExercisesRX();

    @GET("games/redraisins/Food")
    Call<DataWrapper<ArrayList<RRFoods>>> getRedRaisinsFoods();

    @GET("games/redraisins/Food")
    u_2<DataWrapper<ArrayList<RRFoods>>> getRedRaisinsFoodsRX();

    @GET("games/redraisins/Label")
    Call<DataWrapper<ArrayList<RRLabels>>> getRedRaisinsLabels();

    @GET("games/redraisins/Label")
    u_2<DataWrapper<ArrayList<RRLabels>>> getRedRaisinsLabelsRX();

    @GET("games/redraisins/Portion")
    Call<DataWrapper<ArrayList<RRPortions>>> getRedRaisinsPortions();

    @GET("games/redraisins/Portion")
    u_2<DataWrapper<ArrayList<RRPortions>>> getRedRaisinsPortionsRX();

    /**
     * gameID and event each fill one path segment. Retrofit escapes both because encoded is not
     * set.
     */
    @POST("games/redraisins/{gameID}/{event}")
    u_2<Void> trackGameEvent(@Path("gameID") long gameID, @Path("event") String event);

    //BMI
    @POST("users/check_bmi_safety")
    u_2<SafetyResponse> checkBMI(@Body BodyMetricsRequest userDetails);

    /**
     * The full URL is passed at call time and replaces the base URL.
     */
    @GET
    u_2<Object> getEthnioActive(@Url String url);

    @PUT("krunches/video_watched_first_time")
    io.reactivex.b_2 markVideoAsWatched(@Body RequestId krunchVideo);

    /**
     * Retrofit's DELETE annotation does not accept a Body parameter. The generic HTTP form
     * declares DELETE with hasBody set so the integration request can be sent.
     */
    @HTTP(method = "DELETE", path = "integrations", hasBody = true)
    io.reactivex.b_2 deleteFitbitToken(@Body DataWrapper<TokenRequest> integration);

    /**
     * The integration_type query is fixed in the path, so callers cannot choose another
     * integration.
     */
    @GET("integrations/update?integration_type=fitbit")
    l_2<Void> updateFitbitDevicesRX();

    /**
     * Carries the same fixed integration_type query as updateFitbitDevicesRX.
     */
    @GET("integrations/integrated_devices?integration_type=fitbit")
    Call<DataWrapper<ArrayList<DeviceResponse>>> getFitbitDevices();

    //feed cards
    @GET("content_cards")
    l_2<FeedCardsResponse> getArticles(@Query("offset") int offset, @Query("favorite_only") Integer favoritesOnly);

    @POST("favorite_cards")
    l_2<ContentCardResponse> favoriteFeedCard(@Body DataWrapper<ContentCardRequest> body);

    @POST("feedback")
    Call<Void> sendFeedback(@Body DataWrapper<Object> feedback);

    @DELETE("favorite_cards/{card_id}")
    l_2<ContentCardResponse> unFavoriteFeedCard(@Path("card_id") long id);

    @PUT("content_cards/card_shared")
    l_2<Object> notifyCardShared();

    @GET("mixpanel")
    Call<DataWrapper<UserProfile>> loadMixpanel();

    // coaching sessions / next session
    @GET("scheduling/next_scheduled_session")
    l_2<DataWrapper<CoachingSession>> getNextCoachingSession();

    @GET("videos")
    u_2<DataListResponse> getBreatheVideos();

    /**
     * These posts carry no body; the id in the path is the only input.
     */
    @POST("videos/{videoId}/watched")
    u_2<Void> breatheVideoOpened(@Path("videoId") long videoId);

    @POST("krunches/{krunchId}/collect")
    u_2<DataWrapper<Object>> tutorialVideoOpened(@Path("krunchId") long id);

    @GET("streaks")
    u_2<FoodStreak> getStreaksInfo();

    /**
     * country is a plain query parameter, so Retrofit escapes it.
     */
    @GET("minimum_age")
    u_2<AgeCountryResponse> isCountrySupported(@Query("country") String country);

    //Fitbit

    @POST("https://api.fitbit.com/oauth2/token")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    u_2<TokenResponse> getFitbitAccessToken(@Header("Authorization") String authorization, @Query("client_id") String clientId, @Query(encoded = true, value = "redirect_uri") String redirectUri, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Absolute URLs replace the Retrofit base URL, so both token calls go straight to Fitbit.
     * Every parameter travels in the query string; the annotation only fixes the Content-Type
     * header. This variant differs only by the added code_verifier.
     */
    @POST("https://api.fitbit.com/oauth2/token")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    u_2<TokenResponse> getFitbitAccessTokenPKCE(@Header("Authorization") String authorization, @Query("client_id") String clientId, @Query(encoded = true, value = "redirect_uri") String redirectUri, @Query("code") String code, @Query("grant_type") String grantType, @Query("code_verifier") String codeVerifier);

    /**
     * Unlike the token calls above, this goes to the base URL and wraps the request in
     * DataWrapper.
     */
    @POST("integrations")
    u_2<UserProfileResponse> sendFitbitTokenToBackend(@Body DataWrapper<TokenRequest> integration);
}
