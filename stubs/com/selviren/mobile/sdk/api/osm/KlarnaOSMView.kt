// Stand-in for the Klarna mobile SDK's on-site messaging view (com.klarna.mobile:sdk, OSM view),
// which no registry here serves. It is a plain, empty view that layouts can inflate; render
// reports an error while the client id or placement key is missing, else shows nothing.
package com.selviren.mobile.sdk.api.osm

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme

class KlarnaOSMView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var clientId: String? = null
    var placementKey: String? = null
    var locale: String? = null
    var purchaseAmount: Long? = null
    var environment: KlarnaEnvironment? = null
    var region: KlarnaRegion? = null
    var theme: KlarnaTheme = KlarnaTheme.LIGHT
    var hostActivity: Activity? = null

    fun interface RenderResult {
        fun onResult(error: KlarnaMobileSDKError?)
    }

    fun render(callback: RenderResult) {
        callback.onResult(
            if (clientId.isNullOrEmpty() || placementKey.isNullOrEmpty())
                KlarnaMobileSDKError("InvalidClientId", "No client id or placement key", false)
            else null
        )
    }
}
