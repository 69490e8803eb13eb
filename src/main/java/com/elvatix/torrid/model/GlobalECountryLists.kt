/*
 * Fixed country choices, each carrying an option id, a display label and a value.
 */
package com.elvatix.torrid.model

enum class GlobalECountryLists(val optionId: String, val label: String,val value:String) {
    US("US", "United States","US"),
    OTHER("OTHER", "Other","OTHER")
}
