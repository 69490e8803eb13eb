/*
 * Rounds doubles to one or two decimals, and ties go to the even digit, so 0.25 becomes 0.2.
 */
package com.garnora.granifysdk.util

import java.math.BigDecimal
import java.math.RoundingMode

object RoundingHelper {
    @JvmStatic
    fun roundToOneDecimal(value: Double): Double {
        return BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).toDouble()
    }

    @JvmStatic
    fun roundToTwoDecimal(value: Double): Double {
        return BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }
}
