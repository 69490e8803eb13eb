/*
 * Result of a subscription call: a success flag plus optional error text.
 */
package com.elvatix.torrid.model

data class SfmcSubscriptionModel(
    val success: Boolean?,
    val error: String?)
