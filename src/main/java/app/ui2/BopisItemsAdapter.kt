/*
 * Renders a list of BopisItemsModel rows in a RecyclerView in one of two layouts, chosen by the
 * mode string. The modes "checkout", "order_confirm" and "history" use a compact ItemBinding row,
 * and every other mode uses a StoreItemBinding row. onCreateViewHolder and onBindViewHolder run
 * the same mode test, so mode must stay the same between creating and binding holders, or the cast
 * in onBindViewHolder fails. Store rows group consecutive items by cFromStoreId and show the store
 * block only on the last item of each run, so list order matters. Prices are formatted through
 * AppSession.gePriceModel and GlobalFunctions.formatPrice, and compact rows report each bound item
 * through onAddressedReceived.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.binding.StoreItemBinding
import androidx.core.content.res.ResourcesCompat
import app.ui.openMaps
import app.ui.setVisible
import app.ui.show
import app.util.AppSession
import com.bumptech.glide.Glide
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.toTitleCase
import com.torrid.android.R
import java.util.Locale

/**
 * Holds the item list, the mode that picks the row layout, and the callback used by compact
 * binding. context is nullable, and font lookup, image loading and intent starts all go through
 * context?. so they are skipped when it is null.
 */
class BopisItemsAdapter(
    var context: Context?,
    var list: ArrayList<BopisItemsModel>,
    var mode: String?,
    private val onAddressedReceived: (BopisItemsModel) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerContext: Context? = null
    /**
     * Takes the two-price branch only when cTotalListPrice is non-null, non-zero and different
     * from priceAfterItemDiscount. Example: with cTotalListPrice 40.0 and priceAfterItemDiscount
     * 30.0, listPriceStrike gets the formatted 30.0 and salePriceView gets the formatted 40.0 with
     * strikethrough. If both are 30.0, only salePriceView shows 30.0, in bold. If
     * AppSession.gePriceModel is null, each let chain yields null and the text is set to null.
     */
    fun updatePriceViews(holderOther: StoreItemBinding, productItemObj: BopisItemsModel) {
        if (productItemObj.cTotalListPrice != null && productItemObj.cTotalListPrice != 0.0f
            && productItemObj.cTotalListPrice != productItemObj.priceAfterItemDiscount
        ) {
            // Show both discounted and original (strikethrough) prices
            holderOther.listPriceStrike.visibility = View.VISIBLE
            holderOther.listPriceStrike.text = productItemObj.priceAfterItemDiscount?.toFloat()?.let {
                AppSession.gePriceModel?.let { model ->
                    GlobalFunctions.formatPrice(it, model)
                }
            }
            holderOther.salePriceView.text = productItemObj.cTotalListPrice?.toFloat()?.let {
                AppSession.gePriceModel?.let { model ->
                    GlobalFunctions.formatPrice(it, model)
                }
            }
            holderOther.salePriceView.typeface = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }
            // Strikethrough for original price
            holderOther.salePriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Only show sale price (bold)
            holderOther.salePriceView.text = productItemObj.priceAfterItemDiscount?.toFloat()?.let {
                AppSession.gePriceModel?.let { model ->
                    GlobalFunctions.formatPrice(it, model)
                }
            }
            // Paint flags are assigned outright in both branches rather than combined, so a
            // recycled view does not keep a strikethrough left by a previous item.
            holderOther.salePriceView.typeface = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_bold) }
            holderOther.listPriceStrike.visibility = View.GONE
            // Remove strikethrough from sale price
            holderOther.salePriceView.paintFlags = 0
        }
    }
    /**
     * Copies the items into a new ArrayList instead of keeping the caller's reference, so later
     * changes to the argument do not reach the adapter. notifyDataSetChanged then rebinds every
     * visible row.
     */
    fun updateItems(list: ArrayList<BopisItemsModel>) {
        this.list = ArrayList()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
    // hide store related views
    private fun hideStoreViews(holder: StoreItemBinding) {
        // Also hides storeSelect. Nothing here restores visibility, so bindStoreItem must set
        // VISIBLE explicitly when a later item reuses this holder.
        holder.storeHeader.visibility = View.GONE
        holder.storeNameText.visibility = View.GONE
        holder.storeAddressText.visibility = View.GONE
        holder.storeCityText.visibility = View.GONE
        holder.storePhoneText.visibility = View.GONE
        holder.storeSelect.visibility = View.GONE
    }
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Fills a compact row from one item. Unless the product id contains 10958804, it then passes
     * the item to onAddressedReceived, so the callback fires on every bind, including rebinds
     * after scrolling.
     */
    private fun bindCompactItem(
        holder: ItemBinding,
        productItemObj: BopisItemsModel,
        position: Int
    ) {
        // Only history mode sets and shows tvPrice here, using the raw cCurrencyListPrice without
        // formatPrice; the other compact modes leave tvPrice untouched.
        if (mode == "history") {
            holder.tvPrice.text =
               (context?.getString(R.string.txt_label_pdp_price)+" " + productItemObj.cCurrencyListPrice)
            holder.tvPrice.show()
        }
        holder.tvTitle.text = productItemObj.productName?.let {
            toTitleCase(it)
        }
          holder.tVProductQuantity.text=(context?.getString(R.string.qty_title)+" " + productItemObj.quantity)
            // Color is hidden when it is null, empty or whitespace, while size below is hidden
            // only when it is null or empty.
            if(!productItemObj.cAttributes?.color.isNullOrBlank())
            {
                holder.tvColor.visibility=View.VISIBLE
                // toTitleCase is applied to the whole label plus value, not only to the color
                // value.
                holder.tvColor.text=toTitleCase(context?.getString(R.string.color_title)+": " + productItemObj.cAttributes?.color)
            }else
            {
                holder.tvColor.visibility=View.GONE
            }
        if(!productItemObj.cAttributes?.size.isNullOrEmpty())
        {
            holder.tvSize.visibility=View.VISIBLE
            holder.tvSize.text=context?.getString(R.string.size_title) + ": " + productItemObj.cAttributes?.size
        }else
        {
            holder.tvSize.visibility=View.GONE
        }
        val inseam = productItemObj.cAttributes?.inseam
        // Inseam takes priority over calf width. A non-null inseam, even an empty one, fills
        // tvInseam, and calfwidth is shown in the same view only when inseam is null and calfwidth
        // is non-empty.
        if (inseam != null) {
            holder.tvInseam.visibility = View.VISIBLE
            holder.tvInseam.text =
                "Inseam: ${toTitleCase(inseam)}"
        } else {
            val calfWidth = productItemObj.cAttributes?.calfwidth
            if (!calfWidth.isNullOrEmpty()) {
                holder.tvInseam.visibility = View.VISIBLE
                holder.tvInseam.text =
                    "Calf Width: ${toTitleCase(calfWidth)}"
            } else {
                holder.tvInseam.visibility = View.GONE
            }
        }

        context?.let {
               Glide.with(it)
                   .load(productItemObj.cItemImage)
                   .into(holder.imgProduct)
        }

        // For product ids containing 10958804, color, size and inseam are hidden after being set
        // above. These items are also not passed to onAddressedReceived at the end.
        if(productItemObj.productId.contains("10958804"))
        {
            holder.tvColor.visibility=View.GONE
            holder.tvSize.visibility=View.GONE
            holder.tvInseam.visibility=View.GONE
        }
        // A message equal to the literal text "null" counts as absent. INVISIBLE, not GONE, keeps
        // the offer view's space in the layout.
        if(productItemObj.cItemPromoMessages!=null&& productItemObj.cItemPromoMessages!="" && productItemObj.cItemPromoMessages!="null")
        {
            holder.tVOffer .visibility=View.VISIBLE
        }else{
            holder.tVOffer .visibility=View.INVISIBLE
        }

        val killSwitch= MyApplication.killSwitchModel
        // The note text is picked by order: the return-by-mail-only text is set first and the
        // clearance text overwrites it, so an item matching both shows the final-sale note.
        // Visibility is computed separately from the same two conditions. When neither holds, the
        // old text stays but the view is hidden.
        if (killSwitch?.isReturnByMailOnlyEnabled == true  && productItemObj.cReturnByMailOnly== true) {
            holder.tVClearancePNote.text = context?.getString(R.string.return_by_mail_only)
        }
        if (productItemObj.cIsClearance == true) {
            holder.tVClearancePNote.text =context?.getString(R.string.final_sale_p_notes)
        }
        holder.tVClearancePNote.setVisible(((MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true  && productItemObj.cReturnByMailOnly== true) || productItemObj.cIsClearance== true  ) )

        if (!productItemObj.productId.contains("10958804")) {
            onAddressedReceived(productItemObj)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The mode list must match onCreateViewHolder, because each holder is cast to the type
        // that mode created.
        if (mode == "checkout" || mode == "order_confirm"|| mode == "history") {
            (holder as CompactItemViewHolder).bindItem(list[position], position)
        } else {
            (holder as StoreItemViewHolder).bindStoreItem(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.recyclerContext = parent.context
        // viewType is ignored; the layout depends only on mode, so all rows in one adapter share
        // one layout.
        if (mode == "checkout" || mode == "order_confirm" || mode == "history") {
            val compactBinding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CompactItemViewHolder(compactBinding)
        } else {
            val storeBinding = StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoreItemViewHolder(storeBinding)
        }
    }

    inner class StoreItemViewHolder(private val binding: StoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds in a fixed order where later steps override earlier ones. Attributes and prices
         * come first, then updatePriceViews, the store block, the image, the promo, and finally
         * mode-specific steps that can hide views again or reuse colorText and salePrice for other
         * data.
         */
        fun bindStoreItem(productItemObj: BopisItemsModel, index: Int) {

            binding.productName.text = productItemObj.productName
            var itemNumber = "Item# " + productItemObj.productId
            binding.itemNumber.text = itemNumber
            if (productItemObj.cAvailability == null){
                binding.availability.visibility = View.GONE
                binding.availabilityLabel.visibility = View.GONE
            } else {
                // A value equal to the localized in_stock string is shown without the label, and
                // any other non-empty value shows both. An empty value hides the label but leaves
                // the availability text as a previous bind set it.
                if (productItemObj.cAvailability.toString() == context?.getString(R.string.in_stock)) {
                    binding.availability.text = " " + productItemObj.cAvailability
                    binding.availabilityLabel.visibility = View.GONE
                } else if (productItemObj.cAvailability.toString().isNotEmpty()
                    && productItemObj.cAvailability != null) {
                    binding.availability.text = " " + productItemObj.cAvailability
                    binding.availabilityLabel.visibility = View.VISIBLE
                } else {
                    binding.availabilityLabel.visibility = View.GONE
                }
            }

            // Only null hides these attribute views, so an empty color shows as "Color: " with
            // nothing after it.
            if(productItemObj.cAttributes?.color != null) {
                binding.colorText.visibility = View.VISIBLE
                binding.colorText.text = "Color: " + productItemObj.cAttributes?.color
            }
            else {
                binding.colorText.visibility = View.GONE
            }
            if(productItemObj.cAttributes?.size != null) {
                binding.sizeText.visibility = View.VISIBLE
                binding.sizeText.text = "Size: " + productItemObj.cAttributes?.size
            }
            else {
                binding.sizeText.visibility = View.GONE
            }
            if(productItemObj.cAttributes?.inseam != null){
                binding.inseamText.visibility = View.VISIBLE
                binding.inseamText.text = "Inseam: " + productItemObj.cAttributes?.inseam
            }
            else{
                binding.inseamText.visibility = View.GONE
            }

            binding.listPrice.text = productItemObj.cListPrice?.toFloat()?.let {
                AppSession.gePriceModel?.let { model ->
                    GlobalFunctions.formatPrice(it, model)
                }
            }
            var qty = context?.getString(R.string.quantity_title)+" " + productItemObj.quantity
            binding.quantityText.text = qty
            binding.salePrice.text = productItemObj.priceAfterItemDiscount?.toFloat()?.let {
                AppSession.gePriceModel?.let { model ->
                    GlobalFunctions.formatPrice(it, model)
                }
            }

            // When the clearance flag is set at all, the note first gets the final-sale text with
            // visibility taken from the flag's value. The steps below then pick the text again,
            // and setVisible replaces that visibility, so their result is what shows.
            if (productItemObj.cIsClearance!=null) {
                val isClearance: Boolean = productItemObj.cIsClearance != null && productItemObj.cIsClearance !!
                binding.clearanceNote.text = context?.getString(R.string.final_sale_p_notes)
                binding.clearanceNote.visibility = if (isClearance) View.VISIBLE else View.INVISIBLE
            }

            val killSwitch= MyApplication.killSwitchModel
            if (killSwitch?.isReturnByMailOnlyEnabled == true && productItemObj.cReturnByMailOnly== true) {
                binding.clearanceNote.text = context?.getString(R.string.return_by_mail_only)
            }
            if (productItemObj.cIsClearance == true) {
                binding.clearanceNote.text = context?.getString(R.string.final_sale_p_notes)
            }
            binding.clearanceNote.setVisible(((MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true  && productItemObj.cReturnByMailOnly== true) || productItemObj.cIsClearance== true  ) )

            // internetOnly shows only when cInternetOnly is true; null and false both hide it.
            if(productItemObj.cInternetOnly != null) {
                if(productItemObj.cInternetOnly!!) {
                    binding.internetOnly.visibility = View.VISIBLE
                }
                else {
                    binding.internetOnly.visibility = View.GONE
                }
            }
            else {
                binding.internetOnly.visibility = View.GONE
            }

            // Price view logic
            if(mode != "history") {
                // History mode skips this, so its price views are set only in the history branch
                // at the end.
                updatePriceViews(binding,productItemObj)
            }

            // Store info display/hidden logic
            if(productItemObj.cFromStoreId == null || productItemObj.cFromStoreId!!.isEmpty()) {
                hideStoreViews(binding)
            }
            // Consecutive items with the same cFromStoreId form a group, and only the last item of
            // the group shows the store block. Example with ids A, A, B: index 0 matches index 1
            // and hides its block, index 1 differs from B and shows A's details, and index 2 is
            // last and shows B's. A row with no store id is hidden above. If it also reaches the
            // else branch, its text is filled but the views stay hidden, because the visibility
            // step needs a non-empty id.
            if((index+1) < list.size
                && productItemObj.cFromStoreId == list[index+1].cFromStoreId){
                hideStoreViews(binding)
            }
            else {
                binding.storeNameText.text = productItemObj.c_storeName
                var address = productItemObj.c_storeAddress1 + "," + productItemObj.c_storeAddress2
                binding.storeAddressText.text = address
                address = productItemObj.c_storeCity + "," + productItemObj.c_storeState + "," + productItemObj.c_storePostalCode
                binding.storeCityText.text = address
                binding.storePhoneText.text = productItemObj.c_storePhone
                if (!productItemObj.cFromStoreId.isNullOrEmpty()) {
                    binding.storeHeader.visibility = View.VISIBLE
                    binding.storeNameText.visibility = View.VISIBLE
                    binding.storeAddressText.visibility = View.VISIBLE
                    binding.storeCityText.visibility = View.VISIBLE
                    binding.storePhoneText.visibility = View.VISIBLE
                }
                // The store-select button appears only in order_confirm mode and only on the row
                // that shows the store block.
                if(mode.equals("order_confirm")
                    && !productItemObj.productId.contains("10958804")
                    && !itemNumber.contains("10958804-0")){
                    binding.storeSelect.visibility = View.VISIBLE
                }
            }

            // Image load
            context?.let {
                 Glide.with(it)
                     .load(productItemObj.cItemImage)
                     .into(binding.imageView)
            }

            // Promo associated with the item
            if (productItemObj.cItemPromoMessages != null
                && productItemObj.cItemPromoMessages != ""
                && productItemObj.cItemPromoMessages != "null") {

                // A pipe in the promo message becomes a line break before HTML parsing, and "&amp"
                // is removed. Messages equal to the literal text "null" are treated as absent.
                var promoMsg: String = productItemObj.cItemPromoMessages!!
                promoMsg = promoMsg.replace("|","<br>")
                promoMsg = promoMsg.replace("&amp","")

                binding.promoText.text = Html.fromHtml(promoMsg, Html.FROM_HTML_MODE_COMPACT)
            } else {
                // Clears text a previous item may have left on a recycled holder.
                binding.promoText.text = ""
            }

            if(mode == "order_confirm") {
                // In order_confirm mode, the two price views that updatePriceViews just set are
                // hidden again.
                binding.salePriceView.visibility = View.GONE
                binding.listPriceStrike.visibility = View.GONE
                if(productItemObj.productId.contains("10958804")
                    || itemNumber.contains("10958804-0")) {
                    binding.storeSelect.visibility = View.GONE
                    binding.colorText.visibility = View.GONE
                    binding.sizeText.visibility = View.GONE
                }
            }
            else if (mode == "history") {
                // History mode reuses colorText for the order status and salePrice for the
                // unformatted cCurrencyListPrice, hides the other price views, and keeps the
                // clearance note's space with INVISIBLE.
                val statusText = "Status: " + productItemObj.status
                val priceText = "" + productItemObj.cCurrencyListPrice
                binding.colorText.text = statusText
                binding.salePrice.text = priceText
                binding.salePriceView.visibility = View.GONE
                binding.listPrice.visibility = View.GONE
                binding.listPriceStrike.visibility = View.GONE
                binding.salePrice.visibility = View.VISIBLE
                binding.colorText.visibility = View.VISIBLE
                binding.clearanceNote.visibility =View.INVISIBLE
            }
            else {
                // Modes other than order_confirm and history always hide storeSelect, which
                // overrides the grouping step.
                binding.storeSelect.visibility = View.GONE
            }

            // Each bind replaces the listener, so a click always acts on the item currently bound
            // to this holder.
            binding.storeSelect.setOnClickListener{ view ->
                onStoreLocationClick(productItemObj, view)
            }
        }
    }

    /**
     * Opens the store location only when both coordinates are non-null. It fires an ACTION_VIEW
     * intent with a geo: URI, and with either coordinate missing nothing is started.
     */
    private fun onStoreLocationClick(productItemObj: BopisItemsModel, view: View) {

        if(productItemObj.c_storeLatitude != null
            && productItemObj.c_storeLongitude != null) {
            // %f prints six decimals, and Locale.US keeps a dot as the separator. Example:
            // latitude 40.5 and longitude -74.25 give geo:40.500000,-74.250000.
            val uri = String.format(
                Locale.US,
                "geo:%f,%f",
                productItemObj.c_storeLatitude?.toFloat(),
                productItemObj.c_storeLongitude?.toFloat()
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // If context is null nothing is started. When both coordinates are set, only this
            // intent is started.
            context?.startActivity(intent)
            return
        }

        if(productItemObj.c_storeLatitude != null
            && productItemObj.c_storeLongitude != null) {
            val lat = productItemObj.c_storeLatitude?.toFloat() ?: return
            val lng = productItemObj.c_storeLongitude?.toFloat() ?: return
            val address = productItemObj.c_storeName + "," + productItemObj.c_storeAddress1 + ", " +
                    productItemObj.c_storeAddress2 + "," + productItemObj.c_storeCity + ", " +
                    productItemObj.c_storeState + " " + productItemObj.c_storePostalCode

            context?.let { ctx ->
                val ctxNonNull = ctx
                ctxNonNull.openMaps(address)
            }
        }

    }

    /**
     * Keeps no state of its own. Binding goes through the adapter's bindCompactItem, so compact
     * rows share the adapter's mode, context and callback.
     */
    inner class CompactItemViewHolder(private val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(productItemObj: BopisItemsModel, index: Int) {
            bindCompactItem(binding, productItemObj, index)
        }
    }

}
