/*
 * Mutable PayPal settings (environment, client id, return URL), each null until set.
 */
package com.elvatix.torrid.model

data class PayPalModel(var environment: String? = null, var clientId: String? = null, var returnUrl: String? = null)
