/*
 * Reports whether the active network is connected, giving false when there is no connectivity
 * service or no active network.
 */
package com.galdavan.accountcenter.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkUtility {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network still connecting counts as unavailable.
        return info != null && info.isConnected();
    }
}
