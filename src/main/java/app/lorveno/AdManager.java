package app.lorveno;

import android.app.Activity;
import android.content.Context;

import app.adcallbacks.AdRequestCallback;
import app.adcallbacks.AdShowCallback;
import app.adinit.AdInitCallback;
import app.telemetry.AdService;

/**
 * Central manager for ad operations.
 * Delegates all calls to a shared AdService.
 */
public class AdManager {

    public static final Object LOCK = new Object();
    public static AdManager instance;
    public static AdService service;

    public static boolean usingSubclass = false;

    /**
     * Get the singleton instance of AdManager.
     *
     * @return AdManager instance
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AdManager();
                    service = AdService.create();
                }
            }
        }
        return instance;
    }

    /**
     * Show an ad with the specified ad unit ID and placement.
     *
     * @param adUnitId Ad unit ID
     * @param placement Placement
     * @param data  Activity to show the ad from
     * @param callback Callback for ad lifecycle events
     */
    public void showAd(String adUnitId, String placement, Activity data, AdShowCallback callback) {
        service.show(adUnitId, placement, data, callback);
    }

    /**
     * Initialize the ad manager.
     *
     * @param context  Application context
     * @param callback Callback for initialization results
     */
    public void initialize(
            Context context,
            AdInitCallback callback) {
        usingSubclass = !this.getClass().getName().equals(AdManager.class.getName());
        service.initialize(context, callback, usingSubclass);
    }

    /**
     * Pre-load an ad for the given ad unit ID.
     *
     * @param adUnitId Ad unit ID
     * @param callback Callback for the request result
     */
    public void requestAd(String adUnitId, AdRequestCallback callback) {
        service.requestAd(adUnitId, callback);
    }
}
