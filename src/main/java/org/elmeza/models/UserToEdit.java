package org.elmeza.models;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields the edit profile screen sends for a user, under the same JSON keys as User.
 */
public class UserToEdit {
	@SerializedName("id")
	private final long id;
	@SerializedName("first_name")
	private final String firstName;
	@SerializedName("last_name")
	private final String lastName;
	/**
	 * An ISO local date such as "2010-04-01", or null when it was not changed.
	 */
	@SerializedName("birthdate")
	private final String birthdate;
	@SerializedName("phone_number")
	private final String phoneNumber;
	/**
	 * The country key of the phone number: "US", "AU" or "SG".
	 */
	@SerializedName("country")
	private final String country;
	/**
	 * "m" or "f".
	 */
	@SerializedName("gender")
	private final String gender;

	public UserToEdit(long id, String firstName, String lastName, String birthdate, String phoneNumber, String country, String gender) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
		this.birthdate = birthdate;
		this.phoneNumber = phoneNumber;
		this.country = country;
		this.gender = gender;
	}

	public long getId() {
		return id;
	}
}
