/*
 * Reports a received message string, or that the message was dismissed.
 */
package org.elmeza.interfaces;

public interface MessageListener {
    void onMessageReceived(String message);
    void onMessageDismissed();
}
