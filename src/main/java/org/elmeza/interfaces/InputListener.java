/*
 * Reports a new string value of an input, or its clearing.
 */
package org.elmeza.interfaces;

public interface InputListener {
    void onInputChanged(String value);
    void onInputCleared();
}
