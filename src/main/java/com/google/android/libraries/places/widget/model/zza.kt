package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [android.os.Parcelable.Creator] for [AttributionPosition] that returns the attribution
 * position whose name is read from the parcel as a [String].
 */
public class zza :
  Parcelable.Creator<AttributionPosition> {
  override fun createFromParcel(parcel: Parcel): AttributionPosition {
    // The string must match a constant name exactly; valueOf throws IllegalArgumentException for
    // an unknown name, and a null string fails before any lookup.
    return AttributionPosition.valueOf(parcel.readString())
  }

  override fun newArray(size: Int): Array<AttributionPosition?> {
    return arrayOfNulls(size)
  }
}
