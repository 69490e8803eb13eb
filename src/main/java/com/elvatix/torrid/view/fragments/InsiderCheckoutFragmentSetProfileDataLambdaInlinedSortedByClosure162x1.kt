/*
 * Comparator that orders addresses by their last-modified text, parsed with the given date
 * formatter.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.Addresses
import java.text.DateFormat

class InsiderCheckoutFragmentSetProfileDataLambdaInlinedSortedByClosure162x1(private val dateFormatter: DateFormat) : Comparator<Addresses> {
    override fun compare(first: Addresses, second: Addresses): Int {
        val dateA = first.lastModified?.let { dateFormatter.parse(it) }
        val dateB = second.lastModified?.let { dateFormatter.parse(it) }
        // compareValues puts null dates first, and a parse failure throws out of compare.
        return compareValues(dateA, dateB)
    }
}
