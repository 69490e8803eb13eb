package ads

import android.content.Context
import com.elvatix.torrid.MyApplication.MyApplication
import welvevan.WelvevanWidget
import welvevan.WelvevanWidgetRegistry

/**
 * Hands out the post-order ad widget, configured with the ad key from the app's keys; null
 * while no key has come, since the widget cannot load an ad without one.
 */
object AdWidgetProvider {

    @JvmStatic
    fun getWidget(context: Context): WelvevanWidget? {
        val key = MyApplication.keysModelCache.fluentKey
        val apiKey = key?.APIKey
        if (apiKey.isNullOrEmpty()) return null
        WelvevanWidgetRegistry.configure(apiKey, key.referrerID.orEmpty())
        return WelvevanWidgetRegistry.createWidget(context.applicationContext)
    }
}
