/*
 * Compares objects as strings by Chinese-locale collation; as a raw Comparator it casts both
 * arguments, so a non-String throws ClassCastException.
 */
package com.priveren.sunflower.Utility;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ChineseStringComparator implements Comparator {
    public int compare(Object first, Object second) {
        return compareStrings((String)first, (String)second);
    }

    /**
     * Returns only -1, 0 or 1, and fetches a collator on each call.
     */
    public int compareStrings(String first, String second) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        int result;
        if (collator.compare(first, second) < 0) {
            result = -1;
        } else if (collator.compare(first, second) > 0) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }
}
