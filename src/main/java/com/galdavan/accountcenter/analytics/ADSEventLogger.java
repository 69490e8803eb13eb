/*
 * Turns analytics events into URL-encoded query strings and stores them, with a session id,
 * through a shared DatabaseHandler. Crash data is stored as JSON and can later be read back in
 * batches and deleted by id.
 */
package com.galdavan.accountcenter.analytics;

import ads.com.google.gson.Gson;

import android.content.Context;
import android.net.Uri;

import com.galdavan.accountcenter.network.model.request.common.CrashLogData;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Queues analytics beacons and crash logs in the local database, from where ADSEventDispatcher
 * and CrashLogService send them.
 */
public class ADSEventLogger {
    /**
     * Created once when the class loads, so every message queued in one process carries the same
     * id.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private final DatabaseHandler db;

    public ADSEventLogger(Context context) {
        db = DatabaseHandler.getInstance(context);
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Android";
    }

    /**
     * Differs from trackState only in the key the name is stored under.
     */
    public void trackAction(String action, Map<String, Object> data, String destination) {
        queue("lnk_o", action, data, destination);
    }

    public void trackState(String state, Map<String, Object> data, String destination) {
        queue("pageName", state, data, destination);
    }

    private void queue(String nameKey, String name, Map<String, Object> data, String destination) {
        Uri.Builder builder = new Uri.Builder();
        // Each map value goes through String.valueOf, so a null value becomes the text "null". For
        // example, state "home" with {lang=en} gives "pageName=home&lang=en".
        if (name != null) {
            builder.appendQueryParameter(nameKey, name);
        }
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // With no name and no entries the query is null, so an empty string is stored.
        String query = builder.build().getEncodedQuery();
        db.addAnalyticsMessage(new AnalyticsMessage(query != null ? query : "", SESSION_ID, destination));
    }

    public void addCrashLogData(CrashLogData crashLogData) {
        db.addCrashLogData(new Gson().toJson(crashLogData));
    }

    public ArrayList<CrashLog> getCrashLogData(int limit) {
        return db.getCrashLogs(limit);
    }

    public void removeCrashLogData(int id) {
        db.removeCrashLog(id);
    }
}
