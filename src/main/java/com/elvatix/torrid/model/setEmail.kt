/*
 * Wraps a single non-null email string in a data class.
 */
package com.elvatix.torrid.model

data class setEmail(
    val email:String
)
