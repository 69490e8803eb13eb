/*
 * Serializable type and link pair whose nullable fields default to empty strings.
 */
package com.elvatix.torrid.model

import java.io.Serializable

 data class NotesAddItem(
    val _type : String? = "",
    val link : String? = ""

): Serializable
