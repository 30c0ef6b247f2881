/*
 * Checks which screen and link type DeepLinkParser reports for a link. Each case builds a parser
 * from the parsed link, checks its type first, then compares the screen it names.
 */
package org.elmeza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.elmeza.ui.activities.WelcomeActivity.FeatureType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DeepLinkParser: com.elmeza://screen/<path> gives its screen; other links give their type only. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkParserTest {

    /**
     * The parser gets a null first argument, and a null link stays null instead of going to
     * Uri.parse. The assertion message is the link, so a failure names its case.
     */
    private static FeatureType screen(String link, int expectedType) {
        DeepLinkParser parser = new DeepLinkParser(null, link == null ? null : Uri.parse(link));
        assertEquals(link, expectedType, parser.getUriType());
        return parser.getDeepLinkScreenName();
    }

    @Test
    public void eachScreenPathGivesItsFeatureIgnoringCase() {
        // Breakfast, lunch and dinner all give TRACK, while snack, exercise, weight and height
        // each have their own feature. "Today/Lunch" checks that letter case is ignored.
        Object[][] cases = {{"progress", FeatureType.PROFILE}, {"weeks/current", FeatureType.WEEKLY},
                {"today", FeatureType.TODAY}, {"today/breakfast", FeatureType.TRACK}, {"Today/Lunch", FeatureType.TRACK},
                {"today/dinner", FeatureType.TRACK}, {"today/snack", FeatureType.SNACK},
                {"today/exercise", FeatureType.EXERCISE}, {"today/weight", FeatureType.WEIGHT},
                {"today/height", FeatureType.HEIGHT}, {"chat", FeatureType.CHAT}, {"feed", FeatureType.EXPLORE}};
        for (Object[] c : cases) {
            assertEquals(c[0].toString(), c[1], screen("com.elmeza://screen/" + c[0], DeepLinkParser.TYPE_SCREEN));
        }
    }

    @Test
    public void unknownScreensAndOtherLinksGiveNoScreen() {
        // A trailing slash gives no screen, so the path must match exactly.
        assertNull(screen("com.elmeza://screen/chat/", DeepLinkParser.TYPE_SCREEN));
        assertNull(screen("com.elmeza://screen/plans", DeepLinkParser.TYPE_SCREEN));
        assertNull(screen("com.elmeza://fitbit/callback?code=1", DeepLinkParser.TYPE_FITBIT_CALLBACK));
        // The https scheme gives TYPE_NONE even with a screen path.
        assertNull(screen("https://elmeza.example/screen/chat", DeepLinkParser.TYPE_NONE));
        // A null link also gives TYPE_NONE rather than throwing.
        assertNull(screen(null, DeepLinkParser.TYPE_NONE));
    }
}
