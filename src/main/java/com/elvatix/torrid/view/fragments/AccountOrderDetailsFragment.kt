/*
 * Shows the details of one placed order: the header, the cost summary, shipping and store pickup
 * groups, payments, cancelled items and an optional return link. onCreateView calls init, which
 * subscribes to the view model's state stream. init then either uses order data already held on
 * the application instance (the guest path) or asks the view model to refresh the token or fetch
 * the order. The string events that update receives drive the next step: "login" and
 * "token_refreshed" trigger a fetch, and "success" triggers getResponseData, which calls the load*
 * methods in a fixed order. The view model owns the order and the derived item lists (bopisItems,
 * stsItems, sthItems, canceledItems, unmatchedItems) that these methods read.
 */
package com.elvatix.torrid.view.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BopisItemsAdapter
import adapters.PaymentInstrumentsAdapter
import bindings.FragmentAccountOrderDetailsBinding
import bindings.OrderItemsGroupBinding
import checkout.OrderDetailViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.model.Shipment
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import androidx.core.content.ContextCompat.getColor
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.ui.capitalizeWords
import app.ui.hide
import app.ui.openMaps
import app.ui.parseNumericPrice
import app.ui.show
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.DeliveryType
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.stream.Collectors

@StabilityInferred(parameters = 0)
class AccountOrderDetailsFragment : BaseFragment(), ResponseListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Every access goes
     * through ?. so that callbacks arriving after the view is gone do nothing.
     */
    private var binding: FragmentAccountOrderDetailsBinding? = null
    /**
     * Becomes true only when init finds order details already stored on the application instance.
     * getResponseData then also rebuilds the pickup lists through addToBopis.
     */
    private var isGuestUser = false
    /**
     * Read from the "isFromDeepLink" argument in onCreateView. backPressHandle uses it to switch
     * to the home tab before popping.
     */
    var isFromDeepLink = false
        private set

    /**
     * Created directly with the fragment, so its state lasts exactly as long as this fragment
     * instance.
     */
    private val viewModel = OrderDetailViewModel()
    /**
     * Is a soft reference, so the dialog may be reclaimed. Show and dismiss calls go through
     * get()?.let and are skipped when it returns null.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())

    /**
     * Sends one product item, chosen by its index into productItems, to the view model's shipment
     * matcher. Any delivery type equal to "BOPIS" ignoring case goes to the BOPIS list; everything
     * else, including null, is treated as STS.
     */
    private fun addBopisStsItemsToList(
        cDeliveryType: String?,
        position: Int,
        cFromStoreId: String?,
        productId: String?,
    ) {
        if (cDeliveryType.equals("BOPIS", ignoreCase = true)) {
            // Shipments are de-duplicated by equals before matching, so the same shipment object
            // is not offered twice. If orderDetails or shipments is null, the let block is skipped
            // and no matching happens.
            viewModel.orderDetails?.shipments?.stream()?.distinct()?.collect(Collectors.toList())?.let { shipments ->
                val item = viewModel.orderDetails?.productItems!![position]
                viewModel.addMatchingShipments(item, shipments, cFromStoreId, DeliveryType.BOPIS)
            }
        } else {
            viewModel.orderDetails?.shipments?.stream()?.distinct()?.collect(Collectors.toList())?.let { shipments ->
                val item = viewModel.orderDetails?.productItems!![position]
                viewModel.addMatchingShipments(item, shipments, cFromStoreId, DeliveryType.STS)
            }
        }

        // This is a separate check that runs after the delivery-type match. An item with no store
        // id whose productId contains the fixed substring is also recorded through
        // addUnshippedItem.
        if (cFromStoreId.isNullOrEmpty()) {
            if (productId?.contains("10958804") == true) {
                val item = viewModel.orderDetails?.productItems!![position]
                viewModel.addUnshippedItem(item)
            }
        }
    }

    /**
     * Rebuilds the view model's bopis and unmatched lists from scratch. Every product item goes
     * through addBopisStsItemsToList, and removeDuplicates runs once at the end.
     */
    private fun addToBopis() {
        // The lists are reset first so that repeated calls do not keep items from an earlier pass.
        viewModel.bopisItems = arrayListOf()
        viewModel.unmatchedItems = arrayListOf()

        val items = viewModel.orderDetails?.productItems
        // When there are no product items, the two lists stay empty and removeDuplicates is not
        // called.
        if (!items.isNullOrEmpty()) {
            val count = viewModel.orderDetails?.productItems!!.size
            for (j in 0 until count) {
                val cFromStoreId = viewModel.orderDetails?.productItems!![j].cFromStoreId
                val cDeliveryType = viewModel.orderDetails?.productItems!![j].cDeliveryType
                addBopisStsItemsToList(
                    cDeliveryType, j, cFromStoreId,
                    viewModel.orderDetails?.productItems!![j].productId
                )
            }
            viewModel.removeDuplicates()
        }
    }
    /**
     * Handles both the cross and back events from update. A deep-linked screen has no natural
     * parent, so the home tab is selected before this fragment is popped.
     */
    private fun backPressHandle() {
        if (isFromDeepLink) {
            (activity as? BaseActivity)?.selectHomeTab()
        }
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Formats a digits-only phone string as groups of 3-3-rest. For "1234567890", the first step
     * gives "123-4567890" and the second gives "123-456-7890". Inputs of 7 or fewer characters
     * return an empty string. With 8 digits, "12345678" becomes "123-456-78".
     */
    private fun convertNumber(str: String?): String {
        if (str == null || str.length <= 7) return ""
        val convertString = "${str.substring(0, 3)}-${str.substring(3)}"
        return "${convertString.substring(0, 7)}-${convertString.substring(7)}"
    }

    /**
     * Returns the first shipment that counts as a pickup: it either has a store id on its address
     * or a shipping method id containing "DFLT" (ignoring case). It returns null when there are no
     * shipments or none match.
     */
    private fun getPickUp(response: GetOrderDetailsStatusResponse?): Shipment? {

        for (shipment in response?.shipments ?: return null) {
            if (!shipment.shippingAddress?.c_fromStoreId.isNullOrEmpty() ||
                shipment.shippingMethod?.shippingMethodId?.contains("DFLT", ignoreCase = true) == true
            ) {
                return shipment
            }
        }
        return null
    }

    /**
     * Returns the first home-delivery shipment. The address has no store id, and the method id
     * exists and does not contain "DFLT". The == false check means a shipment with a null method
     * id never qualifies here. Such a shipment is treated as a pickup only if it has a store id.
     */
    private fun getShipment(response: GetOrderDetailsStatusResponse?): Shipment? {

        for (shipment in response?.shipments ?: return null) {
            if (shipment.shippingAddress?.c_fromStoreId.isNullOrEmpty() &&
                shipment.shippingMethod?.shippingMethodId?.contains("DFLT", ignoreCase = true) == false
            ) {
                return shipment
            }
        }
        return null
    }

    private fun init() {
        // Collects view model states only while the view lifecycle is at least STARTED, and passes
        // each state to the closure object. The collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observableState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(AccountOrderDetailsFragmentInitClosure1x1(this@AccountOrderDetailsFragment))
        }

        // The pickup header and layout start hidden. loadStoreDetails shows them only when a
        // pickup shipment with an address exists.
        binding?.tvPickupTitle?.hide()
        binding?.orderDetails?.pickupLayout?.hide()

        // This screen reuses the checkout summary and payment layouts. These lines hide the info
        // icons, separators and shopping/checkout buttons that only make sense during checkout.
        binding?.checkoutSummary?.imgViewShippingInfo?.visibility = View.GONE
        binding?.checkoutSummary?.imgViewTaxInfo?.visibility = View.GONE
        binding?.checkoutSummary?.imgViewDiscountInfo?.visibility = View.GONE
        binding?.paymentLayout?.topSeparator?.visibility = View.GONE
        binding?.paymentLayout?.bottomSeparator?.visibility = View.GONE
        binding?.checkoutSummary?.rlContinueShopping?.visibility = View.GONE
        binding?.checkoutSummary?.btnCheckout?.visibility = View.GONE

        // Order details pre-stored on the application instance mean the order was already loaded
        // before navigation. The screen renders them immediately with no network call and treats
        // the user as a guest.
        if (MyApplication.getInstance().orderDetailsStatus != null && !MyApplication.getInstance().orderDetailsStatus?.orderNo.isNullOrEmpty()) {
            isGuestUser = true
            binding?.scrollView?.visibility = View.VISIBLE
            viewModel.orderDetails = MyApplication.getInstance().orderDetailsStatus
            viewModel.reloadItems()
            getResponseData()
        } else {
            // Without saved credentials or without network, nothing is fetched. The screen stays
            // in its inflated state.
            if (AppSession.hasSavedCredentials()) {
                val mContext = context
                if (mContext != null && GlobalFunctions.isNetworkAvailable(mContext)) {
                    // An expired session refreshes the token first. The fetch then happens when
                    // update receives "token_refreshed".
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshTokenWithDefaults()
                    } else {
                        activity?.let {
                            loadingDialogFragment.get()?.let { dialog ->
                                GlobalFunctions.showLoadingDialog(
                                    dialog, it
                                )
                            }
                        }
                        // The order number comes from the "order_number" argument. The result
                        // reaches the screen through the state stream collected above.
                        CoroutineLauncher.launch(this) {
                            viewModel.fetchOrderDetails(arguments?.getString("order_number"))
                        }
                    }
                }
            }
        }

        // Runs on every path, including guest and offline, once the initial branching is done.
        viewModel.trackOrderDetailsScreen(requireActivity())
    }

    /**
     * Adds one horizontal group of BOPIS items to bopisContainer. It does nothing when the list is
     * empty.
     */
    private fun loadBopisItems() {
        if (viewModel.bopisItems.isNotEmpty()) {
            val itemBinding = OrderItemsGroupBinding.inflate(
                LayoutInflater.from(context),
                binding?.bopisContainer,
                false
            )
            // The header reads "available today" or "available tomorrow", depending on whether the
            // order was placed before the cutoff.
            itemBinding.txtMessage.text =
                getString(if (GlobalFunctions.isOrderBeforeCutoff()) R.string.available_today else R.string.available_tomorrow)
            itemBinding.itemsRecycler.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

            // The click lambda is empty, so tapping an item in this history view does nothing.
            itemBinding.itemsRecycler.adapter = SoftReference(
                BopisItemsAdapter(
                    context,
                    viewModel.bopisItems,
                    "history"
                ) {
                }
            ).get()

            binding?.bopisContainer?.addView(itemBinding.root)
        }
    }

    /**
     * Shows the cancelled items in their own row, titled with a plural count; for example, 2 items
     * gives "Cancelled " followed by the items plural for 2. When there are none, only the title
     * is hidden.
     */
    private fun loadCancelItems() {
        if (!viewModel.canceledItems.isNullOrEmpty()) {
            binding?.cancelText?.show()
            binding?.cancelText?.text =
                "Cancelled ${
                    resources.getQuantityString(
                        R.plurals.items,
                        viewModel.canceledItems.size,
                        viewModel.canceledItems.size
                    )
                }"
            binding?.cancelRecycler?.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

            binding?.cancelRecycler?.adapter = SoftReference(
                BopisItemsAdapter(
                    context,
                    viewModel.canceledItems,
                    "history"
                ) {
                }
            ).get()
        } else {
            binding?.cancelText?.hide()
        }
    }

    private fun loadPaymentDetails() {
        // This local binding shadows the fragment field and points at the payment sub-layout. The
        // method returns early when the view is gone.
        val binding = this.binding?.paymentLayout ?: return

        // Relabels the shared payment layout for order history and hides the payee name, address,
        // phone and info block, which are not shown here.
        binding.paymentInfoText.text = getString(R.string.payment_method_caps)
        binding.paymentInfoText.textSize = 16f
        binding.payeeNameText.visibility = View.GONE
        binding.payeeAddressText.visibility = View.GONE
        binding.payeePhoneText.visibility = View.GONE
        binding.paymentInfoLayout.visibility = View.GONE

        // A null or empty instrument list shows the error text instead of the list.
        if (viewModel.orderDetails?.paymentInstruments.isNullOrEmpty()) {
            binding.tvErrorPayments.show()
        } else {

            binding.paymentInfoRecycler.layoutManager = LinearLayoutManager(requireContext())
            val adapter = PaymentInstrumentsAdapter(context, viewModel.orderDetails?.paymentInstruments)
            binding.paymentInfoRecycler.visibility = View.VISIBLE
            binding.paymentInfoRecycler.adapter = adapter
        }
    }

    /**
     * Adds the STS group to the same bopisContainer used by loadBopisItems. Because
     * loadStoreDetails clears the container and calls BOPIS first, the STS group always appears
     * after the BOPIS group.
     */
    private fun loadSTSItems() {
        if (viewModel.stsItems.isNotEmpty()) {
            val itemBinding = OrderItemsGroupBinding.inflate(
                LayoutInflater.from(context),
                binding?.bopisContainer,
                false
            )

            // The header uses the estimated date of the first shipment whose method id contains
            // "DFLT". If there is no such shipment, the inflated default text is kept.
            viewModel.orderDetails?.shipments?.let { shipmentList ->
                val data = shipmentList.firstOrNull {
                    it.shippingMethod?.shippingMethodId?.contains(
                        "DFLT",
                        ignoreCase = true
                    ) == true
                }
                data?.let {
                    itemBinding.txtMessage.text =
                        SpannableStringBuilder(getString(R.string.estimated_pickup)).append(" ")
                            .append(data.shippingMethod?.estimatedDeliveryDate)
                }
            }

            itemBinding.itemsRecycler.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

            itemBinding.itemsRecycler.adapter = SoftReference(
                BopisItemsAdapter(
                    context,
                    viewModel.stsItems,
                    "history"
                ) {
                }
            ).get()

            binding?.bopisContainer?.addView(itemBinding.root)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadShipItItems() {
        // Groups shipped items by tracking number in first-seen order. Items with a null tracking
        // number share one group keyed by null.
        val groupedItems = LinkedHashMap<String?, ArrayList<BopisItemsModel>>()

        // For example, items tracked A, B, A produce two groups, A holding the first and third
        // items and B holding the second.
        for (item in viewModel.sthItems) {
            val trackingNumber = item.trackingNumber
            var trackingGroup = groupedItems[trackingNumber]
            if (trackingGroup == null) {
                trackingGroup = arrayListOf()
                groupedItems[trackingNumber] = trackingGroup
            }
            trackingGroup.add(item)
        }

        // Cleared first so that calling this method again does not stack duplicate groups.
        binding?.shipmentContainer?.removeAllViews()

        var count = 0

        for ((key, value) in groupedItems) {
            val itemBinding = OrderItemsGroupBinding.inflate(
                LayoutInflater.from(context),
                binding?.shipmentContainer,
                false
            )

            itemBinding.txtMessage.text =
                SpannableStringBuilder(getString(R.string.tracking_number)).append(" ").append(key)
            // Every key except "N/A" (ignoring case) becomes a tappable link; a null key links the
            // empty string.
            if (!key.equals("N/A", ignoreCase = true)) {
                GlobalFunctions.setLinkSpans(
                    itemBinding.txtMessage,
                    (key ?: "") to View.OnClickListener {
                        // The link uses the first item's tracking URL for the whole group. If that
                        // URL is missing, the tap does nothing.
                        val trackingUrl = value.firstOrNull()?.trackingUrl
                        if (trackingUrl.isNullOrEmpty()) return@OnClickListener

                        val fragment = WebViewFragment()
                        val bundle = Bundle()
                        bundle.putString("url", value.firstOrNull()?.trackingUrl)
                        fragment.arguments = bundle
                        (context as AppCompatActivity).supportFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(
                                R.anim.fragment_in,
                                R.anim.exit,
                                R.anim.exit,
                                R.anim.fragment_out
                            )
                            .add(
                                R.id.rlHomeWithNavBar,
                                fragment,
                                requireActivity().getString(R.string.fragment_id_webview)
                            )
                            .addToBackStack(requireActivity().getString(R.string.fragment_id_webview))
                            .commit()
                    }
                )
            }

            // The "n of total" counter appears only with two or more groups. With A and B, it is
            // formatted with (1, 2) and then (2, 2).
            if (groupedItems.size > 1) {
                itemBinding.countText.text =
                    getString(R.string.count_of).format(++count, groupedItems.size)
            }

            itemBinding.itemsRecycler.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            // The empty click lambda makes the items display-only.
            itemBinding.itemsRecycler.adapter = SoftReference(
                BopisItemsAdapter(
                    context,
                    value,
                    "history"
                ) {
                }
            ).get()

            binding?.shipmentContainer?.addView(itemBinding.root)
        }
    }

    /**
     * Fills the ship-to block and the shipping header, then draws the shipped-item groups.
     */
    @SuppressLint("SetTextI18n")
    private fun loadShippingDetails() {
        // When the cart is not entirely donations, the shipping section depends on sthItems.
        // Otherwise it depends on whether there are any product items at all.
        val isStsEmpty = when {
            !checkIfCartAllDonations(viewModel.orderDetails?.productItems) -> viewModel.sthItems.isEmpty()
            else -> viewModel.orderDetails?.productItems.isNullOrEmpty()
        }

        // Sums item quantities, counting a null quantity as 0. For example, quantities 2, null and
        // 1 give 3, which goes into the plural header.
        val sthCount = viewModel.sthItems.fold(0) { acc, val1 ->
            acc + (val1.quantity ?: 0)
        }
        if (!isStsEmpty) {
            binding?.shippingText?.text =
                "${getString(R.string.shipping_small)} ${
                    resources.getQuantityString(R.plurals.items, sthCount, sthCount)
                }"
            binding?.shippingText?.show()
            binding?.shipmentContainer?.show()
        } else {
            binding?.shippingText?.hide()
            binding?.shipmentContainer?.hide()
        }

        // Hidden up front so they stay hidden when no home-delivery shipment exists.
        binding?.orderDetails?.addressText?.hide() // Address
        binding?.orderDetails?.nameText?.hide() // FirstName LastName
        val shipment = getShipment(viewModel.orderDetails) // getting shipment

        if (shipment != null) {
            binding?.orderDetails?.shipToLayout?.show() // Show shipping detail layout
            val shippingAddress = shipment.shippingAddress // shipping address
            val shippingMethod = shipment.shippingMethod // shipping method

            // address2 is appended after a comma only when present, so "1 Main St" stays without a
            // trailing ", ".
            binding?.orderDetails?.addressText?.text = StringBuilder(shippingAddress?.address1 ?: "")
                .apply {
                    if (!shippingAddress?.address2.isNullOrEmpty()) {
                        append(", ").append(shippingAddress?.address2) // adding address2 to address1
                    }
                }
            binding?.orderDetails?.addressText?.show() // shippingAddress1

            binding?.orderDetails?.addressText2?.text = StringBuilder(shippingAddress?.city ?: "")
                .append(", ").append(shippingAddress?.stateCode).append(" ")
                .append(shippingAddress?.postalCode) // shippingAddress2
            binding?.orderDetails?.addressText2?.show()

            binding?.orderDetails?.nameText?.text =
                StringBuilder(shippingAddress?.firstName ?: "").append(" ")
                    .append(shippingAddress?.lastName)
            binding?.orderDetails?.nameText?.show()

            // Leaves the date text untouched when there is no estimate. loadStoreDetails relies on
            // that empty text to insert the pickup date instead.
            if (!shippingMethod?.estimatedDeliveryDate.isNullOrEmpty()) {
                binding?.orderDetails?.deliveryDateText?.apply {
                    text = StringBuilder(getString(R.string.estimated_delivery_date)).append(" ")
                        .append(
                            if (shipment.shippingMethod?.estimatedDeliveryDate.equals(
                                    "undefined",
                                    ignoreCase = true
                                )
                            ) getString(
                                R.string.not_shipped_yet
                            ) else
                                shipment.shippingMethod?.estimatedDeliveryDate
                        )
                }
            }
            binding?.orderDetails?.shippingValueText?.text = shipment.shippingMethod?.name?.capitalizeWords()

            loadShipItItems()
        }

        // When there is no home-delivery shipment, the shipped groups are still drawn if the view
        // model has unmatched items.
        if (shipment == null && viewModel.unmatchedItems.isNotEmpty()) loadShipItItems()
    }

    /**
     * Fills the pickup store block, the directions link, the pickup header and the BOPIS/STS
     * groups. Nothing happens when there is no pickup shipment or it has no address.
     */
    @SuppressLint("SetTextI18n")
    private fun loadStoreDetails() {
        val pickUp = getPickUp(viewModel.orderDetails) // getting pickup shipment

        if (pickUp != null) {

            val pickupAddress = pickUp.shippingAddress
            if (pickupAddress != null) {

                binding?.orderDetails?.pickupLayout?.show()
                // A store name decides which address fields to use. Without one, the address's own
                // fields are used, with lastName as the name. With one, the c_store* fields are
                // used.
                val isFirst = pickupAddress.c_storeName.isNullOrEmpty()

                val name = (if (isFirst) pickupAddress.lastName else pickupAddress.c_storeName)
                val address1 =
                    (if (isFirst) pickupAddress.address1 else pickupAddress.c_storeAddress1)
                val address2 =
                    (if (isFirst) pickupAddress.address2 else pickupAddress.c_storeAddress2)
                val state = (if (isFirst) pickupAddress.stateCode else pickupAddress.c_storeState)
                val city = (if (isFirst) pickupAddress.city else pickupAddress.c_storeCity)
                val postalCode =
                    (if (isFirst) pickupAddress.postalCode else pickupAddress.c_storePostalCode)
                // Non-digits are stripped before formatting, so "(123) 456-7890" becomes
                // "1234567890" and then "123-456-7890". A null phone becomes an empty string.
                val phone = (if (isFirst) pickupAddress.phone else pickupAddress.c_storePhone)?.let {
                    convertNumber(it.replace("[^0-9]".toRegex(), ""))
                } ?: ""

                binding?.orderDetails?.storeAddressText?.text =
                    StringBuilder(address1 ?: "").apply {
                        if (!address2.isNullOrEmpty()) {
                            append(", ").append(address2)
                        }
                    }
                binding?.orderDetails?.storeAddressText?.show() // shippingAddress1

                binding?.orderDetails?.storeAddressText2?.text =
                    StringBuilder(city ?: "").append(", ")
                        .append(state).append(" ").append(postalCode)
                binding?.orderDetails?.storeAddressText2?.show()

                binding?.orderDetails?.storeNameText?.text = name
                binding?.orderDetails?.storePhoneText?.text = phone

                binding?.orderDetails?.storeDirectionsText?.apply {
                    // The builder starts empty, so start and underlineStart are both 0. Both spans
                    // therefore cover the whole directions label.
                    val directionsTxt = SpannableStringBuilder()
                    val color = getColor(requireContext(), R.color.link_color)
                    val fcs = ForegroundColorSpan(color)
                    val start = directionsTxt.length
                    val underline = UnderlineSpan()
                    val underlineStart = directionsTxt.length
                    directionsTxt.append(getString(R.string.get_directions).capitalizeWords())
                    directionsTxt.setSpan(
                        underline,
                        underlineStart,
                        directionsTxt.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    directionsTxt.setSpan(
                        fcs,
                        start,
                        directionsTxt.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = directionsTxt
                }
                binding?.orderDetails?.storeDirectionsText?.show()

                binding?.orderDetails?.storeDirectionsText?.setOnClickListener {
                    // Without coordinates, the maps search uses the joined address text. A null
                    // part appears in that text as the word "null".
                    if (pickupAddress.c_storeLatitude.isNullOrEmpty() || pickupAddress.c_storeLongitude.isNullOrEmpty()) {
                        val query =
                            "${name},${address1}, ${address2},${city}, ${state} $postalCode"
                        context?.let { mContext -> mContext.openMaps(query) }
                    } else {
                        // Locale.ENGLISH keeps a dot as the decimal separator in the geo: URI,
                        // whatever the device locale.
                        val gmmIntentUri = Uri.parse(
                            String.format(
                                Locale.ENGLISH, "geo:%f,%f",
                                pickupAddress.c_storeLatitude?.toFloat(),
                                pickupAddress.c_storeLongitude?.toFloat()
                            )
                        )
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        context?.startActivity(mapIntent)
                    }
                }

                // loadShippingDetails runs before this method. So the pickup date is filled only
                // when no shipping estimate was written there.
                if (binding?.orderDetails?.deliveryDateText?.text?.isEmpty() == true)
                    binding?.orderDetails?.deliveryDateText?.text =
                        StringBuilder(getString(R.string.estimated_pickup_date)).append(" ")
                            .append(pickUp.shippingMethod?.estimatedDeliveryDate)

                // The pickup header counts quantities from both STS and BOPIS items, with null
                // quantities counted as 0. For example, 1 and 2 give "Order Pickup" followed by
                // the plural for 3.
                val stsQuantity = viewModel.stsItems.fold(0) { acc, val1 ->
                    acc + (val1.quantity ?: 0)
                }
                val bopisQuantity = viewModel.bopisItems.fold(0) { acc, val1 ->
                    acc + (val1.quantity ?: 0)
                }
                val totalQuantity = stsQuantity + bopisQuantity
                if (totalQuantity > 0) {
                    binding?.tvPickupTitle?.show()
                    binding?.tvPickupTitle?.text =
                        "Order Pickup ${
                            resources.getQuantityString(R.plurals.items, totalQuantity, totalQuantity)
                        }"
                } else {
                    binding?.tvPickupTitle?.hide()
                }

                // Cleared once here, before both loaders append their groups, so re-rendering does
                // not duplicate rows.
                binding?.bopisContainer?.removeAllViews()
                loadBopisItems()
                loadSTSItems()
            }
        }
    }

    /**
     * Copies the order's preformatted subtotal, shipping, tax and total strings into the summary.
     * The shipping discount and discount rows are only ever made visible here, never hidden.
     */
    private fun loadSummeryDetails(response: GetOrderDetailsStatusResponse?) {
        binding?.checkoutSummary?.let { summary ->
            summary.tvSubTotal.text = StringBuilder(getString(R.string.subtotal)).append(":")
            summary.tvSubTotalCharges.text = response?.subTotal

            // Shipping
            summary.tvShippingCharges.text = response?.shipping

            // Tax
            summary.tvTax.text = StringBuilder(getString(R.string.tax_small)).append(":")
            summary.tvTaxCharges.text = response?.tax

            // The extra tax row is considered only when the order carries a non-empty RDF tax
            // value.
            if (!response?.cRDFCalculatedTax.isNullOrEmpty()) {
                showTaxRdfCharges(response)
            }

            // Estimated charges
            summary.tvEstimatedCharges.text = response?.total

            //Shipping Discount
            if (!response?.shippingDiscount.isNullOrEmpty()) {
                summary.tvShippingDiscount.text =
                    StringBuilder(getString(R.string.shipping_discount).capitalizeWords())
                        .append(":")
                summary.tvShippingDiscountCharges.text =
                    response?.shippingDiscount
                summary.rlShippingDiscount.visibility = View.VISIBLE
            }

            // Discount
            if (!response?.discount.isNullOrEmpty()) {
                summary.tvDiscountValue.text =
                    response?.discount
                summary.rlDiscount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the RDF tax row only when the parsed tax is greater than a positive RDF amount. For
     * example, a tax of 10.50 with an RDF amount of 0.75 shows the row. An RDF amount that is
     * missing or parses to null counts as 0 and keeps the row hidden.
     */
    private fun showTaxRdfCharges(response: GetOrderDetailsStatusResponse?) {

        val rdfCalculatedTax = response?.cRDFCalculatedTax?.parseNumericPrice() ?: 0f
        val tax = response?.tax?.parseNumericPrice()

        val layout = binding?.checkoutSummary ?: return

        // Hidden first so that a second render with different values cannot leave a stale row
        // visible.
        layout.rlRdfTax.hide()

        if (tax != null && tax > rdfCalculatedTax && rdfCalculatedTax > 0f) {
            layout.tvRdfTaxCharges.text =
                response?.cRDFCalculatedTax
            layout.tvRdfTax.text =
                response?.cRDFCalculatedTaxLabel ?: ""
            layout.rlRdfTax.show()
        }
    }

    /**
     * Renders the whole screen from viewModel.orderDetails. It is called from init on the guest
     * path and from update on "success". A non-empty errorMessage shows only the error text.
     */
    fun getResponseData() {
        binding?.orderNumberText?.text =
            String.format(getString(R.string.order), arguments?.getString("order_number"))
        val response = viewModel.orderDetails
        if (response?.errorMessage.isNullOrEmpty()) {
            binding?.scrollView?.show()
            // The return link requires all four conditions: the kill-switch flag is on, the status
            // is not exactly "Canceled", there are shipped items, and a returnURL is present.
            if (MyApplication.killSwitchModel?.hasNarvarReturn == true) {
                if (viewModel.orderDetails?.status != "Canceled" && viewModel.sthItems.isNotEmpty()) {
                    if (!viewModel.orderDetails?.returnURL.isNullOrEmpty()) {
                        binding?.orderDetails?.returnText?.visibility = View.VISIBLE
                        binding?.orderDetails?.returnText?.apply {
                            val returnText = SpannableStringBuilder()
                            val color = getColor(requireContext(), R.color.link_color)
                            val fcs = ForegroundColorSpan(color)
                            val start = returnText.length
                            val underline = UnderlineSpan()
                            val underlineStart = returnText.length
                            returnText.append(getString(R.string.initiate_return))
                            returnText.setSpan(
                                underline,
                                underlineStart,
                                returnText.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            returnText.setSpan(
                                fcs,
                                start,
                                returnText.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            text = returnText
                        }
                        binding?.orderDetails?.returnText?.setOnClickListener {
                            // Only asks the view model to emit. The browser is launched from the
                            // "return_url" case in update.
                            viewModel.emitReturnUrl()
                        }
                    }
                }
            }

            // ORDER DATE
            binding?.orderDetails?.orderDateText?.text =
                "Order Date: ${
                    response?.creationDate?.let {
                        GlobalFunctions.formatDate(
                            "M/dd/yyyy",
                            it,
                            "M/d/yyyy"
                        )
                    }
                }"
            // ORDER STATUS
            binding?.orderDetails?.orderStatusText?.text =
                String.format(getString(R.string.status), response?.status)


            // SUMMERY
            loadSummeryDetails(response)

            // Shipping, pickup and payment sections render only when the order has at least one
            // shipment. Shipping must come before store details because of the shared
            // delivery-date text.
            if (response?.shipments != null && response.shipments!!.size > 0) {
                loadShippingDetails()
                loadStoreDetails()
                loadPaymentDetails()
            }

            // ONLY FOR GUEST USER
            if (isGuestUser) {
                // For guests, the view model's bopis and unmatched lists are rebuilt from the
                // product items after the sections above have been drawn.
                addToBopis()
            }
            loadCancelItems()
        } else {
            binding?.errorText?.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must exist before init runs, because init immediately reads and hides views
        // through it.
        binding = FragmentAccountOrderDetailsBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        // Missing arguments or a missing key both yield false.
        isFromDeepLink = arguments?.getBoolean("isFromDeepLink") == true
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later ?. accesses no-ops. Clearing the app-wide status means
        // the next order screen will not reuse this guest order.
        binding = null
        MyApplication.getInstance().orderDetailsStatus = null
    }

    /**
     * "login_failed" dismisses the loader and logs out, but only if the screen is visible. Any
     * other response that mentions neither "Internet" nor "Success" (the latter ignoring case)
     * triggers a sign-in and closes this screen.
     */
    override fun onResponse(response: String?) {
        if (response.equals("login_failed")) {
            activity?.let {
                loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
            }
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            // Uses the stored email and password only when both are non-null. Otherwise it falls
            // back to the default sign-in.
            if (AppSession.hasSavedCredentials()) {
                AppSession.userEmail?.let {
                    AppSession.userPassword?.let { password ->
                        viewModel.signInWithCredentials(
                            it,
                            password
                        )
                    }
                }
            } else {
                viewModel.signInDefault()
            }
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set to true every time this screen resumes.
        GlobalFunctions.granifyRestriction = true
    }

    /**
     * Dispatches on the string form of the event, so a null event becomes "null" and matches no
     * case.
     */
    fun update(data: Any?) {
        when (data.toString()) {
            "cross_clicked" -> {
                backPressHandle()
            }

            "back_button_clicked" -> {
                backPressHandle()
            }

            "login", "token_refreshed" -> {
                // A fresh login or token refresh starts the order fetch that init postponed. The
                // loader is dismissed right away, before the fetch completes.
                CoroutineLauncher.launch(this) {
                    viewModel.fetchOrderDetails(arguments?.getString("order_number"))
                }
                activity?.let {
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
            }

            "success" -> {
                activity?.let {
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
                // Called only after the loader is dismissed, so it renders the order the view
                // model now holds.
                getResponseData()
            }

            "api_error" -> {
                activity?.let {
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
                context?.let { context ->
                    GlobalFunctions.showToastSafely(context, viewModel.errorMessage)
                }
            }

            "error" -> {
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
                binding?.scrollView?.visibility = View.GONE
                // Unlike the other cases, this uses requireContext, which throws if the fragment
                // is no longer attached.
                GlobalFunctions.showToastSafely(requireContext(),"An error occurred. Please try again")
            }

            "return_url" -> {
                // Any exception from parsing the URL or starting the activity, such as when no app
                // can open the link, is printed and otherwise ignored.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(viewModel.orderDetails?.returnURL)
                    startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
