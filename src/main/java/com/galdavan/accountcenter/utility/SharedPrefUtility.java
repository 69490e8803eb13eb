/*
 * Reads and writes typed values in one private preferences file, opened through the application
 * context so all callers share it. Writes use apply, so they return before reaching disk. Dates
 * are stored as epoch milliseconds, with -1 marking none. getAppId creates a random id on first
 * use and keeps it in the same file.
 */
package com.galdavan.accountcenter.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.UUID;

/**
 * The SDK's own preferences file: counters, flags and times that must outlive a session.
 */
public class SharedPrefUtility {
    private static final String PREFERENCES = "ADSNACPreferences";
    private static final String APP_ID = "appId";

    private static SharedPreferences preferences(Context context) {
        // Taking the application context lets any context, including an activity, be passed in.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveStringToSharedPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getStringFromSharedPreferences(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void saveBooleanToSharedPreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanFromSharedPreferences(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void saveIntegerToSharedPreferences(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntegerFromSharedPreferences(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void saveDateToSharedPreferences(Context context, String key, Date value) {
        // A null date is stored as -1, which the getter reads back as null; so is any date before
        // 1970, whose time is negative.
        preferences(context).edit().putLong(key, value != null ? value.getTime() : -1L).apply();
    }

    /**
     * The stored date, or null when none is stored.
     */
    public static Date getDateFromSharedPreferences(Context context, String key) {
        long time = preferences(context).getLong(key, -1L);
        return time >= 0 ? new Date(time) : null;
    }

    /**
     * The id this installation identifies itself with to the services, made once and kept.
     */
    public static String getAppId(Context context) {
        if (context == null) {
            return null;
        }
        String appId = getStringFromSharedPreferences(context, APP_ID, null);
        // Missing only on first use or after clearSharedPreferences, which also drops this id, so
        // a new one is made.
        if (appId == null) {
            appId = UUID.randomUUID().toString();
            saveStringToSharedPreferences(context, APP_ID, appId);
        }
        return appId;
    }

    public static void clearSharedPreferences(Context context) {
        // Removes every key in the file, the app id included.
        preferences(context).edit().clear().apply();
    }
}
