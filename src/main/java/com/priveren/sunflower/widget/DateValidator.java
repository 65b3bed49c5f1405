/*
 * Checks strings against SimpleDateFormat patterns in strict mode and converts them to epoch
 * milliseconds. Null input is invalid, and any exception, including one caused by a bad pattern,
 * counts as invalid. parseDateMillis validates with custom AM/PM strings first, then parses again
 * with the same symbols, and returns the current time when validation fails.
 */
package com.priveren.sunflower.widget;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateValidator {
    private static boolean isNotNull(String date) {
        return date != null;
    }

    public static boolean isValidDate(String date, String format) {
        if (isNotNull(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setLenient(false);
            try {
                // Non-lenient parsing rejects out-of-range fields such as month 13 or 31 February;
                // the output of format is discarded.
                sdf.format(sdf.parse(date));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isValidDateWithAmPm(String date, String format, String[] amPm) {
        if (isNotNull(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            DateFormatSymbols symbols = sdf.getDateFormatSymbols();
            // The AM/PM markers given replace the locale's own, so the date text must use these
            // exact strings.
            symbols.setAmPmStrings(amPm);
            sdf.setDateFormatSymbols(symbols);

            sdf.setLenient(false);
            try {
                sdf.format(sdf.parse(date));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static long parseDateMillis(String date, String format, String[] amPm) {
        // Already holds the current time, which is what comes back when the date does not
        // validate.
        Calendar calendar = Calendar.getInstance();
        if (isValidDateWithAmPm(date, format, amPm)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                DateFormatSymbols symbols = sdf.getDateFormatSymbols();
                symbols.setAmPmStrings(amPm);
                sdf.setDateFormatSymbols(symbols);
                calendar.setTime(sdf.parse(date));
            } catch (ParseException e) {
            }

        }
        return calendar.getTimeInMillis();
    }

}
