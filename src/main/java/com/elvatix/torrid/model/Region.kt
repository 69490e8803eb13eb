package com.elvatix.torrid.model

/**
 * The region (state) of a formatted address, with its name and code.
 */
class Region(
    var name: String?,
    var code: String?
)
