// Stand-in for the push/inbox SDK's configuration (com.cordial.api), which no registry here
// serves: only the members the app calls. It keeps what it is given; it sends and receives no
// pushes and holds no inbox messages.
package com.cordial.api

import android.app.Activity
import android.content.Context
import android.net.Uri

enum class PushesConfiguration { SDK, APP }

enum class CordialLogLevel { NONE, ERROR, INFO, ALL }

interface CordialPushNotificationListener {
    fun onNotificationClicked(title: String?, body: String?, deepLink: Uri?)
}

interface CordialDeepLinkOpenListener {
    fun appOpenViaDeepLink(context: Context, deepLink: Uri?, fallbackUri: Uri?)
}

/** Told the number of unread inbox messages, or that it could not be read. */
interface InboxUnreadCountListener {
    fun onUnreadCountChanged(unreadCount: Int)
    fun onFailure()
}

class InAppMessageDelayMode {
    var disallowedActivities: List<Class<out Activity>> = emptyList()
        private set

    fun disallowedActivities(activities: List<Class<out Activity>>) {
        disallowedActivities = activities
    }
}

class CordialApiConfiguration private constructor() {
    var accountKey: String? = null
        private set
    var channelKey: String? = null
        private set
    var eventsStreamUrl: String? = null
        private set
    var messageHubUrl: String? = null
        private set
    var pushesConfiguration = PushesConfiguration.SDK
    var vanityDomains: List<String> = emptyList()
    var excludedCategories: List<String> = emptyList()
    var pushNotificationListener: CordialPushNotificationListener? = null
    var deepLinkListener: CordialDeepLinkOpenListener? = null
    var notificationIcon = 0
    var logLevel = CordialLogLevel.NONE
    var inboxUnreadCountListener: InboxUnreadCountListener? = null
    var isInboxUnreadCountEnabled = false
    val inAppMessageDelayMode = InAppMessageDelayMode()

    fun initialize(context: Context, accountKey: String, channelKey: String, eventsStreamUrl: String, messageHubUrl: String) {
        this.accountKey = accountKey
        this.channelKey = channelKey
        this.eventsStreamUrl = eventsStreamUrl
        this.messageHubUrl = messageHubUrl
    }

    companion object {
        private val instance = CordialApiConfiguration()

        @JvmStatic
        fun getInstance(): CordialApiConfiguration = instance
    }
}
