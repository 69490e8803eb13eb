/*
 * Enum verifier accepting a number only when Format.fromNumber maps it to nonzero; BarcodeData's
 * schema references this singleton.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class FormatVerifier implements zzel {
    public static final zzel INSTANCE = new FormatVerifier();

    @Override
    public final boolean zza(int number) {
        return Format.fromNumber(number) != 0;
    }
}
