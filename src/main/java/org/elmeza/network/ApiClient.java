/*
 * Builds one shared HTTP stack: an OkHttp client with a header-adding interceptor, TLS connection
 * specs, timeouts and a wider dispatcher, then a Retrofit instance on top with a Gson converter
 * and an RxJava2 call adapter, and finally the ApiService proxy. The instance is a lazy singleton
 * created on the first getInstance call, and construction reads the static BASE_URL and
 * TEST_MODE_ON exactly once, so both must be set before that first call. The wrapper methods wrap
 * request bodies in DataWrapper and return Calls that are not yet executed, so the caller must
 * execute or enqueue them. The access token is read by the interceptor on every request, so
 * setAccessToken affects later requests without rebuilding anything.
 */
package org.elmeza.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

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
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.request.BudgetRequest;
import org.elmeza.network.model.request.LoginRequest;
import org.elmeza.network.model.request.MessageRequest;
import org.elmeza.network.model.response.DeviceResponse;
import org.elmeza.network.model.response.LoginAccount;
import org.elmeza.network.model.response.UserProfile;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api client. Provides the api service.
 */
public class ApiClient {

    public static final String API_TAG = "API";

    private static final String HEADER_AUTH = "Authorization";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_CONTENT_LANG = "Content-Language";
    /**
     * Read only in setupClient when the singleton is built; the interceptor also compares each
     * request's host with this URL's host before adding the token.
     */
    public static String BASE_URL = "https://api.service.example/api/v1/";
    /**
     * When true at construction time, a cleartext spec is added so plain http URLs can be reached;
     * changing it afterwards has no effect on the existing client.
     */
    public static boolean TEST_MODE_ON = false;
    /**
     * Where the PubNub service is, as a URL such as "http://localhost:8080"; null keeps the SDK's
     * own origin over TLS. PubnubManager reads it when it builds its client.
     */
    public static String PUBNUB_ORIGIN = null;
    /**
     * The same client instance is handed to Retrofit, so anything using it directly also passes
     * through the interceptor.
     */
    public OkHttpClient mClient;
    private static final int DEFAULT_CONNECTION_TIMEOUT = 10; // 10s
    /**
     * Also used as the write timeout in setupClient.
     */
    private static final int DEFAULT_READ_TIMEOUT = 15; // 15s
    private Retrofit mRetrofit;
    private ApiService mApiService;
    /**
     * Null until setAccessToken is called; while it is null, no Authorization header is added.
     */
    private String mAccessToken;

    /**
     * Runs for every request sent through mClient and rebuilds the request with default headers
     * before passing it on.
     */
    private Interceptor mRequestInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header(HEADER_CONTENT_LANG, "en-US")
                    .method(original.method(), original.body());

            // Content-Type is only defaulted to JSON when the caller gave none or an empty one.
            if (TextUtils.isEmpty(original.header(HEADER_CONTENT_TYPE))) {
                requestBuilder.header(HEADER_CONTENT_TYPE, "application/json");
            }

            // The token is added only when it is set, the caller has not set Authorization, and
            // the request host equals the base URL host, ignoring case, so absolute URLs to other
            // hosts never receive it; for a token abc the header becomes "Token token=abc".
            // mRetrofit is assigned in setupClient before getInstance can return.
            if (mAccessToken != null && TextUtils.isEmpty(original.header(HEADER_AUTH))
                    && original.url().host().equalsIgnoreCase(mRetrofit.baseUrl().host())) {
                requestBuilder.header(HEADER_AUTH, "Token token=" + mAccessToken);
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    };

    /**
     * The holder class is initialised by the JVM on first access, so the client is built once and
     * only when first requested.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ApiClient() {
        setupClient();
    }

    private void setupClient() {
        // The date pattern ends in Z, so dates are read and written with a numeric offset such as
        // +0000.
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Built from COMPATIBLE_TLS but limited to the listed protocol versions and cipher suites;
        // a connection succeeds only if the server supports one of each.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA)
                .build();

        // The TLS spec is always present; the cleartext spec is only added in test mode, and
        // without it http URLs are refused by OkHttp.
        List<ConnectionSpec> specs = new ArrayList<>(2);
        specs.add(spec);

        if (TEST_MODE_ON) {
            specs.add(new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build());
        }

        // Raises the total limit on concurrent asynchronous calls to 100; the per-host limit stays
        // at OkHttp's default.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(100);
        mClient = new OkHttpClient.Builder()
                .addInterceptor(mRequestInterceptor)
                .connectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .connectionSpecs(specs)
                .dispatcher(dispatcher)
                .build();

        // Retrofit requires the base URL to end in a slash, and relative paths in ApiService are
        // resolved against it.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mClient)
                .build();

        mApiService = mRetrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public Call<DataWrapper<Week>> updateWeek(int weekNumber, BudgetRequest budgetRequest) {
        return mApiService.updateWeek(weekNumber, new DataWrapper<>(budgetRequest));
    }

    /**
     * The entity's own id fills the path and the whole entity is sent as the wrapped body.
     */
    public Call<DataWrapper<WorkoutExercise>> updateWorkoutExercise(WorkoutExercise workoutExercise) {
        return mApiService.updateWorkoutExercise(workoutExercise.getId(), new DataWrapper<>(workoutExercise));
    }

    public Call<DataWrapper<Exercise>> addExercise(Exercise exercise) {
        return mApiService.addExercise(new DataWrapper<>(exercise));
    }

    public Call<DataWrapper<Food>> addFood(Food food) {
        return mApiService.addFood(new DataWrapper<>(food));
    }

    public Call<DataWrapper<GameScores>> addGameScore(GameScores gameScores) {
        return mApiService.addGameScore(new DataWrapper<>(gameScores));
    }

    public Call<DataWrapper<MealFood>> addMealFood(MealFood mealFood) {
        return mApiService.addMealFood(new DataWrapper<>(mealFood));
    }

    public Call<DataWrapper<Meal>> addMeal(Meal meal) {
        return mApiService.addMeal(new DataWrapper<>(meal));
    }

    public Call<DataWrapper<Workout>> addWorkout(Workout workout) {
        return mApiService.addWorkout(new DataWrapper<>(workout));
    }

    public Call<DataWrapper<WorkoutExercise>> addWorkoutExercise(WorkoutExercise workoutExercise) {
        return mApiService.addWorkoutExercise(new DataWrapper<>(workoutExercise));
    }

    public Call<LoginAccount> checkEmailSSOState(String email) {
        return mApiService.checkEmailSSOState(email);
    }

    /**
     * The server is expected to return no body; the Call type is Void.
     */
    public Call<Void> deleteMealFood(long id) {
        return mApiService.deleteMealFood(id);
    }

    public Call<Void> deleteWorkoutExercise(long id) {
        return mApiService.deleteWorkoutExercise(id);
    }

    public Call<DataWrapper<ArrayList<DeviceResponse>>> getFitbitDevices() {
        return mApiService.getFitbitDevices();
    }

    public Call<DataWrapper<ArrayList<RRExercise>>> getRedRaisinsExercises() {
        return mApiService.getRedRaisinsExercises();
    }

    public Call<DataWrapper<ArrayList<RRFoods>>> getRedRaisinsFoods() {
        return mApiService.getRedRaisinsFoods();
    }

    public Call<DataWrapper<ArrayList<RRLabels>>> getRedRaisinsLabels() {
        return mApiService.getRedRaisinsLabels();
    }

    public Call<DataWrapper<ArrayList<RRPortions>>> getRedRaisinsPortions() {
        return mApiService.getRedRaisinsPortions();
    }

    public Call<DataWrapper<User>> getUser() {
        return mApiService.getUser();
    }

    public Call<DataWrapper<UserProfile>> loadMixpanel() {
        return mApiService.loadMixpanel();
    }

    public Call<DataWrapper<Week>> loadWeek(int weekNumber) {
        return mApiService.loadWeek(weekNumber);
    }

    /**
     * The three arguments are packed into a LoginRequest and wrapped under "data".
     */
    public Call<DataWrapper<User>> login(String username, String password, String fbToken) {
        return mApiService.login(new DataWrapper<>(new LoginRequest(username, password, fbToken)));
    }

    public Call<DataWrapper<KBChatMessage>> sendChatMessage(MessageRequest msg) {
        return mApiService.sendChatMessage(new DataWrapper<>(msg));
    }

    /**
     * Takes effect on the next request the interceptor handles; passing null stops the header from
     * being added.
     */
    public void setAccessToken(String token) {
        mAccessToken = token;
    }

    /**
     * Like updateWorkoutExercise, the id comes from the entity and the entity becomes the body.
     */
    public Call<DataWrapper<MealFood>> updateMealFood(MealFood mealFood) {
        return mApiService.updateMealFood(mealFood.getId(), new DataWrapper<>(mealFood));
    }

    public static class SingletonHolder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
