/*
 * Shared singleton FlagSupplier that returns the current result of zzqd.zza() on each get.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzqd;

public final class ConfigBooleanProviderA implements FlagSupplier {
    public static final ConfigBooleanProviderA INSTANCE = new ConfigBooleanProviderA();

    @Override
    public final Object get() {
        return zzqd.zza();
    }
}
