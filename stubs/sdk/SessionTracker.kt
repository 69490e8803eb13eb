// Stand-in for the push/inbox SDK's event session (package sdk, the SDK the app reaches through
// com.cordial.api), which no registry here serves: only what BaseActivity calls. It queues no
// events, so a flush has nothing to send.
package sdk

import android.content.Context

class SessionTracker private constructor() {

    /** Sends the events queued so far. */
    fun flush() = Unit

    companion object {
        private val instance = SessionTracker()

        fun from(context: Context): SessionTracker = instance
    }
}
