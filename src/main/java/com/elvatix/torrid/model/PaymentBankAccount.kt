/*
 * Parcelable holder for a bank account's type string, generated by Parcelize so it can travel in
 * Android bundles.
 */
package com.elvatix.torrid.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentBankAccount(
		val _type: String?
) : Parcelable
