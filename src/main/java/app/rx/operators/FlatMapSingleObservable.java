/*
 * Maps each upstream item to a SingleSource and relays only the most recent inner's success value,
 * disposing the earlier inner as each new item arrives. subscribeActual tries
 * ScalarXMapper.trySingle first and subscribes FlatMapSingleObserver only when that declines. The
 * observer extends AtomicInteger as drain's work counter, holds the active inner in current and
 * gathers failures in errors. drain is the only place downstream onNext, onError and onComplete
 * are called. An inner ends only with onSuccess or onError, so there is no inner completion path.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

public final class FlatMapSingleObservable<T, R> extends Observable<R> {

    final Observable<T> source;
    final Function<? super T, ? extends SingleSource<? extends R>> mapper;
    final boolean delayErrors;

    public FlatMapSingleObservable(Observable<T> source,
                                 Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Observer<? super R> s) {
        // When trySingle returns true, the Callable source was already read, mapped and handed to
        // the observer, so nothing is subscribed here.
        if (!ScalarXMapper.trySingle(source, mapper, s)) {
            source.subscribe(new FlatMapSingleObserver<>(s, mapper, delayErrors));
        }
    }

    static final class FlatMapSingleObserver<T, R>
            extends AtomicInteger
            implements Observer<T>, io.reactivex.disposables.Disposable {

        /**
         * A static sentinel shared by all instances; storing it in current closes the slot so
         * onNext stops installing inners.
         */
        static final SingleInnerObserver<Object> EMPTY = new SingleInnerObserver<>(null);

        final Observer<? super R> downstream;

        final Function<? super T, ? extends SingleSource<? extends R>> mapper;

        io.reactivex.disposables.Disposable upstream;

        final boolean delayErrors;

        volatile boolean done;
        volatile boolean cancelled;

        final io.reactivex.internal.util.AtomicThrowable errors;

        final AtomicReference<SingleInnerObserver<R>> current;

        FlatMapSingleObserver(Observer<? super R> downstream,
                              Function<? super T, ? extends SingleSource<? extends R>> mapper,
                              boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new io.reactivex.internal.util.AtomicThrowable();
            this.current = new AtomicReference<>();
        }

        void disposeInner() {
            final AtomicReference<SingleInnerObserver<R>> current = this.current;
            // getAndSet makes the swap atomic, so a concurrent onNext that then reads EMPTY
            // returns without subscribing its inner.
            SingleInnerObserver<R> inner = current.getAndSet((SingleInnerObserver) EMPTY);
            if (inner != null && inner != EMPTY) {
                inner.dispose();
            }
        }

        void drain() {
            // A non-zero counter means another thread is draining; the increment makes that thread
            // loop again instead of both calling downstream.
            if (getAndIncrement() != 0) {
                return;
            }

            final Observer<? super R> actual = downstream;
            final io.reactivex.internal.util.AtomicThrowable errors = this.errors;
            final AtomicReference<SingleInnerObserver<R>> current = this.current;

            int missed = 1;
            for (;;) {

                for (;;) {
                    if (cancelled) {
                        return;
                    }

                    if (errors.get() != null && !delayErrors) {
                        actual.onError(errors.terminate());
                        return;
                    }

                    boolean d = done;
                    SingleInnerObserver<R> inner = current.get();
                    // EMPTY counts as empty here. Example: with delayErrors, a mapper failure sets
                    // current to EMPTY and onError sets done, so this pass reaches terminate and
                    // delivers that error.
                    boolean empty = inner == null || inner == EMPTY;

                    if (d && empty) {
                        Throwable ex = errors.terminate();
                        if (ex != null) {
                            actual.onError(ex);
                        } else {
                            actual.onComplete();
                        }
                        return;
                    }

                    // A current inner with no item yet has not succeeded, so the pass stops until
                    // its onSuccess calls drain again.
                    if (empty || inner.item == null) {
                        break;
                    }

                    // The slot is freed before emitting; a failed CAS means onNext already
                    // installed a newer inner, which stays.
                    current.compareAndSet(inner, null);

                    actual.onNext(inner.item);
                }

                // Example: the pass started with missed 1 and one more drain call arrived, so
                // addAndGet(-1) returns 1 and the loop repeats; a quiet second pass brings the
                // counter to 0.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void innerError(SingleInnerObserver<R> inner, Throwable ex) {
            // Only the current inner's error is recorded. A replaced inner's error goes to
            // RxJavaPlugins.onError.
            if (current.compareAndSet(inner, null) && errors.addThrowable(ex)) {
                // Without delayErrors, upstream and the inner are stopped before drain delivers
                // the error.
                if (!delayErrors) {
                    upstream.dispose();
                    disposeInner();
                }
                drain();
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            disposeInner();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            if (errors.addThrowable(e)) {
                if (!delayErrors) {
                    disposeInner();
                }
                // done follows addThrowable so a concurrent drain cannot complete normally between
                // the two.
                done = true;
                drain();
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
            SingleInnerObserver<R> o = current.get();
            if (o != null) {
                o.dispose();
            }

            SingleSource<? extends R> next;

            try {
                next = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t),
                        "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                // Non-fatal mapper failures cancel upstream and close current before onError, so a
                // late item cannot start another inner.
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                upstream.dispose();
                current.getAndSet((SingleInnerObserver) EMPTY);
                onError(ex);
                return;
            }

            SingleInnerObserver<R> inner = new SingleInnerObserver<>(this);
            for (;;) {
                o = current.get();
                if (o == EMPTY) {
                    return; // already disposed or failed, the new inner is never subscribed
                }
                if (current.compareAndSet(o, inner)) {
                    break;
                }
            }

            // Subscribing last means a synchronous success already finds this inner in current.
            next.subscribe(inner);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable s) {
            // validate refuses a null or repeated Disposable, so downstream gets onSubscribe at
            // most once.
            if (io.reactivex.internal.disposables.DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        static final class SingleInnerObserver<R>
                extends AtomicReference<io.reactivex.disposables.Disposable>
                implements SingleObserver<R> {

            final FlatMapSingleObserver<?, R> parent;

            volatile R item;

            SingleInnerObserver(FlatMapSingleObserver<?, R> parent) {
                this.parent = parent;
            }

            void dispose() {
                io.reactivex.internal.disposables.DisposableHelper.dispose(this);
            }

            @Override
            public void onSuccess(R t) {
                // item is volatile and set before drain, so the draining thread reads the value
                // this call wrote.
                item = t;
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
            }
        }

    }

}
