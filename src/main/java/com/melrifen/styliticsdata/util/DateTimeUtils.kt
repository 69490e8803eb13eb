package com.melrifen.styliticsdata.util

import java.util.Date

internal object DateTimeUtils {

    /**
     * Hours from [from] to [to]; with no start date the data counts as never fetched, so the gap is
     * as large as it can be.
     */
    fun timeDifferenceInHours(from: Date?, to: Date): Double =
        from?.let { (to.time - it.time) / 3_600_000.0 } ?: Double.MAX_VALUE
}
