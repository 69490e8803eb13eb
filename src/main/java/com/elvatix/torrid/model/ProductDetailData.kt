/*
 * Holds one product's detail record as Gson parses it from a JSON object. Scalar attributes are
 * flat fields, and image groups, inventory, master, promotions, variants, variation attributes,
 * price details and color price brackets are nested model types. Each property is read from the
 * JSON key in its @SerializedName annotation, or from its own Kotlin name where none is given, as
 * with _type, brand, price and selectedColorSwatch. Keys containing hyphens, such as
 * c_FB-Category, cannot be Kotlin identifiers, so only the annotation can bind them. Price, list
 * price, color, size, extended-size and category fields are var and can be changed after parsing.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and a key missing from the JSON leaves its property null, because
 * Gson creates this class without running its Kotlin constructor, so callers must null-check every
 * field, lists included. As a data class, its equals, hashCode, toString and copy cover all
 * constructor properties, vars included, so changing price, cColor or cSize after an instance is
 * used as a hash-map key or set element changes its hash. The property cSopStyle is bound to the
 * key c_OSP-Style, and price and cListPrice are Float, so a value such as 19.99 is held only to
 * float precision.
 */
data class ProductDetailData(
    val _type: String?,
    val brand: String?,
    val currency: String?,
    val id: String?,
    @SerializedName("long_description")
    val longDescription: String?,
    @SerializedName("manufacturer_name")
    val manufacturerName: String?,
    @SerializedName("manufacturer_sku")
    val manufacturerSku: String?,
    @SerializedName("min_order_quantity")
    val minOrderQuantity: Int?,
    val name: String?,
    var price: Float?,
    @SerializedName("c_listPrice")
    var cListPrice: Float?,
    @SerializedName("primary_category_id")
    val primaryCategoryId: String?,
    @SerializedName("short_description")
    val shortDescription: String?,
    @SerializedName("step_quantity")
    val stepQuantity: Int?,
    val upc: String?,
    @SerializedName("c_ApprovalPhoto")
    val cApprovalPhoto: Boolean?,
    @SerializedName("c_ApprovalPhotoEdit")
    val cApprovalPhotoEdit: Boolean?,
    @SerializedName("c_ApprovalSample")
    val cApprovalSample: Boolean?,
    @SerializedName("c_ApprovalScript")
    val cApprovalScript: Boolean?,
    @SerializedName("c_DWRise")
    val cDWRise: String?,
    @SerializedName("c_FB-Category")
    val cFbCategory: String?,
    @SerializedName("c_FB-Fit")
    val cFbFit: String?,
    @SerializedName("c_FB-Material")
    val cFbMaterial: String?,
    @SerializedName("c_FB-Type")
    val cFbType: String?,
    @SerializedName("c_OSP-ClothingType")
    val cOspClothingType: String?,
    @SerializedName("c_OSP-Style")
    val cSopStyle: String?,
    @SerializedName("c_availableForInStorePickup")
    val cAvailableForInStorePickup: Boolean?,
    @SerializedName("c_bvAverageRating")
    val cBvAverageRating: String?,
    @SerializedName("c_bvRatingRange")
    val cBvRatingRange: String?,
    @SerializedName("c_bvReviewCount")
    val cBvReviewCount: String?,
    @SerializedName("c_classCode")
    val cClassCode: String?,
    @SerializedName("c_color")
    var cColor: String?,
    @SerializedName("c_colorCode")
    var cColorCode: String?,
    @SerializedName("c_colorGroup")
    val cColorGroup: String?,
    @SerializedName("c_containsLead")
    val cContainsLead: Boolean?,
    @SerializedName("c_countryOfOrigin")
    val cCountryOfOrigin: String?,
    @SerializedName("c_departmentCode")
    val cDepartmentCode: String?,
    @SerializedName("c_eligibleForGiftWrap")
    val cEligibleForGiftWrap: Boolean?,
    @SerializedName("c_fabric")
    val cFabric: String?,
    @SerializedName("c_fabrication")
    val cFabrication: String?,
    @SerializedName("c_fashionBasic")
    val cFashionBasic: String?,
    @SerializedName("c_finishStyle")
    val cFinishStyle: String?,
    @SerializedName("c_firstInventoryDate")
    val cFirstInventoryDate: String?,
    @SerializedName("c_gender")
    val cGender: String?,
    @SerializedName("c_hazmatCode")
    val cHazmatCode: String?,
    @SerializedName("c_internetOnly")
    val cInternetOnly: Boolean?,
    @SerializedName("c_isClearance")
    val cIsClearance: Boolean?,
    @SerializedName("c_returnByMailOnly")
    val cReturnByMailOnly: Boolean?,
    @SerializedName("c_isDonation")
    val cIsDonation: Boolean?,
    @SerializedName("c_isGiftBox")
    val cIsGiftBox: Boolean?,
    @SerializedName("c_isGiftCard")
    val cIsGiftCard: Boolean?,
    @SerializedName("c_isGiftWrapping")
    val cIsGiftWrapping: Boolean?,
    @SerializedName("c_isHazmat")
    val cIsHazmat: Boolean?,
    @SerializedName("c_isNewtest")
    val cIsNewtest: Boolean?,
    @SerializedName("c_isProductSetSale")
    val cIsProductSetSale: Boolean?,
    @SerializedName("c_isPromoActive")
    val cIsPromoActive: Boolean?,
    @SerializedName("c_isSale")
    val cIsSale: Boolean?,
    @SerializedName("c_itemSubCategory")
    val cItemSubCategory: String?,
    @SerializedName("c_knitOrWoven")
    val cKnitOrWoven: String?,
    @SerializedName("c_lastReceiveDate")
    val cLastReceiveDate: String?,
    @SerializedName("c_legOpening")
    val cLegOpening: String?,
    @SerializedName("c_material")
    val cMaterial: String?,
    @SerializedName("c_nonSize")
    val cNonSize: String?,
    @SerializedName("c_notAvailableShipToStore")
    val cNotAvailableShipToStore: Boolean?,
    @SerializedName("c_occasion")
    val cOccasion: String?,
    @SerializedName("c_pdpImageBanner")
    val cPdpImageBanner: String?,
    @SerializedName("c_popularBadge")
    val cPopularBadge: Boolean?,
    @SerializedName("c_preOrderItem")
    val cPreOrderItem: Boolean?,
    @SerializedName("c_privateLabel")
    val cPrivateLabel: String?,
    @SerializedName("c_productCategory")
    val cProductCategory: String?,
    @SerializedName("c_promoExclusion")
    val cPromoExclusion: String?,
    @SerializedName("c_seasonCode")
    val cSeasonCode: String?,
    @SerializedName("c_silhouette")
    val cSilhouette: String?,
    @SerializedName("c_styleDesc")
    val cStyleDesc: String?,
    @SerializedName("c_subbrand")
    val cSubBrand: String?,
    @SerializedName("c_subclassCode")
    val cSubclassCode: String?,
    @SerializedName("c_sizeFitGuide")
    val cSizeFitGuide: String?,
    @SerializedName("c_weight")
    val cWeight: Int?,
    @SerializedName("c_fitModelSelectorAttributes")
    val cFitModelSelectorAttributes: List<String>?,
    val type: ProductDetailDataType?,
    @SerializedName("image_groups")
    val imageGroups: List<ProductDetailDataImagegroup>?,
    val inventory: ProductDetailInventory?,
    val master: ProductDetailMaster?,
    @SerializedName("product_promotions")
    val productPromotions: List<ProductDetailPromotion>?,
    val variants: List<ProductDetailVariants>?,
    @SerializedName("variation_attributes")
    val variationAttributes: List<ProductDetailAttributes>?,
    @SerializedName("c_priceDetails")
    val cPriceDetails: PriceDetails?,
    @SerializedName("c_MAPprice")
    val mapPrice: String?,
    var selectedColorSwatch: String?,
    @SerializedName("c_isBopisAvailableForProduct")
    val isBopisAvailableForProduct: Boolean?,
    @SerializedName("c_product_subcategory")
    val cProductSubcategory: String?,
    @SerializedName("c_narvarEDD")
    val cNarvarEDD: String?,
    @SerializedName("c_colorPriceBrackets")
    val colorPriceBrackets: List<ColorPriceBrackets>?,
    @SerializedName("c_size")
    var cSize: String?,
    @SerializedName("c_inseam")
    var cInseam: String?,
    @SerializedName("c_extSizeLabel")
    var cExtSizeLabel: String?,
    @SerializedName("c_extSizeValue")
    var cExtSizeValue: String?,
    @SerializedName("c_extRelatedProductSizeValue")
    var cExtRelatedProductSizeValue: String?,
    @SerializedName("c_extendedItems")
    var cExtendedItems: String?,
    @SerializedName("c_product_category")
    var productCategory: String?,
    @SerializedName("c_product_category1")
    var productCategory1: String?,
    @SerializedName("c_product_category2")
    var productCategory2: String?,
    @SerializedName("c_product_category3")
    var productCategory3: String?,
    @SerializedName("c_product_category4")
    var productCategory4: String?,
    @SerializedName("c_product_category5")
    var productCategory5: String?
)
