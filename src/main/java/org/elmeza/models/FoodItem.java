/*
 * Row model for food lists. It extends Food so it carries the source food's fields and also keeps
 * the source itself in mFood. On top of that it adds list state: view type, expanded flag, tag,
 * selected colours and several status flags. The Food constructor starts the selected colours from
 * the food's colours. The copy constructor carries over most fields and flags from another item.
 * Equality combines name, id and tag.
 */
package org.elmeza.models;

import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.FoodColors;
import org.elmeza.ui.adapters.ListItem;

public class FoodItem extends Food implements ListItem {

	private ItemType	mType;
	private boolean		mIsExpanded;
	private boolean		mDeleteable;
	private int			mTag;
	/**
	 * Held apart from getColors so the user's colour choice can differ from the food's own
	 * colours. Both constructors build a new FoodColors here rather than reusing the source's.
	 */
	private FoodColors	mSelectedColors;
	private boolean		mIsFromRecents;
	private Food		mFood;
	private boolean		mDeleted;
	private boolean		mNewSearchEntry;
	private boolean		mDirty;

	public FoodItem() {
	}

	/**
	 * Shares the source's food, colours, ingredient groups, meal and meal-food references. The
	 * view type and the expanded, deleteable and deleted flags are not copied and start at their
	 * defaults.
	 */
	public FoodItem(FoodItem foodItem) {
		setFood(foodItem.getFood());
		
		setId(foodItem.getId());
		setName(foodItem.getName());
		setFoodKind(foodItem.getFoodKind());
		setIcon_url(foodItem.getIconMap());
		setApproved(foodItem.isApproved());
		setColors(foodItem.getColors());
		setSelectedColors(new FoodColors(foodItem.getSelectedColors()));
		setId(foodItem.getId());
		setMisspelled_for_id(foodItem.getMisspelled_for_id());
		setIngredientGroups(foodItem.getIngredientGroups());
		setDirty(foodItem.isDirty());
		setMeal(foodItem.getMeal());
		setMealFood(foodItem.getMealFood());
		setFromRecents(foodItem.isFromRecents());
		setApplyColorFilter(foodItem.isApplyColorFilter());
		setNewSearchEntry(foodItem.isNewSearchEntry());
		setTag(foodItem.getTag());
		setAssociatedFoodList(foodItem.getAssociatedFoodList()); 
	}

	/**
	 * The UI flags start false, the tag starts at 0 and the view type starts null until
	 * setViewType is called.
	 */
	public FoodItem(Food food) {
		setFood(food);
		
		setId(food.getId());
		setName(food.getName());
		setIcon_url(food.getIconMap());
		setApproved(food.isApproved());
		setColors(food.getColors());
		setSelectedColors(new FoodColors(food.getColors()));
		setMisspelled_for_id(food.getMisspelled_for_id());
		setIngredientGroups(food.getIngredientGroups());
		setMeal(food.getMeal());
		setMealFood(food.getMealFood());
		setFoodKind(food.getFoodKind());
		setApplyColorFilter(food.isApplyColorFilter());
		setAssociatedFoodList(food.getAssociatedFoodList()); 
	}

	@Override
	public ItemType getType() {
		return mType;
	}

	/**
	 * The ListItem selection state is this item's expanded state.
	 */
	@Override
	public boolean isSelected() {
		return mIsExpanded;
	}

	@Override
	public String getTitle() {
		return getName();
	}

	@Override
	public void setSelected(boolean isSelected) {
		mIsExpanded = isSelected;
	}

	/**
	 * Two items are equal when their names match ignoring case and their ids and tags are equal.
	 * The tag therefore separates two rows holding the same food.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bEqual = false;

		if (obj != null) {
			if (obj instanceof FoodItem) {
				FoodItem w = (FoodItem)obj;
				if ((getName().compareToIgnoreCase(w.getName()) == 0) &&
					getId()	 == w.getId()) {
					if (getTag() == w.getTag()) {
						bEqual = true;
					}
				}
			}
		}

		return bEqual;
	}

	public FoodColors getSelectedColors() {
		return mSelectedColors;
	}
	
	public int getTag() {
		return mTag;
	}

	public Food getFood() {
		return mFood;
	}

	public boolean isDeleteable() {
		return mDeleteable;
	}

	public boolean isDeleted() {
		return mDeleted;
	}
	
	public boolean isDirty() {
		return mDirty;
	}

	public boolean isFromRecents() {
		return mIsFromRecents;
	}

	public boolean isNewSearchEntry() {
		return mNewSearchEntry;
	}

	public void setDeleteable(boolean deleteable) {
		this.mDeleteable = deleteable;
	}

	public void setDeleted(boolean mDeleted) {
		this.mDeleted = mDeleted;
	}
	
	public void setDirty(boolean dirty) {
		this.mDirty = dirty;
	}

	public void setFromRecents(boolean isFromRecents) {
		this.mIsFromRecents = isFromRecents;
	}

	public void setNewSearchEntry(boolean mNewSearchEntry) {
		this.mNewSearchEntry = mNewSearchEntry;
	}

	public void setSelectedColors(FoodColors selectedColors) {
		mSelectedColors = selectedColors;
	}

	public void setTag(int tag) {
		this.mTag = tag;
	}

	public void setViewType(ItemType itemType) {
		mType = itemType;
	}

	public void setFood(Food mFood) {
		this.mFood = mFood;
	}

	/**
	 * Always false for food rows.
	 */
	@Override
	public boolean isAdded() {
		return false;
	}
}
