/*
 * Shared singleton FlagSupplier that returns the current result of zzqg.zza() on each get.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzqg;

public final class ConfigBooleanProviderB implements FlagSupplier {
    public static final ConfigBooleanProviderB INSTANCE = new ConfigBooleanProviderB();

    @Override
    public final Object get() {
        return zzqg.zza();
    }
}
