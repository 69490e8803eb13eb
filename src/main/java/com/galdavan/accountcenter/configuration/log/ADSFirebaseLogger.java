/*
 * Gathers a diagnostic snapshot, serialises it to JSON with Gson and posts it to a fixed URL
 * through HttpServiceUtility. The snapshot covers environment, retailer and API key data, SDK and
 * OS versions, device model, integration mode, view stack, version strings, debug stack trace and
 * app version, all packed into an ADSFirebaseMessage. sendMessageLogToFirebaseDatabase checks the
 * device name and username, and only on a match starts a background thread that calls
 * sendPostToFirebaseDatabase. That method does the whole job synchronously and returns the server
 * reply or null.
 */
package com.galdavan.accountcenter.configuration.log;

import ads.com.google.gson.GsonBuilder;
import ads.javax.inject.Inject;

import android.os.Build;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.ui.appupdate.AppUpdateManager;
import com.galdavan.accountcenter.utility.HttpServiceUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;
import java.util.Locale;

public class ADSFirebaseLogger {
    private final String TAG = ADSFirebaseLogger.class.getSimpleName();
    @Inject
    AppUpdateManager appUpdateManager;
    @Inject
    ConfigMapper configMapper;
    /**
     * Set through setUsername and compared, trimmed and lower-cased, in the send gate.
     */
    private String username;
    /**
     * Instance used for the non-static helpers; static helpers are called on Utility directly.
     */
    protected Utility utility = new Utility();
    private ADSNACPlugin plugin;
    private HttpServiceUtility httpServiceUtility;

    @Inject
    public ADSFirebaseLogger(ADSNACPlugin plugin, HttpServiceUtility httpServiceUtility) {
        this.httpServiceUtility = httpServiceUtility;
        this.plugin = plugin;
    }


    public void sendMessageLogToFirebaseDatabase() {
        // Reads the device name through the plugin's current activity, so a fragment controller
        // with an activity must already exist.
        String deviceName = Utility.getUserDefinedDeviceName(plugin.getFragmentController().getActivity().getApplicationContext().getContentResolver());
        // only send logs for a specific device name or user name
        if (deviceName.toLowerCase(Locale.US).equals("sample-device") || (username != null && username.trim().toLowerCase(Locale.US).equals("sampleuser01"))) {
            // Each qualifying call starts a new thread, so the network work stays off the caller's
            // thread; the returned reply is discarded.
            Thread sendLogs = new Thread(new Runnable() {
                @Override
                public void run() {
                    sendPostToFirebaseDatabase();
                }
            });
            sendLogs.start();
        }
    }

    public String sendPostToFirebaseDatabase() {
        // Fills appUpdateManager and configMapper, which are used below, even on an instance that
        // was not built through its binding.
        Injector.inject(this);
        GsonBuilder gson = new GsonBuilder();
        int timestamp;
        String integrationMode = "UnKnown";

        if (plugin != null)
            integrationMode = plugin.isEmbedded() ? "Embedded" : "Non-Embedded";

        // Converts milliseconds to whole seconds and narrows to int. For example,
        // 1,700,000,000,123 ms becomes 1,700,000,000.
        timestamp = (int) (new Date().getTime() / 1000);

        // A message is built and sent only when the view stack is available; otherwise the method
        // falls through to return null.
        if (plugin.getFragmentController().printViewStack() != null) {
            // The arguments are positional and the message constructor stores them in the same
            // order, so reordering them changes the JSON key each value lands under.
            ADSFirebaseMessage message = new ADSFirebaseMessage(plugin.getEnvironment().name(), plugin.getADSKey()
                    .getRetailerName(), plugin.getADSKey().getApiKey(), plugin.getADSKey()
                    .getConfigurationVersionSignifier(), utility.getTargetSDKVersion(plugin.getFragmentController().getActivity()),
                    utility.getBuildVersion(), plugin.getFragmentController().getActivity().getPackageName(), utility.getDeviceOSVersion(),
                    Build.MODEL, integrationMode, new Date(), timestamp, plugin.getFragmentController().printViewStack().toString(),
                    appUpdateManager.normalisedVersion(Utility.getVersion()),
                    appUpdateManager.normalisedVersion(configMapper.get("appUpdateToNacVersion").toString()), plugin.getDebugStackTrace(),
                    utility.getAppVersion(plugin.getFragmentController().getActivity().getApplicationContext()));
            //create JSON representation of the message
            String json = gson.create().toJson(message);
            // A failed connection check skips the post and leads to the null return.
            if (httpServiceUtility.checkConnection("https://analytics-db.example/message.json")) {
                //send the JSON to the database
                return httpServiceUtility.sendPost("https://analytics-db.example/message.json", json);
            }
        }
        // Null means no post was attempted.
        return null;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
