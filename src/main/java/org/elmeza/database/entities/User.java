/*
 * Account record read from server JSON, holding profile text, notification flags, child accounts,
 * coaching packages and a customer type. Derived queries classify the account (determineUserType,
 * which isAdult relies on), turn the avatar into a prefixed resource-style name, and work out age
 * from the birthdate. Many String getters return "" instead of null. Two serializations exist:
 * toJson drops server-owned fields through UserExclStrat, and toJsonFull writes every
 * non-transient field. getIsPaid does not read this instance's own field but parses toJsonFull of
 * the user returned by DataManager.getInstance().getKbUser().
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;
import org.elmeza.managers.DataManager;

public class User {

    public static final String AVATAR_PREFIX = "profile_avatar_";
    @SerializedName("auth_token")
    String auth_token;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("birthdate")
    String birthdate;
    @SerializedName("country")
    String countryShortCode;
    @SerializedName("country_code")
    String countryCode;
    @SerializedName("confidence")
    int confidence;
    @SerializedName("created_at")
    String created_at;
    @SerializedName("email")
    String email;
    @SerializedName("first_name")
    String first_name;
    @SerializedName("goal")
    String goal;
    @SerializedName("gender")
    String gender;
    @SerializedName("importance")
    int importance;
    @SerializedName("id")
    long id;
    @SerializedName("last_name")
    String last_name;
    @SerializedName("phone_number")
    String phone_number;
    @SerializedName("email_notification")
    boolean email_notification;
    @SerializedName("push_notification")
    boolean push_notification;
    @SerializedName("reminder_notification")
    boolean reminder_notification;
    /**
     * Transient, so neither toJson nor toJsonFull writes it.
     */
    transient int background;
    @SerializedName("server_notification")
    boolean server_notification;
    @SerializedName("sms_notification")
    boolean sms_notification;
    @SerializedName("users")
    ArrayList<User> users;
    @SerializedName("updated_at")
    String updated_at;
    transient String wallpaper;
    @SerializedName("username")
    String username;
    /**
     * Only the first entry's id is checked, in getHasCoachingPlan.
     */
    @SerializedName("coaching_package")
    ArrayList<CoachingPackage> coaching_package;
    @SerializedName("big_reward")
    String big_reward;
    @SerializedName("app_onboarding_version")
    String app_onboarding_version;
    @SerializedName("customer_type")
    CustomerType mCustomerType;
    boolean isPaid = false;

    /**
     * getEmail turns null into "", so both a null and an empty email count as having no email.
     */
    private boolean hasEmail() {

        return getEmail() != null && getEmail().length() > 0;
    }

    /**
     * Email is checked first, so an account with no email is Child_No_Email even if it has
     * children. getUsers never returns null, so the null check always passes. Unknown is never
     * returned here.
     */
    public UserType determineUserType() {

        ArrayList<User> kids = getUsers();

        if (!hasEmail()) return UserType.Child_No_Email;

        if (kids != null && kids.size() >= 1) {
            return UserType.Parent;
        }

        return UserType.Individual;

    }

    public String getApp_onboarding_version() {
        return app_onboarding_version;
    }

    public String getAuth_token() {
        return auth_token == null ? "" : auth_token;
    }

    /**
     * Example traces: "cherry" becomes "cherries" and then "profile_avatar_cherries";
     * "my-avatar.png" becomes "my_avatar" and then "profile_avatar_my_avatar". The legacy switch
     * matches whole strings only, so "straberry.png" is not renamed. A missing avatar falls back
     * to Avatar.getRandomAvatar(), which is not stored, so each call invokes it again.
     */
    public String getAvatarResourceName() {

        String result;

        if (avatar != null && !avatar.isEmpty()) {
            result = avatar;

            // map legacy misspelled avatar names to their resource names
            switch (result) {

                case "straberry":
                    result = "strawberry";
                    break;
                case "cherry":
                    result = "cherries";
                    break;
                case "watermellon":
                    result = "watermelon";
                    break;

            }
        } else {
            result = Avatar.getRandomAvatar();
        }

        // Keeps only the text before the first dot, e.g. "a.b.png" becomes "a".
        if (result.contains(".") && result.indexOf(".") > -1)
            result = result.substring(0, result.indexOf("."));
        result = result.replace("-", "_");
        // The prefix is added at most once, so a name already starting with it is returned
        // unchanged.
        if (!result.startsWith(AVATAR_PREFIX)) {
            result = AVATAR_PREFIX + result;
        }

        return result;
    }

    public String getBig_reward() {
        return big_reward == null ? "" : big_reward;
    }

    /**
     * Parses with yyyy-MM-dd on every call and returns null for a null or empty value; Joda throws
     * IllegalArgumentException on a malformed string.
     */
    public DateTime getBirthdate() {
        if (birthdate == null || birthdate.isEmpty()) return null;

        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd");
        return parser.parseDateTime(this.birthdate);
    }

    public int getConfidence() {
        return confidence;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryShortCode() {
        return countryShortCode;
    }

    public String getCreated_at() {
        return created_at;
    }

    public CustomerType getCustomerType() {
        return mCustomerType;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public boolean getEmailNotification() {
        return email_notification;
    }

    public String getFirst_name() {
        return first_name == null ? "" : first_name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getGoal() {
        return goal == null ? "" : goal;
    }

    /**
     * True only when the list is non-empty and its first package has a non-zero id; any later
     * entries are ignored.
     */
    public boolean getHasCoachingPlan() {
        return coaching_package != null && coaching_package.size() > 0 && coaching_package.get(0).id != 0;
    }

    public long getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    /**
     * Reads the "isPaid" key from the session user's full JSON, which is always present because
     * the field is a non-transient primitive; on a JSONException the method returns false.
     */
    public boolean getIsPaid() {
        // the paid flag is read from the full JSON of the current session user
        try {
            JSONObject obj = new JSONObject(DataManager.getInstance().getKbUser().toJsonFull());
            return obj.getBoolean("isPaid");
        } catch (JSONException e) {
            new StringBuilder().append("getIsPaid, JSONException = ").append(e.getMessage());
            return false;
        }
    }

    public String getLast_name() {
        return last_name == null ? "" : last_name;
    }

    /**
     * Missing parts become "", so a user with only a first name of "Ann" yields "Ann " with a
     * trailing space.
     */
    public String getName() {

        return getFirst_name() + " " + getLast_name();

    }

    public String getPhone_number() {
        return phone_number == null ? "" : phone_number;
    }

    public boolean getPush() {
        return push_notification;
    }

    public boolean getReminder() {
        return reminder_notification;
    }

    public boolean getServer() {
        return server_notification;
    }

    public boolean getSms() {
        return sms_notification;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    /**
     * Calling this replaces a null list with an empty one, after which toJsonFull writes "users"
     * as [] instead of omitting it.
     */
    public ArrayList<User> getUsers() {
        if (users == null) users = new ArrayList<>();
        return users;
    }

    /**
     * With the current determineUserType, true exactly when the email is non-empty.
     */
    public boolean isAdult() {
        UserType type = determineUserType();
        return type != UserType.Child_No_Email;
    }

    /**
     * Counts whole years from the birthdate up to today, so a person whose 18th birthday is
     * tomorrow counts 17 and the method returns true; with no birthdate it returns false.
     */
    public boolean isBelow18() {
        new StringBuilder().append("is below 18 ").append(getBirthdate());

        return getBirthdate() != null && Years.yearsBetween(getBirthdate().
                toLocalDate(), new LocalDate()).getYears() < 18;
    }

    public void setApp_onboarding_version(String app_onboarding_version) {
        this.app_onboarding_version = app_onboarding_version;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBig_reward(String big_reward) {
        this.big_reward = big_reward;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryShortCode(String countryShortCode) {
        this.countryShortCode = countryShortCode;
    }

    public void setCustomerType(CustomerType customerType) {
        mCustomerType = customerType;
    }

    public void setEmailNotification(boolean email_notification) {
        this.email_notification = email_notification;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setPush(boolean push_notification) {
        this.push_notification = push_notification;
    }

    public void setReminder(boolean reminder_notification) {
        this.reminder_notification = reminder_notification;
    }

    public void setServer(boolean server_notification) {
        this.server_notification = server_notification;
    }

    public void setSms(boolean sms_notification) {
        this.sms_notification = sms_notification;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    /**
     * Drops id, auth_token, users and created_at; transient fields and null fields are omitted as
     * well.
     */
    public String toJson() {

        Gson gson = new GsonBuilder().setExclusionStrategies(new UserExclStrat()).create();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Plain Gson with no exclusions, so auth_token, id, users and isPaid are all included whenever
     * they are non-null.
     */
    public String toJsonFull() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * determineUserType produces only Individual, Child_No_Email and Parent.
     */
    public enum UserType {

        Unknown, Individual, Child_No_Email, Parent,
    }

    public static enum CustomerType {
        @SerializedName("Consumer")
        CONSUMER, @SerializedName("Wellness")
        WELLNESS, @SerializedName("Free User")
        FREE_USER;
    }

    /**
     * Static, unlike the inner strategies in Measurement and NewUser, so it can be built without a
     * User instance.
     */
    public static class UserExclStrat implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            // Compares Java field names, not JSON keys, and only for fields declared in User
            // itself.
            return (fieldAttributes.getDeclaringClass() == User.class && fieldAttributes.getName().equals("id")) ||
                    fieldAttributes.getDeclaringClass() == User.class && fieldAttributes.getName().equals("update_at") ||
                    fieldAttributes.getDeclaringClass() == User.class && fieldAttributes.getName().equals("auth_token") ||
                    fieldAttributes.getDeclaringClass() == User.class && fieldAttributes.getName().equals("users") ||
                    fieldAttributes.getDeclaringClass() == User.class && fieldAttributes.getName().equals("created_at");

        }
    }
}
