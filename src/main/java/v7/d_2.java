/*
 * Groups static array helpers that each forward their arguments unchanged to a same-named static
 * method on g_2 or on the parent class h_2, returning whatever it returns. None of them holds
 * state or checks its inputs before forwarding.
 */
package v7;

import java.util.Comparator;
import java.util.List;

public final class d_2 extends h_2 {

    public static <T> List<T> b(T[] a) {
        return g_2.b(a);
    }
    public static byte[] c(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return g_2.c(source, destination, destinationOffset, startIndex, endIndex);
    }
    public static byte[] e(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int max, Object value) {
        return g_2.e(source, destination, destinationOffset, startIndex, endIndex, max, value);
    }
    public static Object[] f(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int max, Object value) {
        return g_2.f(source, destination, destinationOffset, startIndex, endIndex, max, value);
    }

    public static byte[] g(byte[] source, int startIndex, int endIndex) {
        return g_2.g(source, startIndex, endIndex);
    }

    public static <T> void i(T[] array, T value, int startIndex, int endIndex) {
        g_2.i(array, value, startIndex, endIndex);
    }

    /**
     * All six arguments, including the trailing Object, are passed through in the same order.
     */
    public static void j(int[] array, int max, int size, int swap, int sum, Object start) {
        g_2.j(array, max, size, swap, sum, start);
    }

    public static void k(Object[] array, Object swap, int max, int size, int sum, Object start ) {
        g_2.k(array, swap, max, size, sum, start);
    }

    /**
     * This class declares its own static p with the same signature, hiding h_2.p, so the call
     * names h_2 explicitly; an unqualified p would resolve to this method and recurse until the
     * stack overflows.
     */
    public static <T> i8.c_2 p(T[] $this$withIndex) {
        return h_2.p($this$withIndex);
    }

    public static <T> int q(T[] $this$lastIndex) {
        return h_2.q($this$lastIndex);
    }

    public static char s(char[] $this$single) {
        return h_2.s($this$single);
    }

    public static <T> T t(T[] $this$singleOrNull) {
        return h_2.t($this$singleOrNull);
    }

    public static <T> List<T> v(T[] $this$sortedWith, Comparator<? super T> comparator) {
        return h_2.v($this$sortedWith, comparator);
    }

    public static <T> List<T> w(T[] $this$toCollection) {
        return h_2.w($this$toCollection);
    }

    /**
     * Like p, q, s, t, v and w, this goes to the parent h_2 rather than to g_2.
     */
    public static <T> List<T> x(T[] $this$toList) {
        return h_2.x($this$toList);
    }

}
