/*
 * Hooks a screen implements for restoring a Bundle, loading or refreshing data, and visibility
 * changes.
 */
package org.elmeza.interfaces;

import android.os.Bundle;

public interface ScreenCallbacks {
    void onRestoreState(Bundle savedState);
    void onLoadData();
    void setLoadingState(boolean viewState, boolean nextState);
    void onRefreshView();
    void onShow();
    void onHide();
    void onReset();
}
