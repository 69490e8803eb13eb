/*
 * Transform that returns a product's sku as a CharSequence.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Product

internal object SDKTrackCartSkusListClosure : (Product) -> CharSequence {
    override fun invoke(product: Product): CharSequence = product.sku
}
