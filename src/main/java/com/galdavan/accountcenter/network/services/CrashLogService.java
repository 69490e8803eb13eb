/*
 * Uploads crash records to the crash log API in response to bus events. A CrashLog event triggers
 * a batch upload of the crash logs stored by the event logger, and each stored entry is removed
 * only after its upload succeeds. A CrashLogData event uploads that one record without touching
 * storage. Failures are ignored, so a stored log whose upload fails stays for a later batch.
 */
package com.galdavan.accountcenter.network.services;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.retrofit.Callback;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.analytics.CrashLog;
import com.galdavan.accountcenter.network.model.request.common.CrashLogData;

import java.util.ArrayList;

public class CrashLogService {

    private final CrashLogAPI api;
    private final Bus         bus;
    private final ADSNACPlugin plugin;

    private final ADSEventLogger adsEventLogger;

    @Inject
    public CrashLogService(CrashLogAPI serviceAPI,
                           Bus bus,
                           ADSNACPlugin plugin,
                           ADSEventLogger adsEventLogger) {
        this.api = serviceAPI;
        this.bus = bus;
        this.plugin = plugin;
        this.adsEventLogger = adsEventLogger;
        // Registering in the constructor means the instance receives events as soon as it is
        // built.
        this.bus.register(this);
    }

    @Subscribe
    public void onLogCrash(CrashLog crashLogData){
        // The posted event itself is not used; it only triggers sending whatever the event logger
        // returns here.
        ArrayList<CrashLog> crashLogTable = adsEventLogger.getCrashLogData(10);
        if(crashLogTable != null && !crashLogTable.isEmpty()){
            for (CrashLog crashLog : crashLogTable) {
                CrashLogData lcrashLogData = crashLog.provideCrashData();
                if(null != lcrashLogData){
                    // The record id joins the device id and timestamp with an underscore; for
                    // example, device abc and timestamp 1700 give abc_1700.
                    String id = lcrashLogData.getDeviceId() + "_" + lcrashLogData.getTimeStamp();
                    CrashLogServiceResponseHandler responseHandler = new CrashLogServiceResponseHandler(crashLog, adsEventLogger);
                    api.logCrash(id, lcrashLogData, responseHandler.getCrashLogResponseCallback());
                }
            }
        }
    }

    @Subscribe
    public void onLogCrashData(CrashLogData crashLogData){
        if (null != crashLogData) {
            String id = crashLogData.getDeviceId() + "_" + crashLogData.getTimeStamp();
            // No stored log is passed, so a successful upload deletes nothing.
            CrashLogServiceResponseHandler responseHandler = new CrashLogServiceResponseHandler(null, adsEventLogger);
            this.api.logCrash(id, crashLogData, responseHandler.getCrashLogResponseCallback());
        }
    }

    /**
     * Ties one upload's callback to the stored log it came from, if there is one.
     */
    public class CrashLogServiceResponseHandler {
        private final CrashLog crashLog;
        private final ADSEventLogger adsEventLogger;

        public CrashLogServiceResponseHandler(CrashLog crashLog, ADSEventLogger adsEventLogger){
            this.crashLog = crashLog;
            this.adsEventLogger = adsEventLogger;
        }

        public Callback<Response> getCrashLogResponseCallback(){
            Callback<Response> crashLogResponseCallback = new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    // Ids of zero or less, and the null passed for direct uploads, skip the
                    // delete.
                    if (null != crashLog && crashLog.getId() > 0) {
                        adsEventLogger.removeCrashLogData(crashLog.getId());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                }
            };

            return crashLogResponseCallback;
        }
    }
}
