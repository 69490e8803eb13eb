/*
 * Output patterns for formatDate: month-first or day-first, with two- or four-digit years.
 */
package com.melrifen.ui.utils

enum class DateFormat(val value: String) {
    MM_DD_YY("MM/dd/yy"),
    DD_MM_YY("dd/MM/yy"),
    MM_DD_YYYY("MM/dd/yyyy"),
    DD_MM_YYYY("dd/MM/yyyy")
}
