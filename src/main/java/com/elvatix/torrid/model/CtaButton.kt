/*
 * Describes a button's appearance and action settings, with Gson reading the category display name
 * from its c_ngaCategoryDisplayName key.
 */
package com.elvatix.torrid.model

import androidx.compose.runtime.Immutable
import com.google.gson.annotations.SerializedName

/**
 * Immutable marks instances as stable for Compose. Only cornerRadius (2) and titleFontSize (11)
 * have defaults, so every other field must be passed.
 */
@Immutable
data class CtaButton(
    val type: String?,
    val isShow: Boolean?,
    val cornerRadius: Int = 2,
    val title: String?,
    val background: String?,
    val borderColor: String?,
    val titleColor: String?,
    val titleFontSize: Int = 11,
    val titleFontStyle: String?,
    val action: String?,
    val actionType: String?,
    val actionValue: String?,
    val alignment: String?,
    @SerializedName("c_ngaCategoryDisplayName")
    val cNgaCategoryDisplayName: String?
)
