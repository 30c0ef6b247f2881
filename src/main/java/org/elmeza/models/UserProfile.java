/*
 * Plain holder for a user's id, name, picture, adult flag and user type. create fills it through
 * the setters.
 */
package org.elmeza.models;

import org.elmeza.database.entities.User;

public class UserProfile {
	private long			userID;
	private String			name;
	private User.UserType	userType;
	private boolean			isAdult;
	private String			profilePicture;
	
	/**
	 * The parameters come in a different order from the fields: id, name, picture, adult flag,
	 * type. Callers must follow this order, since the name and picture are both Strings and a swap
	 * would compile.
	 */
	public static UserProfile create(long userId, String name, String profilePicture, boolean isAdult, User.UserType userType) {
		UserProfile userProfile = new UserProfile();

		userProfile.setUserId(userId);
		userProfile.setName(name);
		userProfile.setProfilePicture(profilePicture);
		userProfile.setAdult(isAdult);
		userProfile.setUserType(userType);
		
		return userProfile;
	}

	public String getName() {
		return name;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	public long getUserId() {
		return userID;
	}

	public User.UserType getUserType() {
		return userType;
	}

	public void setAdult(boolean isAdult) {
		this.isAdult = isAdult;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}
	
	public void setUserId(long userId) {
		this.userID = userId;
	}

	public void setUserType(User.UserType userType) {
		this.userType = userType;
	}
}
