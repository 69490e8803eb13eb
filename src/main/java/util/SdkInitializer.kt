package util

import android.app.Application
import app.util.GranifyHelper
import com.elvatix.torrid.MyApplication.MyApplication

/** Starts the SDKs that the kill switch turns on at start. */
object SdkInitializer {
    fun init(application: Application) {
        if (MyApplication.ngaGranifyEnabled) {
            GranifyHelper.initiateGranify(application)
        }
    }
}
