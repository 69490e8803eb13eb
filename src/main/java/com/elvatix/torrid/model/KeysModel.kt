/*
 * Groups many independent values in one holder, each a nullable property that starts as null, so
 * an instance can be built with no arguments and filled in one field at a time.
 */
package com.elvatix.torrid.model

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property.
 * gmsServicesAndroid, gmsPlacesAndroid and branchIO share the GMSServicesModel type and differ
 * only by name. Callers must null-check each property before use.
 */
data class KeysModel(
    var galdaVanAndroid: GaldaVanModel? = null,
    var paypal: PayPalModel? = null,
    var payeezy: PayeezyModel? =null,
    var gmsServicesAndroid: GMSServicesModel? = null,
    var gmsPlacesAndroid : GMSServicesModel? = null,
    var tealiumAndorid : TealiumModel? = null,
    var klarnaOsmView : KlarnaOSMViewModel? = null ,
    var bazaarVoice: BazaarVoiceModel? = null,
    var branchIO: GMSServicesModel? = null,
    var airShip: AirShipModel? = null,
    var InlineDropdown : InlineDropDown?=null,
    var QAS:QAS? = null,
    var googlePay: GooglePay? = null,
    var variationSizeMap: Map<String, String>? = null,
    var exclusionClassCodeList: ArrayList<String>? = null,
    var unexposedVariationClassCodeList: ArrayList<String>? = null,
    var deptValues: ArrayList<DepartmentCodes>? = null,
    var melrifen : Melrifen?=null,
    var imageViewPortMap: ImageViewPortMap? = null,
    var initalSearchList:ArrayList<InitialSearchList>?= null,
    var monetateData : MonetateModel? = null,
   var brFacetMapping:Set<String>?=null,
   var sortingOptions: ArrayList<SortMappingItem>? = null,
    var fluentKey: FluentModel? = null,
    var globalEKeys: GlobalEKeys? = null
)
