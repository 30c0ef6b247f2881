/*
 * Records a food item removed from a meal, together with the time of removal and the meal type.
 * create fills all three fields through the setters.
 */
package org.elmeza.models;

import org.joda.time.DateTime;
import org.elmeza.app.MealType;

public class FoodDeletion {
	MealType	mealType;
	DateTime	timeOfDeletion;
	FoodItem	foodItem;
	
	/**
	 * Stores the given references as they are, including nulls, without checking them.
	 */
	public static FoodDeletion create(FoodItem foodItem, DateTime timeOfDeletion, MealType mealType) {
		FoodDeletion foodDeletion = new FoodDeletion();

		foodDeletion.setFoodItem(foodItem);
		foodDeletion.setTimeOfDeletion(timeOfDeletion);
		foodDeletion.setMealType(mealType);
		
		return foodDeletion;
	}
	
	public FoodItem getFoodItem() {
		return foodItem;
	}
	public MealType getMealType() {
		return mealType;
	}
	public DateTime getTimeOfDeletion() {
		return timeOfDeletion;
	}
	public void setFoodItem(FoodItem foodItem) {
		this.foodItem = foodItem;
	}
	public void setMealType(MealType mealType) {
		this.mealType = mealType;
	}
	public void setTimeOfDeletion(DateTime timeOfDeletion) {
		this.timeOfDeletion = timeOfDeletion;
	}
}
