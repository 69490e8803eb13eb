/*
 * Shows a media list on the landing. It hides the loader, shows or hides the remove-all text
 * depending on whether the list is empty, and gives the list to the adapter.
 */
package com.elvatix.torrid.view.fragments.ugc

import app.ui.hide
import app.ui.show
import com.elvatix.torrid.model.MediaContent
import obrazo.SelectableMediaAdapter

internal class BvUgcImageUploadLandingOnViewCreatedClosure3x1(
    private val landing: BvUgcImageUploadLanding
) : suspend (List<MediaContent>) -> Unit {
    override suspend fun invoke(list: List<MediaContent>) {
        // Nothing happens, not even hiding the loader, unless the landing is both added and
        // visible.
        if (!landing.isVisible || !landing.isAdded) return
        landing.hideLoader()
        if (list.isNotEmpty()) {
            landing.binding?.layoutUgcHeader?.removeAllText?.show()
        } else {
            landing.binding?.layoutUgcHeader?.removeAllText?.hide()
        }
        val adapter: SelectableMediaAdapter? = landing.bvUgcMediaUploadAdapter?.get()
        // A list that is not an ArrayList reaches setItems as null through the safe cast.
        adapter?.setItems(list as? ArrayList<MediaContent>)
    }
}
