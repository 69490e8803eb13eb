package app.analytics3;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

/**
 * Flag supplier that returns a long value unconverted.
 */
public final class ConfigLongProvider implements FlagSupplier {
    public static final ConfigLongProvider INSTANCE = new ConfigLongProvider();

    @Override
    public final Object get() {
        // Reading the flag list makes sure the flag registry is initialized.
        List flags = ConfigFlags.ALL;
        // The value is returned unconverted.
        return zzpc.zzz();
    }
}
