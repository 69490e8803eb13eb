package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [android.os.Parcelable.Creator] for [MediaSize] that returns the media size
 * whose name is read from the parcel as a [String].
 */
public class zzf : Parcelable.Creator<MediaSize> {
  
  override fun createFromParcel(parcel: Parcel): MediaSize {
    // A name that is not a constant of MediaSize makes valueOf throw rather than yield a fallback.
    return MediaSize.valueOf(parcel.readString())
  }

  override fun newArray(size: Int): Array<MediaSize?> {
    return arrayOfNulls(size)
  }
}
