/*
 * Derives tracking parameters and personalized header context from outfit, bundle and shop-the-set
 * models, and hashes strings. An anchor item is the first item whose remoteId equals the parent's
 * primaryRemoteId. The extra-info functions put the anchor's affiliateLink, or the item's own,
 * under page_url, and return an empty map when there is none.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.model.galleries.BundleContext
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSetItem
import java.security.MessageDigest

internal fun Outfit.getAnchorItem(): OutfitItem? {
    return items?.firstOrNull { primaryRemoteId == it.remoteId }
}

internal fun Outfit.getExtraInfo(): Map<String, Any> {
    val params = mutableMapOf<String, Any>()
    getAnchorItem()?.apply {
        affiliateLink?.let { params["page_url"] = it }
    }
    return params
}

internal fun OutfitBundle.getAnchorItem(): OutfitBundleItem? {
    return items?.firstOrNull { primaryRemoteId == it.remoteId }
}

internal fun OutfitBundle.getExtraInfo(): Map<String, Any> {
    val params = mutableMapOf<String, Any>()
    getAnchorItem()?.apply {
        affiliateLink?.let { params["page_url"] = it }
    }
    return params
}

internal fun OutfitBundleItem.getExtraInfo(): Map<String, Any> {
    val params = mutableMapOf<String, Any>()
    affiliateLink?.let { params["page_url"] = it }
    return params
}

internal fun ShopTheSetItem.getExtraInfo(): Map<String, Any> {
    val params = mutableMapOf<String, Any>()
    affiliateLink?.let { params["page_url"] = it }
    return params
}

internal fun OutfitBundle.getHeaderDetails(): BundleContext? {
    val bundle = this
    // The lookup runs in priority order and returns on the first hit. It checks the primary item
    // in purchased items, then in browsed items, then each bundle item in list order against
    // purchased before browsed. No personalization or no match gives null.
    bundle.personalization?.run {
        //purchased list
        purchasedItems?.find { it.id == bundle.primaryMelrifenItemId }?.let {
            // The thumbnail is the base image of the bundle item whose itemId matches the primary
            // id, or null if no item matches.
            return BundleContext(
                getHeaderThumbnail(it.id, bundle.items), it.name, it.pairingMessage, ContextType.PURCHASED
            )
        }

        //browsed list
        browsedItems?.find { it.id == bundle.primaryMelrifenItemId }?.let {
            return BundleContext(
                getHeaderThumbnail(it.id, bundle.items), it.name, it.pairingMessage, ContextType.BROWSED
            )
        }

        // display info from the first bundle item found in the purchased or browsed list
        bundle.items?.forEach { availableItem ->

            purchasedItems?.find { it.id == availableItem.itemId }?.let {
                return BundleContext(
                    availableItem.baseImageUrl, it.name, it.pairingMessage, ContextType.PURCHASED
                )
            }

            browsedItems?.find { it.id == availableItem.itemId }?.let {
                return BundleContext(
                    availableItem.baseImageUrl, it.name, it.pairingMessage, ContextType.BROWSED
                )
            }

        }

    }

    return null
}

private fun getHeaderThumbnail(melrifenItemId: Int?, items: List<OutfitBundleItem>?): String? {
    return items?.firstOrNull { it.itemId == melrifenItemId }?.baseImageUrl
}

/**
 * Returns the MD5 digest as lowercase hex with two characters per byte, so the result is always 32
 * characters.
 */
fun String.toEncryptedValue(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.joinToString("") { "%02x".format(it) }
}
