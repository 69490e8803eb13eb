/*
 * Builder on the runtime's builder base, seeded from BarcodeDefaults' default instance; the tag
 * argument is never used.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeDataBuilder extends zzeb implements zzfn {
    public BarcodeDataBuilder(BuilderTag tag) {
        super(BarcodeDefaults.getDefaultInstance());
    }
}
