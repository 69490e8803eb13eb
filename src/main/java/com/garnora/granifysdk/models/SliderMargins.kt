package com.garnora.granifysdk.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Margins, in pixels, that the slider overlay keeps clear of at each screen edge. Parcelable, as
 * the slider's fragment arguments carry it.
 */
@Parcelize
data class SliderMargins(val left: Int, val top: Int, val right: Int, val bottom: Int) : Parcelable
