/*
 * Immutable holder of three strings, each of which may be null.
 */
package com.elvatix.torrid.model

data class Melrifen(
    val Melrifen_key: String?,
    val Melrifen_Client_Name: String?,
    val Melrifen_User_Name: String?
)
