/*
 * Forwards b() to the static g0_2.b() and returns its result.
 */
package v7;

import java.util.Set;

public final class e0_2 extends h0_2 {
        public static <T> Set<T> b() {
            return g0_2.b();
        }
}
