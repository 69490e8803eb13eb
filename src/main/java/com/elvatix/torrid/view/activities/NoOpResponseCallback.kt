/*
 * Satisfies ResponseListener by discarding every response, null included.
 */
package com.elvatix.torrid.view.activities

import app.network.ResponseListener

class NoOpResponseCallback : ResponseListener {
    override fun onResponse(response: String?) {
    }
}
