/*
 * Comparator that orders entries alphabetically by layoutType, with upper case sorting before
 * lower case; any other argument type fails the cast.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortedByClosure19x18x2<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any) =
        compareValues((o1 as ProductSizeInseamModel).layoutType, (o2 as ProductSizeInseamModel).layoutType)

}
