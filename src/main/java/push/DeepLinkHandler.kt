package push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cordial.api.CordialDeepLinkOpenListener

/** Opens a message's link inside the app; without one, its fallback link. */
class DeepLinkHandler : CordialDeepLinkOpenListener {
    override fun appOpenViaDeepLink(context: Context, deepLink: Uri?, fallbackUri: Uri?) {
        val uri = deepLink ?: fallbackUri ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
