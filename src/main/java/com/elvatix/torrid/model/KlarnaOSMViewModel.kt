/*
 * Holds three nullable strings: environment, client id and placement key.
 */
package com.elvatix.torrid.model

data class KlarnaOSMViewModel(

    val environment: String?,
    val clientId: String?,
    val placementKey: String?
)
