/*
 * Comparator that orders entries by layoutType in plain case-sensitive string order; arguments
 * that are not ProductSizeInseamModel fail the cast.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortedByClosure19x18x1<T> : Comparator<Any>{
    override fun compare(o1: Any, o2: Any)=
        compareValues((o1 as ProductSizeInseamModel).layoutType, (o2 as ProductSizeInseamModel).layoutType)
}
