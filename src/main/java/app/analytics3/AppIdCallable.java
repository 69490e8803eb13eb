/*
 * Deferred factory that, each time it is called, wraps the internalState of the given
 * AppMetadataHost in a new zzt and returns it.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzt;

import java.util.concurrent.Callable;

public final class AppIdCallable implements Callable {
    public final AppMetadataHost appMetadata;

    public AppIdCallable(AppMetadataHost appMetadataHost) {
        this.appMetadata = appMetadataHost;
    }

    @Override
    public final Object call() {
        return new zzt(this.appMetadata.internalState);
    }
}
