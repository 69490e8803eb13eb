package app.util

import app.analytics2.TealiumTracker
import com.elvatix.torrid.model.GeCountriesModel
import com.elvatix.torrid.model.GePriceModel

/** The session values and trackers that analytics callers read, under the names they use. */
object AnalyticsTracker {

    /** Set while a credit-card application event is pending. */
    var isTccEvent: Boolean = false
        private set

    fun clearTccEvent(value: Boolean) {
        isTccEvent = value
    }

    fun getCountriesList(): List<GeCountriesModel> = AppSession.geCountries

    fun getLocationObj(): String? = AppSession.countryCode

    fun getGePriceModel(): GePriceModel? = AppSession.gePriceModel

    fun isLoginFlagEnabled(): Boolean = AppSession.loginFlag

    fun setCustomerId(customerId: String) {
        AppSession.customerId = customerId
        EmbraceLogger.setCustomerId(customerId)
    }

    fun log(message: String) = EmbraceLogger.logInfo(message)

    fun trackPromoCode(success: Boolean, promo: String = "") = TealiumTracker.trackPromoCode(success, promo)
}
