package com.galdavan.accountcenter.utility;

import android.text.Html;
import android.text.Spanned;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * String helpers shared by the screens.
 */
public class StringUtility {

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Replaces each {{name}} placeholder in the template with the value.
     */
    public static String replaceVariable(String name, String value, String template) {
        if (template == null) {
            return null;
        }
        return template.replace("{{" + name + "}}", value != null ? value : "");
    }

    public static String removeSpacesFromString(String value) {
        return value != null ? value.replaceAll("\\s", "") : null;
    }

    public static String capitalizeFirstLetter(String value) {
        if (isNullOrEmpty(value)) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1).toLowerCase(Locale.getDefault());
    }

    /**
     * "true", "yes", "y" and "1" (in any case) are true; anything else is false.
     */
    public static boolean getBooleanFromString(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        return trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("yes")
                || trimmed.equalsIgnoreCase("y") || trimmed.equals("1");
    }

    public static String truncateString(String value, int length) {
        if (value == null || length < 0 || value.length() <= length) {
            return value;
        }
        return value.substring(0, length);
    }

    public static String formatIntegerToWholeNumber(int value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    public static Spanned formatStringAsHtml(String value) {
        return Html.fromHtml(value != null ? value : "", Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The whole-number part of a number given as text ("150.0" gives "150"); "0" when it is none.
     */
    public static String getIntValueFromString(String value) {
        try {
            return String.valueOf((long) Double.parseDouble(value.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }

    /**
     * A date as the services send it: ISO 8601 (with or without milliseconds or time) or
     * "MM/dd/yyyy"; null when it is none of these.
     */
    public static Date getDateFromString(String value) {
        if (value == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                if (!pattern.endsWith("Z")) {
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                ParsePosition position = new ParsePosition(0);
                Date date = format.parse(value.replace("Z", "+0000"), position);
                if (date != null && position.getIndex() == value.replace("Z", "+0000").length()) {
                    return date;
                }
            } catch (IllegalArgumentException e) {
                ExceptionHandler.handleException(e);
            }
        }
        return null;
    }

    /**
     * A date sent as text, in the given format; empty when it can't be read.
     */
    public static String getStringFromDate(String date, String format) {
        return getStringFromDate(getDateFromString(date), format);
    }

    public static String getStringFromDate(Date date, String format) {
        return date != null ? new SimpleDateFormat(format, Locale.US).format(date) : "";
    }
}
