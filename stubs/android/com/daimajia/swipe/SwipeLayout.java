/*
 * Stand-in for daimajia's SwipeLayout (com.daimajia.swipe), which no registry serves; only the
 * members the adapters call. A FrameLayout whose last child is the surface and whose child before
 * it is the bottom view: dragging the surface towards the left reveals the bottom view, pulled
 * out from the right edge beside it; on release it snaps open (past half the bottom view's width,
 * then telling its listeners) or shut.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** The bottom view is pulled out beside the surface: the one mode this layout shows. */
    public enum ShowMode { PullOut }

    /** The bottom view is revealed at the right edge: the one edge this layout offers. */
    public enum DragEdge { Right }

    private final List<SimpleSwipeListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mSwipeEnabled = true;
    private boolean mDragging;
    private boolean mOpen;
    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private float mOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
    }

    public void setDragEdge(DragEdge edge) {
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeSwipeListener(SimpleSwipeListener listener) {
        mListeners.remove(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    /** The view on top, the last child. */
    public View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View bottomView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        View bottomView = bottomView();
        if (bottomView == null) {
            return;
        }
        getSurfaceView().setTranslationX(mOffset);
        // Placed, not translated: the adapter's YoYo animation on it resets its translation.
        bottomView.offsetLeftAndRight(getWidth() + (int) mOffset - bottomView.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled || bottomView() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(event);
            return false;
        }
        return updateDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled || bottomView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateDrag(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle(mOffset < -bottomView().getWidth() / 2f);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mDownOffset = mOffset;
        mDragging = false;
    }

    /** Follows a horizontal drag once it passes the touch slop; true while dragging. */
    private boolean updateDrag(MotionEvent event) {
        float dx = event.getX() - mDownX;
        if (!mDragging && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (mDragging) {
            mOffset = Math.max(-bottomView().getWidth(), Math.min(0, mDownOffset + dx));
            applyOffset();
        }
        return mDragging;
    }

    private void settle(boolean open) {
        mOffset = open ? -bottomView().getWidth() : 0;
        applyOffset();
        boolean opened = open && !mOpen;
        mOpen = open;
        if (opened) {
            for (SimpleSwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onOpen(this);
            }
        }
    }
}
