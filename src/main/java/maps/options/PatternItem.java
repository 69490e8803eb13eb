/*
 * Represents one pattern entry as a type code and an optional length. The length is checked on
 * construction, both values are compared for equality, and the pair is written to a parcel as
 * fields 2 and 3.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PatternItem extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PatternItem> CREATOR = new PatternItemCreator();

    public final Float length;
    public final int type;

    public PatternItem(int type, Float length) {
        // Type 1 is accepted with any length, even null or negative. Every other type needs a
        // non-null length of at least 0, so PatternItem(0, 0f) passes, while PatternItem(0, -2f)
        // and PatternItem(2, null) throw IllegalArgumentException.
        boolean isLengthValid = type == 1 || (length != null && length >= 0);
        Preconditions.checkArgument(isLengthValid,
                "Invalid PatternItem: type=" + type + " length=" + length);

        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PatternItem)) return false;
        PatternItem o = (PatternItem) other;
        return type == o.type
                && Objects.equal(length, o.length);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, length);
    }

    @Override
    public String toString() {
        return "[PatternItem: type=" + type + " length=" + length + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int elemCount = this.type;

        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, elemCount);
        // A null length is dropped from the parcel because of the false flag.
        SafeParcelWriter.writeFloatObject(parcel, 3, this.length, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
