package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [android.os.Parcelable.Creator] for [AutocompleteListDensity] that returns the
 * [AutocompleteListDensity] whose name is read from the parcel as a [String].
 */
public class zzc : Parcelable.Creator<AutocompleteListDensity> {
  override fun createFromParcel(parcel: Parcel): AutocompleteListDensity {
    // The name read here must exactly equal a constant name; anything else makes valueOf throw
    // instead of returning a default.
    return AutocompleteListDensity.valueOf(parcel.readString())
  }

  override fun newArray(size: Int): Array<AutocompleteListDensity?> {
    return arrayOfNulls(size)
  }
}
