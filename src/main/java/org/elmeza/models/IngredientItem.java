/*
 * Wraps an Ingredient for list adapters by copying seven of its fields. It adds a view type, which
 * it reports as its priority.
 */
package org.elmeza.models;

import org.elmeza.database.entities.Ingredient;
import org.elmeza.ui.adapters.ItemInfo;

public class IngredientItem extends Ingredient implements ItemInfo {
	private int mViewType;
	
	public IngredientItem(Ingredient ingredient) {
		setFoodId(ingredient.getFoodId());
		setName(ingredient.getName());
		setColor(ingredient.getColor());
		setPortions(ingredient.getPortions());
		setDefault(ingredient.isDefault());
		setType(ingredient.getType());
		setChecked(ingredient.isChecked());
	}

	/**
	 * The view type doubles as the priority. It is 0 until setViewType is called.
	 */
	@Override
	public int getPriority() {
		return mViewType;
	}

	@Override
	public boolean isEnabled() {
		// Always false, so ingredient rows report themselves as disabled.
		return false;
	}

	public void setViewType(int viewType) {
		mViewType = viewType;
	}

	@Override
	public String getTitle() {
		return getName();
	}
}
