/*
 * Kinds of item image, each carried as its string value.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class ItemImageType(val value: String) {
    LAYDOWN("laydown"),
    CLIENT_ORIGINAL_IMAGE("client_original_image")
}
