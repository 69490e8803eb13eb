package app.analytics3;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

/**
 * Flag supplier that returns its value unconverted.
 */
public final class ConfigIntProviderE implements FlagSupplier {
    public static final ConfigIntProviderE INSTANCE = new ConfigIntProviderE();

    @Override
    public final Object get() {
        // Reading the flag list makes sure the flag registry is initialized.
        List flags = ConfigFlags.ALL;
        // The value is returned unconverted.
        return zzpc.zzad();
    }
}
