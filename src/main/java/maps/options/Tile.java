/*
 * Holds tile image bytes with a width and height, and writes them to a parcel as fields 2, 3 and
 * 4.
 */
package maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Tile extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Tile> CREATOR = new TileCreator();

    public final byte[] data;
    public final int width;
    public final int height;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        // The array is stored by reference, so later changes by the caller show up in this tile
        // and in what it writes.
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int width = this.width;

        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, width);
        SafeParcelWriter.writeInt(parcel, 3, this.height);
        // A null array is left out of field 4 because of the false flag.
        SafeParcelWriter.writeByteArray(parcel, 4, this.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
