/*
 * Holds nullable color, size and inseam strings. As a data class, equality compares all three.
 */
package com.elvatix.torrid.model

data class CAttributes(var color: String?, var size: String?, var inseam: String?)
