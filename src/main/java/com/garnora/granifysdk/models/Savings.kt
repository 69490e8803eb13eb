/*
 * Price subtype that clamps zero or negative amounts to 0.0 before Price's negativity check runs.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.SavingsSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SavingsSerializer::class)
internal class Savings(amount: Double, currency: Currency = Currency.USD): Price(if (amount <= 0) 0.0 else amount, currency)
