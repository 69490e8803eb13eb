/*
 * Collects throwables from a flow and shows each one's toString text as a long toast over the
 * fragment's activity.
 */
package com.elvatix.torrid.view.fragments

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class MelrifenFragmentUpdateViewsClosure4x1(private val fragment: MelrifenFragment) :
    FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        Toast.makeText(fragment.activity, value.toString(), Toast.LENGTH_LONG).show()
    }
}
