/*
 * Describes the styling of one text label for Compose, with colors as strings, sizes as plain
 * integers, and optional padding and pill corners.
 */
package com.elvatix.torrid.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable

@Immutable
data class TextItem(
    val id: String?,
    val title: String?,
    val titleColor: String?,
    val titleFontSize: Int = 11,
    val titleFontStyle: String?,
    val titleAlignment: String? = null,
    val background: String? = null,
    val isPillStyle: Boolean? = false,
    val isPillForExpired: Boolean? = false,
    val pillCornerStart: Int = 0,
    val pillCornerEnd: Int = 0,
    val customPadding: PaddingValues? = null,
    val cornerRadius: Int = 2,
    // Set by the deals loader on the expiry header it shows as a date
    val isExpireDate: Boolean = false,
    val isVisible: Boolean = false,
    val borderWidth: Int? = null
)
