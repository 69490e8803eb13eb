/*
 * Sets up and fills the product page's core sections by reading and writing the fragment's own
 * fields, adapters and views. initHelper stores the binding, view model and fragment. The init
 * methods create adapters and layout managers and attach them to recyclers. The load and display
 * methods later read the product cache or the view model's product data and push lists into those
 * adapters, so each init runs before its matching load. The option rows also need
 * loadVariationAttributes to have set the isShow flags first. Recommendations and customer media
 * are attached as child fragments only while the fragment is added.
 */
package com.elvatix.torrid.view.fragments.pdp

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductDetailAttributes
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.view.fragments.MonetateFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcListingFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcVideoListingFragment
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import app.ui.hide
import app.ui.show
import app.ui2.ProductImagesAdapter
import app.ui2.SisterStylesAdapter
import app.ui2.SizeSelectionAdapter
import app.util.ProductDetailCache
import checkout.ProductDetailViewModel
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.SortOrder
import java.lang.ref.SoftReference

/**
 * The product page's core sections: arguments, option lists (size, inseam, gift card, donation),
 * images, price, SKU, sister styles, recommendations and customer media. Like the other pdp
 * helpers, every call is a no-op before initHelper and after clearRefs.
 */
open class PdpCoreImplHelper {
    /**
     * Held only from initHelper to clearRefs, so once the page is torn down this helper no longer
     * keeps the fragment reachable.
     */
    private var productDetailFragment: ProductDetailFragment? = null
    private var binding: FragmentProductDetailBinding? = null
    private var viewModel: ProductDetailViewModel? = null

    /**
     * Returns this, so a caller can create, initialise and store the helper in one expression.
     */
    fun initHelper(
        binding: FragmentProductDetailBinding,
        viewModel: ProductDetailViewModel,
        productDetailFragment: ProductDetailFragment
    ): PdpCoreImplHelper {
        this.binding = binding
        this.viewModel = viewModel
        this.productDetailFragment = productDetailFragment
        return this
    }

    fun clearRefs() {
        binding = null
        viewModel = null
        productDetailFragment = null
    }

    // Reads what the opening screen passed: product, colour, size, store and delivery of a bag item.
    fun fragmentArguments() {
        productDetailFragment?.apply {
            // Without an arguments bundle, every field keeps the value it already had.
            val args = arguments ?: return
            // Bundle.getString with a default returns "" when the key is missing or holds null, so
            // productID ends up empty, not null.
            productID = args.getString("product_id", "")
            masterProductID = args.getString("master_product_id", "")
            // The elvis only satisfies Kotlin's typing of the platform String; the default
            // argument already covers a missing key.
            selectedSwatchColor = args.getString("selected_color", "") ?: ""
            defaultProductColor = args.getString("default_color", "") ?: ""
            // Inside apply, a viewModel used without a safe call is the fragment's member, not
            // this helper's nullable field.
            viewModel.selectedSize = args.getString("selected_size", "")
            fromCategoryId = args.getString("c_category_id", "")
            isFromSearch = args.getBoolean("is_from_search")
            cartItemStoreId = args.getString("selected_store", "") ?: ""
            cartItemDeliveryType = args.getString("delivery_type", "") ?: ""
            // This checks that the key is present, not its value, so arguments with delivery_type
            // = "" still mark the page as opened from a bag item.
            isFromCartItemChk = args.containsKey("delivery_type")
        }
    }

    fun applyTypeFaceTextView() {
        productDetailFragment?.apply {
            // initTypeFace has to run first, because the next line reads fontSofiaMedium, which it
            // prepares.
            initTypeFace(context)
            binding?.variantSection?.priceText?.typeface = fontSofiaMedium
        }
    }

    // Sections a kill switch turns off stay hidden.
    fun checkKillSwitches() {
        // With no kill-switch model loaded, nothing is hidden.
        val killSwitch = MyApplication.killSwitchModel ?: return
        // Compared with == false, so a null flag leaves the view as it is; this method only ever
        // hides.
        if (killSwitch.hasKlarnaPDP == false) binding?.klarnaMapView?.hide()
    }

    // The page's taps: add to bag, the heart, the size row's "Size & fit" (the size guide), the
    // review count (all reviews) and write a review.
    fun initListeners() {
        productDetailFragment?.apply {
            binding?.priceSection?.leftContainer?.setOnClickListener { onAddToBagClicked() }
            binding?.reviewSection?.wishlistButton?.setOnClickListener { onWishlistClicked() }
            binding?.promoSection?.sizeFitGuide?.setOnClickListener { onSizeFitGuideClicked() }
            // pdpBVReviewsHelper is read when the tap happens, so a helper assigned after this
            // wiring still answers; while it is null the tap does nothing.
            binding?.reviewCountText?.setOnClickListener { pdpBVReviewsHelper?.viewAllReviewsClicked() }
            binding?.applyButton?.setOnClickListener { onWriteReviewClicked() }
        }
    }

    fun initSorting() {
        productDetailFragment?.apply {
            // Reviews start newest first, by submission time, with filterType "" meaning no
            // filter.
            sortOrder = SortOrder.DESC
            sortType = ReviewOptions.Sort.SubmissionTime
            filterType = ""
        }
    }

    fun initHeaderBanners() {
        productDetailFragment?.apply {
            // Only stored here; anyone who reads it goes through get(), which returns null once
            // the soft reference has been cleared.
            layoutManagerHeader = SoftReference(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        }
    }

    fun initProductImages() {
        productDetailFragment?.apply {
            // A fragment without a context (not attached) leaves the image list unwired.
            val context = context ?: return
            adapterProductImages = ProductImagesAdapter(context)
            layoutManagerImages = SoftReference(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            // Read back right after creation and handed to the RecyclerView, which then holds the
            // manager strongly.
            binding?.reviewSection?.imagesList?.layoutManager = layoutManagerImages.get()
            binding?.reviewSection?.imagesList?.adapter = adapterProductImages
        }
    }

    fun loadProductImages() {
        productDetailFragment?.apply {
            // Copies the cached list for the current colour and fit; a missing cache entry becomes
            // an empty list, not null.
            listImages = ArrayList(ProductDetailCache.getImagesForFit(selectedSwatchColor, fitSizeSelected) ?: emptyList())
            // On an empty list only the container is hidden; the adapter keeps whatever images it
            // had before.
            if (listImages.isEmpty()) binding?.reviewSection?.imagesLayout?.visibility = View.GONE
            else {
                binding?.reviewSection?.imagesLayout?.visibility = View.VISIBLE
                adapterProductImages.setImages(listImages)
            }
        }
    }

    fun initRelatedItems() {
        productDetailFragment?.apply {
            val context = context ?: return
            // Starts with an empty list and the fragment as listener; displaySisterStyles fills it
            // later.
            adapterStyles = SisterStylesAdapter(context, ArrayList(), this)
            binding?.promoSection?.recyclerPdpStyles?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding?.promoSection?.recyclerPdpStyles?.adapter = adapterStyles
        }
    }

    fun displaySisterStyles() {
        val styles = ProductDetailCache.getSisterStyles()
        // Goes through adapterStylesOf, so after clearRefs the adapter update is skipped.
        adapterStylesOf()?.setOptions(styles)
        if (styles.isEmpty()) binding?.promoSection?.tvPdpStyleTitle?.hide() else binding?.promoSection?.tvPdpStyleTitle?.show()
    }

    private fun adapterStylesOf() = productDetailFragment?.adapterStyles

    // Which option rows the product has, from its variation attributes.
    fun loadVariationAttributes(attributes: List<ProductDetailAttributes>) {
        productDetailFragment?.apply {
            // Ids are lowercased and null ids dropped, so "Size", "CalfWidth" gives names ["size",
            // "calfwidth"], which sets size true, inseam true and calf width true.
            val names = attributes.mapNotNull { it.id?.lowercase() }
            isShowSizeOption = "size" in names
            // The inseam row also serves calf width, so either attribute turns it on.
            isShowInseamOption = "inseam" in names || "calfwidth" in names
            isShowCalfWidthOption = "calfwidth" in names
            // This hides the whole row only when neither option exists; nothing here shows it
            // again.
            if (!isShowSizeOption && !isShowInseamOption) binding?.sectionRow11?.hide()
        }
    }

    /**
     * The numbers 2 to 5 choose the adapter field and the recycler in initOptionAdapter.
     */
    fun initSizeViews() = initOptionAdapter(2)
    fun initInseamViews() = initOptionAdapter(3)
    fun initGiftCardViews() = initOptionAdapter(4)
    fun initDonationViews() = initOptionAdapter(5)

    private fun initOptionAdapter(kind: Int) {
        productDetailFragment?.apply {
            val context = context ?: return
            val data = viewModel.baseProductData
            // The selected size from the arguments is passed in, along with the class and
            // department codes of the base product (null before it loads).
            val adapter = SizeSelectionAdapter(context, kind, ArrayList(), this, data?.cClassCode, data?.cDepartmentCode, viewModel.selectedSize)
            // Every kind other than 2, 3 or 4 falls to the donation row.
            val recycler = when (kind) {
                2 -> { adapterSize = adapter; binding?.promoSection?.recyclerPdpSize }
                3 -> { adapterInseam = adapter; binding?.promoSection?.recyclerPdpInseamCalf }
                4 -> { adapterGiftCard = adapter; binding?.promoSection?.recyclerPdpGift }
                else -> { adapterDonations = adapter; binding?.promoSection?.recyclerPdpDonations }
            }
            recycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recycler?.adapter = adapter
        }
    }

    fun loadProductSizeView() {
        productDetailFragment?.apply {
            // With no size row, setOptions is skipped and the adapter keeps its old list.
            if (isShowSizeOption) adapterSize.setOptions(sizeList)
            // The size group shows only when the product has sizes and the list is non-empty; an
            // empty list hides it even for a sized product.
            if (isShowSizeOption && sizeList.isNotEmpty()) binding?.promoSection?.sizeGroup?.show() else binding?.promoSection?.sizeGroup?.hide()
        }
    }

    fun loadProductInseamView() {
        productDetailFragment?.apply {
            inseamList.clear()
            // Inseam values win; calf width is used only when inseam gives none. For example, a
            // boot with only calfwidth "Wide" and "Regular" lists those two.
            inseamList.addAll(optionValues("inseam").ifEmpty { optionValues("calfwidth") })
            if (isShowInseamOption) adapterInseam.setOptions(inseamList)
            if (isShowInseamOption && inseamList.isNotEmpty()) binding?.promoSection?.inseamGroup?.show() else binding?.promoSection?.inseamGroup?.hide()
        }
    }

    fun loadProductGiftCards() {
        productDetailFragment?.apply {
            // == true, so a missing flag counts as not a gift card.
            isShowGiftCards = viewModel.baseProductData?.cIsGiftCard == true
            giftCardList.clear()
            // Each amount string becomes both the label and the giftCard value of its model.
            if (isShowGiftCards) giftCardList.addAll(optionValues("giftcardamount").map { ProductSizeInseamModel(it.layoutType, giftCard = it.layoutType) })
            // Always set, so a product that is not a gift card hands the adapter an empty list.
            adapterGiftCard.setOptions(giftCardList)
        }
    }

    fun loadProductDonations() {
        productDetailFragment?.apply {
            isShowDonations = viewModel.baseProductData?.cIsDonation == true
            donationsList.clear()
            // Donation amounts keep their orderable flag from optionValues.
            if (isShowDonations) donationsList.addAll(optionValues("donationamount"))
            adapterDonations.setOptions(donationsList)
        }
    }

    // A donation page opened from the bag: only the donation row shows.
    fun loadDonationView() {
        productDetailFragment?.apply {
            // Only raises the flag; the donation list itself is filled by loadProductDonations.
            isShowDonations = true
            binding?.promoSection?.sizeGroup?.hide()
            binding?.promoSection?.inseamGroup?.hide()
        }
    }

    /**
     * Takes the first variation attribute whose lowercased id equals the given name, drops values
     * whose value is null, and copies each value's orderable flag. A missing attribute or missing
     * product data gives an empty list.
     */
    private fun ProductDetailFragment.optionValues(attribute: String): List<ProductSizeInseamModel> =
        viewModel.baseProductData?.variationAttributes?.firstOrNull { it.id?.lowercase() == attribute }
            ?.values?.mapNotNull { v -> v.value?.let { ProductSizeInseamModel(it, isOrderable = v.orderable) } }.orEmpty()

    // A master whose variants carry no size list: the sizes come from the master's attribute.
    fun processSizeListWhenEmptyFromMaster() {
        productDetailFragment?.apply {
            // Falls back to the master's size attribute only when no sizes were gathered; the view
            // is refreshed either way.
            if (sizeList.isEmpty()) sizeList.addAll(optionValues("size"))
            loadProductSizeView()
        }
    }

    fun processInseamListWhenEmptyFromMaster() {
        productDetailFragment?.apply {
            // loadProductInseamView clears and refills the list, so it is called only while the
            // list is still empty.
            if (inseamList.isEmpty()) loadProductInseamView()
        }
    }

    // Marks the chosen size and inseam again after the page was rebuilt.
    fun updateSelectedSizeInseam() {
        productDetailFragment?.apply {
            // A null or "" size counts as not chosen.
            isSizeSelected = !viewModel.selectedSize.isNullOrEmpty()
            isInseamSelected = selectedInseam.isNotEmpty()
        }
    }

    fun loadListAndSalePrice() {
        productDetailFragment?.apply {
            val data = viewModel.baseProductData ?: return
            // Without base product data the price is left as it was.
            settingPriceUI(data.price, data.cListPrice)
        }
    }

    /** The price, and when the item is on sale, the list price struck through beside it. */
    fun showPrice(price: String, salePrice: String) {
        val priceText = binding?.variantSection?.priceText ?: return
        // For example, price "$40" with sale "" shows "$40" alone; with sale "$30" the main text
        // shows "$30" and the second text shows "$40" struck through.
        if (salePrice.isEmpty()) {
            priceText.text = price
            binding?.priceText1?.hide()
        } else {
            priceText.text = salePrice
            binding?.priceText1?.text = price
            // OR adds the strike flag and keeps the paint flags already set.
            binding?.priceText1?.paintFlags = (binding?.priceText1?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
            binding?.priceText1?.show()
        }
    }

    fun showSKUCode() {
        // Outside apply, so this is the helper's own view model; after clearRefs it is null and
        // nothing changes.
        val data = viewModel?.baseProductData ?: return
        binding?.detailText9?.text = data.id
    }

    // The arrow and the link under the description open or close the full text.
    fun shareButtonHandling() {
        productDetailFragment?.apply {
            binding?.shareButton?.setOnClickListener { onMoreDetailsClicked() }
            binding?.addToBagButton?.setOnClickListener { onMoreDetailsClicked() }
            // The zoom button opens shipping and the card container jumps to the top.
            binding?.zoomButton?.setOnClickListener { onShippingClicked() }
            binding?.cardContainer?.setOnClickListener { onJumpToTopClicked() }
        }
    }

    fun triggerABtesting() {
        // Delegates to the add-to-bag helper; nothing happens if that helper is null.
        productDetailFragment?.pdpAddToBagImplHelper?.applyATBColor()
    }

    fun initMonetateFragment() {
        productDetailFragment?.apply {
            // childFragmentManager throws IllegalStateException while the fragment is not
            // attached, so the method stops here.
            if (!isAdded) return
            // replace swaps out whatever the container holds, so calling this again does not stack
            // fragments. commitAllowingStateLoss lets the commit run after the state is saved, and
            // the change may then be lost on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.monetate_container, MonetateFragment.get("product", productID))
                .commitAllowingStateLoss()
        }
    }

    fun initBvUgcFragment() {
        productDetailFragment?.apply {
            if (!isAdded) return
            // Media is requested for the master product, falling back to this page's productID
            // when there is no master.
            val masterId = viewModel.baseProductData?.master?.masterId ?: productID
            // The gallery's sources are the product's sub-brand's (SubBrand.ugc*).
            val subBrand = getSubBrand(viewModel.baseProductData?.cSubBrand)
            // A product of no sub-brand has no gallery source: no gallery.
            if (subBrand?.ugcDataSourceID.isNullOrEmpty()) return
            // The same data source id serves as both the listing source and the media upload id.
            bvUgcListingFragment = BvUgcListingFragment.get(
                dataSourceId = subBrand?.ugcDataSourceID, componentTitle = subBrand?.ugcComponentTitle, productID = masterId,
                mediaContainerType = subBrand?.ugcMediaContainerType, mediaContainerId = subBrand?.ugcMediaContainerId,
                pageName = "pdp", dataSourceMediaUploadId = subBrand?.ugcDataSourceID
            )
            // Replaces any earlier gallery in the container with the fragment just created above.
            childFragmentManager.beginTransaction()
                .replace(R.id.ugc_container, bvUgcListingFragment!!)
                .commitAllowingStateLoss()
        }
    }

    fun initBvUgcVideoFragment() {
        productDetailFragment?.apply {
            if (!isAdded) return
            val subBrand = getSubBrand(viewModel.baseProductData?.cSubBrand)
            // A sub-brand with no video gallery id, or no sub-brand, adds no video section.
            if (subBrand?.videoGalleryId.isNullOrEmpty()) return
            bvUgcVideoListingFragment = BvUgcVideoListingFragment.get(subBrand?.videoGalleryId, subBrand?.videoGalleryTitle)
            // As with the photo gallery, replace means only one video listing is in the container
            // at a time.
            childFragmentManager.beginTransaction()
                .replace(R.id.ugc_video_container, bvUgcVideoListingFragment!!)
                .commitAllowingStateLoss()
        }
    }
}
