/*
 * Runs as a coroutine body that reports an impression of the given deal banners through the
 * fragment's trackDealsPromoImpression.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.DealBanner
import kotlinx.coroutines.CoroutineScope

class SaleClearanceFragmentRenderBannerComposableClosure1x2(
    val fragment: SaleClearanceFragment,
    val dealBanners: ArrayList<DealBanner>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.trackDealsPromoImpression(dealBanners)
    }
}
