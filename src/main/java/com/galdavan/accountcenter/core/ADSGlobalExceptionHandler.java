package com.galdavan.accountcenter.core;

import ads.com.squareup.otto.Bus;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.request.common.CrashLogData;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Class to handle any uncaught runtime crashes, record them through the event
 * logger and post them on the bus before passing them on to the previous handler.
 */
public class ADSGlobalExceptionHandler implements
        Thread.UncaughtExceptionHandler {

    /**
     * TAG for logging
     */
    private static final String TAG = "CrashHandler";

    /** Root exception handler */
    public Thread.UncaughtExceptionHandler rootHandler;

    private final ConfigMapper configMapper;
    
    /**
     * Current Application Context
     */
    private final Context context;

    /** Event Logger for recording crash events. */
    protected final ADSEventLogger adsEventLogger;

    /** Instance of the NAC plug in */
    private final ADSNACPlugin plugin;

    /**
     * Text for the client key
     */
    private final String clientText;

    /**
     * Text for the Operating System
     */
    private final String osText;

    /**
     * Text for the Operating System version
     */
    private final String osVersionText;

    /**
     * Text for the version of the NAC SDK
     */
    private final String nacVersionText;

    /**
     * Text to store the queried device id
     */
    private String deviceIdText;

    /**
     * Text for the device identifier for a device
     */
    private final String deviceNameText;

    /**
     * String buffer for the omniture stack trace
     */
    private String omnitureStacktrace = "";

    /**
     * Service Bus to post the response
     */
    private final Bus bus;

    /**
     * Constructor for the crash handler
     * 
     * @param plugin
     *            the plugin
     */
    public ADSGlobalExceptionHandler(ADSNACPlugin plugin, ConfigMapper configMapper, final Bus bus) {
        this.plugin = plugin;
        this.configMapper = configMapper;
        this.bus = bus;
        
        if (plugin != null) {
            final Application application = plugin.getApplication();
            this.context = application;
            this.adsEventLogger = new ADSEventLogger(application);
            clientText = plugin.getADSKey().getRetailerName();
            osText = "Android";
            osVersionText = "Android " + Build.VERSION.RELEASE;
            nacVersionText = "3.28.1";
            deviceNameText = Build.MODEL;
        } else {
            this.context = null;
            adsEventLogger = null;
            clientText = osText = osVersionText = nacVersionText = deviceNameText = null;
        }

        // The previous default handler is captured before this one is installed, so every crash
        // can still be forwarded to it afterwards.
        rootHandler = Thread.getDefaultUncaughtExceptionHandler();

        // replace this handler with ours
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Registering on the bus happens last; a null bus throws here only after this handler is
        // already installed as the default.
        bus.register(this);
    }

    /**
     * Pull out the trace of the Omniture tags
     */
    private String getOmnitureStackTrace() {
        String stackTrace = "";
        if (plugin != null) {
            final List<String> adsOmnitureTag = plugin.getOmnitureStackTrace();
            // Reversing and then clearing works on the list the plugin returned, so the plugin's
            // own tag history is changed in place and emptied after each crash.
            Collections.reverse(adsOmnitureTag);
            for (int i = 0; i < adsOmnitureTag.size(); i++) {
                // Each tag ends with a newline; with tags A then B recorded, the result is
                // "B\nA\n".
                stackTrace += adsOmnitureTag.get(i) + "\n";
            }
            adsOmnitureTag.clear();
        }
        return stackTrace;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        try {
            // A null configMapper or missing flag value throws here, and the catch below still
            // lets the crash reach the root handler.
            if (configMapper.get("crashLogFeatureFlag").toBoolean()) {
                // A handler built with a null plugin has no context, so it records nothing and
                // only forwards the crash.
                if (context != null) {
                    final StringWriter stackTrace = new StringWriter();
                    ex.printStackTrace(new PrintWriter(stackTrace));

                    // Stack traces are capped at 2,000,000 characters.
                    String exception = stackTrace.toString();
                    // Capping keeps the stored and posted payload bounded; a trace of 2,500,000
                    // characters keeps only its first 2,000,000.
                    if (exception.length() > 2000000) {
                        exception = exception.substring(0, 2000000);
                    }

                    final Date mydate = new Date();
                    final long time = mydate.getTime();
                    // The device id is read at crash time, not at construction, so it requires the
                    // plugin's fragment controller to have an activity.
                    deviceIdText = SharedPrefUtility.getAppId(plugin
                            .getFragmentController().getActivity());

                    // Reading the tag trace also clears it, so it must run once per crash and
                    // before the SDK-code check.
                    omnitureStacktrace = getOmnitureStackTrace();

                    // Only crashes involving SDK code are reported
                    if (exception.contains("com.galdavan")) {
                        writeLog(exception);
                        if (adsEventLogger != null) {
                            final CrashLogData data = new CrashLogData(
                                    clientText, osText, osVersionText,
                                    nacVersionText, deviceIdText,
                                    omnitureStacktrace, deviceNameText, time,
                                    exception);
                            adsEventLogger.addCrashLogData(data);
                            // The same record is stored by the event logger and posted on the bus,
                            // in that order.
                            bus.post(data);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            // Failures while recording are swallowed so they never replace the original crash.
            e.printStackTrace();
        } finally {
            // Forwarding in finally means the previous handler always sees the original throwable,
            // whether recording succeeded, was skipped or failed.
            if (rootHandler != null) {
                rootHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Hook for writing a crash log; currently it only reads the current date and time.
     */
    public void writeLog(final String exception) {
        DateUtility.getDateTime();
    }
}
