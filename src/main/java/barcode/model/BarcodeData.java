/*
 * Holds one barcode result as a protobuf-lite message built on the bundled runtime's message base
 * class. It has scalar, string, byte and list fields plus nested messages, with a bit mask
 * recording which optional fields were set. Getters for nested messages fall back to that type's
 * default instance when the field is null, and the has* methods tell whether the field was really
 * present. The two enum-like ints are mapped through Format and ErrorCorrection, and an
 * unrecognised value is reported as 1. The static block registers a single default instance, and
 * zzg answers the runtime's dispatch codes for schema, new instances, builders and that default.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzco;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import java.util.List;

public final class BarcodeData extends zzeh implements zzfn {
    /**
     * Shared empty instance, assigned once in the static block and returned by getDefaultInstance
     * and by zzg code 6.
     */
    private static final BarcodeData DEFAULT_INSTANCE;
    /**
     * Presence bits for optional fields: encoding 32, position 64, boundingBox 128, displayValue
     * 256, contentInfo 512, extension 1024, subOptions 2048, metadata 4096, quality 8192.
     */
    private int bitField0_;
    private Header header_;
    private int errorCorrection_;
    private int formatBits_;
    private ContentInfo contentInfo_;
    private Metadata metadata_;
    private Position position_;
    private Quality quality_;
    private BoundingBox boundingBox_;
    private Encoding encoding_;
    private String displayValue_;
    private Geometry geometry_;
    private zzco extension_;
    private double confidence_;
    private zzdf rawValue_;
    private String rawText_;
    private zzeo points_;
    private zzen pointsType_;
    private ResultPoints resultPoints_;
    private zzeo extraPoints_;
    private SubOptions subOptions_;
    private boolean hasFlag_;
    private zzdf otherBytes_;
    /**
     * Cached initialization state: 2 after construction, returned by zzg code 1 and overwritten
     * with 0 or 1 by zzg's default branch.
     */
    private byte memoizedIsInitialized;

    /**
     * Strings start empty, both byte fields share the empty bytes value and the lists come from
     * the runtime's empty-list factories, so a fresh message reads as empty rather than null;
     * hasFlag_ alone starts true and nested messages stay null.
     */
    public BarcodeData() {
        memoizedIsInitialized = 2;
        zzdf emptyBytes = zzdf.zzb;
        rawValue_ = emptyBytes;
        rawText_ = "";
        points_ = zzeh.zzP();
        pointsType_ = zzeh.zzO();
        displayValue_ = "";
        extraPoints_ = zzeh.zzP();
        hasFlag_ = true;
        otherBytes_ = emptyBytes;
    }

    public static BarcodeData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * value.getClass() throws NullPointerException for a null point before the message is touched.
     * When zzc reports false, the list is first replaced by the result of zzQ, so the shared empty
     * list assigned in the constructor is not the one written to.
     */
    public static void setPoint(BarcodeData message, int index, Point2 value) {
        value.getClass();
        zzeo points = message.points_;
        if (!points.zzc()) {
            message.points_ = zzeh.zzQ(points);
        }

        message.points_.set(index, value);
    }

    /**
     * A stored number that ErrorCorrection.fromNumber maps to 0 is reported as 1, so an
     * unrecognised stored value still yields 1 here.
     */
    public final int getErrorCorrectionNumber() {
        int number = ErrorCorrection.fromNumber(this.errorCorrection_);
        if (number == 0) {
            number = 1;
        }

        return number;
    }

    public final int getPointsCount() {
        return this.points_.size();
    }

    /**
     * An unset position yields Position's default instance instead of null; use hasPosition to
     * tell an unset field from a set one.
     */
    public final Position getPosition() {
        Position value = this.position_;
        if (value == null) {
            value = Position.getDefaultInstance();
        }

        return value;
    }

    public final Encoding getEncoding() {
        Encoding value = this.encoding_;
        if (value == null) {
            value = Encoding.getDefaultInstance();
        }

        return value;
    }

    public final Quality getQuality() {
        Quality value = this.quality_;
        if (value == null) {
            value = Quality.getDefaultInstance();
        }

        return value;
    }

    public final Geometry getGeometry() {
        Geometry value = this.geometry_;
        if (value == null) {
            value = Geometry.getDefaultInstance();
        }

        return value;
    }

    public final Metadata getMetadata() {
        Metadata value = this.metadata_;
        if (value == null) {
            value = Metadata.getDefaultInstance();
        }

        return value;
    }

    public final ResultPoints getResultPoints() {
        ResultPoints value = this.resultPoints_;
        if (value == null) {
            value = ResultPoints.getDefaultInstance();
        }

        return value;
    }

    public final ContentInfo getContentInfo() {
        ContentInfo value = this.contentInfo_;
        if (value == null) {
            value = ContentInfo.getDefaultInstance();
        }

        return value;
    }

    public final BoundingBox getBoundingBox() {
        BoundingBox value = this.boundingBox_;
        if (value == null) {
            value = BoundingBox.getDefaultInstance();
        }

        return value;
    }

    public final zzdf getRawValue() {
        return this.rawValue_;
    }

    public final String getRawText() {
        return this.rawText_;
    }

    /**
     * Returns the field itself, not a copy; after setPoint swaps in a new list, a list obtained
     * earlier no longer sees later changes.
     */
    public final List getPointsList() {
        return this.points_;
    }

    /**
     * Tests presence bit 4096; each has* method below checks its own single bit in the same way.
     */
    public final boolean hasMetadata() {
        boolean result = true;
        if ((this.bitField0_ & 4096) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasEncoding() {
        boolean result = true;
        if ((this.bitField0_ & 32) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasQuality() {
        boolean result = true;
        if ((this.bitField0_ & 8192) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasPosition() {
        boolean result = true;
        if ((this.bitField0_ & 64) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasSubOptions() {
        boolean result = true;
        if ((this.bitField0_ & 2048) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasBoundingBox() {
        boolean result = true;
        if ((this.bitField0_ & 128) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasDisplayValue() {
        boolean result = true;
        if ((this.bitField0_ & 256) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasExtension() {
        boolean result = true;
        if ((this.bitField0_ & 1024) == 0) {
            result = false;
        }

        return result;
    }

    public final boolean hasContentInfo() {
        boolean result = true;
        if ((this.bitField0_ & 512) == 0) {
            result = false;
        }

        return result;
    }

    /**
     * Same rule as getErrorCorrectionNumber: a stored format that Format.fromNumber maps to 0 is
     * reported as 1.
     */
    public final int getFormat() {
        int number = Format.fromNumber(this.formatBits_);
        if (number == 0) {
            number = 1;
        }

        return number;
    }

    /**
     * An unset extension falls back to the value from zzco.zzb() rather than null.
     */
    public final zzco getExtension() {
        zzco value = this.extension_;
        if (value == null) {
            value = zzco.zzb();
        }

        return value;
    }

    // Dispatches the method codes used by the protobuf-lite runtime.
    @Override
    public final Object zzg(int method, Object arg, Object unused) {
        Object[] objects;
        switch (method) {
            case 1:
                return memoizedIsInitialized;
            case 3:
                // Schema objects: the two verifiers let the runtime reject unknown enum numbers
                // for the format and error-correction fields, and each Point2.class names the
                // element type of a repeated message field.
                objects = new Object[]{"", "", FormatVerifier.INSTANCE, "", "", "", ErrorCorrectionVerifier.INSTANCE, "", "", "", "", "", "",
                        "", Point2.class, "", "", Point2.class, "", "", "", "", "", "", "", "",
                        ""};
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 4:
                return new BarcodeData();
            case 5:
                return new BarcodeDataBuilderImpl(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Any other code stores 0 when arg is null and 1 otherwise, which code 1 then
                // returns.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        // Builds the default instance, registers it with the runtime via zzV under this class,
        // then publishes it in DEFAULT_INSTANCE.
        BarcodeData instance = new BarcodeData();
        Class type = BarcodeData.class;
        zzeh.zzV(type, instance);
        DEFAULT_INSTANCE = instance;
    }
}
