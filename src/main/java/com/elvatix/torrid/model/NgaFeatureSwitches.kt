/*
 * Holds feature switch settings read by Gson. Each property takes the JSON key named in its
 * annotation, so a Kotlin name can differ from its key, as festiCategoryID reads
 * "FestiCategoryID".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class gets a no-argument constructor. When a key is missing
 * from the JSON, its property keeps its default: null, or an empty list for
 * paymentMethodCategories.
 */
data class NgaFeatureSwitches(

    @SerializedName(value = "killSwitches")
    var killSwitches : KillSwitchModel? = null,

    @SerializedName(value = "PDPAvailability")
    var PDPAvailability : Boolean? = null,

    @SerializedName(value = "einsteinConfig")
    var einsteinConfig: EinsteinConfigModel? = null,

    @SerializedName(value = "forceUpgrade")
    var forceUpgrade : ForceUpdateModel? = null,

    @SerializedName(value = "StaticContentAndUrls")
    var StaticContentAndUrls: StaticContentModel? = null,

    @SerializedName(value = "paymentMethodCategories")
    var paymentMethodCategories: ArrayList<KlarnaPaymentCategories> = arrayListOf(),

    @SerializedName(value = "addToBagButtonColor")
    var addToBagButtonColor: String? = null,

    @SerializedName(value = "FestiCategoryID")
    var festiCategoryID: String? = null,

    @SerializedName(value = "notificationPopUpMessage")
    var notificationPopUpMessage: String? = null,

    @SerializedName(value = "freeShippingVerbiage")
    var freeShippingVerbiage : String? = null




)
