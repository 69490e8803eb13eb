/*
 * Bundles order, transaction, trace and client request ids with a timestamp string; every field
 * may be null.
 */
package com.elvatix.torrid.model

data class TransactionProcessingDetails(
    val orderId: String?,
    val transactionTimestamp: String?,
    val apiTraceId: String?,
    val clientRequestId: String?,
    val transactionId: String?
)
