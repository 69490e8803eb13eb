package com.galdavan.accountcenter.utility;

import android.content.Context;
import android.util.Log;

/**
 * Logs exceptions the SDK catches and carries on from.
 */
public class ExceptionHandler {
    private static final String TAG = "ADSNAC";

    public static void handleException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void handleRetrofit(Context context, Throwable e) {
        Log.w(TAG, "Service call failed", e);
    }
}
