/*
 * Supplies a Play services cancellation token that always reports that no cancellation was
 * requested.
 */
package com.elvatix.torrid.view.activities

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class NeverCancelledToken : CancellationToken() {
    override fun isCancellationRequested(): Boolean {
        return false
    }

    /**
     * The listener is never stored, so it is never called.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }
}
