/*
 * A serializable title and value pair, both defaulting to empty strings.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class SisterStyleProductItem(
    val title: String? = "",
    val value: String? = ""
): Serializable
