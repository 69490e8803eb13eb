package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by the serialized names, so the JSON keys must match exactly; any field may
 * arrive null, including isToEnableHyperLink.
 */
data class PromoHyperlink(

	@SerializedName("hyperLinkText") val hyperLinkText: String?,
	@SerializedName("catName") val catName: String?,
	@SerializedName("catId") val catId: String?,
	@SerializedName("isToEnableHyperLink") val isToEnableHyperLink: Boolean?,
)

// The promo links of a bag item, as parsed by its cPromoHyperLinks property
fun getCPromoHyperLinks(item: ProductItemsAddItem): MutableList<PromoHyperlink>? = item.cPromoHyperLinks
