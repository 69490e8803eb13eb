/*
 * Holds an optional code and message, each defaulting to null when omitted.
 */
package com.elvatix.torrid.model

data class EinsteinError(val code: String? = null,
                         val msg: String? = null
                          )
