package events;

import org.elmeza.models.FoodItem;

/**
 * Posted by the food builder with the food it built or changed.
 */
public class FoodUpdateEvent {

    private final FoodItem mFoodItem;

    public FoodUpdateEvent(FoodItem foodItem) {
        mFoodItem = foodItem;
    }

    public FoodItem getFoodItem() {
        return mFoodItem;
    }
}
