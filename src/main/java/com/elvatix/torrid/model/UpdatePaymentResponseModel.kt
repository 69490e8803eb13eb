/*
 * Update-payment result; success is nullable, so a missing flag stays null.
 */
package com.elvatix.torrid.model

data class UpdatePaymentResponseModel(val success: Boolean?)
