package org.elmeza.app;

/**
 * Meal types.
 */
public enum MealType {
    /**
     * Ordinals follow declaration order, from Breakfast 0 to Snack 3.
     */
    Breakfast, Lunch, Dinner, Snack
}
