/*
 * One state entry with an option id, a label and a value.
 */
package com.elvatix.torrid.model

data class StateUS(
    val optionid: String,
    val label: String,
    val value: String
)
