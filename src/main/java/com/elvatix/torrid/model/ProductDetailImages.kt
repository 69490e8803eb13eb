/*
 * Describes one product image; every field is nullable and defaults to an empty string.
 */
package com.elvatix.torrid.model

import java.io.Serializable

/**
 * Only viewType can be reassigned after construction.
 */
data class ProductDetailImages(val _type:String?="",
                               val alt:String?="",
                               val link:String?="",
                               val title:String?="",
                                var viewType: String? = ""):Serializable
