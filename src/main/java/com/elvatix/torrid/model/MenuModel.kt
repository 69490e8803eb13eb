/*
 * Maps one menu category node from JSON into a Kotlin object that Gson fills by reflection. Most
 * flags arrive as nullable strings rather than booleans. Child categories and the custom menu nest
 * the same LHNCategoriesModel type.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class MenuModel(
        @SerializedName("c_hideInRefinementMenu") val refinementMenu: String?,
        @SerializedName("c_hideInMobileNav") val mobileNav: String?,
        @SerializedName("c_headerMenuTemplate") val menuTemplate: String?,
        @SerializedName("c_primaryAssignment") val cPrimaryassignment:String?,
        @SerializedName("c_hideNavigationDesktop")val navigationDesktop:String?,
        @SerializedName("_type")val type:String?,
        @SerializedName("c_hideInMenu")val inMenu:String?,
        @SerializedName("c_hideRefinementDesktop")val refinementDesktop:String?,
        @SerializedName("c_hideNavigationApp")val navigationApp:String?,
        @SerializedName("c_hideRefinementMobile")val refinementMobile:String?,
        @SerializedName("c_availableForDynamicCategorization")val dynamicCategorization:String?,
        @SerializedName("c_categorizationComplete")val cCategorizationcomplete:String?,
        @SerializedName("_v")val v:String?,
        @SerializedName("c_hideNavigationMobile")val navigationMobile:String?,
        @SerializedName("c_showInCatLanding")val catLanding:String?,
        val name:String?,
        @SerializedName("c_hideRefinementNav")val refinementNav:String?,
        val categories: List<LHNCategoriesModel>,
        val id:String?,
        @SerializedName("c_classificationAssignment")val cClassificationassignment:String?,
        @SerializedName("c_hide_in_other")val cHideInOther:String?,
        @SerializedName("c_customMenu")val cCustomMenu: List<LHNCategoriesModel>?,
        @SerializedName("c_enableSizeFilterGroupingForSRP") val enableSizeFilterGroupingForSRP:Boolean
)
