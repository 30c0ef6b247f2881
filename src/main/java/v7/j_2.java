/*
 * Collects static list, collection and iterable helpers, each forwarding its arguments unchanged
 * to a same-named static method and returning the result. The target is the parent class t_2 for
 * B, C, D, E, I, K, s, t, v, w and y, and k_2, l_2, m_2, p_2 or q_2 for the rest. No method adds
 * checks or state of its own.
 */
package v7;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class j_2 extends t_2 {
    /**
     * Calls to t_2 name the class because the same-signature static methods here hide the
     * parent's, and an unqualified call would invoke the calling method itself.
     */
    public static <T> T B(List<? extends T> $this$last) {
        return t_2.B($this$last);
    }

    public static <T> List<T> C(Collection<? extends T> $this$plus, Iterable<? extends T> elements) {
        return t_2.C($this$plus, elements);
    }

    public static <T> List<T> D(Collection<? extends T> $this$plus, T element) {
        return t_2.D($this$plus, element);
    }

    public static <T> T E(Iterable<? extends T> $this$single) {
        return t_2.E($this$single);
    }

    public static <T> List<T> I(Iterable<? extends T> $this$toMutableList) {
        return t_2.I($this$toMutableList);
    }

    public static <T> List<T> K(Collection<? extends T> $this$toList) {
        return t_2.K($this$toList);
    }

    public static <T> Set<T> L(Iterable<? extends T> $this$toSet) {
        return t_2.L($this$toSet);
    }

    public static <T> List<T> b(T element) {
        return k_2.b(element);
    }

    /**
     * The two trailing arguments, start and obj, are forwarded along with the rest.
     */
    public static int e(List $this$binarySearch, Comparable element, int fromIndex, int toIndex, int start, Object obj) {
        return l_2.e($this$binarySearch, element, fromIndex, toIndex, start, obj);
    }

    public static <T> List<T> f() {
        return l_2.f();
    }

    public static <T> int g(List<? extends T> $this$lastIndex) {
        return l_2.g($this$lastIndex);
    }

    public static <T> List<T> h(T... elements) {
        return l_2.h(elements);
    }

    public static <T> List<T> i(T... elements) {
        return l_2.i(elements);
    }
    public static <T> List<T> j(T... elements) {
        return l_2.j(elements);
    }

    public static <T> List<T> k(List<? extends T> $this$reversed) {
        return l_2.k($this$reversed);
    }

    /**
     * m and n take and return nothing; each only calls l_2's method of the same name.
     */
    public static void m() {
        l_2.m();
    }

    public static void n() {
        l_2.n();
    }

    public static <T> int o(Iterable<? extends T> $this$collectionSizeOrDefault, int defaultValue) {
        return m_2.o($this$collectionSizeOrDefault, defaultValue);
    }

    /**
     * Returns nothing; the list is handed to p_2.p as is.
     */
    public static <T extends Comparable<? super T>> void p(List<T> $this$sort) {
          p_2.p($this$sort);
     }

    public static <T> boolean q(Collection<? super T> $this$addAll, Iterable<? extends T> elements) {
        return q_2.q($this$addAll, elements);
    }

    public static <T> boolean r(Collection<? super T> $this$addAll, T[] elements) {
        return q_2.r($this$addAll, elements);
    }

    public static <T> k8.d_2<T> s(Iterable<? extends T> $this$asSequence) {
        return t_2.s($this$asSequence);
    }

    public static <T> List<T> t(List<? extends T> $this$take, int n) {
        return t_2.t($this$take, n);
    }

    public static <T> T v(List<? extends T> $this$first) {
        return t_2.v($this$first);
    }

    public static <T> T w(List<? extends T> $this$firstOrNull) {
        return t_2.w($this$firstOrNull);
    }

    /**
     * All ten arguments, including transform of type e8.l_2 and the trailing int and Object, pass
     * through in order, and the Appendable that t_2.y returns is returned.
     */
    public static Appendable y(Iterable $this$joinTo, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, e8.l_2 transform, int x, Object obj) {
        return t_2.y($this$joinTo, buffer, separator, prefix, postfix, limit, truncated, transform, x, obj);
    }
}
