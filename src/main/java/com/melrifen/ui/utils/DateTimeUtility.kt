/*
 * Converts a timestamp string into one of the DateFormat display patterns.
 */
package com.melrifen.ui.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateTimeUtility {
    @Throws(ParseException::class)
    fun formatDate(timestamp: String?, dateFormat: DateFormat): String {
        return timestamp?.let {
            // Null and empty timestamps both give an empty string without parsing.
            if (it.isEmpty()) {
                return ""
            }
            val sdf = SimpleDateFormat(Constants.DATE_TIME_FORMAT, Locale.getDefault())
            val outputFormat = SimpleDateFormat(dateFormat.value, Locale.getDefault())
            // A timestamp that does not match the input pattern throws ParseException, which is
            // declared for Java callers.
            val date = sdf.parse(it) as Date
            outputFormat.format(date)
        } ?: run {
            return ""
        }
    }
}
