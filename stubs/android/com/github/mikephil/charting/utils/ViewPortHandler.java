/*
 * Stand-in for the view port handler of MPAndroidChart (com.github.mikephil.charting), which no
 * registry serves: only a parameter type of ValueFormatter here.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
