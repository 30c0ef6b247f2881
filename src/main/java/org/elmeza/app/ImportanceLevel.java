/*
 * Four levels, with ordinals Low 0, Medium 1, High 2, Unset 3.
 */
package org.elmeza.app;

/**
 * Importance levels.
 */
public enum ImportanceLevel {
    Low, Medium, High, Unset
}
