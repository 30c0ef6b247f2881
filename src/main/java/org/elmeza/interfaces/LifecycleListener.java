package org.elmeza.interfaces;

/**
 * The two answers of a choice dialog: onResume2 for the positive button and onDialogDismiss for
 * the negative one.
 */
public interface LifecycleListener {
    void onResume2();
    void onDialogDismiss();
}
