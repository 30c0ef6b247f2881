/*
 * Models one feed card that Gson reads from JSON, with every data field tagged @Expose and a wire
 * name. The two static helpers turn a card into analytics property maps, and both go through
 * getTypeAsString to get a readable label for the card type. Two cards count as equal when their
 * ids match. The class is Serializable, so a card can also pass through Java serialization.
 */
package org.elmeza.database.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeedCard implements Serializable {

    @Expose
    @SerializedName("active")
    private boolean mActive;
    @Expose
    @SerializedName("image_url")
    private String mCardImage;
    @Expose
    @SerializedName("content_type")
    private String mContentType;
    /**
     * Day number reported under "Day" in both analytics maps.
     */
    @Expose
    @SerializedName("day")
    private int mDay;
    @Expose
    @SerializedName("deep_link_url")
    private String mDeepLinkUrl;
    @Expose
    @SerializedName("description")
    private String mDescription;
    @Expose
    @SerializedName("favorite")
    private boolean mIsFavorite;
    @Expose
    @SerializedName("show_favorite")
    private boolean mFavoriteVisible;
    @Expose
    @SerializedName("id")
    private long mId;
    /**
     * Position is stored as received and is not used to order anything in this class.
     */
    @Expose
    @SerializedName("position")
    private int mPosition;
    @Expose
    @SerializedName("share_url")
    private String mShareUrl;
    @Expose
    @SerializedName("show_share")
    private boolean mShareVisible;
    @Expose
    @SerializedName("title")
    private String mTitle;
    /**
     * Holds null when the JSON value matches none of the Type wire names, and getTypeAsString then
     * fails on it.
     */
    @Expose
    @SerializedName("type")
    private Type mType;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("updated_at")
    private String mUpdatedAt;
    @Expose
    @SerializedName("video_id")
    private String mVideoId;

    private final String JSON_KEY_ID = "id";
    private final String JSON_KEY_TYPE = "type";
    private final String JSON_KEY_TITLE = "title";
    private final String JSON_KEY_DAY = "day";
    private final String JSON_KEY_POSITION = "position";
    private final String JSON_KEY_DESCRIPTION = "description";
    private final String JSON_KEY_CARD_IMAGE = "image_url";
    private final String JSON_KEY_SHARE_URL = "share_url";
    private final String JSON_KEY_DEEPLINK_URL = "deep_link_url";
    private final String JSON_KEY_VIDEO_ID = "video_id";
    private final String JSON_KEY_FAVORITE = "favorite";
    private final String JSON_KEY_SHOW_FAVORITE = "show_favorite";
    private final String JSON_KEY_SHOW_SHARE = "show_share";
    private final String JSON_KEY_ACTIVE = "active";
    private final String JSON_UPDATED_AT = "updated_at";
    private final String JSON_CONTENT_TYPE = "content_type";


    /**
     * Needs a non-null type, because getTypeAsString switches on it. A null or empty content type
     * is reported as "None". Favorite and Day are boxed into Boolean and Integer values in the
     * map.
     */
    public static Map<String, Object> getAnalyticsProperties(FeedCard feedCard) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Card Type", feedCard.getTypeAsString());
        properties.put("Card Title", feedCard.getTitle());
        properties.put("Content Type", !TextUtils.isEmpty(feedCard.getContentType()) ? feedCard.getContentType() : "None") ;
        properties.put("Favorite", feedCard.isFavorite());
        properties.put("Day", feedCard.getDay());
        return properties;
    }

    /**
     * Gives the same five entries as getAnalyticsProperties plus a fixed "Share Channel" of
     * "Android". A change to the shared keys has to be made in both methods.
     */
    public static Map<String, Object> getShareAnalyticsProperties(FeedCard feedCard) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Card Type", feedCard.getTypeAsString());
        properties.put("Card Title", feedCard.getTitle());
        properties.put("Content Type", !TextUtils.isEmpty(feedCard.getContentType()) ? feedCard.getContentType() : "None") ;
        properties.put("Favorite", feedCard.isFavorite());
        properties.put("Day", feedCard.getDay());
        properties.put("Share Channel", "Android");
        return properties;
    }

    /**
     * Compares ids only: a card with id 7 titled "A" equals a card with id 7 titled "B". Null and
     * objects of other classes give false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean sameCard = false;
        if (obj != null && obj instanceof FeedCard) {
           FeedCard targetCard = (FeedCard) obj;
           if (this.getId() == targetCard.getId())
               sameCard = true;
        }

        return sameCard;
    }

    public String getCardImage() {
        return mCardImage;
    }

    public String getContentType() {
        return mContentType;
    }

    public int getDay() {
        return mDay;
    }

    public String getDeepLinkUrl() {
        return mDeepLinkUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Turns the type into its analytics label. Note that ARTICLE reports as "Elmeza Article" and
     * PHOTO as "Image". Switching on a null mType throws NullPointerException. A constant with no
     * case here yields an empty string.
     */
    public String getTypeAsString() {
        String feedCardType = "";
        switch (mType) {
            case VIDEO:
                feedCardType = "Video";
                break;
            case ARTICLE:
                feedCardType = "Elmeza Article";
                break;
            case EXTERNAL_ARTICLE:
                feedCardType = "External Article";
                break;
            case PHOTO:
                feedCardType = "Image";
                break;
            case PDF:
                feedCardType = "PDF";
                break;
        }
        return feedCardType;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public boolean isFavoriteVisible() {
        return mFavoriteVisible;
    }

    public boolean isShareVisible() {
        return mShareVisible;
    }

    public void setActive(boolean active) {
        this.mActive = active;
    }

    public void setCardImage(String cardImage) {
        mCardImage = cardImage;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDay(int day) {
        this.mDay = day;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.mDeepLinkUrl = deepLinkUrl;
    }

    /**
     * Sets the body text that Gson reads from "description".
     */
    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
    }

    public void setFavoriteVisible(boolean favoriteVisible) {
        this.mFavoriteVisible = favoriteVisible;
    }


    public void setId(long mId) {
        this.mId = mId;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public void setShareVisible(boolean shareVisible) {
        this.mShareVisible = shareVisible;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(Type mType) {
        this.mType = mType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.mUpdatedAt = updatedAt;
    }

    /**
     * Stores the value under mVideoId, which Gson reads and writes as "video_id".
     */
    public void setVideoId(String mVideoUrl) {
        this.mVideoId = mVideoUrl;
    }

    /**
     * Wire values differ from the constant names: PHOTO arrives as "image" and ARTICLE as
     * "elmeza_article". Gson maps an unknown value to null.
     */
    public enum Type {
        @SerializedName("video")
        VIDEO,
        @SerializedName("image")
        PHOTO,
        @SerializedName("elmeza_article")
        ARTICLE,
        @SerializedName("external_article")
        EXTERNAL_ARTICLE,
        @SerializedName("pdf")
        PDF;
    }
}
