/*
 * Comparator that reverses the natural order of isOrderable by passing o2 before o1; arguments
 * that are not ProductSizeInseamModel fail the cast.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

// Orderable entries first.
class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortedByDescendingClosure19x18x3<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any) =
        compareValues((o2 as ProductSizeInseamModel).isOrderable, (o1 as ProductSizeInseamModel).isOrderable)
}
