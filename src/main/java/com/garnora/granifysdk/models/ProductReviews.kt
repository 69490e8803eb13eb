/*
 * Review summary for a product, validated in its init block: construction throws
 * IllegalArgumentException if all three values are null, and also unless rating and scale are both
 * present with the rating inside the scale.
 */
package com.garnora.granifysdk.models

import android.util.Range
import kotlin.UInt

/**
 * Rating and scale must both be present.
 */
open class ProductReviews @Throws(IllegalArgumentException::class) constructor (
    val rating: Double?,
    val ratingScale: Range<Double>?,
    val reviewCount: UInt?
    ) {

    private fun isAllParametersNull(rating: Double?, ratingScale: Range<Double>?, reviewCount: UInt?): Boolean =
        rating == null && ratingScale == null && reviewCount == null
    private fun isRatingInRange(rating: Double?, ratingScale: Range<Double>?): Boolean {
        // A missing rating or scale yields false, so validateRatingInRange rejects any instance
        // lacking either, even when reviewCount is set.
        if (rating == null || ratingScale == null) return false

        // Range.contains is inclusive at both ends, e.g. 5.0 fits a scale of 0.0 to 5.0.
        return ratingScale.contains(rating)
    }

    private fun validateNonNullParameter(rating: Double?, ratingScale: Range<Double>?, reviewCount: UInt?) {
        require(!isAllParametersNull(rating, ratingScale, reviewCount)) { "Rating=$rating, ratingScale=$ratingScale, reviewCount=$reviewCount are all `null`" }
    }

    private fun validateRatingInRange(rating: Double?, ratingScale: Range<Double>?) {
        require(isRatingInRange(rating, ratingScale)) { "Rating=$rating must be within range=$ratingScale" }
    }

    init {
        validateNonNullParameter(rating, ratingScale, reviewCount)
        validateRatingInRange(rating, ratingScale)
    }

    override fun toString(): String {
        return "ProductReviews(rating=$rating, ratingScale=$ratingScale, reviewCount=$reviewCount)"
    }

}
