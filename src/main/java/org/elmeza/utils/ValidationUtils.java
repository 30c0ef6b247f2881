package org.elmeza.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * ValidationUtils - Input Validation Utility Class
 * 
 * Provides static utility methods for validating user input fields.
 * 
 * Features:
 * - Email format validation using Android's Patterns utility
 * - Name validation with character restrictions
 * - Null and empty string safety checks
 */
public class ValidationUtils {

    /**
     * Validates email address format using Android's Patterns utility
     * 
     * This method performs two-stage validation:
     * 1. Checks for null or empty strings using TextUtils.isEmpty()
     * 2. Validates email format using Android's built-in pattern matcher
     * 
     * @param email Email address string to validate
     * @return true if email is valid and not empty, false otherwise
     */
    public static boolean isValidEmail(final String email) {
        // TextUtils.isEmpty is true for null as well as "", so the matcher never sees null.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Validates name field against a restricted character set
     * 
     * Allowed characters:
     * - Alphabetic characters (a-z, A-Z)
     * - Periods, hyphens (-) and whitespace
     * - Trailing digits
     * 
     * @param name Name string to validate
     * @return true if name is valid and not empty, false otherwise
     */
    public static boolean isValidName(String name) {

        // Digits are allowed only after at least one letter, period, hyphen or whitespace, and
        // only letters or digits may follow them. "A1B" and "Jo-Ann" match; "1A" and "A1 B" do
        // not. Whitespace alone, such as " ", matches. Only ASCII letters are accepted.
        String name_pattern = "[a-zA-Z]*[a-zA-Z.\\-\\s]+[a-zA-Z0-9]*";

        // The pattern is compiled anew on every call.
        Pattern pattern = Pattern.compile(name_pattern);

        return !TextUtils.isEmpty(name) && pattern.matcher(name).matches();
    }
}
