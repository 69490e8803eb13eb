/*
 * Clears the stored data and settings for one app after making the database ready.
 */
package app.analytics3;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class ClearAppRunnable implements Runnable {
    public final AppInfo appInfo;
    public final AppMeasurementOwner appMeasurement;

    public ClearAppRunnable(AppMeasurementOwner appMeasurementOwner, AppInfo appInfo) {
        this.appInfo = appInfo;
        Objects.requireNonNull(appMeasurementOwner);
        this.appMeasurement = appMeasurementOwner;
    }

    @Override
    public final void run() {
        AppMeasurementOwner owner = this.appMeasurement;
        owner.database().ensureReady();
        DatabaseHelper database = owner.database();
        // The worker-thread check runs before beginClear and before the app id is validated.
        database.worker().checkOnWorkerThread();
        database.beginClear();
        AppInfo info = this.appInfo;
        // A null or empty appId throws here, after beginClear has already been called, so neither
        // clear step runs.
        Preconditions.checkNotEmpty(info.appId);
        database.clearAppData(info);
        database.clearAppSettings(info);
    }
}
