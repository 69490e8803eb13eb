/*
 * Describes one notification option, made Parcelable through Parcelize; selected and isChecked
 * default to false and can change.
 */
package com.elvatix.torrid.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CordialAppNotificationsOptions(
    val label: String?,
    var subLabel: String?,
    val type: String?,
    var selected: Boolean?=false,
    var isChecked: Boolean ?= false,
    val value: String?
) : Parcelable
