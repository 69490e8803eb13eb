/*
 * Comparator on isOrderable with o2 and o1 passed in swapped order, which reverses the natural
 * order; entries with equal flags compare as 0.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

// Orderable entries first.
class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortedByDescendingClosure19x18x1<T> : Comparator<Any>{
    override fun compare(o1: Any, o2: Any) =
        compareValues((o2 as ProductSizeInseamModel).isOrderable, (o1 as ProductSizeInseamModel).isOrderable)

}
