/*
 * Same forwarding as StyledForYouLoaderLoadViewClosure1x1, used on tab selection: passes the
 * possibly null model to the adapter.
 */
package com.melrifen.ui.utils

import com.melrifen.ui.adaptor.StyledForYouOutfitsAdapter
import com.melrifen.ui.viewmodel.StyledForYouCellViewModel

internal class StyledForYouLoaderTabListenerOnTabSelectedClosure1x1(private val pagerAdapter: StyledForYouOutfitsAdapter) :
    (StyledForYouCellViewModel?) -> Unit {

    override fun invoke(model: StyledForYouCellViewModel?) {
        pagerAdapter.notifyAdapter(model)
    }
}
