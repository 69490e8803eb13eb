/*
 * Small protobuf-lite message holding a label string and a repeated entries list, with
 * PointInfo.class named as the message type in its schema, plus a presence bit field. Both fields
 * start empty in the constructor, never null. The static block builds and registers one default
 * instance with the runtime. zzg answers the runtime's codes: 1 returns initialized as 1, 3
 * supplies the schema, 4 and 5 create an instance or builder, and 6 returns the default.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class SubOptions extends zzeh implements zzfn {
    private static final SubOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private String label_;
    private zzeo entries_;

    public SubOptions() {
        label_ = "";
        entries_ = zzeh.zzP();
    }

    public static SubOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the method codes used by the protobuf-lite runtime.
    @Override
    public final Object zzg(int method, Object arg, Object unused) {
        Object[] objects;
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                objects = new Object[]{"", "", "", PointInfo.class};
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 4:
                return new SubOptions();
            case 5:
                return new SubOptionsBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            // Unlike BarcodeData, no initialization state is cached, so any other code just
            // returns null.
            default:
                return null;
        }
    }

    static {
        SubOptions instance = new SubOptions();
        Class type = SubOptions.class;
        zzeh.zzV(type, instance);
        DEFAULT_INSTANCE = instance;
    }
}
