package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [android.os.Parcelable.Creator] for [AutocompleteUiIcon] that builds the
 * [AutocompleteUiIcon] from an [Int] read from the Parcel.
 */
public class zze :
  Parcelable.Creator<AutocompleteUiIcon> {
  override fun createFromParcel(parcel: Parcel): AutocompleteUiIcon {
    // The int is passed through unchanged; no range check is done, so any value written becomes
    // the icon's resId.
    val resId = parcel.readInt()
    return AutocompleteUiIcon(resId)
  }

  override fun newArray(size: Int): Array<AutocompleteUiIcon?> {
    return arrayOfNulls(size)
  }
}
