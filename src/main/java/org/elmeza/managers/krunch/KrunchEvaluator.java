/*
 * Awards points to the krunches held by KrunchManager when the user tracks exercise, food or red
 * raisins, and finds the id of a red-raisins krunch for a given target. Each method walks the list
 * from KrunchManager.getInstance().getKrunches() and skips any krunch not in the ready state. It
 * then matches criteria by their type string, ignoring case. A match calls earnPoints on the
 * krunch, except in findRedRaisinsKrunchId, which only returns the id. Food awards combine the
 * logged food's colour counts with today's meals from DataManager.
 */
package org.elmeza.managers.krunch;

import java.util.List;

import org.elmeza.database.entities.Criteria;
import org.elmeza.database.entities.Krunch;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.MealFood;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.KrunchManager;

public class KrunchEvaluator {
	/**
	 * Single shared instance, created on the first getInstance call and kept for the life of the
	 * class.
	 */
	static KrunchEvaluator _instance;

	public static KrunchEvaluator getInstance() {
		if (null == _instance) {
			_instance = new KrunchEvaluator();
		}
		return _instance;
	}	
	
	public void awardExerciseTrackKrunches() {
		List<Krunch> krunches = KrunchManager.getInstance().getKrunches();
		
		for (Krunch krunch : krunches) {
			if (krunch.getState() != Krunch.KBKrunchState.KBKrunchStateReady) {
				continue;
			}
			
			// The break stops the loop at the first exercise_track criterion, so a krunch earns
			// points once per call even if it lists that type twice.
			for (Criteria criteria : krunch.getCriteria()) {
				if (criteria.getType().equalsIgnoreCase("exercise_track")) {
					krunch.earnPoints();
					break;
				}
			}			
		}
	}
	
	public void awardFoodTrackKrunches(MealFood mealFood) {
		
		List<Krunch> krunches = KrunchManager.getInstance().getKrunches();
		
		String foodName = mealFood.getFood().getName();
		
		int nRedCount = mealFood.getColors().getRed();
		int nYellowCount = mealFood.getColors().getYellow(); 
		int nGreenCount = mealFood.getColors().getGreen();

		
		// Reset for each krunch, so one krunch's result never carries over to the next.
		for (Krunch krunch : krunches) {
			boolean awardPoints = false;
			if (krunch.getState() != Krunch.KBKrunchState.KBKrunchStateReady) {
				continue;
			}
			
			// each matching criterion overrides the result of the previous ones
			for (Criteria criteria : krunch.getCriteria()) {
				String type = criteria.getType();
				if (type.equalsIgnoreCase("food_track")) {

					// A missing target counts as 0, which awards on any food tracking.
					Integer target = 0;
					if (criteria.getTarget() != null) {
						target = Integer.valueOf(criteria.getTarget());
					}
					
					// Targets outside 0 to 3 leave awardPoints as the earlier criteria set it.
					if (target == 0) {
						awardPoints = true;
					}
					else if (target == 1) { // any colored food
						if (nRedCount > 0 || nYellowCount > 0 || nGreenCount > 0) {
							awardPoints = true;
						}
						else {
							awardPoints = false;
						}
					}
					else if (target == 2) { // two colors in food
						// True when at least two colours are present. For example, red 2, yellow 0
						// and green 1 passes through the green-and-red pair.
						if ((nRedCount > 0 && nYellowCount > 0) ||
							(nGreenCount > 0 && nRedCount > 0) ||
							(nGreenCount > 0 && nYellowCount > 0)) {
							awardPoints = true;
						}
						else {
							awardPoints = false;
						}
					}
					else if (target == 3) { // red and yellow in food
						if (nRedCount > 0 && nYellowCount > 0) {
							awardPoints = true;
						} 
						else {
							awardPoints = false;
						}
					}
				}
				else if (type.equalsIgnoreCase("daily_meals_count")) {
				
					// Counts today's non-snack meals. Only exactly 3 awards, so a fourth non-snack
					// meal makes this criterion false again.
					int nMealCount = 0;
					
					List<Meal> todayMeals = DataManager.getInstance().findCurrentDay().getMeals();
					for (Meal meal : todayMeals) {
						if (!meal.getMeal_type().equalsIgnoreCase("snack")) {
							nMealCount++;
						}
					}
					
					if (nMealCount == 3)  {
						awardPoints = true;
					}
					else {
						awardPoints = false;
					}
					
				}
				else if (type.equalsIgnoreCase("daily_green_light") && nGreenCount > 0) {
					
					// Reached only when the logged food has some green. Otherwise this criterion
					// is skipped and the earlier result stands. It awards when exactly 3 of
					// today's non-snack meals have green.
					int nMealCount = 0;
					List<Meal> todayMeals = DataManager.getInstance().findCurrentDay().getMeals();
					for (Meal meal : todayMeals) {
						if (!meal.getMeal_type().equalsIgnoreCase("snack") && meal.getGreenCount() > 0) {
							nMealCount++;
						}
					}
					
					if (nMealCount == 3)  {
						awardPoints = true;
					}
					else {
						awardPoints = false;
					}
				}
			}
			
			// The decision comes from the last matching criterion in the krunch's list.
			if (awardPoints) {
				krunch.earnPoints();
			}
		}
	}
	
	public void awardRedRaisinsKrunches(int nCount) {
		
		List<Krunch> krunches = KrunchManager.getInstance().getKrunches();
		
		for (Krunch krunch : krunches) {
			if (krunch.getState() != Krunch.KBKrunchState.KBKrunchStateReady) {
				continue;
			}
			
			// There is no break here, so each satisfied red_raisins criterion calls earnPoints
			// again on the same krunch.
			for (Criteria criteria : krunch.getCriteria()) {
				if (criteria.getType().equalsIgnoreCase("red_raisins")) {
					Integer target = 0;
					if (criteria.getTarget() != null) {
						target = Integer.valueOf(criteria.getTarget());
					}
					
					// The count only needs to reach the target. For example, target 5 awards for
					// nCount 7 but not for nCount 4.
					if (target <= nCount) {
						krunch.earnPoints();
					}
				}
			}			
		}
	}
	
	public long findRedRaisinsKrunchId(int nTarget) {
		
		List<Krunch> krunches = KrunchManager.getInstance().getKrunches();
		
		for (Krunch krunch : krunches) {
			if (krunch.getState() != Krunch.KBKrunchState.KBKrunchStateReady) {
				continue;
			}
			
			for (Criteria criteria : krunch.getCriteria()) {
				if (criteria.getType().equalsIgnoreCase("red_raisins")) {
					Integer target = 0;
					if (criteria.getTarget() != null) {
						target = Integer.valueOf(criteria.getTarget());
					}
					
					// Returns the first ready krunch, in list order, whose target equals nTarget
					// exactly.
					if (target == nTarget) {
						return krunch.getId();
					}
				}
			}			
		}
		
		// 0 when no ready krunch has a red_raisins criterion with that target.
		return 0;
	}
}
