package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Parcelable.Creator] for [Orientation] that returns the [Orientation] whose name is read
 * from the parcel as a [String].
 */
public class zzg : Parcelable.Creator<Orientation> {
  override fun createFromParcel(parcel: Parcel): Orientation {
    // Only exact constant names decode; a renamed constant breaks parcels written under the old
    // name.
    return Orientation.valueOf(parcel.readString())
  }

  override fun newArray(size: Int): Array<Orientation?> {
    return arrayOfNulls(size)
  }
}
