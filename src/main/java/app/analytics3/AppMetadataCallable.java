/*
 * Callable that, when called, builds a zzu named "internal.appMetadata" whose body is an
 * AppMetadataGetter bound to the given host and app id.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzu;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final AppMetadataHost appMetadata;
    public final String appId;

    public AppMetadataCallable(AppMetadataHost appMetadataHost, String appId) {
        this.appMetadata = appMetadataHost;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new zzu("internal.appMetadata", new AppMetadataGetter(this.appMetadata, this.appId));
    }
}
