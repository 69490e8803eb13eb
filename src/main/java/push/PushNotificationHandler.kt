package push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cordial.api.CordialPushNotificationListener

/** A tapped push brings the app forward at its launcher screen, carrying the push's link. */
class PushNotificationHandler(private val context: Context) : CordialPushNotificationListener {
    override fun onNotificationClicked(title: String?, body: String?, deepLink: Uri?) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.data = deepLink
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
