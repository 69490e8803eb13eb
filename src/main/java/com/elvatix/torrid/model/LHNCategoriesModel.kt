/*
 * Holds one navigation category decoded from JSON, where @SerializedName maps the "c_"-prefixed
 * keys onto shorter property names. Nodes nest through the categories and subCategory lists.
 * menuTitle chooses the label to display, and isVisibleCategory combines three flags to decide
 * whether the node appears. Serializable lets a whole tree be written with Java serialization,
 * since ArrayList and this class both implement it.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LHNCategoriesModel(
    var cBlackBG: Boolean = false,
    @SerializedName("c_hideInRefinementMenu")
    val refinementMenu: String?,
    @SerializedName("c_hideInMobileNav")
    val mobileNav: String?,
    @SerializedName("c_headerMenuTemplate")
    val menuTemplate: String?,
    @SerializedName("c_primaryAssignment")
    val assignment: String?,
    @SerializedName("c_hideNavigationDesktop")
    val navigationDesktop: String?,
    @SerializedName("_type")
    var type: String?,
    val description: String?,
    @SerializedName("c_hideInMenu")
    val cHideinmenu: String?,
    @SerializedName("c_hideRefinementDesktop")
    val refinementDesktop: String?,
    @SerializedName("c_hideNavigationApp")
    val navigationApp: String?,
    @SerializedName("parent_category_id")
    var parentCategoryId: String?,
    @SerializedName("c_hideRefinementMobile")
    val refinementMobile: String?,
    @SerializedName("c_availableForDynamicCategorization")
    val dynamicCategorization: String?,
    @SerializedName("c_categorizationComplete")
    val cCategorizationcomplete: String?,
    @SerializedName("c_categoryTitle")
    var cCategoryTitle: String?,
    @SerializedName("c_categoryMenuImageURL")
    var categoryMenuImageURL: String?,
    @SerializedName("c_hideNavigationMobile")
    val navigationMobile: String?,
    @SerializedName("c_showInCatLanding")
    val cShowincatlanding: String?,
    var name: String?,
    @SerializedName("c_hideRefinementNav")
    val refinementNav: String?,
    var id: String?,
    @SerializedName("c_classificationAssignment")
    val cClassificationassignment: String?,
    @SerializedName("c_hide_in_other")
    val cHideInOther: String?,
    val link: String?,
    val title: String?,
    @SerializedName("type")
    val types: String?,
    @SerializedName("c_ngaAlternateCategory")
    val cNgaAlternateCategory: String?,
    @SerializedName("c_category_url")
    val cCategoryUrl: String?,
    var categories: ArrayList<LHNCategoriesModel>?,
    val subCategory: ArrayList<LHNCategoriesModel>?,
    @SerializedName("c_enableSizeFilterGrouping")
    val enableSizeFilterGrouping: Boolean,
    var viewAllCategoryTitle: String? = "",
    @SerializedName("c_overrideInventoryCheck")
    val overrideInventoryCheck: Boolean = false,
    @SerializedName("c_hideNavigationUponOrderable")
    val hideNavigationUponOrderable: Boolean = false,
    @SerializedName("c_ngaPageType")
    var cNgaPageType: String = "plp",
    @SerializedName("c_ngaMelrifenSubTitle")
    var cNgaMelrifenSubTitle: String? = "",
    @SerializedName("c_stGalleryTags")
    var cStGalleryTags: String? = "",
    /*Melrifen Tags*/
    @SerializedName("c_ngaMelrifenTitle")
    var cNgaMelrifenTitle: String? = "",
    @SerializedName("c_ngaCategoryDisplayName")
    var cNgaCategoryDisplayName: String? = ""
) : Serializable {

    // Sets every string to empty, except cCategoryTitle, which is null. Both lists start empty and
    // both flags false, and the rest keep their declared defaults, such as cNgaPageType "plp".
    // Gson can build instances through this no-argument constructor, so these values remain for
    // any key absent from the JSON.
    constructor() : this(
        false, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null, "", "", "", "", "", "", "", "", "",
        "", "", "", "", ArrayList(), ArrayList(), false
    )

    val menuTitle: String?
        get() {
            // Null and "" count alike, so cCategoryTitle "" with name "Shoes" yields "Shoes". On a
            // no-argument instance the result is name, which is "".
            if (cCategoryTitle.isNullOrEmpty()) {
                return name
            }
            return cCategoryTitle
        }

    fun isVisibleCategory(): Boolean {
        // The app flag is text, and only null, "" or exactly "false" leave the node eligible;
        // "true", "False" or any other value hides it.
        return if (navigationApp.isNullOrEmpty() || navigationApp == "false") {
            // Hidden only when hideNavigationUponOrderable is true and overrideInventoryCheck is
            // false; the override wins over the orderable rule.
            overrideInventoryCheck || !hideNavigationUponOrderable
        } else {
            false
        }
    }
}
