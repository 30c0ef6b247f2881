/*
 * Returns the largest array element by a linear scan; an empty array throws
 * ArrayIndexOutOfBoundsException at the first read.
 */
package org.elmeza.utils;

public class MathUtils {
    public static int getMax(int[] inputArray){
        int maxValue = inputArray[0];
        for(int i=1;i < inputArray.length;i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }
}
