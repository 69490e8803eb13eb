package app.util

import android.app.Activity
import com.elvatix.torrid.model.StoreDetail

/** A view model that tracks what a store-detail request brings back and the screens it shows. */
interface AnalyticsHost {
    fun onStoreDetail(storeDetail: StoreDetail)

    fun trackAccountScreen(activity: Activity) {}
}
