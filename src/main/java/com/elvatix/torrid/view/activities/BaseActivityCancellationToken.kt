/*
 * Supplies a Play services cancellation token that never reports cancellation; a listener passed
 * in is not stored, and a fresh unrelated token is returned.
 */
package com.elvatix.torrid.view.activities

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

/**
 * CancellationToken implementation for BaseActivity that never reports cancellation
 */
class BaseActivityCancellationToken : CancellationToken() {
    override fun isCancellationRequested(): Boolean = false
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }
}
