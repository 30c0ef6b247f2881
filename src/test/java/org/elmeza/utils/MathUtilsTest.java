/*
 * Checks that MathUtils.getMax finds the largest value at the first, middle or last position, and
 * for single-element arrays.
 */
package org.elmeza.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilsTest {

    @Test
    public void maxIsFoundWhereverItStands() {
        assertEquals(9, MathUtils.getMax(new int[]{9, 3, 2}));
        assertEquals(9, MathUtils.getMax(new int[]{3, 9, 2}));
        assertEquals(9, MathUtils.getMax(new int[]{3, 2, 9}));
        // With only negatives the answer is -2, not zero.
        assertEquals(-2, MathUtils.getMax(new int[]{-5, -2, -9}));
        assertEquals(0, MathUtils.getMax(new int[]{0}));
    }
}
