/*
 * Builder on the runtime's builder base, seeded from SubOptions' default instance; the tag
 * argument is never used.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class SubOptionsBuilder extends zzeb implements zzfn {
    public SubOptionsBuilder(BuilderTag tag) {
        super(SubOptions.getDefaultInstance());
    }
}
