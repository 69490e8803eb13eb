/*
 * Suspend lambda that hands the captured upload request to the fragment's view model for
 * submission when a coroutine runs it.
 */
package com.elvatix.torrid.view.fragments.ugc

import com.elvatix.torrid.model.BvUgcMediaUploadRequestModel
import kotlinx.coroutines.CoroutineScope

internal class BvUgcMediaSubmitFragmentOnViewCreatedClosure2x1(
    private val fragment: BvUgcMediaSubmitFragment,
    private val bvUgcMediaUploadRequestModel: BvUgcMediaUploadRequestModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The upload id is read from BvUgcListingFragment on each call, not captured when the
        // lambda is built.
        fragment.viewModel.submitMedia(
            BvUgcListingFragment.dataSourceMediaUploadId,
            bvUgcMediaUploadRequestModel
        )
    }

}
