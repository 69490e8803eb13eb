/*
 * Sends an app launch for an AppInfo through the service client, together with queued data, and
 * marks the service as used once every call has succeeded. Without a client, the launch is logged
 * as discarded and nothing is sent. A RemoteException from any client call is logged and ends the
 * run before onServiceUsed.
 */
package app.analytics3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class AppLaunchUploader implements Runnable {
    public final AppInfo info;
    public final ServiceHelper service;

    public AppLaunchUploader(ServiceHelper serviceHelper, AppInfo info, boolean flag) {
        this.info = info;
        Objects.requireNonNull(serviceHelper);
        this.service = serviceHelper;
    }

    @Override
    public final void run() {
        ServiceHelper serviceHelper = this.service;
        AppInstanceIdClient client = serviceHelper.getServiceClient();
        if (client == null) {
            serviceHelper.app.logger().error().log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            AppInfo appInfo = this.info;
            Preconditions.checkNotNull(appInfo);
            MeasurementApp app = serviceHelper.app;
            MeasurementConfig config = app.config();
            ConfigFlag launchFlag = ConfigFlags.APP_LAUNCH_FLAG;
            // When the app launch flag is enabled, queued data is sent before the launch as well
            // as after it.
            if (config.isEnabled(null, launchFlag)) {
                serviceHelper.sendQueuedData(client, null, appInfo);
            }
            client.sendAppLaunch(appInfo);
            // The launch tracker is told only after sendAppLaunch has returned without throwing.
            serviceHelper.app.launchTracker().onLaunchSent();
            app.config().isEnabled(null, launchFlag);
            serviceHelper.sendQueuedData(client, null, appInfo);
            serviceHelper.onServiceUsed();
        } catch (RemoteException e) {
            this.service.app.logger().error().log("Failed to send app launch to the service", e);
        }
    }
}
