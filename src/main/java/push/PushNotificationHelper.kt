package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.torrid.android.R

/**
 * Shows the pushes the messaging platform sends (data messages with a title or body) and keeps
 * the device's push token for it.
 */
class PushNotificationHelper {

    fun canHandle(message: RemoteMessage): Boolean = message.data["title"] != null || message.data["body"] != null

    /** Posts the push; a tap opens the app at its launcher screen, which reads the push's link as "branch". */
    fun handle(context: Context, message: RemoteMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT))
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            message.data[DEEP_LINK]?.let { putExtra("branch", it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(message.data["title"])
            .setContentText(message.data["body"])
            .setSubText(message.data["subtitle"])
            .setAutoCancel(true)
            .setContentIntent(open?.let { PendingIntent.getActivity(context, message.messageId.hashCode(), it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) })
            .build()
        manager.notify(message.messageId.hashCode(), notification)
    }

    fun registerToken(context: Context, token: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN_KEY, token).apply()
    }

    companion object {
        const val CHANNEL_ID = "push_channel_id"
        private const val CHANNEL_NAME = "Notifications"
        private const val DEEP_LINK = "deepLink"
        private const val PREFS = "push"
        const val TOKEN_KEY = "fcm_token"
    }
}
