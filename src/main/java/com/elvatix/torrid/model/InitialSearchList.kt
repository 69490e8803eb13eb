/*
 * Holds a nullable name and link pair as a data class with value equality.
 */
package com.elvatix.torrid.model

data class InitialSearchList(
    val name:String?,
    val link:String?
)
