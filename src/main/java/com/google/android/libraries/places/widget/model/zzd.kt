package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [android.os.Parcelable.Creator] for [AutocompleteUiCustomization] that reads an optional
 * [AutocompleteListDensity], a [String], an optional [AutocompleteUiIcon] and another [String]
 * from the Parcel. Each optional value is preceded by an int flag that is 0 when it is absent.
 */
public class zzd :
  Parcelable.Creator<AutocompleteUiCustomization> {
  override fun createFromParcel(parcel: Parcel): AutocompleteUiCustomization {
    val densityInitialized = parcel.readInt()
    // Reads must follow the write order exactly: density flag, density, string, icon flag, icon,
    // string. Any reordering shifts every later read.
    val density = if (densityInitialized == 0) null else AutocompleteListDensity.CREATOR.createFromParcel(parcel)
    val clearButtonInitialized = parcel.readString()
    // A zero flag means no icon bytes follow, so nothing further is consumed for it.
    val iconInitialized = parcel.readInt()
    val icon = if (iconInitialized == 0) null else AutocompleteUiIcon.CREATOR.createFromParcel(parcel)
    val themeInitialized = parcel.readString()
    return AutocompleteUiCustomization(density, clearButtonInitialized, icon, themeInitialized)
  }

  override fun newArray(size: Int): Array<AutocompleteUiCustomization?> {
    return arrayOfNulls(size)
  }
}
