/*
 * Holds a one-shot pending flag and session checks read from SdkCore, which subclasses combine to
 * gate work. setPending(true) arms the flag, and runIfPending runs the action once and then
 * disarms it.
 */
package app.session

import order.OrderCallback
import app.prefs.PreferenceKey
import prefs.getBoolean
import prefs.getString
import sdk.SdkCore

abstract class SessionGuard {

    private var pending = false

    /**
     * The flag is cleared only after onResume returns, so an exception thrown inside it leaves the
     * flag set.
     */
    fun SessionGuard.runIfPending(onResume: (() -> Unit)?) {
        if (this.pending) {
            onResume?.invoke()
            this.pending = false
        }
    }

    fun hasJwtToken(): Boolean {
        return SdkCore.getInstance().getStorage().getPreferences()
            .getString(PreferenceKey.JWT_TOKEN).length > 0
    }

    fun isLoggedIn(): Boolean {
        return SdkCore.getInstance().getStorage().getPreferences()
            .getBoolean(PreferenceKey.IS_LOGGED_IN)
    }

    fun hasActiveConfig(): Boolean {
        // A missing configuration counts as inactive.
        return SdkCore.getInstance().getConfiguration()?.isActive() ?: false
    }

    fun isNull(orderCallback: OrderCallback?) = orderCallback == null

    fun setPending(pending: Boolean) {
        this.pending = pending
    }
}
