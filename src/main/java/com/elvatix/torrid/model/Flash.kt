/*
 * Holds four required mutable strings, and Serializable lets Java serialization write and read
 * them.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class Flash(var path: String, var _type: String, var type: String, var message: String):
    Serializable
