/*
 * Exposes static entry points that each pass their arguments unchanged to a static method of the
 * same name on c0_2 or b0_2 and return its result.
 */
package v7;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapsKt extends d0_2 {

    public static <K, V> Map<K, V> d() {
        return c0_2.d();
    }

    /**
     * Only this method forwards to b0_2; every other one goes to c0_2.
     */
    public static int a(int expectedSize) {
        return b0_2.a(expectedSize);
    }
    public static <K, V> Map<K, V> i(Iterable<? extends u7.k_2<? extends K, ? extends V>> $this$toMap) {
        return c0_2.i($this$toMap);
    }

    public static LinkedHashMap e(u7.k_2... variance) {
        return c0_2.e(variance);
    }

    public static <K, V> Map<K, V> k(Map<? extends K, ? extends V> $this$toMap) {
        return c0_2.k($this$toMap);
    }

    public static <K, V> Map<K, V> m(Map<? extends K, ? extends V> $this$toMutableMap) {
        return c0_2.m($this$toMutableMap);
    }
}
