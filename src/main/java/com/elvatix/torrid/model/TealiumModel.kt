/*
 * Holds four nullable Tealium configuration strings as one immutable value.
 */
package com.elvatix.torrid.model

data class TealiumModel (
    val environment: String?,
    val clientId: String?,
    val profile: String?,
    val dataSourceKey: String?

)
