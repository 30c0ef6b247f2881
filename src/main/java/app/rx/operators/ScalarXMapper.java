/*
 * Short-cuts the operators in this package when their source also implements Callable. The value
 * is read once at subscribe time and mapped, and the mapped source is subscribed straight to the
 * observer, with no per-item observer. Each try method returns false for any other source, leaving
 * the caller to subscribe normally. It returns true once the observer has a terminal path: through
 * the mapped source, through completion or through an error.
 */
package app.rx.operators;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

// Maps a Callable source's single value directly; returns true if the source was handled here.
final class ScalarXMapper {

    /**
     * The Callable check is on the runtime object, so any source that also implements Callable
     * takes this path.
     */
    static <T> boolean tryCompletable(Object source, Function<? super T, ? extends CompletableSource> mapper,
                                      CompletableObserver observer) {
        if (source instanceof Callable) {
            @SuppressWarnings("unchecked")
            Callable<T> c = (Callable<T>)source;

            CompletableSource cs;

            try {
                // The value is taken synchronously at subscribe time. A null value skips the
                // mapper and goes to EmptyDisposable.complete.
                T t = c.call();

                if (t != null) {
                    cs = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");
                } else {
                    cs = null;
                }
            } catch (Throwable ex) {
                // throwIfFatal rethrows fatal errors such as VirtualMachineError; any other
                // failure, from call or from the mapper, goes to the observer and still counts as
                // handled.
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                // EmptyDisposable.error calls onSubscribe with an empty Disposable before onError,
                // as the observer protocol requires.
                io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
                return true;
            }

            if (cs == null) {
                io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
            } else {
                // A CompletableSource already speaks to a CompletableObserver, so no adapter is
                // needed here.
                cs.subscribe(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * Same shape as tryCompletable, but the target is an Observer, so the mapped source is
     * subscribed through MaybeToObservable.create(observer).
     */
    static <T, R> boolean tryMaybe(Object source, Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                                   Observer<? super R> observer) {
        if (source instanceof Callable) {
            @SuppressWarnings("unchecked")
            Callable<T> c = (Callable<T>)source;

            MaybeSource<? extends R> cs;

            try {
                T t = c.call();

                if (t != null) {
                    cs = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null MaybeSource");
                } else {
                    cs = null;
                }
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
                return true;
            }

            // EmptyDisposable.complete gives the Observer onSubscribe then onComplete, so the
            // result is an empty sequence with no onNext.
            if (cs == null) {
                io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
            } else {
                // MaybeToObservable.create adapts the Observer: a success becomes one onNext
                // followed by onComplete, and an empty Maybe becomes onComplete alone.
                cs.subscribe(io.reactivex.internal.operators.maybe.MaybeToObservable.create(observer));
            }

            return true;
        }
        return false;
    }

    /**
     * Same as tryMaybe, with the mapped SingleSource subscribed through SingleToObservable.create(observer).
     */
    static <T, R> boolean trySingle(Object source, Function<? super T, ? extends SingleSource<? extends R>> mapper,
                                    Observer<? super R> observer) {
        if (source instanceof Callable) {
            @SuppressWarnings("unchecked")
            Callable<T> c = (Callable<T>)source;

            SingleSource<? extends R> cs;

            try {
                // call runs on the subscribing thread, so a blocking Callable blocks subscribe.
                T t = c.call();

                if (t != null) {
                    cs = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null SingleSource");
                } else {
                    cs = null;
                }
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
                return true;
            }

            if (cs == null) {
                io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
            } else {
                // SingleToObservable.create turns the single success into one onNext plus
                // onComplete.
                cs.subscribe(io.reactivex.internal.operators.single.SingleToObservable.create(observer));
            }

            return true;
        }
        return false;
    }
}
