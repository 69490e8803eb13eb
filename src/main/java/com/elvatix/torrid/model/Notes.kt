/*
 * Serializable pair of a type string and a link, both required.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class Notes (
   var _type : String,
   var link  : String

): Serializable
