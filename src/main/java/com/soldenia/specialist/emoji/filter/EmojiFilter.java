/*
 * Finds and strips characters that fall outside a fixed set of allowed char ranges.
 * removeInvalidChars first asks hasInvalidChar and returns the same string when nothing needs
 * removing; otherwise it copies only the allowed characters into a new string.
 */
package com.soldenia.specialist.emoji.filter;

import android.text.TextUtils;
import android.util.Log;

public final class EmojiFilter {


    public static boolean hasInvalidChar(String text) {
        boolean result = false;
        // Null or empty text has no invalid character, and the loop does not stop at the first
        // hit.
        if ((!TextUtils.isEmpty(text))) {
            for (int i = 0; i < text.length(); i++) {
                if (isInvalidChar(text.charAt(i)))
                    result = true;
            }
        }
        return result;
    }

    // true for characters outside the allowed text ranges, such as emoji surrogates
    private static boolean isInvalidChar(char c) {
        // For example, a tab passes, char 31 fails because it is below space, and 55296 fails
        // because it is above 55295 and below 57344.
        if ((c != 0)
                && (c != '\t')
                && (c != '\n')
                && (c != '\r')
                && ((c < ' ') || (c > 55295))
                && ((c < 57344) || (c > 65533))
                && ((c < 65536) || (c > 1114111)))
            return true;
        else
            return false;
    }

    public static String removeInvalidChars(String text) {
        // Null input passes this check and is returned as null.
        if (!hasInvalidChar(text))
            return text;
        Log.e("jj", "\ufffd\u05b7\ufffd\ufffd\u043a\ufffd\ufffd\ufffdemoji\ufffd\ufffd\ufffd\ufffd");
        int j = text.length();
        StringBuilder builder = null;
        for (int i = 0; i < j; i++) {
            char c = text.charAt(i);
            if (!isInvalidChar(c)) {
                if (builder == null) {
                    builder = new StringBuilder(text.length());
                }
                builder.append(c);
            }

        }
        // The builder stays null only when every character was invalid, so the result is the empty
        // string.
        if (builder == null)
            return "";
        return builder.toString();
    }
}
