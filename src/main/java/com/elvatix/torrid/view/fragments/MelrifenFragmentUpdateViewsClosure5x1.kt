/*
 * Collects outfit lists from a flow. Every emission, whatever the list holds, hides the compose
 * view and footer text and reports false through onDataReceived.
 */
package com.elvatix.torrid.view.fragments

import androidx.core.view.isVisible
import com.melrifen.styliticsdata.model.Outfit
import kotlinx.coroutines.flow.FlowCollector

internal class MelrifenFragmentUpdateViewsClosure5x1(private val fragment: MelrifenFragment) :
    FlowCollector<List<Outfit>> {
    override suspend fun emit(value: List<Outfit>) {
        fragment.binding?.composeView?.isVisible = false
        fragment.binding?.footerText?.isVisible = false
        fragment.melrifenInterface?.onDataReceived(false)
    }
}
