/*
 * Holds the smallest slider size the site allows, one for tablets and one for phones.
 */
package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each size defaults to zero by zero dp, which any slider of non-negative width and height meets.
 */
@Parcelize
data class MinimumSizes(val tablet: MinimumSize = MinimumSize(), val mobile: MinimumSize = MinimumSize()) : Parcelable
