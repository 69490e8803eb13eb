/*
 * Suspending block that asks the view model to remove the captured coupon, passing its
 * couponItemId and code. It does nothing when the coupon or its couponItemId is null. A null code
 * is replaced with an empty string, so the removal call still happens.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.CouponItems
import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentRemovePromotionClosure(
    private val coupon: CouponItems?,
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        coupon?.couponItemId?.let { couponItemId ->
            fragment.viewModel.removeCoupon(
                couponItemId,
                coupon.code ?: ""
            )
        }
    }
}
