package org.elmeza.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.WelcomeActivity.FeatureType;

public class DeepLinkParser {
    public static final int TYPE_NONE = 0;
    /**
     * The types take the values 0, 1 and 2 in declaration order.
     */
    public static final int TYPE_SCREEN = TYPE_NONE + 1;
    public static final int TYPE_FITBIT_CALLBACK = TYPE_SCREEN + 1;

    public static final String URL_SCHEME = "com.elmeza";
    public static final String URL_SCREEN_HOST = "screen";
    public static final String URL_FITBIT_HOST = "fitbit";

    private final DataManager mDataManager;

    private Uri mUri;
    /**
     * Set with ARG_OPEN_FITBIT for the Fitbit screen and cleared for an unsupported screen.
     */
    private Bundle mBundle;
    private FeatureType mDeepLinkScreenName;

    public DeepLinkParser(DataManager dataManager, Uri uri) {
        mUri = uri;
        mDataManager = dataManager;
    }

    public static enum DeepLinkScreen {
        PROGRESS("progress"),
        CURRENT_WEEK("weeks/current"),
        TODAY("today"),
        TODAY_BREAKFAST("today/breakfast"),
        TODAY_LUNCH("today/lunch"),
        TODAY_DINNER("today/dinner"),
        TODAY_SNACK("today/snack"),
        TODAY_EXERCISE("today/exercise"),
        TODAY_WEIGHT("today/weight"),
        TODAY_HEIGHT("today/height"),
        FITBIT("connected_devices"),
        CHAT("chat"),
        EXPLORE("feed"),
        /**
         * With a null name this constant never matches in findScreen, because
         * equalsIgnoreCase(null) is false.
         */
        NOT_SUPPORTED(null);

        String name;
        DeepLinkScreen(String name) {
            this.name = name;
        }
    }

    /**
     * Returns null for a null or unknown name, not NOT_SUPPORTED. The path must equal a name
     * exactly, so a trailing slash or a query string does not match.
     */
    public static DeepLinkScreen findScreen(String screenName) {
        if (screenName != null) {
            for (DeepLinkScreen deepLinkScreen : DeepLinkScreen.values()) {
                if (screenName.equalsIgnoreCase(deepLinkScreen.name)) {
                    return deepLinkScreen;
                }
            }
        }
        return null;
    }

    private void applyScreen(DeepLinkScreen screenName) {
        if (screenName != null) {
            switch (screenName) {
                case PROGRESS:
                    mDeepLinkScreenName = FeatureType.PROFILE;
                    break;

                case CURRENT_WEEK:
                    mDeepLinkScreenName = FeatureType.WEEKLY;
                    break;

                case TODAY:
                    mDeepLinkScreenName = FeatureType.TODAY;
                    break;

                case TODAY_BREAKFAST:
                // All three meal links map to TRACK; which meal was asked for is not kept.
                case TODAY_LUNCH:
                case TODAY_DINNER:
                    mDeepLinkScreenName = FeatureType.TRACK;
                    break;

                case TODAY_SNACK:
                    mDeepLinkScreenName = FeatureType.SNACK;
                    break;

                case TODAY_EXERCISE:
                    mDeepLinkScreenName = FeatureType.EXERCISE;
                    break;

                case TODAY_WEIGHT:
                    mDeepLinkScreenName = FeatureType.WEIGHT;
                    break;

                case TODAY_HEIGHT:
                    mDeepLinkScreenName = FeatureType.HEIGHT;
                    break;

                case CHAT:
                    mDeepLinkScreenName = FeatureType.CHAT;
                    break;

                // Leaves mDeepLinkScreenName unchanged and only flags the bundle.
                case FITBIT:
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.putBoolean("ARG_OPEN_FITBIT", true);
                    break;

                case EXPLORE:
                    mDeepLinkScreenName = FeatureType.EXPLORE;
                    break;

                case NOT_SUPPORTED:
                default:
                    mBundle = null;
                    break;
            }
        }
    }

    public FeatureType getDeepLinkScreenName() {
        return mDeepLinkScreenName;
    }

    public int getUriType() {
        // A null or empty URI gives TYPE_NONE.
        if (mUri != null && !TextUtils.isEmpty(mUri.toString())) {
            final String uriString = mUri.toString();
            final String screenUrlPrefix = String.format("%s://%s/", URL_SCHEME, URL_SCREEN_HOST);
            final String fitbitUrlPrefix = String.format("%s://%s/", URL_SCHEME, URL_FITBIT_HOST);

            if (uriString.startsWith(screenUrlPrefix)) {
                applyScreen(findScreen(uriString.replace(screenUrlPrefix, "")));
                return TYPE_SCREEN;

            } else if (uriString.startsWith(fitbitUrlPrefix)) {
                return TYPE_FITBIT_CALLBACK;
            }
        }
        return TYPE_NONE;
    }
}
