/*
 * Stand-in for the swipe listener of daimajia's AndroidSwipeLayout (com.daimajia.swipe), which
 * no registry serves: SwipeLayout calls onOpen once a swipe has revealed its bottom view.
 */
package com.daimajia.swipe;

public class SimpleSwipeListener {

    public void onOpen(SwipeLayout layout) {
    }
}
