package com.elvatix.torrid.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

/**
 * The defaults apply only to Kotlin callers. Parcelize writes both flags, so a restored object
 * keeps a null or changed value.
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class CordialAppNotificationsOptions(
    val label: String?,
    var subLabel: String?,
    val type: String?,
    var selected: Boolean?=false,
    var isChecked: Boolean ?= false,
    val value: String?
) : Parcelable
