/*
 * Wraps a single shipment identifier that can be reassigned after construction.
 */
package com.elvatix.torrid.model

data class Details(var shipmentId: String)
