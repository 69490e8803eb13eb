package app.analytics3;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

/**
 * Flag supplier that returns its value narrowed to an int.
 */
public final class ConfigIntProviderD implements FlagSupplier {
    public static final ConfigIntProviderD INSTANCE = new ConfigIntProviderD();

    @Override
    public final Object get() {
        // Reading the flag list makes sure the flag registry is initialized.
        List flags = ConfigFlags.ALL;
        // The cast keeps only the low 32 bits of the value.
        return (int) zzpc.zzak();
    }
}
