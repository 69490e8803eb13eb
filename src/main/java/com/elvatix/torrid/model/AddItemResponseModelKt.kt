/*
 * Extension properties decode ProductItemsAddItem.cPromoLinkObject into PromoHyperlink objects and
 * join their texts; JvmName annotations fix the names Java callers see.
 */
@file:JvmName("AddItemResponseModelKt")

package com.elvatix.torrid.model

import com.google.gson.Gson

// Parses the promo link JSON array; null when absent or malformed
@get:JvmName("getCPromoHyperLinks")
val ProductItemsAddItem.cPromoHyperLinks: MutableList<PromoHyperlink>?
    get() {
        try {
            // Each read builds a Gson and parses the string again.
            val gsonCPromo = Gson()
            cPromoLinkObject?.let {
                val promoHyperlinkArray =
                    gsonCPromo.fromJson(it, Array<PromoHyperlink>::class.java)
                return promoHyperlinkArray.toMutableList()
            }
        } catch (e: Exception) {
            // Parse errors are printed and swallowed, so the getter returns null.
            e.printStackTrace()
        }
        return null
    }

// Non-empty promo link texts, one per line
@get:JvmName("getStrFullPromos")
val ProductItemsAddItem.strFullPromos: String
    get() {
        val listFullPromo = cPromoHyperLinks
        if (!listFullPromo.isNullOrEmpty()) {
            // Null and empty texts are dropped, and the rest get "\n"; the trim then removes the
            // last break, so ["A", "", "B"] gives "A\nB".
            val strList = listFullPromo.mapNotNull { it.hyperLinkText?.takeIf { c -> c.length > 0 }?.let { t -> "$t\n" } }
            return strList.joinToString("").trim()
        }
        return ""
    }
