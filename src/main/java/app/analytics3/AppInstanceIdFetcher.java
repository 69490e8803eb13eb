/*
 * Fetches the app instance id through the service client and hands it to a waiting thread through
 * a shared AtomicReference. All work runs while holding the reference's monitor. The finally block
 * calls notify on every path, so a caller waiting on that monitor wakes whether the id was
 * fetched, consent was denied, no client was available or the remote call failed. A fetched id is
 * also stored in the instance id store and the persisted config.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdFetcher implements Runnable {
    public final ServiceHelper service;
    public final AtomicReference resultRef;
    public final AppInfo request;

    public AppInstanceIdFetcher(ServiceHelper serviceHelper, AtomicReference reference, AppInfo appInfo) {
        this.resultRef = reference;
        this.request = appInfo;
        Objects.requireNonNull(serviceHelper);
        this.service = serviceHelper;
    }

    @Override
    public final void run() {
        AtomicReference reference = this.resultRef;
        synchronized (reference) {
            try {
                ServiceHelper serviceHelper = this.service;
                MeasurementApp measurementApp = serviceHelper.app;
                // Without analytics storage consent, both stored copies of the id and the
                // reference itself are cleared to null before returning.
                if (!measurementApp.persistedConfig().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    measurementApp.logger().debug().log("Analytics storage consent denied; will not get app instance id");
                    serviceHelper.app.instanceIdStore().setAppInstanceId(null);
                    measurementApp.persistedConfig().appInstanceId.set(null);
                    reference.set(null);
                    return;
                }
                AppInstanceIdClient client = serviceHelper.getServiceClient();
                // With no client, the reference keeps whatever value it held before.
                if (client == null) {
                    measurementApp.logger().error().log("Failed to get app instance id");
                    return;
                }
                AppInfo appInfo = this.request;
                Preconditions.checkNotNull(appInfo);
                reference.set(client.getAppInstanceId(appInfo));
                // Reading back from the reference means a null result skips both stores, leaving
                // any earlier stored id in place.
                String appInstanceId = (String) reference.get();
                if (appInstanceId != null) {
                    serviceHelper.app.instanceIdStore().setAppInstanceId(appInstanceId);
                    measurementApp.persistedConfig().appInstanceId.set(appInstanceId);
                }
                serviceHelper.onServiceUsed();
            } catch (RemoteException remoteException) {
                this.service.app.logger().error().log("Failed to get app instance id", remoteException);
            } finally {
                // notify must run while the monitor is held, which is why it sits inside the
                // synchronized block.
                reference.notify();
            }
        }
    }
}
