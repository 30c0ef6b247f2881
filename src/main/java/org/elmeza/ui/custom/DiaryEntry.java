/*
 * Holds one row of diary data: an EntryType tag plus five groups of public fields for common text,
 * day, exercise, food and budget values. Every group is allocated up front, so code can write to
 * any group without a null check, whatever the type.
 */
package org.elmeza.ui.custom;

import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.MealFood;
import org.elmeza.database.entities.Workout;

public class DiaryEntry {

    public EntryType entryType;
    public CommonStats common = new CommonStats();
    public DayStats dayStats = new DayStats();
    public ExerciseStats exerciseStats = new ExerciseStats();
    public FoodStats foodStats = new FoodStats();
    public BudgetStats budgetStats = new BudgetStats();

    public DiaryEntry(EntryType type) {
        this.entryType = type;
    }

    /**
     * The inner classes are non-static, so each instance is tied to an enclosing DiaryEntry and is
     * created through it, as the field initializers above do.
     */
    public class CommonStats {
        public String header;
        public String subtitle;
        public boolean isInfoHeader;
        public boolean isSelected;
        public boolean isSeparatorLineHidden;
    }

    public class DayStats {
        public Day day;
        public int dayNumberInMonth;
        public String dayOfWeek;
    }

    public class ExerciseStats {
        public Workout workout;
        public int darkBlues, mediumBlues, lightBlues;
        public int budget;
    }

    public class FoodStats {
        public Meal meal;
        public MealFood mealFood;
        public Food food;
        public int reds, greens, yellows;
    }

    public class BudgetStats {
        public int redsBudget;
    }

    public enum EntryType {
        Unknown,
        BreakfastMeal,
        LunchMeal,
        DinnerMeal,
        SnackMeal,
        ExerciseSession,
        Height,
        Weight,
        Budget,
        Day,
        Food,
        Exercise
    }
}
