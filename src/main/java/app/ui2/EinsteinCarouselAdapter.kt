/*
 * Shows a carousel of recommended products from a list of DataModel, giving each row the product
 * name, a hi-res image loaded by Glide and a styled price. With two or more items, getItemCount
 * reports twice the list size, and both binding and clicks map a position back with position %
 * listSize, so the list appears twice in a row. Prices come from the first variant's price
 * details, then from the list and sale price details, then from the model's own cListPrice and
 * price. A click opens the product through ProductDetailCache and sends a Tealium event labelled
 * with pageName and title.
 */
package app.ui2

import app.util.AppSession
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.RecommendationListBinding
import app.ui.hide
import app.ui.show
import app.util.ProductDetailCache
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CPriceDetails
import com.elvatix.torrid.model.ListPrice
import com.elvatix.torrid.model.DataModel
import com.elvatix.torrid.model.ImageGroup
import com.elvatix.torrid.model.ImageViewPortMap
import com.elvatix.torrid.model.KeysModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import androidx.core.content.ContextCompat

class EinsteinCarouselAdapter(
    private val context: Context?,
    private var listOptions: ArrayList<DataModel>,
    title: String,
    private val pageName: String

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken once from listOptions.size at construction. getItemCount and both position mappings
     * rely on it.
     */
    private val listSize: Int
    /**
     * Rebuilt on every bind that has a context. Because it is lateinit, reading it before the
     * first such bind throws UninitializedPropertyAccessException.
     */
    lateinit var requestOptions: RequestOptions
    private val title: String
    /**
     * Read from the application cache when the adapter is created. Its imageViewPortMap supplies
     * the query suffix for image links.
     */
    private val keysModel: KeysModel =
        MyApplication.keysModelCache

    init {
        listSize = listOptions.size
        this.title = title
    }

    fun getListSize(): Int {
        return listSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecommendationListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is attached once per holder. It reads adapterPosition only when the row is
        // clicked, so a recycled holder reports its current position.
        return CarouselViewHolder(binding).listen { position: Int, type: Int ->
            onCarouselItemClick(
                position,
                type
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val testViewHolder = holder as CarouselViewHolder
        val pos: Int
        // Maps the doubled range back onto the list. For example, with listSize 3, getItemCount is
        // 6, so position 4 binds item 1 and the second half repeats the first.
        pos = if (listSize > 1) {
            position % listSize
        } else {
            position
        }
        val dataModel = listOptions[pos]
        testViewHolder.getTitleView().text = dataModel.name?.trim()
        if (context != null) {
            requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .dontAnimate().dontTransform()
            // With no image groups, any earlier load on a recycled holder is cleared so the
            // previous item's image is not shown.
            if (!dataModel.image_groups.isNullOrEmpty()) {
                // Only groups whose view_type is "hi-res" are kept. The link used is the first
                // image of the first such group, or null if there is none.
                val hiResImageGroups: MutableList<ImageGroup> = ArrayList()
                for (modelImage in dataModel.image_groups.orEmpty()) {
                    if (modelImage.view_type.equals("hi-res")) {
                        hiResImageGroups.add(modelImage)
                    }
                }

                val imgVwPopWArch: String? = hiResImageGroups.firstOrNull()?.images?.firstOrNull()?.link
                var imgVwPortArchWSuffix: String? = imgVwPopWArch
                val imageViewPortMap: ImageViewPortMap? = keysModel.imageViewPortMap
                // A non-empty plp_image_prefix is appended after "?" as a query string. For
                // example, link L with prefix P loads "L?P". With no imageViewPortMap, the link is
                // used unchanged.
                if (imageViewPortMap != null) {
                    if (imageViewPortMap.plp_image_prefix != null &&
                        !imageViewPortMap.plp_image_prefix.isEmpty()
                    ) {
                        imgVwPortArchWSuffix =
                            imgVwPopWArch + "?" + imageViewPortMap.plp_image_prefix
                    } else {
                        imgVwPortArchWSuffix = imgVwPopWArch
                    }
                }
                Glide.with(context)
                    .load(imgVwPortArchWSuffix)
                    .apply(requestOptions)
                    .into(testViewHolder.getImageView())
            } else {
                Glide.with(context).clear(testViewHolder.getImageView())
            }
        }

        // Empty strings mean "absent". By the end, price holds the original amount shown struck
        // through, and salePrice holds the current amount shown highlighted.
        val priceDetails = dataModel.c_priceDetails
        var price = ""
        var salePrice = ""
        var listPrice = ""
        if (priceDetails != null) {
            // Only the variant whose key comes first in the map's iteration order is read.
            if (priceDetails.variants != null && priceDetails.variants.isNotEmpty()) {
                val variantDefaultPriceDetails = priceDetails.variants[priceDetails.variants.keys
                    .first()]
                if (variantDefaultPriceDetails != null) {
                    listPrice =
                        if (variantDefaultPriceDetails.listPrice != null) String.format(
                            context?.getString(R.string._dollar_recom).toString(),
                            variantDefaultPriceDetails.listPrice
                        )
                    else ""
                    salePrice =
                        if (variantDefaultPriceDetails.price != null) String.format(
                            context?.getString(R.string._dollar_recom).toString(),
                            variantDefaultPriceDetails.price
                        )
                    else ""
                }
            }
            // The fallback runs only when the variant gave neither price. A range shows "min -
            // max" unless maxPrice is 0.0, in which case the single price is shown.
            if (listPrice.isEmpty() && salePrice.isEmpty()) {
                var cPriceDetails: ListPrice? = priceDetails.listPrice
                if (cPriceDetails != null) {
                    if (cPriceDetails.isRange) {
                        if (cPriceDetails.maxPrice != 0.0) {
                            price = String.format(
                                context?.getString(R.string._dollar_recom).toString(),
                                cPriceDetails.minPrice
                            ) + " - " + String.format(
                                context?.getString(R.string._dollar_recom).toString(),
                                cPriceDetails.maxPrice
                            )
                        } else {
                            price = (String.format(
                                context?.getString(R.string._dollar_recom).toString(),
                                cPriceDetails.price
                            ))
                        }
                    } else {
                        price = String.format(
                            context?.getString(R.string._dollar_recom).toString(),
                            cPriceDetails.price
                        )
                    }
                }
                cPriceDetails = priceDetails.salePrice
                if (cPriceDetails != null) {
                    if (cPriceDetails.isRange) {
                        if (cPriceDetails.maxPrice != 0.0) {
                            salePrice = String.format(
                                context?.getString(R.string._dollar_recom).toString(),
                                cPriceDetails.minPrice
                            ) + " - " + String.format(
                                context?.getString(R.string._dollar_recom).toString(),
                                cPriceDetails.maxPrice
                            )
                        } else {
                            salePrice = String.format(
                                context?.getString(R.string._dollar_recom).toString(),
                                cPriceDetails.price
                            )
                        }
                    } else {
                        salePrice = String.format(
                            context?.getString(R.string._dollar_recom).toString(),
                            cPriceDetails.price
                        )
                    }
                }
            } else {
                // The variant gave at least one price, so its list price becomes the original and
                // its sale price is kept.
                price = listPrice
            }
        } else {
            // Without price details, cListPrice is shown as the original only when it is present
            // and differs from price. Otherwise price is shown on its own.
            if (dataModel.cListPrice != null && dataModel.cListPrice != dataModel.price) {
                price =
                    String.format(
                        context?.getString(R.string._dollar_recom).toString(),
                        dataModel.cListPrice
                    )
                salePrice =
                    String.format(
                        context?.getString(R.string._dollar_recom).toString(),
                        dataModel.price
                    )
            } else {
                price =
                    String.format(
                        context?.getString(R.string._dollar_recom).toString(),
                        dataModel.price
                    )
                salePrice = ""
            }
        }
        // Collapses to a single unstruck price. For example, price "" with salePrice "X" becomes
        // price "X" and salePrice "", and equal strings collapse the same way.
        if (price.isEmpty() || price == salePrice) {
            price = salePrice
            salePrice = ""
        }

        // The price view is hidden only when the kill switch flag is true and the session country
        // code is not "US". The text is still built and set below.
        val killSwitchModel = MyApplication.killSwitchModel
        if (killSwitchModel != null && killSwitchModel.isNGAGlobalEEnabledAndroidV2 == true
            && AppSession.countryCode != "US"
        ) {
            testViewHolder.getPriceView().hide()
        } else {
            testViewHolder.getPriceView().show()
        }

        val priceBuilder = SpannableStringBuilder()

        if (salePrice.isNotEmpty()) {
            val ss = StrikethroughSpan()
            priceBuilder.append(price)
            // The strikethrough is set before the spacing is appended, so it covers only the
            // original price.
            priceBuilder.setSpan(ss, 0, priceBuilder.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
            priceBuilder.append("  ")
            // The sale price is appended only inside this block. Without a context, the text is
            // the struck original followed by two spaces.
            if (context != null) {
                val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
                val strt: Int = priceBuilder.length
                val colorRed: Int = ContextCompat.getColor(context, com.melrifen.ui.R.color.design_default_color_error)
                // Arguments are evaluated left to right, so the start is the length before
                // salePrice is appended and the end is the length after. The color therefore
                // covers exactly the sale price, and the bold span set from strt covers the same
                // range.
                priceBuilder.setSpan(
                    ForegroundColorSpan(colorRed),
                    priceBuilder.length,
                    priceBuilder.append(salePrice).length,
                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceBuilder.setSpan(
                    boldSpan,
                    strt,
                    priceBuilder.length,
                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            priceBuilder.append(price)
        }
        testViewHolder.getPriceView().text = priceBuilder
    }

    // Doubled so the carousel keeps scrolling; positions wrap around listSize.
    override fun getItemCount(): Int = if (listSize > 1) listSize * 2 else listSize

    /**
     * Returns the same holder so the call can be chained in onCreateViewHolder. The itemViewType
     * it passes is not used by onCarouselItemClick.
     */
    private fun RecyclerView.ViewHolder.listen(
        event: (position: Int, type: Int) -> Unit
    ): RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }

        return this
    }

    private fun onCarouselItemClick(position: Int, itemViewType: Int) {
        var tempPosition = position
        // Uses the same wrap as binding. An unbound holder reports adapterPosition -1, and in
        // Kotlin -1 % listSize stays -1, so the check below rejects it.
        tempPosition = if (listSize > 1) {
            position % listSize
        } else {
            position
        }
        if (tempPosition != -1 && tempPosition < listSize) {
            if (context != null) {
                val dataModel = listOptions[tempPosition]
                // The category is c_product_subcategory, or primary_category_id when that is
                // empty.
                val categoryId: String = dataModel.c_product_subcategory.ifEmpty { dataModel.primary_category_id }
                ProductDetailCache.openEinsteinDataModel(
                    listOptions,
                    tempPosition,
                    listOptions[tempPosition].c_color,
                    "",
                    context,
                    categoryId,
                    pageName
                )
            }
            // Tracking happens for every in-range click, even when there is no context and nothing
            // was opened.
            trackCarouselClick()
        }
    }

    /**
     * The label joins pageName and title. For example, pageName "home" and title "T" give "home -
     * T".
     */
    fun trackCarouselClick() {
        val trackingBundle: MutableMap<String, String?> = mutableMapOf(
            "event_action" to AnalyticsEvent2.CLICK.value,
            "event_category" to "Eistein Carousel",
            "event_label" to "$pageName - $title")
        TealiumTracker.trackEvent(
            AnalyticsEvent2.EINSTEIN_CAROUSEL_CLICK.value,
            trackingBundle)
    }

    /**
     * Looks up the image, price and title views once, so each bind only sets their content.
     */
    class CarouselViewHolder(view: RecommendationListBinding) :
        RecyclerView.ViewHolder(view.root) {
        private val imageView: ImageView
        private val priceView: TextView
        private val titleView: TextView

        init {
            imageView = view.imgViewProduct
            priceView = view.tVPrice
            titleView = view.tVProductTitle
        }

        fun getImageView(): ImageView = imageView

        fun getPriceView(): TextView = priceView

        fun getTitleView(): TextView = titleView
    }
}
