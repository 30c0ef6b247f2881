package org.elmeza.utils;

public class IndexSegments {

    // Marks each position with 0, 1 or 2 depending on which of the three consecutive sections it falls in.
    public static int[] buildSegments(int beforeIndex, int middleIndex, int afterIndex) {
        // The parameters are section lengths, not indexes. (2, 3, 1) gives [0,0,1,1,1,2]. A
        // negative total throws NegativeArraySizeException.
        int[] result = new int[beforeIndex + middleIndex + afterIndex];

        for (int i = 0; i < result.length; i++) {
            if (i < beforeIndex) {
                result[i] = 0;
            } else if (i >= beforeIndex && i < (beforeIndex + middleIndex)) {
                result[i] = 1;
            } else {
                result[i] = 2;
            }
        }

        return result;
    }
}
