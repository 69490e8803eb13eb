/*
 * Pairs a PolylineStyle with a length and rejects lengths that are not positive. It writes the
 * style as a nested parcelable in field 2 and the length as a double in field 3.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StyleSpan extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StyleSpan> CREATOR = new ResponseTypeHolder();

    public final PolylineStyle style;
    public final double length;

    public StyleSpan(PolylineStyle style, double length) {

        // Zero and negative lengths throw IllegalArgumentException. The style itself is not
        // checked and may be null.
        if (length <= 0) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        }
        this.style = style;
        this.length = length;
    }

    public double getLength() {
        return this.length;
    }

    public PolylineStyle getStyle() {
        return style;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // A null style is left out of the parcel because of the false flag.
        SafeParcelWriter.writeParcelable(parcel, 2, this.getStyle(), flags, false);
        SafeParcelWriter.writeDouble(parcel, 3, this.getLength());
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);

    }
}
