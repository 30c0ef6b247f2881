package org.elmeza.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * SpaceInputFilter - EditText input filter for space character restriction
 * 
 * Creates an InputFilter that prevents spaces from being entered in EditText fields.
 * 
 * Features:
 * - Real-time filtering as user types
 * - Supports both SpannableStringBuilder and plain CharSequence
 * - Maintains other formatting when filtering SpannableStringBuilder
 */
public class SpaceInputFilter {

    /** 
     * Array of characters that should be restricted from input
     * Restricts the space character (' ')
     */
    private static char[] charsRestrictedFromInput = {' '};

    /**
     * Core filtering method for space character removal
     * 
     * Processes input text and removes restricted characters while preserving
     * formatting for SpannableStringBuilder objects. Handles both spannable
     * and plain text inputs appropriately.
     * 
     * For SpannableStringBuilder:
     * - Preserves existing formatting spans
     * - Removes restricted characters from the spanned text
     * - Returns the modified SpannableStringBuilder
     * 
     * For regular CharSequence:
     * - Creates new StringBuilder with allowed characters only
     * - Returns filtered string
     * 
     * @param source The input character sequence being processed
     * @param sourceStart Start position of new input in source
     * @param sourceEnd End position of new input in source
     * @param destination The current text content of the EditText
     * @param destinationStart Start position for insertion in destination
     * @param destinationEnd End position for replacement in destination
     * @return Filtered result or null if no changes, SpannableStringBuilder for spanned text
     */
    private static CharSequence filterSpaces(final CharSequence source, final int sourceStart,
                                                final int sourceEnd, final Spanned destination, final int destinationStart,
                                                final int destinationEnd) {
        // Returning null tells the framework to accept the input unchanged; any non-null value
        // replaces the source range.
        CharSequence invalidCharsResults = null;

        // A SpannableStringBuilder source is edited in place so that its spans survive the
        // deletions.
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder morphingString = (SpannableStringBuilder) source;
            // The loop runs from the end so that each delete shifts only characters already
            // checked. For "a b c" over 0..5, it deletes index 3, then index 1, leaving "abc".
            // Walking forward instead would skip the character after each deleted one and run past
            // the shortened end.
            for (int i = sourceEnd - 1; i >= sourceStart; i--) {
                char currentChar = source.charAt(i);
                for (char invalidChar : charsRestrictedFromInput) {
                    if (currentChar == invalidChar) {
                        morphingString.delete(i, i + 1);
                        // set the result to the altered string
                        invalidCharsResults = morphingString;
                    }
                }
            }
        } else {
            // Plain sequences are copied into a new builder holding only the allowed characters,
            // so any spans are lost.
            StringBuilder filteredStringBuilder = new StringBuilder();
            boolean charsValid = true;

            // get entire string to check
            for (int i = sourceStart; i < sourceEnd; i++) {

                // get each character of the string
                char currentChar = source.charAt(i);
                // invalidCharFound applies to one character and decides whether it is appended.
                // charsValid covers the whole range and decides whether anything is returned.
                boolean invalidCharFound = false;

                // check against array of invalid chars
                for (char invalidChar : charsRestrictedFromInput) {

                    // is the current character an invalid one
                    if (currentChar == invalidChar) {

                        invalidCharFound = true;
                        // if so then set boolean to represent this
                        charsValid = false;
                    }
                }

                // will only add chars to the string builder that are valid.
                // invalid ones will be skipped and charsValid set to false so the
                // filtered string is returned
                if (!invalidCharFound) {
                    filteredStringBuilder.append(currentChar);
                }

            }

            // if the charsValid is true then we are allowing this change by
            // setting result to null,
            // if it was not valid then set to the filtered string
            invalidCharsResults = (charsValid) ? null
                    : filteredStringBuilder;
        }

        // return result
        return invalidCharsResults;
    }

    /**
     * Creates an InputFilter that blocks space character input
     * 
     * Factory method that returns an InputFilter whose filtering logic
     * removes spaces from user input in real-time.
     * 
     * @return InputFilter configured to reject space characters
     */
    public static InputFilter createSpaceFilter() {
        // Only ' ' is restricted; tabs, newlines and non-breaking spaces pass. The filter holds no
        // state, so one instance can serve several fields. The destination arguments are passed on
        // but never read.
        return (source, sourceStart, sourceEnd, destination, destinationStart, destinationEnd) -> SpaceInputFilter.filterSpaces(source, sourceStart, sourceEnd, destination, destinationStart, destinationEnd);
    }
}
