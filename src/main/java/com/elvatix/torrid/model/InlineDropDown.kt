/*
 * Wraps a single nullable URL string in a data class with value equality.
 */
package com.elvatix.torrid.model

data class InlineDropDown(
    val URL:String?
)
