/*
 * Loads a user's server data into local storage (ChatStorage) and the in-memory DataManager, then
 * tells the InputListener when loading ends. loadData starts two flows at once. The first fetches
 * krunches, badges, game scores and weeks in sequence, then runs the device update call and loads
 * a range of weeks. The second fetches the static exercise and label lists unless all five are
 * already cached. The week loads feed a fixed chain: once every requested week is saved,
 * measurements, then foods, then the next coaching session load, and finally a chat session starts
 * and the listener gets onInputCleared. Every subscription goes into one CompositeDisposable that
 * dispose clears, and every request delivers its results on the Android main thread.
 */
package org.elmeza.repositories;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.Badge;
import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.GameScores;
import org.elmeza.database.entities.Krunch;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.database.entities.Week;
import org.elmeza.database.entities.Workout;
import org.elmeza.interfaces.InputListener;
import org.elmeza.managers.ChatStorage;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.KrunchManager;
import org.elmeza.managers.PubnubManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.network.ApiClient;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.network.model.response.CoachingSession;
import org.elmeza.utils.DateFormatUtils;

import common.LoadResult;

public class DataRepository {

    /**
     * Holds every subscription this class makes, so that one clear() cancels all requests still in
     * flight. clear() is used rather than dispose(), which leaves the composite able to accept new
     * subscriptions on a later load.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final String TAG = DataRepository.class.getSimpleName();
    private InputListener mListener;
    /**
     * Key under which meals and workouts are saved in ChatStorage; stays 0 if no user existed when
     * the repository was built.
     */
    private long mUserID;
    /**
     * Counters for the week loads started by loadWeekRange. They are short and are reset at the
     * start of each week range.
     */
    private short numberOfWeeksToLoad = 0;
    private short weeksLoaded = 0;

    /**
     * The user id is read once here, so a user set later is not picked up by the meal and workout
     * saves.
     */
    public DataRepository(InputListener inputListener) {
        if (DataManager.getInstance().getKbUser() != null)
            this.mUserID = DataManager.getInstance().getKbUser().getId();
        this.mListener = inputListener;
    }

    /**
     * Each fetch method builds a cold stream: the request runs on the io scheduler only when
     * subscribed, and its results and callbacks arrive on the main thread.
     */
    private Observable<DataWrapper<ArrayList<Krunch>>> fetchKrunches() {
        return ApiClient.getInstance().getApiService().getKrunches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The week's start date is sent as an ISO string built by DateFormatUtils.
     */
    private Observable<DataWrapper<ArrayList<Meal>>> fetchMealsForWeek(DateTime startDate) {
        return ApiClient.getInstance().getApiService().getMealsForWeek(DateFormatUtils.toIsoString(startDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<List<Measurement>>> fetchMeasurements() {
        return ApiClient.getInstance().getApiService().getMeasurements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<CoachingSession>> fetchNextCoachingSession() {
        return ApiClient.getInstance().getApiService().getNextCoachingSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<Week>> fetchWeek(int weekNum) {
        return ApiClient.getInstance().getApiService().getWeekRX(weekNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<LinkedList<Week>>> fetchWeeks() {
        return ApiClient.getInstance().getApiService().getWeeksRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<ArrayList<Workout>>> fetchWorkoutsForWeek(DateTime startDate) {
        return ApiClient.getInstance().getApiService().getWorkoutsForWeek(DateFormatUtils.toIsoString(startDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Zip combiner for one week, run on the main thread once both the meal and workout responses
     * have arrived. It saves each list to ChatStorage under the user id and the week's start time,
     * then hands it to DataManager. The returned LoadResult only gives zip a non-null value to
     * emit; loadWeek's onNext ignores it.
     */
    private LoadResult saveWeekData(DataWrapper<Week> weekDataWrapper, DataWrapper<ArrayList<Meal>> meals, DataWrapper<ArrayList<Workout>> workouts) throws Exception {
        DateTime startDate = weekDataWrapper.getData().getStartDate();
        // The storage key is in seconds: a start of 1,500,000,000,000 ms becomes 1,500,000,000. A
        // week with no start date is stored under Long.MAX_VALUE.
        long startTimestamp = startDate == null ? Long.MAX_VALUE : startDate.getMillis() / 1000;

        ChatStorage.saveMeals(mUserID, startTimestamp, meals.getData());
        DataManager.getInstance().setMeals(meals.getData(), startDate);

        ChatStorage.saveWorkouts(mUserID, startTimestamp, workouts.getData());
        DataManager.getInstance().setWorkouts(workouts.getData(), startDate);

        return new LoadResult();
    }

    /**
     * Registers the week with DataManager before its details are requested. It then zips that
     * week's meal and workout requests, so the result emits once when both succeed and fails if
     * either fails.
     */
    private ObservableSource fetchWeekDetails(DataWrapper<Week> weekNumWrapper) throws Exception {
        DataManager.getInstance().onWeekLoaded(weekNumWrapper.getData(), false);
        return Observable.zip(fetchMealsForWeek(weekNumWrapper.getData().getStartDate()),
                fetchWorkoutsForWeek(weekNumWrapper.getData().getStartDate()),
                ((mealsDataWrapper, workoutsDataWrapper) -> saveWeekData(weekNumWrapper, mealsDataWrapper, workoutsDataWrapper)));
    }

    /**
     * Zip combiner for the five static lists. Of these lists, only exercises also go to
     * DataManager; the other four are only written to ChatStorage. A plain Object is returned
     * because RxJava 2 does not allow a zip function to return null.
     */
    private static Object storeAllData(
            DataWrapper<ArrayList<Exercise>> allExercises,
            DataWrapper<ArrayList<RRFoods>> rrFoods,
            DataWrapper<ArrayList<RRPortions>> rrPortions,
            DataWrapper<ArrayList<RRExercise>> rrExercises,
            DataWrapper<ArrayList<RRLabels>> rrLabels) throws Exception {

        ChatStorage.saveExercises(allExercises.getData());
        DataManager.getInstance().setExercises(allExercises.getData());

        ChatStorage.saveRrFoods(rrFoods.getData());
        ChatStorage.saveRrPortions(rrPortions.getData());
        ChatStorage.saveRrExercises(rrExercises.getData());
        ChatStorage.saveRrLabels(rrLabels.getData());

        return new Object();
    }
    
    /**
     * Loads one week, then its meals and workouts. fetchWeek emits a single wrapper, so switchMap
     * acts as a plain follow-on request, and onComplete runs only after the details are saved.
     */
    private void loadWeek(int week_number) {
        fetchWeek(week_number)
                .switchMap(this::fetchWeekDetails)
                .subscribeWith(new Observer<Object>() {

                    @Override
                    public void onComplete() {
                        // Counting runs on the main thread, where all the week callbacks are
                        // delivered, so concurrent week loads cannot lose an increment.
                        weeksLoaded++;
                        // continue once every requested week has been loaded
                        if (weeksLoaded == numberOfWeeksToLoad)
                            loadMeasurements();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first week that fails clears the shared composite and never
                        // reaches onComplete, so weeksLoaded cannot reach numberOfWeeksToLoad and
                        // the rest of the chain does not run.
                        compositeDisposable.clear();
                        // Reports the failure's message to the listener instead of ending with
                        // onInputCleared.
                        ApiException error = ApiException.fromThrowable(e);
                        mListener.onInputChanged(error.getMessage());
                    }

                    @Override
                    public void onNext(Object dataWrapper) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Third step of the chain after the week loads. Foods are cached and set in DataManager, and
     * completion moves on to the coaching session. An error stops the chain, so onInputCleared is
     * not called.
     */
    private void loadFoods() {
        fetchFoods().subscribeWith(new Observer<DataWrapper<ArrayList<Food>>>() {
            @Override
            public void onNext(DataWrapper<ArrayList<Food>> foodsResponse) {
                ChatStorage.saveFoods(foodsResponse.getData());
                DataManager.getInstance().setFoods(foodsResponse.getData());
            }

            @Override
            public void onComplete() {
                loadCoachingSession();
            }

            @Override
            public void onError(Throwable e) {
                ApiException error = ApiException.fromThrowable(e);
                mListener.onInputChanged(error.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }

    /**
     * Second step, run once all weeks are loaded. Measurements go only to DataManager, and
     * completion starts loadFoods; an error reports the message and stops the chain.
     */
    private void loadMeasurements() {
        fetchMeasurements().subscribeWith(new Observer<DataWrapper<List<Measurement>>>() {
            @Override
            public void onNext(DataWrapper<List<Measurement>> measurementsResponse) {
                DataManager.getInstance().addMeasurements(measurementsResponse.getData());
            }

            @Override
            public void onComplete() {
                loadFoods();
            }

            @Override
            public void onError(Throwable e) {
                ApiException error = ApiException.fromThrowable(e);
                mListener.onInputChanged(error.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }

    /**
     * Last data step of the chain. Both its success and its error end in notifyLoadComplete, so a
     * missing coaching session does not block the end signal.
     */
    private void loadCoachingSession() {
        new StringBuilder().append(" get weeks size").append(DataManager.getInstance().getWeeks().size())
                .append(" / current week number ").append(DataManager.getInstance().currentWeekNum);
        fetchNextCoachingSession().subscribeWith(new Observer<DataWrapper<CoachingSession>>() {
            @Override
            public void onNext(DataWrapper<CoachingSession> dataWrapper) {
                // The session is attached to the second-to-last week: with 5 weeks pos is 3. With
                // fewer than 2 weeks, pos is negative and the session is dropped.
                int pos = DataManager.getInstance().getWeeks().size() - 2;
                if (pos >= 0)
                    DataManager.getInstance().getWeeks().get(pos).setNextCoachingSessionData(dataWrapper.getData());
            }

            @Override
            public void onError(Throwable e) {
                notifyLoadComplete();
            }

            @Override
            public void onComplete() {
                notifyLoadComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }

    /**
     * Starts the chat session and calls onInputCleared whether that start succeeds or fails, so
     * the listener always gets its end signal once the attempt finishes.
     */
    private void notifyLoadComplete() {
        PubnubManager.getInstance().startChatSession(new PubnubManager.ChatCallback() {
            @Override
            public void onError(String errorString) {
                mListener.onInputCleared();
            }

            @Override
            public void onSuccess(String channel, Object message) {
                mListener.onInputCleared();
            }
        });
    }

    /**
     * Loads the weeks from at most 12 weeks before the current week up to the current week.
     */
    private void loadWeekRange() {
        // Counters are reset before any week is requested, so counts from an earlier load cannot
        // trigger loadMeasurements early.
        numberOfWeeksToLoad = 0;
        weeksLoaded = 0;
        int firstWeek = DataManager.getInstance().getWeeks().getFirst().getWeek_number();
        int nextWeek = DataManager.getInstance().getCurrentWeek().getWeek_number() - 12;
        // One past the current week, because Observable.range counts up from its start and does
        // not reach start plus count. With first week 1 and current week 20: nextWeek is 8,
        // lastWeek 21 and startWeek 8, so weeks 8 to 20 (13 weeks) load. With current week 5:
        // nextWeek is -7, so startWeek becomes 1 and weeks 1 to 5 load.
        int lastWeek = DataManager.getInstance().getCurrentWeek().getWeek_number() + 1;
        int startWeek = nextWeek >= firstWeek ? nextWeek : firstWeek;


        // range emits all its values at once on the calling main thread. numberOfWeeksToLoad
        // therefore reaches its final value before any week's callback can run, because those
        // callbacks are also delivered on the main thread. If the count is 0, no week loads,
        // weeksLoaded never matches, and the later chain does not start.
        Observable.range(startWeek, lastWeek - startWeek).subscribeWith(new Observer<Integer>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                numberOfWeeksToLoad++;
                loadWeek(integer);
            }
        });
    }

    /**
     * All five requests run in parallel and must all succeed before storeAllData runs. If any one
     * fails, nothing is stored and the error message goes to the listener.
     */
    private void fetchStaticData() {
        Single.zip(fetchExercises(), fetchRedRaisinsFoods(), fetchRedRaisinsPortions(), fetchRedRaisinsExercises(), fetchRedRaisinsLabels(),
                DataRepository::storeAllData).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                DataRepository.this.compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(Object ignore) {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                ApiException error = ApiException.fromThrowable(e);
                DataRepository.this.mListener.onInputChanged(error.getMessage());
            }
        });
    }

    /**
     * Requests a device update only when a stored login response exists for the current user. Its
     * outcome, success or error, is ignored.
     */
    private void updateFitbitDevices() {
        long userId = DataManager.getInstance().getKbUser().getId();
        if (UserPreferences.getInstance().getFitbitLoginResponse(userId) != null) {
            requestFitbitUpdate().subscribeWith(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private Completable requestFitbitUpdate() {

        return ApiClient.getInstance().getApiService().updateFitbitDevicesRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<ArrayList<Badge>>> fetchBadges() {
        return ApiClient.getInstance().getApiService().getBadgesRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<DataWrapper<ArrayList<Exercise>>> fetchExercises() {
        return ApiClient.getInstance().getApiService().getExercises()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<DataWrapper<ArrayList<Food>>> fetchFoods() {
        return ApiClient.getInstance().getApiService().getFoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<DataWrapper<ArrayList<RRExercise>>> fetchRedRaisinsExercises() {
        return ApiClient.getInstance().getApiService().getRedRaisinsExercisesRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<DataWrapper<ArrayList<RRFoods>>> fetchRedRaisinsFoods() {
        return ApiClient.getInstance().getApiService().getRedRaisinsFoodsRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<DataWrapper<ArrayList<RRLabels>>> fetchRedRaisinsLabels() {
        return ApiClient.getInstance().getApiService().getRedRaisinsLabelsRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<DataWrapper<ArrayList<RRPortions>>> fetchRedRaisinsPortions() {
        return ApiClient.getInstance().getApiService().getRedRaisinsPortionsRX()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests scores for game type 0, the same index that loadData passes to loadScores.
     */
    private Observable<DataWrapper<ArrayList<GameScores>>> fetchGameScores() {
        return ApiClient.getInstance().getApiService().getGameScoringRX(GameScoreManager.getGameType(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Entry point. concat subscribes to each request only after the previous one completes, so
     * krunches, badges, game scores and weeks load one after another. The week range can then rely
     * on DataManager already holding the weeks.
     */
    public void loadData() {
        // fetch generic data types

        Observable.concat(fetchKrunches(), fetchBadges(), fetchGameScores(), fetchWeeks())
                .subscribeWith(new Observer<DataWrapper<? extends AbstractList<?>>>() {
                    @Override
                    public void onNext(DataWrapper<? extends AbstractList<?>> response) {
                        // Each response is routed by the type of its first element, so an empty
                        // list is skipped and leaves that manager's data unchanged.
                        AbstractList<?> list = response.getData();
                        if (!list.isEmpty()) {
                            if (list.get(0) instanceof Krunch) {
                                KrunchManager.getInstance().setKrunches((ArrayList<Krunch>) list);
                            } else if (list.get(0) instanceof Badge) {
                                KrunchManager.getInstance().setBadges((ArrayList<Badge>) list);
                            } else if (list.get(0) instanceof GameScores) {
                                GameScoreManager.getInstance().loadScores(0, (ArrayList<GameScores>) list);
                            } else if (list.get(0) instanceof Week) {
                                DataManager.getInstance().loadWeeks((LinkedList<Week>) list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException error = ApiException.fromThrowable(e);
                        new StringBuilder().append("on error2 ").append(error.getHttpCode());
                        // 401 unauthorized
                        if (error.getHttpCode() == 401) {
                            ElmezaApplication.getInstance().logout();
                        } else {
                            mListener.onInputChanged(error.getMessage());
                        }
                    }

                    // Runs only after all four requests succeed; any error in the concat skips the
                    // week range and the rest of the chain.
                    @Override
                    public void onComplete() {
                        // update fitbit devices
                        updateFitbitDevices();
                        loadWeekRange();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });

        // fetch static data types
        boolean isRedRaisinsDataCached = ChatStorage.loadExercises() != null && ChatStorage.loadRrFoods() != null
                && ChatStorage.loadRrPortions() != null && ChatStorage.loadRrExercises() != null
                && ChatStorage.loadRrLabels() != null;

        // When all five lists are cached, only exercises are pushed to DataManager, and none of
        // the five is fetched. If any one is missing, all five are fetched again.
        if (isRedRaisinsDataCached) {
            DataManager.getInstance().setExercises(ChatStorage.loadExercises());
        } else {
            fetchStaticData();
        }
    }

    /**
     * Cancels every pending request and callback, including the rest of the load chain. The
     * listener then gets no onInputCleared from that load.
     */
    public void dispose() {
        compositeDisposable.clear();
    }
}
