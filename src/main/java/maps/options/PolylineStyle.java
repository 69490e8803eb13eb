/*
 * Bundles a stroke width, color, joint type, dash flag and optional stamp, and writes them to a
 * parcel as fields 2 to 6 in that order.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PolylineStyle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PolylineStyle> CREATOR = new PolylineStyleCreator();

    public final float strokeWidth;
    public final int strokeColor;
    public final int strokeJointType;
    public final boolean dashed;
    /**
     * The stamp is kept as a BitmapDescriptorParcel so it can be written as a nested parcelable.
     */
    public final BitmapDescriptorParcel stamp;

    /**
     * Values are stored unchecked, and the stamp may be null.
     */
    public PolylineStyle(float strokeWidth, int strokeColor, int strokeJointType, boolean dashed, BitmapDescriptorParcel stamp) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokeJointType = strokeJointType;
        this.dashed = dashed;
        this.stamp = stamp;
    }

    public BitmapDescriptorParcel getStamp() {
        return stamp;
    }

    public boolean isDashed() {
        return dashed;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeFloat(parcel, 2, this.strokeWidth);
        SafeParcelWriter.writeInt(parcel, 3, this.strokeColor);
        SafeParcelWriter.writeInt(parcel, 4, this.strokeJointType);
        SafeParcelWriter.writeBoolean(parcel, 5, this.isDashed());
        // The stamp is written as a nested parcelable through
        // BitmapDescriptorParcel.writeToParcel; with the false flag a null stamp leaves field 6
        // out.
        SafeParcelWriter.writeParcelable(parcel, 6, this.getStamp(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);

    }


}
