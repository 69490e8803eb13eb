/*
 * Carries one mutable type string with a default, so no-argument construction works.
 */
package com.elvatix.torrid.model

data class Event(var _type: String = "")
