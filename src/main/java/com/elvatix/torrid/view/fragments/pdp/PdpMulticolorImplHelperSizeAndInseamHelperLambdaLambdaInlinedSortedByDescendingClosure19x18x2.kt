/*
 * Swapping o1 and o2 in compareValues turns the natural isOrderable order into a descending one;
 * ties return 0, so a stable sort keeps their order.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

// Orderable entries first.
class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortedByDescendingClosure19x18x2 <T>: Comparator<Any> {
    override fun compare(o1: Any, o2: Any) =
        compareValues((o2 as ProductSizeInseamModel).isOrderable, (o1 as ProductSizeInseamModel).isOrderable)
}
