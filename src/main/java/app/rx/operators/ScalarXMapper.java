package app.rx.operators;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;

import java.util.concurrent.Callable;

import util.function.n_2;

// Maps a Callable source's single value directly; returns true if the source was handled here.
final class ScalarXMapper {

    /**
     * Returns false, doing nothing, when source is not a Callable. A true result means the
     * observer was dealt with here, and the caller must not subscribe the source as well.
     */
    static <T> boolean tryCompletable(Object source, n_2<? super T, ? extends CompletableSource> mapper,
                                      CompletableObserver observer) {
        if (source instanceof Callable) {
            @SuppressWarnings("unchecked")
            Callable<T> c = (Callable<T>)source;

            CompletableSource cs;

            try {
                // The value is taken synchronously at subscribe time. A null value skips the
                // mapper and goes to a7.d_2.b.
                T t = c.call();

                if (t != null) {
                    cs = b7.b_2.e(mapper.b(t), "The mapper returned a null CompletableSource");
                } else {
                    cs = null;
                }
            } catch (Throwable ex) {
                // Failures from call and from the mapper both end here.
                y6.b_2.b(ex);
                a7.d_2.d(ex, observer);
                return true;
            }

            if (cs == null) {
                a7.d_2.b(observer);
            } else {
                cs.subscribe(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * Same shape as tryCompletable, but the target is an Observer, so the mapped source is
     * subscribed through g7.a_2.d(observer).
     */
    static <T, R> boolean tryMaybe(Object source, n_2<? super T, ? extends MaybeSource<? extends R>> mapper,
                                   Observer<? super R> observer) {
        if (source instanceof Callable) {
            @SuppressWarnings("unchecked")
            Callable<T> c = (Callable<T>)source;

            MaybeSource<? extends R> cs;

            try {
                T t = c.call();

                if (t != null) {
                    cs = b7.b_2.e(mapper.b(t), "The mapper returned a null MaybeSource");
                } else {
                    cs = null;
                }
            } catch (Throwable ex) {
                y6.b_2.b(ex);
                a7.d_2.f(ex, observer);
                return true;
            }

            if (cs == null) {
                a7.d_2.c(observer);
            } else {
                cs.subscribe(g7.a_2.d(observer));
            }

            return true;
        }
        return false;
    }

    /**
     * Same as tryMaybe, with the mapped SingleSource subscribed through j7.f_2.d(observer).
     */
    static <T, R> boolean trySingle(Object source, n_2<? super T, ? extends SingleSource<? extends R>> mapper,
                                    Observer<? super R> observer) {
        if (source instanceof Callable) {
            @SuppressWarnings("unchecked")
            Callable<T> c = (Callable<T>)source;

            SingleSource<? extends R> cs;

            try {
                T t = c.call();

                if (t != null) {
                    cs = b7.b_2.e(mapper.b(t), "The mapper returned a null SingleSource");
                } else {
                    cs = null;
                }
            } catch (Throwable ex) {
                y6.b_2.b(ex);
                a7.d_2.f(ex, observer);
                return true;
            }

            if (cs == null) {
                a7.d_2.c(observer);
            } else {
                cs.subscribe(j7.f_2.d(observer));
            }

            return true;
        }
        return false;
    }
}
