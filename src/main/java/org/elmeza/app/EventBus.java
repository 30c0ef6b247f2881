package org.elmeza.app;

import io.reactivex.l_2;

import java.util.concurrent.TimeUnit;

public class EventBus {

    private s7.a_2<Object> bus;

    public EventBus() {
        bus = s7.a_2.f();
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
        // The timer result is not kept, so a delayed post cannot be cancelled once scheduled.
        io.reactivex.b_2.h(delay, TimeUnit.SECONDS, w6.a_2.a())
           .e(() -> emitEvent(object));
    }

    /**
     * Returns the bus field itself, the same object post() emits into.
     */
    public l_2<Object> observeEvents() {
        return bus;
    }
}
