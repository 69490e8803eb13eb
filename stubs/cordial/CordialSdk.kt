// Stand-in for the push/inbox SDK's entry point (Cordial Android SDK, CordialApi), which no
// registry here serves: only the unread-count listener the home screen sets and clears.
package cordial

import inbox.InboxListener

class CordialSdk private constructor() {

    var unreadCountListener: InboxListener? = null
        private set

    fun setUnreadCountListener(listener: InboxListener?) {
        unreadCountListener = listener
    }

    companion object {
        private val instance = CordialSdk()

        @JvmStatic
        fun getInstance(): CordialSdk = instance
    }
}
