package org.elmeza.utils;

public class IndexSegments {

    // Marks each position with the FoodsAsBullets colour of the section it falls in: the first
    // section (reds) 2, the middle one (yellows) 1, the last one (greens) 0.
    public static int[] buildSegments(int beforeIndex, int middleIndex, int afterIndex) {
        // The parameters are section lengths, not indexes. (2, 3, 1) gives [2,2,1,1,1,0]. A
        // negative total throws NegativeArraySizeException.
        int[] result = new int[beforeIndex + middleIndex + afterIndex];

        for (int i = 0; i < result.length; i++) {
            if (i < beforeIndex) {
                result[i] = 2;
            } else if (i >= beforeIndex && i < (beforeIndex + middleIndex)) {
                result[i] = 1;
            } else {
                result[i] = 0;
            }
        }

        return result;
    }
}
