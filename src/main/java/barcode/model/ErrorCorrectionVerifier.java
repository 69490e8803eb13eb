/*
 * Enum verifier accepting a number only when ErrorCorrection.fromNumber maps it to a nonzero
 * value; BarcodeData's schema uses this singleton.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class ErrorCorrectionVerifier implements zzel {
    public static final zzel INSTANCE = new ErrorCorrectionVerifier();

    @Override
    public final boolean zza(int number) {
        return ErrorCorrection.fromNumber(number) != 0;
    }
}
