/*
 * Single callback that asks the receiver to refresh.
 */
package org.elmeza.interfaces;

public interface RefreshListener {
    void onRefresh();
}
