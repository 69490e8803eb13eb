/*
 * Holds a monetary amount with a currency, defaulting to USD, and rejects negative amounts at
 * construction by logging the current call stack at error level and then throwing
 * IllegalArgumentException.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.serializers.PriceSerializer
import kotlinx.serialization.Serializable
import kotlin.math.sign

@Serializable(with = PriceSerializer::class)
open class Price @JvmOverloads @Throws(IllegalArgumentException::class) constructor(
    val amount: Double,
    val currency: Currency = Currency.USD
) {

    /**
     * The sign is compared to -1.0, so -0.0 (sign -0.0) and NaN (sign NaN) count as non-negative
     * and pass.
     */
    private fun isAmountNegative(amount: Double): Boolean = amount.sign == -1.0

    private fun validateAmountSign(amount: Double) {
        if (!isAmountNegative(amount)) return
        Logger.write((Thread.currentThread().stackTrace.joinToString("\n\t", prefix = "Price initializer received negative value. Stack:\n")).toString(), logLevel = Level.ERROR)
        require(!isAmountNegative(amount)) { "Amount=$amount is negative" }
    }

    init {
        validateAmountSign(amount)
    }

    override fun toString(): String {
        return "$${amount} ${currency.description}"
    }

}
