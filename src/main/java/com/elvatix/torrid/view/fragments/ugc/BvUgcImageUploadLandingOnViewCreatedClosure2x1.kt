/*
 * Collector for the media list that enables the landing's next button when the list has at least
 * one item and disables it when the list is empty.
 */
package com.elvatix.torrid.view.fragments.ugc

import app.ui.disableButton
import app.ui.enableButton
import com.elvatix.torrid.model.MediaContent

internal class BvUgcImageUploadLandingOnViewCreatedClosure2x1(
    private val landing: BvUgcImageUploadLanding
) : suspend (List<MediaContent>) -> Unit {
    override suspend fun invoke(list: List<MediaContent>) {
        if (list.isNotEmpty()) {
            // A null binding or button turns either call into a no-op.
            landing.binding?.nextButton?.enableButton()
        } else {
            landing.binding?.nextButton?.disableButton()
        }
    }
}
