/*
 * Immutable order summary: number, type, date and status, all non-null strings.
 */
package com.elvatix.torrid.model

data class MyOrdersListModel(val orderNumber: String, val orderType: String, val orderDate: String,
                             val orderStatus: String)
