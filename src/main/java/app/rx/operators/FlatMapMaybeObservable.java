/*
 * Maps each upstream item to a MaybeSource and forwards only the most recent inner's success
 * value, disposing the earlier inner whenever a new item arrives. subscribeActual offers the
 * source to ScalarXMapper.tryMaybe first and subscribes FlatMapMaybeObserver only when that
 * declines. The observer keeps the active inner in current and gathers failures in errors. Only
 * drain calls downstream onNext, onError and onComplete, and the AtomicInteger counter the
 * observer inherits serializes those calls. delayErrors chooses between ending at the first error
 * and holding errors until upstream is done and no inner is active.
 */
package app.rx.operators;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

public final class FlatMapMaybeObservable<T, R> extends Observable<R> {

    final Observable<T> source;
    final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
    final boolean delayErrors;

    public FlatMapMaybeObservable(Observable<T> source,
                                  Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Observer<? super R> s) {
        // True means the source was handled synchronously and the observer has already been
        // subscribed, so the source must not be subscribed as well.
        if (!ScalarXMapper.tryMaybe(source, mapper, s)) {
            source.subscribe(new FlatMapMaybeObserver<>(s, mapper, delayErrors));
        }
    }

    static final class FlatMapMaybeObserver<T, R>
            extends AtomicInteger
            implements Observer<T>, io.reactivex.disposables.Disposable {

        /**
         * Shared sentinel with a null parent; it is never subscribed to a source and only marks
         * current as closed to new inners.
         */
        static final MaybeInnerObserver<Object> EMPTY = new MaybeInnerObserver<>(null);

        final Observer<? super R> downstream;

        final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        io.reactivex.disposables.Disposable upstream;

        final boolean delayErrors;

        volatile boolean done;
        volatile boolean cancelled;

        final io.reactivex.internal.util.AtomicThrowable errors;

        /**
         * null means no inner is active, EMPTY means closed, and any other value is the inner
         * whose item drain may emit.
         */
        final AtomicReference<MaybeInnerObserver<R>> current;

        FlatMapMaybeObserver(Observer<? super R> downstream,
                             Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                             boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new io.reactivex.internal.util.AtomicThrowable();
            this.current = new AtomicReference<>();
        }

        void disposeInner() {
            final AtomicReference<MaybeInnerObserver<R>> current = this.current;
            // Swapping in EMPTY retires the active inner and also makes a racing onNext give up
            // instead of installing a new one.
            MaybeInnerObserver<R> inner = current.getAndSet((MaybeInnerObserver) EMPTY);
            if (inner != null && inner != EMPTY) {
                inner.dispose2();
            }
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            final Observer<? super R> actual = downstream;
            final io.reactivex.internal.util.AtomicThrowable errors = this.errors;
            final AtomicReference<MaybeInnerObserver<R>> current = this.current;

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

                    // done is read before current: once done is true no more onNext can install an
                    // inner, so an empty current read afterwards stays empty.
                    boolean d = done;
                    MaybeInnerObserver<R> inner = current.get();
                    boolean empty = inner == null;

                    if (d && empty) {
                        Throwable ex = errors.terminate();
                        if (ex != null) {
                            actual.onError(ex);
                        } else {
                            actual.onComplete();
                        }
                        return;
                    }

                    if (empty || inner.item == null) {
                        break;
                    }

                    // Clearing current before onNext lets a later upstream completion end the
                    // stream; if onNext has already swapped in a new inner, the CAS fails and that
                    // inner is kept.
                    current.compareAndSet(inner, null);

                    actual.onNext(inner.item);
                }

                // Only the call that raised the counter from 0 runs this loop. Example: two
                // signals arrive during a pass, so the counter goes from 1 to 3; addAndGet(-1)
                // returns 2 and the loop runs again, then addAndGet(-2) returns 0 and drain exits.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void innerComplete(MaybeInnerObserver<R> inner) {
            // Only the inner still in current may clear it; an empty completion from a replaced
            // inner does nothing.
            if (current.compareAndSet(inner, null)) {
                drain();
            }
        }

        void innerError(MaybeInnerObserver<R> inner, Throwable ex) {
            // An error from a replaced inner, or one that errors.addThrowable does not accept, goes to
            // RxJavaPlugins.onError instead of downstream.
            if (current.compareAndSet(inner, null) && errors.addThrowable(ex)) {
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
                // done is set only after the error is recorded, so drain cannot see done first and
                // complete normally.
                done = true;
                drain();
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
            MaybeInnerObserver<R> o = current.get();
            if (o != null) {
                o.dispose2();
            }

            MaybeSource<? extends R> next;

            try {
                next = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t),
                        "The mapper returned a null MaybeSource");
            } catch (Throwable ex) {
                // Fatal errors are rethrown; for others, upstream is cancelled and current is
                // closed with EMPTY before onError, so no later item can start an inner.
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                upstream.dispose();
                current.getAndSet((MaybeInnerObserver) EMPTY);
                onError(ex);
                return;
            }

            MaybeInnerObserver<R> inner = new MaybeInnerObserver<>(this);
            for (;;) {
                o = current.get();
                if (o == EMPTY) {
                    return; // already disposed or failed, the new inner is never subscribed
                }
                if (current.compareAndSet(o, inner)) {
                    break;
                }
            }

            // The inner is placed in current before subscribing, so a synchronous onSuccess
            // already finds itself current when it calls drain.
            next.subscribe(inner);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable s) {
            if (io.reactivex.internal.disposables.DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        static final class MaybeInnerObserver<R>
                extends AtomicReference<io.reactivex.disposables.Disposable>
                implements MaybeObserver<R> {

            final FlatMapMaybeObserver<?, R> parent;

            volatile R item;

            MaybeInnerObserver(FlatMapMaybeObserver<?, R> parent) {
                this.parent = parent;
            }

            void dispose2() {
                io.reactivex.internal.disposables.DisposableHelper.dispose(this);
            }

            @Override
            public void onSuccess(R t) {
                // item is written before drain runs, so the pass sees it through the volatile
                // field; drain emits it only while this inner is still the one in current.
                item = t;
                parent.drain();
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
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
