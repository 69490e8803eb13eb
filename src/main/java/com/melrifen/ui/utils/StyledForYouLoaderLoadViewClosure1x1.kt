/*
 * Function object that forwards a possibly null cell view model to the outfits pager adapter it
 * was built with.
 */
package com.melrifen.ui.utils

import com.melrifen.ui.adaptor.StyledForYouOutfitsAdapter
import com.melrifen.ui.viewmodel.StyledForYouCellViewModel

internal class StyledForYouLoaderLoadViewClosure1x1(private val pagerAdapter: StyledForYouOutfitsAdapter) :
    (StyledForYouCellViewModel?) -> Unit {

    override fun invoke(model: StyledForYouCellViewModel?) {
        pagerAdapter.notifyAdapter(model)
    }
}
