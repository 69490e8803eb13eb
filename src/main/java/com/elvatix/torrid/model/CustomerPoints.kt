/*
 * Holds one customer's point totals, with each bucket as a plain Int.
 */
package com.elvatix.torrid.model

data class CustomerPoints(val memberPointsAvailable: Int, val memberPointsDeducted: Int, val memberPointsEarned: Int, val memberPointsExpired: Int, val memberPointsLocked: Int, val memberPointsUsed: Int)
