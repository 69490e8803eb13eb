/*
 * Coroutine body that uploads one captured URI through the landing's view model, with its data
 * source id, a required context and bitmapObj.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class BvUgcImageUploadLandingPickMediaClosure1x1x1(
    private val landing: BvUgcImageUploadLanding,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        landing.viewModel.uploadMedia(uri, landing.dataSourceId, landing.requireContext(),
            landing.bitmapObj)
    }
}
