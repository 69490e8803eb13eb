package util

import android.app.Application
import app.util.DataDomeSettings
import co.datadome.sdk.DataDomeSDK
import co.datadome.sdk.DataDomeSDKListener

/** Starts the bot-protection SDK once, with the app's captcha listener. */
object DataDomeHelper {
    fun init(application: Application, listener: DataDomeSDKListener) {
        val builder = DataDomeSDK.with(application, DataDomeSettings.clientKey, DataDomeSettings.appVersion(application))
            .listener(listener)
        DataDomeSettings.builder = builder
    }
}
