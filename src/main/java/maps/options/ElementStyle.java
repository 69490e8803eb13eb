/*
 * Holds two optional colors and two optional widths and writes them into a parcel as fields 1 to
 * 4. Every value is a boxed type, so each may be null.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ElementStyle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ElementStyle> CREATOR = new ElementStyleCreator();

    public final Integer colorOne;
    public final Integer colorTwo;
    public final Float widthOne;
    public final Float widthTwo;

    /**
     * No checks are made, so any mix of nulls and values is accepted and kept as given.
     */
    public ElementStyle(Integer colorOne, Integer colorTwo, Float widthOne, Float widthTwo) {
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.widthOne = widthOne;
        this.widthTwo = widthTwo;
    }

    public Integer getColorOne() {
        return colorOne;
    }

    public Float getWidthTwo() {
        return widthTwo;
    }

    public Integer getColorTwo() {
        return colorTwo;
    }

    public Float getWidthOne() {
        return widthOne;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int dataStart = SafeParcelWriter.beginObjectHeader(dest);
        // With the false flag a null value is left out of the parcel instead of being written, so
        // a reader sees that field as absent.
        SafeParcelWriter.writeIntegerObject(dest, 1, this.getColorOne(), false);
        SafeParcelWriter.writeIntegerObject(dest, 2, this.getColorTwo(), false);
        SafeParcelWriter.writeFloatObject(dest, 3, this.getWidthOne(), false);
        SafeParcelWriter.writeFloatObject(dest, 4, this.getWidthTwo(), false);
        SafeParcelWriter.finishObjectHeader(dest, dataStart);
    }
}
