/*
 * Reads the config value under SYNC_VALUE_FLAG for the current app id into a shared
 * AtomicReference, then notifies a thread waiting on that reference.
 */
package app.analytics3;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceNotifyRunnable implements Runnable {
    public final AtomicReference reference;
    public final AppMeasurementEventSink host;

    public ReferenceNotifyRunnable(AppMeasurementEventSink appMeasurementDynamite, AtomicReference atomicReference) {
        this.reference = atomicReference;
        Objects.requireNonNull(appMeasurementDynamite);
        this.host = appMeasurementDynamite;
    }

    @Override
    public final void run() {
        synchronized (this.reference) {
            try {
                this.reference.set(this.host.app.config().getValue(this.host.app.idProvider().getAppId(), ConfigFlags.SYNC_VALUE_FLAG));
            } finally {
                // notify sits in finally, inside the synchronized block, so a waiter wakes even if
                // the lookup throws, and the reference then keeps its earlier value.
                this.reference.notify();
            }
        }
    }
}
