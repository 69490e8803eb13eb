/*
 * Holds three optional strings, each defaulting to null so callers may omit any of them.
 */
package com.elvatix.torrid.model

data class AndroidModel (
    val min : String ?  = null,
    val max  : String ?  = null,
    val updateUrl   : String ?  = null
)
