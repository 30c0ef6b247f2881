/*
 * Keeps a fixed catalogue of avatar images as two parallel static arrays, one of image names and
 * one of drawable resource IDs, and answers lookups over it. contains scans the ID array that
 * getImageIDs returns, while getRandomAvatar and getRandomAvatarId each draw their own random
 * index. A name and an ID from separate calls therefore need not describe the same image. Nothing
 * here changes the arrays after class loading, and getImageIDs hands out the array object itself.
 */
package org.elmeza.database.entities;

public class Avatar {
    /**
     * Both arrays hold 21 entries in the same order, so index i names the image whose resource ID
     * sits at index i of avatarImageIDs; add or remove entries in both arrays at the same
     * position.
     */
    private static final String[] avatarImageNames = {
            "profile_avatar_apple",
            "profile_avatar_artichoke",
            "profile_avatar_avocado",
            "profile_avatar_banana",
            "profile_avatar_broccoli",
            "profile_avatar_carrot",
            "profile_avatar_celery",
            "profile_avatar_cherries",
            "profile_avatar_corn",
            "profile_avatar_grapes",
            "profile_avatar_kiwi",
            "profile_avatar_lettuce",
            "profile_avatar_orange",
            "profile_avatar_pear",
            "profile_avatar_peas",
            "profile_avatar_pepper",
            "profile_avatar_pineapple",
            "profile_avatar_pumpkin",
            "profile_avatar_strawberry",
            "profile_avatar_tomato",
            "profile_avatar_watermelon",
    };

    /**
     * Boxed drawable resource IDs, parallel to avatarImageNames.
     */
    private static final Integer[] avatarImageIDs = {
            org.elmeza.R.drawable.profile_avatar_apple,
            org.elmeza.R.drawable.profile_avatar_artichoke,
            org.elmeza.R.drawable.profile_avatar_avocado,
            org.elmeza.R.drawable.profile_avatar_banana,
            org.elmeza.R.drawable.profile_avatar_broccoli,
            org.elmeza.R.drawable.profile_avatar_carrot,
            org.elmeza.R.drawable.profile_avatar_celery,
            org.elmeza.R.drawable.profile_avatar_cherries,
            org.elmeza.R.drawable.profile_avatar_corn,
            org.elmeza.R.drawable.profile_avatar_grapes,
            org.elmeza.R.drawable.profile_avatar_kiwi,
            org.elmeza.R.drawable.profile_avatar_lettuce,
            org.elmeza.R.drawable.profile_avatar_orange,
            org.elmeza.R.drawable.profile_avatar_pear,
            org.elmeza.R.drawable.profile_avatar_peas,
            org.elmeza.R.drawable.profile_avatar_pepper,
            org.elmeza.R.drawable.profile_avatar_pineapple,
            org.elmeza.R.drawable.profile_avatar_pumpkin,
            org.elmeza.R.drawable.profile_avatar_strawberry,
            org.elmeza.R.drawable.profile_avatar_tomato,
            org.elmeza.R.drawable.profile_avatar_watermelon,
    };

    public static boolean contains(final int avatarId) {
        // Linear scan; comparing the int with the Integer unboxes each element, so the match is by
        // value.
        for (Integer imageId : getImageIDs()) { if (avatarId == imageId) return true; }
        return false;
    }

    public static Integer[] getImageIDs() {
        return avatarImageIDs;
    }

    public static String getRandomAvatar() {
        int listLength = avatarImageNames.length;
        // Math.random() is in [0, 1), so with 21 names this gives 0..20; for example 0.5 * 21 =
        // 10.5 truncates to 10, which selects "profile_avatar_kiwi".
        int index = (int) (Math.random() * listLength);
        // Clamps to the last index in case the floating-point product rounds up to the length.
        index = (index > (listLength -1))?(listLength -1):index;

        return avatarImageNames[index];
    }

    public static int getRandomAvatarId() {
        int listLength = avatarImageIDs.length;
        // Same draw as getRandomAvatar but over the ID array, with an independent random value.
        int index = (int) (Math.random() * listLength);
        index = (index > (listLength -1))?(listLength -1):index;

        return avatarImageIDs[index];
    }
}
