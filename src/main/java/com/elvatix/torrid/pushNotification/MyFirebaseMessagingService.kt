/*
 * Receives Firebase Cloud Messaging callbacks and hands each one to a new PushNotificationHelper:
 * a message is handled only when the helper accepts it, and a new token is passed on for
 * registration.
 */
package com.elvatix.torrid.pushNotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushNotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val helper = PushNotificationHelper()
        if (helper.canHandle(remoteMessage)) {
            helper.handle(this, remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        PushNotificationHelper().registerToken(this, token)
    }
}
