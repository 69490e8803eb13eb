/*
 * Groups a transaction's type and state with its processing details.
 */
package com.elvatix.torrid.model

data class GatewayResponse(
    val transactionType: String?,
    val transactionState: String?,
    val transactionProcessingDetails: TransactionProcessingDetails
)
