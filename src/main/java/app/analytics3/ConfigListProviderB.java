package app.analytics3;

import com.google.android.gms.internal.measurement.zzpu;

import java.util.List;

/**
 * Flag supplier that returns a list-valued setting from the registry.
 */
public final class ConfigListProviderB implements FlagSupplier {
    public static final ConfigListProviderB INSTANCE = new ConfigListProviderB();

    @Override
    public final Object get() {
        // Reading the flag list makes sure the flag registry is initialized.
        List flags = ConfigFlags.ALL;
        // The value is returned unconverted.
        return zzpu.zzd();
    }
}
