/*
 * Holds one store entry from a nearby-stores JSON response, mapping each JSON key to a property
 * through Gson's SerializedName and Expose annotations. The properties cover address and contact
 * details, hours, coordinates, distance, pickup and ship-to-store eligibility flags, and delivery
 * messages. Two properties, storeId and isSelectedStore, carry no annotations and are set by app
 * code; a Gson instance configured to require Expose skips them. The class implements
 * Serializable, so a whole instance can be written with Java serialization.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The no-argument constructor fills the first 27 String parameters, storeId through storeAtc, by
 * position. It then passes the mixed Boolean/String run from isAvailableForPickup to
 * availableForInventoryCheck, and seven strings from deliveryMsgPickup to aboutStore. Inserting or
 * reordering a parameter before aboutStore therefore shifts those positional values or breaks
 * compilation. isSelectedStore falls back to its default of false, and the ship-to-store fields
 * are passed by name. Because a no-argument constructor exists, Gson can create instances through
 * it, so keys missing from the JSON keep these blank or false values.
 */
data class NearbyStoresResponseModel(
    var storeId: String?,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("pid") @Expose var pid: String,
    @SerializedName("currentStoreId") @Expose val currentStoreId: String,
    @SerializedName("currentPage") @Expose val currentPage: String,
    @SerializedName("pageSource") @Expose val pageSource: String,
    @SerializedName("address1") @Expose val address1: String,
    @SerializedName("address2") @Expose val address2: String,
    @SerializedName("postalCode") @Expose val postalCode: String,
    @SerializedName("city") @Expose val city: String,
    @SerializedName("stateCode") @Expose val stateCode: String,
    @SerializedName("countryCode") @Expose val countryCode: String,
    @SerializedName("phone") @Expose val phone: String,
    @SerializedName("fax") @Expose val fax: String,
    @SerializedName("email") @Expose val email: String,
    @SerializedName("image") @Expose val image: String,
    @SerializedName("storeHours") @Expose val storeHours: String,
    @SerializedName("storeEvents") @Expose val storeEvents: String,
    @SerializedName("latitude") @Expose val latitude: String?,
    @SerializedName("longitude") @Expose val longitude: String?,
    @SerializedName("storeEligibility") @Expose val storeEligibility: String,
    @SerializedName("STSstoreEligibility") @Expose val STSstoreEligibility: String,
    @SerializedName("availabilityMessage") @Expose val availabilityMessage: String,

    // BOPIS/delivery messaging
    @SerializedName("deliveryMsgPickupPromise") @Expose val deliveryMsgPickupPromise: String,
    @SerializedName("deliveryMsgPickupUnavailable") @Expose val deliveryMsgPickupUnavailable: String,
    @SerializedName("deliveryMsgPickupCondition") @Expose val deliveryMsgPickupCondition: String,
    @SerializedName("storeAtc") @Expose val storeAtc: String,

    // Flags
    @SerializedName("isAvailableForPickup") @Expose val isAvailableForPickup: Boolean = false,
    @SerializedName("isAutoInventoryCheck") @Expose val isAutoInventoryCheck: Boolean = false,
    @SerializedName("webInventory") @Expose val webInventory: Boolean = false,
    @SerializedName("deliveryMsgCheckAvailability") @Expose val deliveryMsgCheckAvailability: String,
    @SerializedName("productEligibleForBopis") @Expose val productEligibleForBopis: Boolean = false,
    @SerializedName("storeEligibleForBopis") @Expose val storeEligibleForBopis: Boolean = false,
    @SerializedName("availableForInventoryCheck") @Expose val availableForInventoryCheck: String,

    @SerializedName("deliveryMsgPickup") @Expose val deliveryMsgPickup: String,
    @SerializedName("deliveryMsgPickupUnavailableOnModal") @Expose val deliveryMsgPickupUnavailableOnModal: String,
    @SerializedName("deliveryMsgPickupUnavailableOnPDP") @Expose val deliveryMsgPickupUnavailableOnPDP: String,
    @SerializedName("miles") @Expose val miles: String?,
    @SerializedName("ngaImage") @Expose val ngaImage: String?,
    @SerializedName("aboutStore") @Expose val aboutStore: String?,

    // UI selection
    var isSelectedStore: Boolean = false,

    @SerializedName("isAvailableForShipToStore") @Expose val isAvailableForShipToStore: Boolean = false,
    @SerializedName("deliveryMsgShipToStore") @Expose val deliveryMsgShipToStore: String?,
    @SerializedName("stsEstimatedDeliveryDate") @Expose val stsEstimatedDeliveryDate: String?,
    @SerializedName("storeEligibleForSts") @Expose val storeEligibleForSts: Boolean = false,

    ) : Serializable {

    // Empty model: all strings blank, all flags off
    constructor() : this(
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        false, false, false, "", false, false, "", "", "", "", "", "", "",
        isAvailableForShipToStore = false,
        deliveryMsgShipToStore = "",
        stsEstimatedDeliveryDate = "",
        storeEligibleForSts = false
    )
}
