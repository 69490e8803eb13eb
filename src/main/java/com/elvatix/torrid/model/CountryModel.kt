/*
 * Holds one country option's id, label and value strings.
 */
package com.elvatix.torrid.model

data class CountryModel(val optionid: String, val label: String, val value: String)
