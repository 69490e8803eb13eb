package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.Addresses
import java.text.DateFormat

// Orders addresses by their parsed last-modified date; missing dates sort first.
class PaymentFragmentUpdateLambdaInlinedSortedByClosure62x1(
    private val dateFormatter: DateFormat,
) : Comparator<Addresses> {

    /**
     * Dates are parsed on every comparison; a null lastModified sorts before any parsed date.
     */
    override fun compare(
        a: Addresses,
        b: Addresses,
    ) =
        compareValues(
            a.lastModified?.let { dateFormatter.parse(it) },
            b.lastModified?.let { dateFormatter.parse(it) },
        )

}
