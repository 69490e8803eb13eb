package app.util

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elvatix.torrid.model.ColorPriceBrackets
import com.elvatix.torrid.model.DataModel
import com.elvatix.torrid.model.HitsModel
import com.elvatix.torrid.model.MulticolorSwatchModel
import com.elvatix.torrid.model.PdpSisterStylesModel
import com.elvatix.torrid.model.ProductDetailAttributes
import com.elvatix.torrid.model.ProductDetailDataImagegroup
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.model.ProductDetailVariants
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import java.util.Locale

/**
 * What the product page derives from one product's detail response: its colour swatches, the
 * images of each colour per fit model, the sizes and inseams of each colour and the sister styles.
 * It holds one product at a time and is reset when the next product loads.
 */
object ProductDetailCache {

    private const val COLOR = "color"

    val swatchModels = ArrayList<MulticolorSwatchModel>()

    /** Colour (name or value, lower case) to its large image groups, one per fit model. */
    private val imagesByColor = HashMap<String, List<List<ProductDetailImages>>>()
    private val defaultImages = ArrayList<List<ProductDetailImages>>()

    /** Colour (name or value, lower case) to (sizes, inseams). */
    private val sizeInseamByColor =
        HashMap<String, Pair<ArrayList<ProductSizeInseamModel>, ArrayList<ProductSizeInseamModel>>>()
    private val sisterStyles = ArrayList<PdpSisterStylesModel>()

    /** The size and inseam chosen on the product page, kept while its lists are rebuilt. */
    var selectedSize: String? = null
    var selectedInseam: String? = null

    fun reset() {
        swatchModels.clear()
        imagesByColor.clear()
        defaultImages.clear()
        sizeInseamByColor.clear()
        sisterStyles.clear()
        selectedSize = null
        selectedInseam = null
    }

    fun saveSelectedSize(size: String) {
        selectedSize = size
    }

    fun selectedInseam(): String? = selectedInseam

    /** Called before another product page opens, so it shows nothing of this product. */
    fun clear(context: Context) = reset()

    fun buildColorSwatches(
        imageGroups: List<ProductDetailDataImagegroup>?,
        variationAttributes: List<ProductDetailAttributes>?,
        colorPriceBrackets: List<ColorPriceBrackets>?
    ) {
        val groups = imageGroups.orEmpty()
        val large = groups.filter { it.viewType == "large" }
        large.filter { colorOf(it) == null }.forEach { defaultImages.add(it.images.orEmpty()) }
        val colors = variationAttributes?.firstOrNull { it.id == COLOR }?.values.orEmpty()
        colors.forEach { color ->
            val value = color.value ?: return@forEach
            val name = color.name ?: value
            val images = large.filter { colorOf(it) == value }.map { it.images.orEmpty() }
            imagesByColor[value.lowercase(Locale.ROOT)] = images
            imagesByColor[name.lowercase(Locale.ROOT)] = images
            val swatchUrl = groups.firstOrNull { it.viewType == "swatch" && colorOf(it) == value }
                ?.images?.firstOrNull()?.link ?: color.imageSwatch?.link ?: ""
            val bracket = colorPriceBrackets?.firstOrNull { b -> b.colors.any { it.colorCode == value || it.colorName == name } }
            swatchModels.add(
                MulticolorSwatchModel(
                    swatchUrl = swatchUrl,
                    imageUrl = images.firstOrNull()?.firstOrNull()?.link ?: "",
                    videoUrl = null,
                    colorName = name,
                    colorCode = value,
                    isSwatchGreyedOut = color.orderable == false,
                    hasPromoPrice = bracket?.hasPromoPrice,
                    price = bracket?.price,
                    showPriceLabel = (colorPriceBrackets?.size ?: 0) > 1
                )
            )
        }
        if (defaultImages.isEmpty()) {
            swatchModels.firstOrNull()?.let { imagesByColor[it.colorCode.lowercase(Locale.ROOT)] }?.let { defaultImages.addAll(it) }
        }
    }

    private fun colorOf(group: ProductDetailDataImagegroup): String? =
        group.variationAttributes?.firstOrNull { it.id == COLOR }?.values?.firstOrNull()?.value

    fun buildSizeInseamModels(variants: List<ProductDetailVariants>, variationAttributes: List<ProductDetailAttributes>) {
        val names = variationAttributes.firstOrNull { it.id == COLOR }?.values.orEmpty()
            .associate { it.value to (it.name ?: it.value) }
        variants.forEach { variant ->
            val values = variant.variationValues ?: return@forEach
            val color = values.color ?: return@forEach
            val inseam = values.inseam ?: values.calfwidth
            val entry = sizeInseamByColor.getOrPut(color.lowercase(Locale.ROOT)) { Pair(ArrayList(), ArrayList()) }
            names[color]?.let { sizeInseamByColor[it.lowercase(Locale.ROOT)] = entry }
            values.size?.let {
                entry.first.add(ProductSizeInseamModel(it, inseam, color, variant.orderable, values.giftcard_price))
            }
            inseam?.let {
                entry.second.add(ProductSizeInseamModel(it, values.size, color, variant.orderable, values.giftcard_price))
            }
        }
    }

    fun getSizeInseamByColor(): Map<String, Pair<List<ProductSizeInseamModel>, List<ProductSizeInseamModel>>> =
        sizeInseamByColor

    /**
     * The images of [color] for the fit model at [fit]; the first fit's when there is no such fit,
     * and the product's own images (no colour) when the colour has none.
     */
    fun getImagesForFit(color: String, fit: Int): List<ProductDetailImages>? =
        imagesByColor[color.lowercase(Locale.ROOT)]?.let { it.getOrNull(fit) ?: it.firstOrNull() } ?: getDefaultImagesForFit(fit)

    /** The product's images for the fit model at [fit] when no colour is chosen. */
    fun getDefaultImagesForFit(fit: Int): List<ProductDetailImages> =
        defaultImages.getOrNull(fit) ?: defaultImages.firstOrNull().orEmpty()

    fun getImagesForColor(fit: Int): List<ProductDetailImages> = getDefaultImagesForFit(fit)

    /**
     * The current style (e.g. "regular") and its related styles: [relatedValues] and
     * [extendedItems] are comma-separated lists that pair up by position.
     */
    fun setSisterStyles(extSizeValue: String?, relatedValues: String?, extendedItems: String?) {
        sisterStyles.clear()
        sisterStyles.add(PdpSisterStylesModel(styleValueSelected = extSizeValue, isSelected = true))
        val items = extendedItems.orEmpty().split(",").map { it.trim() }
        relatedValues.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, value ->
            sisterStyles.add(PdpSisterStylesModel(styleValueUnSelected = value, extendedItemId = items.getOrNull(i)))
        }
    }

    fun getSisterStyles(): MutableList<PdpSisterStylesModel> = sisterStyles

    fun openSisterStyle(styleName: String?, context: Context?, colorCode: String) {
        openProduct(context, styleName.orEmpty(), colorCode, "", "", null, false)
    }

    fun openProductDetail(
        productId: String,
        selectedColor: String?,
        defaultColor: String?,
        context: Context,
        fromLookBook: Boolean = false
    ) {
        openProduct(context, productId, selectedColor.orEmpty(), defaultColor.orEmpty(), "", null, fromLookBook)
    }

    fun openEinsteinDataModel(
        items: List<DataModel>,
        position: Int,
        selectedColor: String?,
        defaultColor: String,
        context: Context,
        categoryId: String,
        pageName: String?
    ) {
        val item = items.getOrNull(position) ?: return
        openProduct(context, item.id, selectedColor.orEmpty(), defaultColor, categoryId, pageName, false)
    }

    fun openProduct(productId: String, context: Context) {
        openProduct(context, productId, "", "", "", null, false)
    }

    /** Opens the product of a list row, in the colour of the chosen swatch. */
    fun openSwatchProductList(
        items: List<HitsModel>,
        position: Int,
        selectedColor: String?,
        defaultColor: String?,
        context: Context,
        listName: String?
    ) {
        val item = items.getOrNull(position) ?: return
        openProduct(context, item.productId.orEmpty(), selectedColor.orEmpty(), defaultColor.orEmpty(), "", listName, false)
    }

    private fun openProduct(
        context: Context?,
        productId: String,
        selectedColor: String,
        defaultColor: String,
        categoryId: String,
        redirectFrom: String?,
        fromLookBook: Boolean
    ) {
        val activity = context as? AppCompatActivity ?: return
        reset()
        val fragment = ProductDetailFragment()
        fragment.arguments = Bundle().apply {
            putString("item_id", "")
            putString("product_id", productId)
            putString("selected_color", selectedColor)
            putString("default_color", defaultColor)
            putString("c_category_id", categoryId)
            putString("redirect_from", redirectFrom)
            putBoolean("isFromMelrifen", fromLookBook)
        }
        val tag = activity.getString(R.string.fragment_id_product_detail)
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
            .add(R.id.rlHomeWithNavBar, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
