/*
 * Checks an 18-character ID in three stages, cheapest first: the digit form, then a real birth
 * date not in the future, then the weighted check character.
 */
package com.torvenor.travel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Checks a mainland resident ID number of 18 characters: the birth date and the check character.
 */
public class IDcardUtil {

    private static final Pattern FORM = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !FORM.matcher(idCard).matches()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing, so 19990230 fails instead of rolling over into March.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and summed. sum % 11 picks the
        // expected last character, so a remainder of 2 expects X. toUpperCase lets a lowercase x
        // pass.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    public static boolean isValid(String idCard) {
        return isValidIdCard(idCard);
    }
}
