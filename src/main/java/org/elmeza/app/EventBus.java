/*
 * Carries any event object from posters to subscribers through one RxJava PublishSubject that is
 * created with the bus. post emits at once on the caller's thread, while postDelayed waits the
 * given number of seconds on the Android main thread before emitting.
 */
package org.elmeza.app;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class EventBus {

    private io.reactivex.subjects.PublishSubject<Object> bus;

    public EventBus() {
        bus = io.reactivex.subjects.PublishSubject.create();
    }

    private void emitEvent(Object object) throws Exception {
        bus.onNext(object);
    }

    public void post(Object object) {
        bus.onNext(object);
    }

    /**
     * Posts the event after the given number of seconds.
     */
    public void postDelayed(Object object, int delay) {
        io.reactivex.Completable.timer(delay, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
           .subscribe(() -> emitEvent(object));
    }

    /**
     * A subscriber receives only events posted after it subscribes.
     */
    public Observable<Object> observeEvents() {
        return bus;
    }
}
