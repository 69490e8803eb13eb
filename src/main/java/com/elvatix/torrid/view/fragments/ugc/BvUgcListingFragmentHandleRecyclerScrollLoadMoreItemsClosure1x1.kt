package com.elvatix.torrid.view.fragments.ugc

import kotlinx.coroutines.CoroutineScope

// Loads the next page of UGC items using the paging cursor of the last response
internal class BvUgcListingFragmentHandleRecyclerScrollLoadMoreItemsClosure1x1(
  private val fragment: BvUgcListingFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel = fragment.viewModel
    // The first argument is null so fetchPage uses the paging link; a null link is passed on as
    // null.
    val nextPage = fragment.viewModel.lastResponse?.paging?.next
    viewModel.fetchPage(null, nextPage)
  }
}
