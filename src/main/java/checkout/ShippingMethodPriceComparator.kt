/*
 * Orders shipping methods by price, lowest first, when used for sorting.
 */
package checkout

import com.elvatix.torrid.model.ShippingMethod

class ShippingMethodPriceComparator : Comparator<ShippingMethod> {
    override fun compare(a: ShippingMethod, b: ShippingMethod) = compareValues(a.price, b.price)
}
