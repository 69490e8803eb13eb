/*
 * Describes a line cap as a type code plus an optional bitmap and reference width, and sends the
 * three across a parcel as fields 2 to 4. The binder constructor rebuilds the bitmap descriptor
 * and passes it to the main constructor, which validates the combination. equals and hashCode use
 * the same three values.
 */
package maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Cap extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Cap> CREATOR = new CapCreator();

    public final int type;
    public final BitmapDescriptor bitmapDescriptor;
    public final Float bitmapRefWidth;

    public Cap(int type, IBinder bitmapDescriptorBinder, Float bitmapRefWidth) {
        // A null binder gives a null descriptor, so only the validation in the main constructor
        // decides whether a missing bitmap is allowed.
        this(type,
                bitmapDescriptorBinder == null
                        ? null :
                        new BitmapDescriptor(remote.ObjectWrapper.ObjectWrapperStub.asInterface(bitmapDescriptorBinder)),
                bitmapRefWidth);
    }

    public Cap(int type, BitmapDescriptor bitmapDescriptor, Float bitmapRefWidth) {
        boolean isConfigValid = true;
        // The width must be non-null and strictly positive, so null, 0f and negative widths all
        // fail; NaN also fails because the comparison is false.
        boolean isBitmapRefWidthValid = bitmapRefWidth != null && bitmapRefWidth > 0;

        // type 3 needs a bitmap and a positive reference width; any other type is accepted
        if (type == 3) {
            isConfigValid = bitmapDescriptor != null && isBitmapRefWidthValid;
            type = 3;
        }

        // For example, Cap(3, descriptor, 0f) throws IllegalArgumentException here, while Cap(0,
        // null, null) passes.
        Preconditions.checkArgument(isConfigValid,
                String.format("Invalid Cap: type=%s bitmapDescriptor=%s bitmapRefWidth=%s",
                        type,
                        bitmapDescriptor,
                        bitmapRefWidth));

        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.bitmapRefWidth = bitmapRefWidth;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (this == otherObj) return true;
        if (!(otherObj instanceof Cap)) return false;

        Cap other = (Cap) otherObj;
        // BitmapDescriptor as shown has no equals override, so two caps match on the bitmap only
        // when they hold the same descriptor object.
        return type == other.type &&
                Objects.equal(bitmapDescriptor, other.bitmapDescriptor) &&
                Objects.equal(bitmapRefWidth, other.bitmapRefWidth);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, bitmapDescriptor, bitmapRefWidth);
    }

    @Override
    public String toString() {
        return "[Cap: type=" + type + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int elemCount = this.type;

        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, elemCount);
        // A missing bitmap is passed as a null binder with the false flag, so field 3 is left out
        // rather than written as null.
        SafeParcelWriter.writeIBinder(parcel, 3,
                bitmapDescriptor == null ? null : bitmapDescriptor.getWrapper().asBinder(), false);
        SafeParcelWriter.writeFloatObject(parcel, 4, bitmapRefWidth, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
