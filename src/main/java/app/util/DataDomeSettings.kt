package app.util

import android.content.Context
import co.datadome.sdk.DataDomeSDK
import com.elvatix.torrid.MyApplication.MyApplication

/** The bot-protection SDK's builder, made at start by util.DataDomeHelper and shared by the HTTP clients. */
object DataDomeSettings {
    var clientKey: String? = null

    var builder: DataDomeSDK.Builder? = null

    fun builder(): DataDomeSDK.Builder =
        builder ?: DataDomeSDK.with(MyApplication.getInstance(), clientKey, appVersion(MyApplication.getInstance()))
            .also { builder = it }

    fun appVersion(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
}
