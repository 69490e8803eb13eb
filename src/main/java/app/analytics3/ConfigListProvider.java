package app.analytics3;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

/**
 * Flag supplier that returns a list-valued setting as is.
 */
public final class ConfigListProvider implements FlagSupplier {
    public static final ConfigListProvider INSTANCE = new ConfigListProvider();

    @Override
    public final Object get() {
        // Reading the flag list makes sure the flag registry is initialized.
        List flags = ConfigFlags.ALL;
        // The value is returned unconverted.
        return zzpc.zzi();
    }
}
