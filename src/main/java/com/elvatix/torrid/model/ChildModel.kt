/*
 * Parcelable tree node with an optional name and id, a mutable selection flag and a nested
 * ChildModel list.
 */
package com.elvatix.torrid.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildModel(
    val name: String? = null,
    val id: Int? = null,
    var isSelected: Boolean = false,
    var listSize: MutableList<ChildModel>? = null
) : Parcelable
