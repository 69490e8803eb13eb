package com.elvatix.torrid.model

import java.io.Serializable

/**
 * The target of a deep link, handed between screens as the "info" extra.
 */
data class DeepLinkModel(
    var action: String? = null,
    var destination: String? = null,
    var screenname: String? = null
) : Serializable
