/*
 * Site-state mutation that replaces the current product with CurrentProduct.clearedProduct();
 * ClearCurrentProductRequest hands it to match requests.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.CurrentProduct
import com.garnora.granifysdk.models.SiteStateData

internal object ClearCurrentProductSiteState : (SiteStateData) -> Unit {
    override fun invoke(ssd: SiteStateData) {
        ssd.currentProduct = CurrentProduct.clearedProduct()
    }
}
