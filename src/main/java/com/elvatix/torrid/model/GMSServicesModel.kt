/*
 * Holds an optional API key that can be set after construction.
 */
package com.elvatix.torrid.model

data class GMSServicesModel(
    var apiKey:String? = null
)
