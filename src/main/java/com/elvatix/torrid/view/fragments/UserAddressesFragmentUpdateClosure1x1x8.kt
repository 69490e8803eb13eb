/*
 * Listener that reloads the fragment's data whenever onObjectReady receives a non-null title, and
 * ignores selection events.
 */
package com.elvatix.torrid.view.fragments

import app.api3.DataSelectionListener
import com.elvatix.torrid.model.Addresses

class UserAddressesFragmentUpdateClosure1x1x8(private val fragment: UserAddressesFragment) : DataSelectionListener {
    override fun onDataSelected(user: Addresses?) {

    }

    override fun onObjectReady(title: String?) {
        title?.let {
            fragment.getData()
        }
    }
}
