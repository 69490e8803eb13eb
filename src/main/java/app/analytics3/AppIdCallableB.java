/*
 * Callable that prepares the database and then returns the query result for the stored AppInfo's
 * appId, wrapped in an AppQueryResult.
 */
package app.analytics3;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppIdCallableB implements Callable {
    public final AppInfo appInfo;
    public final AppMeasurementOwner appMeasurement;

    public AppIdCallableB(AppMeasurementOwner appMeasurementOwner, AppInfo appInfo) {
        this.appInfo = appInfo;
        Objects.requireNonNull(appMeasurementOwner);
        this.appMeasurement = appMeasurementOwner;
    }

    @Override
    public final Object call() {
        AppMeasurementOwner owner = this.appMeasurement;
        // Readiness is ensured before queryApp so the lookup always runs against a prepared
        // database.
        owner.database().ensureReady();
        AppInfo info = this.appInfo;
        return new AppQueryResult(owner.database().queryApp(info.appId));
    }
}
