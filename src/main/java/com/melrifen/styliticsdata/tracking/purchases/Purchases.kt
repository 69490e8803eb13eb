/*
 * Builds the attribute map for a purchase tracking event and passes it to a suspend callback.
 * createPurchasesTrackingData first keeps only the items that have both a price and an item id.
 * The private helpers then turn that filtered list into the items list, the id list and the order
 * total. Client config, screen size, a session UUID, the experience config and a fresh instance id
 * are added before onCompletion receives the map. No state is kept between calls; each call builds
 * a new map.
 */
package com.melrifen.styliticsdata.tracking.purchases

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.purchase.PurchasedItemInfo
import com.melrifen.styliticsdata.model.purchase.PurchasedItems
import com.melrifen.styliticsdata.tracking.common.ABGroup
import com.melrifen.styliticsdata.util.DeviceUtility
import com.melrifen.styliticsdata.util.PurchaseParamKey
import com.melrifen.styliticsdata.util.TrackingDataHandler
import com.melrifen.styliticsdata.util.TrackingParamKey

import java.util.UUID

internal object Purchases {

    /**
     * Item ids as strings, in input order; map is used only for its side effect of filling the
     * list.
     */
    private fun getItemIdList(items: List<PurchasedItemInfo>): List<String> {
        val list = ArrayList<String>()
        items.map { list.add(it.itemId.toString()) }
        return list
    }

    /**
     * Each item becomes a two-entry map holding its id string and its price as given.
     */
    private fun getItemsList(items: List<PurchasedItemInfo>) =
        ArrayList<Map<String, Any?>>().apply {
            items.map {
                this.add(
                    mapOf(
                        PurchaseParamKey.ID.value to it.itemId.toString(),
                        PurchaseParamKey.PRICE.value to it.price,
                    )
                )
            }
        }

    /**
     * Sums prices as doubles, with a null price counting as 0.0; for example, prices 10 and 5.5
     * give 15.5.
     */
    private fun getOrderTotal(items: List<PurchasedItemInfo>): Double =
        items.map { item -> item.price?.let { it.toDouble() } }
            .sumOf { it ?: 0.0 }

    suspend fun createPurchasesTrackingData(
        purchasedItemInfo: PurchasedItems,
        onCompletion: suspend (attrValues: Map<String, Any?>) -> Unit,
    ) {
        // Items lacking a price or an id are dropped, so the items, ids and total below all use
        // the same set; an empty result gives empty lists and a total of 0.0.
        val purchasedItemList = ArrayList<PurchasedItemInfo>()

        purchasedItemInfo.itemInfoList.map {
            it.price?.let { _ ->
                it.itemId?.let { _ ->
                    purchasedItemList.add(it)
                }
            }
        }

        val attrValues = mutableMapOf<String, Any?>()

        attrValues[TrackingParamKey.AMP_ACCOUNT_USERNAME.value] =
            ConfigManager.clientName()
        // The AB group is always PRESENT, and the campaign id is always the literal "Unknown".
        attrValues[PurchaseParamKey.AB_GROUP.value] = ABGroup.PRESENT.value
        attrValues[PurchaseParamKey.CAMPAIGN_ID.value] =
            "Unknown"
        attrValues[PurchaseParamKey.CURRENCY.value] =
            purchasedItemInfo.currency
        attrValues[PurchaseParamKey.ITEMS.value] =
            getItemsList(purchasedItemList)
        // A null order id is reported as "Unknown".
        attrValues[PurchaseParamKey.ORDER_ID.value] =
            purchasedItemInfo.orderId ?: "Unknown"
        attrValues[PurchaseParamKey.ORDER_TOTAL.value] = getOrderTotal(purchasedItemList)
        attrValues[PurchaseParamKey.ITEM_IDS.value] = getItemIdList(purchasedItemList)

        val dimensions = DeviceUtility.screenDimens()

        // Width and height are added only when DeviceUtility returns dimensions; first is the
        // width and second the height.
        dimensions?.let {
            attrValues[PurchaseParamKey.SCREEN_WIDTH.value] = it.first
            attrValues[PurchaseParamKey.SCREEN_HEIGHT.value] = it.second
        }
        // The same UUID fills both the session id and the fingerprint id.
        val uuid = TrackingDataHandler.getUUID()
        attrValues[TrackingParamKey.SESSION_ID.value] = uuid
        attrValues[TrackingParamKey.FINGERPRINT_ID.value] = uuid

        attrValues[PurchaseParamKey.CLIENT.value] = ConfigManager.clientName()
        attrValues[PurchaseParamKey.SOURCE.value] = "sdk-android"
        attrValues[PurchaseParamKey.EXPERIENCE_CONFIG.value] =
            ExperienceConfigManager.experienceResponseMap

        // A new random UUID is made on every call, so each purchase event gets its own instance
        // id.
        attrValues[PurchaseParamKey.INSTANCE_ID.value] = UUID.randomUUID().toString()

        // The client user id is set only when a customer profile id is configured.
        ConfigManager.customerProfileId()?.let {
            attrValues[TrackingParamKey.CLIENT_USER_ID.value] = it
        }

        // The callback runs once, inside the caller's coroutine, after the map is complete.
        onCompletion(attrValues)
    }
}
