/*
 * Row model for workout exercise lists. It pairs an Exercise with its own WorkoutExercise object
 * and the selected duration, and adds list state: view type, expanded flag, tag and status flags.
 * The constructors differ in which fields they fill. getTitle, isAdded, equals and hashCode all
 * read the exercise, so it must be set before any of them is used.
 */
package org.elmeza.models;

import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.WorkoutExercise;
import org.elmeza.ui.adapters.ListItem;

public class WorkoutExerciseItem implements ListItem {

	/**
	 * The exercise is shared by reference, unlike mWorkoutExercise, which the copying constructors
	 * rebuild.
	 */
	private Exercise	mExercise;
	private int			mSelectedDuration;
	private boolean		mExpanded;
	private boolean		mDeletable;
	private int			mTag;
	private ItemType	mViewType;
	private boolean		mFromRecents;
	private boolean		mDeleted;
	private boolean 	mUserDefined;
	private WorkoutExercise	mWorkoutExercise;
	private boolean mDirty;

	/**
	 * Copies only the exercise, duration and recents flag, and builds a new WorkoutExercise from
	 * the source's. The tag resets to 0, so the copy equals the source only when the source's tag
	 * is also 0.
	 */
	public WorkoutExerciseItem(WorkoutExerciseItem workoutExerciseItem) {
		mExercise = workoutExerciseItem.getExercise();
		mWorkoutExercise = new WorkoutExercise(workoutExerciseItem.getWorkoutExercise());
		mSelectedDuration = workoutExerciseItem.getSelectedDuration();
		mFromRecents = workoutExerciseItem.isFromRecents();
	}

	/**
	 * The duration comes from the workout exercise. The recents and other flags start false.
	 */
	public WorkoutExerciseItem(WorkoutExercise workoutExercise) {
		mWorkoutExercise = new WorkoutExercise(workoutExercise);
		mExercise = workoutExercise.getExercise();
		mSelectedDuration = workoutExercise.getDuration();
	}

	/**
	 * Leaves the exercise null, so setExercise must be called before the title or equality methods
	 * are used.
	 */
	public WorkoutExerciseItem() {
	}

	/**
	 * Starts with an empty WorkoutExercise and a duration of 0.
	 */
	public WorkoutExerciseItem(Exercise exercise) {
		setExercise(exercise);
		setWorkoutExercise(new WorkoutExercise());
		setSelectedDuration(0);
	}

	@Override
	public ItemType getType() {
		return mViewType;
	}

	@Override
	public boolean isSelected() {
		return mExpanded;
	}

	@Override
	public String getTitle() {
		return getExercise().getName();
	}

	@Override
	public boolean isAdded() {
		// True only for FITBIT exercises; every other type counts as not added.
		Exercise.ExerciseType exerciseType = getExercise().getExerciseType();
		
		if (exerciseType == Exercise.ExerciseType.FITBIT) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void setSelected(boolean isSelected) {
		mExpanded = isSelected;
	}

	/**
	 * Items are equal when the exercise names match ignoring case and the exercise ids and tags
	 * are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bEqual = false;

		if (obj != null) {
			if (obj instanceof WorkoutExerciseItem) {
				WorkoutExerciseItem w = (WorkoutExerciseItem)obj;
				if ((getExercise().getName().compareToIgnoreCase(w.getExercise().getName()) == 0) &&
					getExercise().getId()	 == w.getExercise().getId() &&
					getTag()	 == w.getTag()) {
					bEqual = true;
				}
			}
		}

		return bEqual;
	}

	/**
	 * Built from the exercise id and the tag, which equal items share.
	 */
	@Override
	public int hashCode() {
		// For example, id 12 and tag 3 give 31 × "12".hashCode() (1569) + 3 = 48642. The name is
		// left out, so names that differ only in case still hash alike, as equals requires.
		return 31 * String.valueOf(getExercise().getId()).hashCode() + getTag();
	}

	public Exercise getExercise() {
		return mExercise;
	}

	public int getSelectedDuration() {
		return mSelectedDuration;
	}
	
	public int getTag() {
		return mTag;
	}

	public WorkoutExercise getWorkoutExercise() {
		return mWorkoutExercise;
	}

	public boolean isDeletable() {
		return mDeletable;
	}

	public boolean isDeleted() {
		return mDeleted;
	}
	
	public boolean isDirty() {
		return mDirty;
	}

	public boolean isFromRecents() {
		return mFromRecents;
	}

	public boolean isUserDefined() {
		return mUserDefined;
	}
	
	public void setDeletable(boolean mDeletable) {
		this.mDeletable = mDeletable;
	}

	public void setDeleted(boolean mDeleted) {
		this.mDeleted = mDeleted;
	}
	
	public void setDirty(boolean mDirty) {
		this.mDirty = mDirty;
	}

	public void setExercise(Exercise exercise) {
		mExercise = exercise;
	}

	public void setFromRecents(boolean mFromRecents) {
		this.mFromRecents = mFromRecents;
	}

	public void setSelectedDuration(int selectedDuration) {
		this.mSelectedDuration = selectedDuration;
	}

	public void setTag(int mTag) {
		this.mTag = mTag;
	}


	public void setUserDefined(boolean mUserDefined) {
		this.mUserDefined = mUserDefined;
	}

	public void setViewType(ItemType viewType) {
		mViewType = viewType;
	}

	public void setWorkoutExercise(WorkoutExercise workoutExercise) {
		mWorkoutExercise = workoutExercise;
	}
}
