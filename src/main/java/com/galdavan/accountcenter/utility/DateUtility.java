package com.galdavan.accountcenter.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date parsing, formatting and arithmetic shared by the screens. Server dates are kept in UTC.
 */
public class DateUtility {
    private static final String ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String DATE_TIME = "MM/dd/yyyy HH:mm:ss";

    public static String getCurrentDateTime(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    public static String getDateTime() {
        return getCurrentDateTime(DATE_TIME);
    }

    public static String formatCurrentTimeAsIso8601() {
        return getCurrentDateTime(ISO_8601);
    }

    /**
     * Whole days from the given date ("MM/dd/yyyy") until today; 0 when it can't be read.
     */
    public static int numberOfDayWithCurrent(String date) {
        Date day = parseDate(date, "MM/dd/yyyy");
        if (day == null) {
            return 0;
        }
        return (int) Math.round((getTodaysDateWithBeginningOfDay().getTime() - day.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static Date parseDate(String value, String format) {
        if (value == null || format == null) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            dateFormat.setLenient(false);
            return dateFormat.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats a server date, which is kept in UTC.
     */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * The same wall-clock time as the date shows here, taken in the given time zone.
     */
    public static Date formatDateAccordingTimeZone(Date date, String timeZone) {
        if (date == null) {
            return null;
        }
        String wallClock = new SimpleDateFormat(DATE_TIME, Locale.US).format(date);
        SimpleDateFormat zoned = new SimpleDateFormat(DATE_TIME, Locale.US);
        zoned.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            return zoned.parse(wallClock);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatDateInLocalTimeZone(Date date, String format) {
        return date != null ? new SimpleDateFormat(format, Locale.US).format(date) : "";
    }

    /**
     * Compares the two dates by day: negative, zero or positive as the first is before, on or
     * after the day of the second.
     */
    public static int compareTwoDates(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        setTimeToBeginningOfDay(a);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        setTimeToBeginningOfDay(b);
        return a.compareTo(b);
    }

    /**
     * The first and last day of the calendar month the given number of months from this one.
     */
    public static PairDate getDateRange(int months) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, months);
        start.set(Calendar.DAY_OF_MONTH, 1);
        setTimeToBeginningOfDay(start);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new PairDate(start.getTime(), end.getTime());
    }

    /**
     * A statement date as the services send it ("yyyy-MM-dd", possibly with a time), or null.
     */
    private static Date parseServiceDate(String date) {
        if (date == null || date.length() < 10) {
            return null;
        }
        Date parsed = parseDate(date.substring(0, 10), "yyyy-MM-dd");
        return parsed != null ? parsed : parseDate(date.substring(0, 10), "MM/dd/yyyy");
    }

    public static String getMonthYearFormat(String date) {
        return formatDateInLocalTimeZone(parseServiceDate(date), "MMMM yyyy");
    }

    public static String getYearFormat(String date) {
        return formatDateInLocalTimeZone(parseServiceDate(date), "yyyy");
    }

    public static String getYearMonthFormat(String date) {
        return formatDateInLocalTimeZone(parseServiceDate(date), "yyyy-MM");
    }

    public static Date getTodaysDateWithBeginningOfDay() {
        return getDateFromTodayWithBeginningOfDay(0);
    }

    public static Date getDateFromTodayWithBeginningOfDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        setTimeToBeginningOfDay(calendar);
        return calendar.getTime();
    }

    public static void setTimeToBeginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
