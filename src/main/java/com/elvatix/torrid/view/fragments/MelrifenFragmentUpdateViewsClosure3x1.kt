/*
 * Collects nullable string messages from a flow and shows each one as a long toast over the
 * fragment's activity.
 */
package com.elvatix.torrid.view.fragments

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class MelrifenFragmentUpdateViewsClosure3x1(private val fragment: MelrifenFragment) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        Toast.makeText(fragment.activity, value, Toast.LENGTH_LONG).show()
    }
}
