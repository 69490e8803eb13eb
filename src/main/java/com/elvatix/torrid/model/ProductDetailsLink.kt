/*
 * Holds a titled link; all three fields are nullable and reassignable.
 */
package com.elvatix.torrid.model

data class ProductDetailsLink(
    var _type: String?,
    var link: String?,
    var title: String?
)
