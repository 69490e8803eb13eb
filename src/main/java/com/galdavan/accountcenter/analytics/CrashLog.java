/*
 * Holds one stored crash log row: its id and its JSON text, which provideCrashData parses into
 * CrashLogData with Gson.
 */
package com.galdavan.accountcenter.analytics;

import ads.com.google.gson.GsonBuilder;

import com.galdavan.accountcenter.network.model.request.common.CrashLogData;
import com.galdavan.accountcenter.utility.StringUtility;

public class CrashLog {

    //ID For SQLite use only
    private int id;
    private String requestString;

    public CrashLog() {
    }

    public CrashLog(int id, String logText) {
        requestString = logText;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getRequestString() {
        return requestString;
    }


    /**
     * Returns null for null or blank text; otherwise Gson parses the text, and malformed JSON is
     * not caught here.
     */
    public CrashLogData provideCrashData() {
        CrashLogData data = null;
        if(!StringUtility.isNullOrBlank(requestString)) {
            data = new GsonBuilder().create().fromJson(requestString, CrashLogData.class);
        }
        return data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequestString(String logText) {
        requestString = logText;
    }
}
