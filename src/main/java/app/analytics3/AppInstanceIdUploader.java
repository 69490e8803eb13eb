/*
 * Fetches the app instance id for an AppInfo through the service client and delivers the outcome
 * to a zzcu callback through the app's result dispatcher. It reports through a callback instead of
 * waking a thread that waits on a shared reference. Consent is checked first. If analytics storage
 * consent is denied, the stored ids are cleared. If it is granted, the client is queried, any
 * non-null id is stored, and the service is then marked as used.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcu;

import java.util.Objects;

public final class AppInstanceIdUploader implements Runnable {
    public final AppInfo appInfo;
    public final zzcu callback;
    public final ServiceHelper owner;

    public AppInstanceIdUploader(ServiceHelper serviceHelper, AppInfo appInfo, zzcu callback) {
        this.appInfo = appInfo;
        this.callback = callback;
        Objects.requireNonNull(serviceHelper);
        this.owner = serviceHelper;
    }

    @Override
    public final void run() {
        // The result is always handed to the callback, null when no id could be fetched.
        String appInstanceId = null;
        try {
            MeasurementApp app = this.owner.app;
            if (app.persistedConfig().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                AppInstanceIdClient appInstanceIdClient = this.owner.getServiceClient();
                // Returning here still runs the finally block, so the callback is sent null.
                if (appInstanceIdClient == null) {
                    this.owner.app.logger().error().log("Failed to get app instance id");
                    return;
                }
                AppInfo appInfo = this.appInfo;
                Preconditions.checkNotNull(appInfo);
                // The assignment inside the condition keeps the fetched id in the variable the
                // finally block reads, so the callback receives it even when it is null.
                if ((appInstanceId = appInstanceIdClient.getAppInstanceId(appInfo)) != null) {
                    this.owner.app.instanceIdStore().setAppInstanceId(appInstanceId);
                    this.owner.app.persistedConfig().appInstanceId.set(appInstanceId);
                }
                this.owner.onServiceUsed();
                return;
            }
            app.logger().debug().log("Analytics storage consent denied; will not get app instance id");
            // Denied consent clears both stored copies of the id, and the callback then gets null
            // because the id was never assigned.
            this.owner.app.instanceIdStore().setAppInstanceId(null);
            this.owner.app.persistedConfig().appInstanceId.set(null);
            return;
        }
        catch (RemoteException remoteException) {
            // On a remote failure the callback also gets null, because the id stays unset.
            this.owner.app.logger().error().log("Failed to get app instance id", remoteException);
            return;
        } finally {
            this.owner.app.resultDispatcher().sendString(this.callback, appInstanceId);
        }
    }
}
