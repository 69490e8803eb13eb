/*
 * Shows one order's details screen. onCreateView inflates the layout and calls init, which wires
 * the expand/collapse toggles. When AppConfig.U() is true, init starts loading through the view
 * model using the "order_number" argument; otherwise it takes the order stored on the application
 * instance and renders it straight away. Values collected from viewModel.c0() pass through update,
 * which dismisses the loading dialog, shows errors, opens the return link, pops the back stack or,
 * on "success", calls getResponseData to fill the header, totals, address, payment and item
 * sections. The binding is cleared in onDestroyView, so every view access uses safe calls and does
 * nothing once the view is gone.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import app.util.AppSession
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.model.Shipment
import com.elvatix.torrid.utils.AppConfig
import com.elvatix.torrid.utils.AppUtils
import com.elvatix.torrid.utils.DeliveryType
import com.elvatix.torrid.utils.GlobalFunctions
import app.ui2.BopisItemsAdapter
import app.ui2.PaymentInstrumentAdapter
import com.elvatix.torrid.view.adapters.StsItemsAdapter
import com.elvatix.torrid.view.interfaces.OrderActionListener
import com.elvatix.torrid.viewmodel.AccountOrderViewModel
import com.torrid.android.R
import binding.FragmentMyOrdersBinding
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import java.util.stream.Collectors

class AccountOrderFragment : BaseFragment(),  OrderActionListener{

    /**
     * Set in onCreateView and set back to null in onDestroyView. After that, every binding?.
     * access does nothing instead of touching a destroyed view.
     */
    private var binding: FragmentMyOrdersBinding? = null
    /**
     * A plain field, so the view model is created and discarded together with this fragment
     * object.
     */
    private var viewModel: AccountOrderViewModel = AccountOrderViewModel()
    /**
     * Becomes true only in init's branch that renders the order from the application instance.
     * getResponseData reads it to decide whether to build the pickup and ship-to-store lists
     * locally.
     */
    private var isGuestUser : Boolean = false
    /**
     * A soft reference may be cleared by the garbage collector. Once get() returns null, every
     * show or dismiss call below is skipped silently.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    /**
     * Assigned in getResponseData just before loadBopisItems reads it. Calling loadBopisItems
     * earlier would throw because the property is not yet initialized.
     */
    lateinit var pickUpAdapter : SoftReference<BopisItemsAdapter>
    /**
     * Holds a BopisItemsAdapter even though it backs the ship-to-store list. It is assigned in
     * initStsRecyclerview, which must run before loadSTSItems.
     */
    lateinit var stsAdapter : SoftReference<BopisItemsAdapter>

    /**
     * Hands product item i and the order's shipments to viewModel.R0, tagged BOPIS or STS. Any
     * type other than "BOPIS" in any letter case, including null, takes the STS branch.
     */
    private fun addBopisStsItemsToList(deliveryType : String?, i : Int,storeId:String?, productId: String?) {
        if (deliveryType.equals("BOPIS", true)) {
            // distinct() removes shipments that compare equal, and collect builds a new list, so
            // R0 never receives the order's own list. If the order or its shipments are null, R0
            // is not called.
            viewModel.b1()?.shipments?.stream()?.distinct()?.collect(Collectors.toList())?.let { shipmentData ->
                viewModel.R0(viewModel.b1()?.productItems!![i], shipmentData, storeId, DeliveryType.BOPIS)
            }
        } else {
            viewModel.b1()?.shipments?.stream()?.distinct()?.collect(Collectors.toList())?.let { shipmentData ->
                viewModel.R0(viewModel.b1()?.productItems!![i], shipmentData, storeId, DeliveryType.STS)
            }
        }
        // Special product id that gets extra handling when no store id is set
        if (storeId.isNullOrEmpty() && productId?.contains("10958804") == true){
            // This runs after R0 for the same item, so such an item is passed to both calls.
            viewModel.S0(viewModel.b1()?.productItems!![i])
        }
    }

    /**
     * Walks every product item of the current order and sorts each one through
     * addBopisStsItemsToList by its delivery type, store id and product id.
     */
    private fun addToBopis() {
        viewModel.k1(ArrayList())
        viewModel.l1(ArrayList())
        // With no product items, the loop and W0 are both skipped. The k1 and l1 calls above still
        // run.
        if (!viewModel.b1()?.productItems.isNullOrEmpty()) {
            for (i in viewModel.b1()?.productItems!!.indices) {
                val storeId = viewModel.b1()?.productItems!![i].cFromStoreId
                val deliveryType = viewModel.b1()?.productItems!![i].cDeliveryType
                val productId = viewModel.b1()?.productItems!![i].productId
                addBopisStsItemsToList(deliveryType,i,storeId,productId)
            }
            // Called once, after all items have been passed in.
            viewModel.W0()
        }
    }

    /**
     * Returns the first shipment whose address has no c_fromStoreId and whose shipping method id
     * does not contain "DFLT" in any case. Example: ids ["DFLT_GROUND", "EXPRESS"], both without a
     * store id, give the second shipment. If no shipment matches, or the response or its list is
     * null, the result is null.
     */
    private fun getShipment(getOrderDetailsStatusResponse: GetOrderDetailsStatusResponse?): Shipment? {
        var shipment: Shipment? = null
        getOrderDetailsStatusResponse?.shipments?.let { shipmentls ->
            for (i in shipmentls.indices) {
                val shipments = shipmentls[i]
                // A null address counts as having no store id, so such a shipment can still be
                // chosen.
                if (shipments.shippingAddress?.c_fromStoreId.isNullOrEmpty()) {
                    val shippingMethod = shipments.shippingMethod
                    if (shippingMethod != null) {
                        val shippingMethodId = shippingMethod.shippingMethodId
                        if (shippingMethodId != null && !shippingMethodId.contains("DFLT", ignoreCase = true)) {
                            shipment = shipments
                            break
                        }
                    }
                }
            }
        }
        return shipment
    }

    /**
     * Called from onCreateView once the binding exists. It starts collecting view-model events
     * before any load is triggered, so no result emitted by the load is missed.
     */
    private fun init() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the view is below STARTED and resumes it
            // afterwards. Collection ends when the view lifecycle is destroyed.
            viewModel.c0()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { update(it) }
        }
        setSpannable()
        setFocusableListener()
        binding?.k?.d?.let { AppUtils.hide(it) }
        binding?.k?.a?.isClickable = false
        binding?.k?.b?.isClickable = false
        binding?.k?.e?.let { AppUtils.hide(it) }
        binding?.h?.g?.visibility = View.GONE
        binding?.h?.h?.visibility = View.GONE
        binding?.h?.e?.visibility = View.GONE
        binding?.i?.v?.visibility = View.GONE
        binding?.i?.p?.visibility = View.GONE
        binding?.k?.g?.visibility = View.GONE
        // Toggles binding.l and swaps the binding.d arrow between the right chevron (hidden) and
        // the upward arrow (shown).
        binding?.m?.setOnClickListener { view ->
            if (binding?.l?.visibility == View.VISIBLE) {
                binding?.l?.visibility = View.GONE
                binding?.d?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron))
            } else {
                binding?.l?.visibility= View.VISIBLE
                binding?.d?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_upward_arrow))
            }
        }
        binding?.h?.j?.visibility = View.GONE
        binding?.h?.b?.visibility = View.GONE
        // Only the AppConfig.U() branch loads from the network. With no connection, nothing is
        // requested and no dialog is shown.
        if (AppConfig.U()) {
            context?.let {
                if (GlobalFunctions.isNetworkAvailable(it)) {
                    if (AppSession.isSessionExpired()) {
                        // When the session has expired, F0 is called instead of showing the dialog
                        // or loading the order. The order load then starts from the "login" event
                        // in update.
                        viewModel.F0()
                    } else {
                        activity?.let { fragmentAct ->
                            loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, fragmentAct) }
                        }
                        CoroutineLauncher.launch(this@AccountOrderFragment) {
                            viewModel.c1(arguments?.getString("order_number"))
                        }
                    }
                }
            }
        } else {
            // Uses orderDetailsStatus only when it is non-null. Otherwise the screen stays in its
            // initial state.
            MyApplication.getInstance().orderDetailsStatus?.let {
                isGuestUser = true
                binding?.n?.visibility = View.VISIBLE
                viewModel.m1(MyApplication.getInstance().orderDetailsStatus)
                getResponseData()
            }
        }

        // Needs an attached activity, since requireActivity throws otherwise.
        viewModel.n1(requireActivity())

        // Shows or hides binding.k.g and binding.k.p together and flips the binding.k.a arrow to
        // match.
        binding?.k?.f?.setOnClickListener { view ->
            if (binding?.k?.g?.visibility == View.VISIBLE) {
                binding?.k?.g?.visibility = View.GONE
                binding?.k?.p?.visibility = View.GONE
                binding?.k?.a?.setImageResource(R.drawable.right_chevron)
            } else {
                binding?.k?.g?.visibility = View.VISIBLE
                binding?.k?.p?.visibility = View.VISIBLE
                binding?.k?.a?.setImageResource(R.drawable.ic_upward_arrow)
            }
        }

        // Uses the same toggle pattern for binding.k.h and the binding.k.b arrow.
        binding?.k?.i?.setOnClickListener { v ->
           if (binding?.k?.h?.isVisible == true) {
                binding?.k?.h?.visibility = View.GONE
                binding?.k?.b?.setImageResource(R.drawable.right_chevron)
            } else {
                binding?.k?.h?.visibility = View.VISIBLE
                binding?.k?.b?.setImageResource(R.drawable.ic_upward_arrow)
            }
        }
    }
    /**
     * Installs a vertical list with an empty adapter. loadSTSItems later fills it through the
     * adapter's g method.
     */
    private fun initStsRecyclerview() {
        binding?.k?.h?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        stsAdapter = SoftReference(BopisItemsAdapter(context, ArrayList(), "history") {
        })
        binding?.k?.h?.adapter = stsAdapter.get()
    }
    /**
     * The section is shown only when X0 returns a non-empty list. An empty or null result leaves
     * whatever visibility getResponseData already set.
     */
    private fun loadBopisItems() {
        if (viewModel.X0()?.isNotEmpty() == true) {
            pickUpAdapter.get()?.g(viewModel.X0())
            binding?.k?.g?.let { AppUtils.show(it) }
            binding?.k?.p?.visibility = View.VISIBLE
        }
    }

    private fun loadSTSItems() {
        if (viewModel.e1()?.isNotEmpty() == true) {
            // The label uses the count reported with the order, not the number of rows. A count of
            // 0 or 1 gives the singular form, for example "SHIP TO STORE (0 item)". A count of 3
            // gives "SHIP TO STORE (3 items) ".
            val stsCount = viewModel.b1()?.itemCountsByDeliveryType?.stsCount ?: 0
            stsAdapter.get()?.g(viewModel.e1())
            binding?.k?.o?.text = if (stsCount <= 1) {
                "SHIP TO STORE ($stsCount item)"
            } else {
                "SHIP TO STORE ($stsCount items) "
            }
            binding?.k?.t?.let { AppUtils.hide(it) }
            binding?.k?.i?.let { AppUtils.show(it) }
            binding?.k?.c?.let { AppUtils.show(it) }
        }
    }

    /**
     * Swaps the border of binding.g when binding.c gains or loses focus. Either change also hides
     * the error text in binding.j, which update shows on phone validation errors.
     */
    private fun setFocusableListener() {
        binding?.c?.setOnFocusChangeListener{ _, hasFocus: Boolean ->
            if (hasFocus){
                binding?.g?.background = context?.let { ContextCompat.getDrawable(it, R.drawable.focused_text_border) }
            } else {
                binding?.g?.background = context?.let { ContextCompat.getDrawable(it, R.drawable.edit_text_border) }
            }
            binding?.j?.visibility = View.GONE
        }
    }

    /**
     * Colors exactly one character, at index 12, of the phone hint red. The string resource must
     * be at least 13 characters long, or setSpan throws.
     */
    private fun setSpannable() {
        val stringBuilder = SpannableString(getString(R.string.phone))
        stringBuilder.setSpan(ForegroundColorSpan(Color.RED), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.g?.hint = stringBuilder
    }

    /**
     * Only called when crdfCalculatedTax is non-empty. The extra row is first hidden, then shown
     * only when tax is greater than the other charge and that charge is above zero. Example: tax
     * 5.00 and charge 0.50 show the row; a charge of 0 or a tax of 0.50 keep it hidden.
     */
    private fun showTaxRdfCharges(getOrderDetailsStatusResponse: GetOrderDetailsStatusResponse?) {
        // A missing value falls back to 0f, which fails the greater-than-zero check below.
        val rdfTax = getOrderDetailsStatusResponse?.crdfCalculatedTax?.let { AppUtils.toFloatValue(it) } ?: 0f
        val tax = getOrderDetailsStatusResponse?.tax?.let { AppUtils.toFloatValue(it) }

        binding?.h?.let {
            AppUtils.hide(it.o)
            if ((tax != null) && tax > rdfTax && rdfTax > 0f) {
                it.I.text = getOrderDetailsStatusResponse?.crdfCalculatedTax
                it.H.text = getOrderDetailsStatusResponse?.crdfCalculatedTaxLabel.orEmpty()
                AppUtils.show(it.o)
            }
        }
    }

    /**
     * Inserts dashes after the 3rd and 6th digits. Example: "5551234567" becomes "555-1234567" and
     * then "555-123-4567". An 8-digit input "12345678" becomes "123-456-78". Null or input of 7
     * characters or fewer returns an empty string.
     */
    fun convertNumber(string: String?): String {
        if (string != null && string.length > 7) {
            var str1 = string.substring(0, 3)
            val str2 = string.substring(3)
            str1 = "$str1-$str2"
            val str3 = str1.substring(0, 7)
            val str4 = str1.substring(7)
            return "$str3-$str4"
        }
        return ""
    }

    /**
     * Renders the whole order from viewModel.b1(). It runs on "success" or right away for an order
     * stored on the application instance. The adapter setup at the end must come before the load
     * calls that read the adapters.
     */
    fun getResponseData() {
        val getOrderDetailsStatusResponse = viewModel.b1()
        MyApplication.killSwitchModel?.let {
            // binding.a is only ever shown here, never hidden. It needs the kill-switch flag and a
            // status of exactly "Shipped", matched with case.
            if (it.hasNarvarReturn == true) {
                viewModel.b1()?.let { response ->
                    if(response.status == "Shipped"){
                        binding?.a?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The first character is read from the untrimmed number. " m123" passes the trim check but
        // is labeled Web. "M456" is labeled App.
        val result = (getOrderDetailsStatusResponse?.orderNo != null && getOrderDetailsStatusResponse.orderNo?.trim()!!.isNotEmpty() && (getOrderDetailsStatusResponse.orderNo?.get(0) == 'm' || getOrderDetailsStatusResponse.orderNo?.get(0) == 'M'))
        if (result) {
            binding?.s?.text = "Order Type: App"
        } else {
            binding?.s?.text = "Order Type: Web"
        }
        binding?.q?.text = "#" + getOrderDetailsStatusResponse?.orderNo
        binding?.p?.text = "Order Date: ${getOrderDetailsStatusResponse?.creationDate}"
        binding?.r?.text = getOrderDetailsStatusResponse?.status
        binding?.h?.T?.text = getOrderDetailsStatusResponse?.subTotal
        binding?.h?.O?.text = getOrderDetailsStatusResponse?.shipping
        binding?.h?.V?.text = getOrderDetailsStatusResponse?.tax

        if (!getOrderDetailsStatusResponse?.crdfCalculatedTax.isNullOrEmpty()) {
            // The plain tax text is already set above. This call may add the separate charge row.
            showTaxRdfCharges(getOrderDetailsStatusResponse)
        }

        binding?.h?.B?.text = getOrderDetailsStatusResponse?.total

        // The discount rows start in their layout visibility and are only ever shown here, never
        // hidden.
        if (!getOrderDetailsStatusResponse?.shippingDiscount.isNullOrEmpty()) {
            binding?.h?.Q?.text = getOrderDetailsStatusResponse?.shippingDiscount
            binding?.h?.r?.visibility = View.VISIBLE
        }

        if (!getOrderDetailsStatusResponse?.discount.isNullOrEmpty()) {
            binding?.h?.y?.text = getOrderDetailsStatusResponse?.discount
            binding?.h?.k?.visibility = View.VISIBLE
        }

        // When this returns false, only items with delivery type "STH" in any case are kept. When
        // it returns true, every product item is kept, whatever its type.
        val checkIfAllDonation =checkIfCartAllDonations(viewModel.b1()?.productItems)

        val stsItems = if (!checkIfAllDonation) {
            viewModel.b1()?.productItems!!.filter {
                it.cDeliveryType.equals(
                    "STH",
                    true
                )
        }
        } else {
           viewModel.b1()?.productItems!!

        }
        val sthCount =viewModel.b1()?.itemCountsByDeliveryType?.sthCount?:0
        // Here too the label uses the reported sthCount, so "(0 item)" can appear while matching
        // items exist. With no kept items, the ship-to-me header and its list and toggle are
        // hidden.
        if (stsItems.isNotEmpty()) {
                binding?.x?.text = if (sthCount <= 1) getString(R.string.ship_to_me) + " ($sthCount item)"
                else getString(R.string.ship_to_me) + " ($sthCount items)"

        } else {
            binding?.x?.visibility = View.GONE
            binding?.l?.visibility = View.GONE
            binding?.m?.visibility = View.GONE
        }

        // The address, shipping method, payment and ship-to-me list are built only when the order
        // has at least one shipment.
        if (getOrderDetailsStatusResponse?.shipments != null && getOrderDetailsStatusResponse.shipments!!.size > 0) {
            binding?.v?.let { AppUtils.hide(it) }
            binding?.w?.let { AppUtils.hide(it) }

            val shipment = getShipment(getOrderDetailsStatusResponse)
            shipment?.let { shipments ->
                var str: String? = ""
                val shippingAddress = shipments.shippingAddress
                // Strips every non-digit, so "(555) 123-4567" becomes "5551234567" before
                // convertNumber adds the dashes again.
                str = shippingAddress?.phone?.replace("[^0-9]".toRegex(), "")
                if (str.isNullOrEmpty() || str == "") {
                    str = ""
                } else {
                    str = convertNumber(str)
                }

                // Built from the same address fields for both the summary views and the binding.i
                // views. Missing fields show up as the text "null".
                val result = "${shippingAddress?.address1}\n${shippingAddress?.city}, ${shippingAddress?.stateCode} ${shippingAddress?.postalCode}"
                val spannable = SpannableString(result)
                binding?.v?.text = spannable
                binding?.v?.let { AppUtils.show(it) }

                binding?.w?.text = "${shippingAddress?.firstName} ${shippingAddress?.lastName}"
                binding?.w?.let { AppUtils.show(it) }

                binding?.i?.t?.text = str
                binding?.i?.s?.text = "${shippingAddress?.firstName} ${shippingAddress?.lastName}"
                binding?.i?.r?.text = spannable
            }

            val productItems = getOrderDetailsStatusResponse.productItems

            // The delivery type must equal "STH" exactly, with case, here. The list filter below
            // ignores case. When no shipment was chosen, the method name and date are null.
            if (productItems != null && productItems.isNotEmpty() && productItems.any { it.cDeliveryType == "STH" }) {
                binding?.z?.text = shipment?.shippingMethod?.name
                binding?.z?.let { AppUtils.show(it) }
                val estimatedDeliveryDate = shipment?.shippingMethod?.estimatedDeliveryDate

                binding?.y?.text = "Estimated delivery for in-stock item(s): ${estimatedDeliveryDate}"
                binding?.y?.let { AppUtils.show(it) }
            } else {
                binding?.z?.let { AppUtils.hide(it) }
                binding?.y?.let { AppUtils.hide(it) }
            }

            binding?.i?.s?.visibility = View.GONE
            binding?.i?.r?.visibility = View.GONE
            binding?.i?.t?.visibility = View.GONE
            binding?.i?.j?.visibility = View.GONE
            getOrderDetailsStatusResponse.paymentInstruments?.let { paymentInstruments ->
                if (paymentInstruments.isNotEmpty()) {
                    // Builds the payment list only for a non-empty instrument list. A null or
                    // empty list leaves binding.i.h in its layout state.
                    binding?.i?.h?.layoutManager = LinearLayoutManager(requireContext())
                    val payAdapter = PaymentInstrumentAdapter(
                        context,
                        getOrderDetailsStatusResponse.paymentInstruments
                    )
                    binding?.i?.h?.visibility = View.VISIBLE
                    binding?.i?.h?.adapter = payAdapter
                }
            }

            // Keeps items whose type is "STH" in any case. This fragment is passed as the
            // OrderActionListener, so list actions reach onResponse.
            val productItems11 = viewModel.b1()?.productItems!!.filter { it.cDeliveryType.equals("STH", ignoreCase = true) }
            binding?.l?.layoutManager = LinearLayoutManager(requireContext())
            binding?.l?.adapter = StsItemsAdapter(requireContext(), this, productItems11, null)
        }

        if (isGuestUser) {
            // For the other path, this fragment does not fill the lists itself, and X0 and e1 are
            // read as they come from the view model.
            addToBopis()
        }

        // Example: bopisCount 1 shows "PICK UP IN STORE (1 item)". A count of 2 shows "PICK UP IN
        // STORE (2 items) ". The header appears only when X0 has at least one entry.
        val count =viewModel.b1()?.itemCountsByDeliveryType?.bopisCount?:0

        if (viewModel.X0()?.size!!>0) {
            if (count <= 1) {
                binding?.k?.c?.visibility = View.VISIBLE
                binding?.k?.r?.text = "PICK UP IN STORE ($count item)"
                binding?.k?.a?.let { AppUtils.show(it) }
            } else {
                binding?.k?.a?.let { AppUtils.show(it) }
                binding?.k?.c?.visibility = View.VISIBLE
                binding?.k?.r?.text = "PICK UP IN STORE ($count items) "
            }
        } else {
            binding?.k?.a?.let { AppUtils.hide(it) }
            binding?.k?.c?.visibility = View.GONE
            binding?.k?.r?.let { AppUtils.hide(it) }
            binding?.k?.f?.let { AppUtils.hide(it) }
        }
        binding?.k?.g?.layoutManager = LinearLayoutManager(requireContext())
        // A new empty adapter is created on every call, so rendering again replaces the earlier
        // pickup rows instead of adding to them.
        pickUpAdapter = SoftReference(BopisItemsAdapter(context, ArrayList(), "history") {
        })
        binding?.k?.g?.adapter = pickUpAdapter.get()

        initStsRecyclerview()
        loadBopisItems()
        loadSTSItems()

        // When the order has pickup items but no kept ship-to-me items, the ship-to-me toggle and
        // the name and address summary are hidden as well.
        if (viewModel.X0()?.size!!>0 && stsItems.isEmpty()) {
            binding?.m?.visibility = View.GONE
            binding?.w?.visibility = View.GONE
            binding?.v?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding must exist before init runs, because init reads it right away.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_orders, container, false)
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * "login_failed" dismisses the dialog and logs the user out, but only while the fragment is
     * visible. Any other text without "Internet" and without "Success" in any case calls w0 (when
     * AppConfig.U() is true and both S() and D() are non-null) or s0 (when it is false), then
     * leaves the screen.
     */
    override fun onResponse(it: String?) {
        if (it.equals("login_failed")) {
            activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            if (isVisible)
                context?.let { GlobalFunctions.logoutUser(it, true) }
        } else {
            if (!it!!.contains("Internet") && !it.contains("Success", ignoreCase = true)) {
                if (AppConfig.U()) {
                    AppConfig.S()?.let {eMail ->
                        AppConfig.D()?.let { phone ->
                            viewModel.w0(eMail, phone)
                        }
                    }
                } else {
                    viewModel.s0()
                }
                // This pops the back stack even on the AppConfig.U() path when S() or D() is null
                // and w0 is skipped.
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Matches the exact text of o.toString(). A null value becomes "null", and any unlisted text
     * matches no branch and is ignored.
     */
    fun update(o: Any?) {
        when (o.toString()) {
            "error" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                binding?.n?.visibility = View.GONE
                GlobalFunctions.showToastSafely(requireContext(), "An error occurred. Please try again")
            }
            "api_error" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.Z0()) }
            }
            "return_url" -> {
                // Any exception, including a missing activity for the link, is caught and printed
                // so the screen stays open.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val s = viewModel.b1()?.returnURL
                    intent.data = Uri.parse(s)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "back_button_clicked",
            "cross_clicked" -> {
                requireActivity().supportFragmentManager.popBackStack()
            }

            "success" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                binding?.n?.visibility = View.VISIBLE
                // Loading the order through the view model ends here, with the dialog dismissed
                // and binding.n shown before rendering.
                getResponseData()
            }

            "sign_up_clicked" -> {
                binding?.j?.visibility = View.GONE
                context?.let {
                    if (GlobalFunctions.isNetworkAvailable(it)) {
                        if (AppSession.isSessionExpired()) {
                            // Mirrors init's session check. When the session is valid, f1 receives
                            // the "order_number" argument, or an empty string if that key is
                            // missing. With no arguments bundle, f1 is not called.
                            viewModel.F0()
                        } else {
                            activity?.let { activity ->
                                loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, activity) }
                            }
                            arguments?.let { bundle ->
                                CoroutineLauncher.launch(this@AccountOrderFragment) {
                                    bundle.getString("order_number", "").let { orderNo ->
                                        viewModel.f1(orderNo)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            "phone_number_typing" -> {
                binding?.j?.visibility = View.GONE
                // Clears any earlier error styling while the user edits the phone field.
                binding?.g?.background = ContextCompat.getDrawable(requireContext(), R.drawable.focused_text_border)
            }

            "success_get_text" -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                context?.let {
                    GlobalFunctions.showToastSafely(
                        it,
                        getString(R.string.text_updates_success)
                    )
                }
            }

            "Sorry, we are having trouble signing you. Please try again later.",
            "Please enter a valid phone number.",
            "Phone Number is required." -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // The matched message itself is shown under the phone field, which gets an error
                // border.
                binding?.j?.visibility = View.VISIBLE
                binding?.j?.text = o.toString()
                binding?.g?.background = ContextCompat.getDrawable(requireContext(), R.drawable.error_bg)
            }


            "login" -> {
                // Starts the order load again after sign-in. The dialog is dismissed right after
                // the launch call, without waiting for the result.
                CoroutineLauncher.launch(this@AccountOrderFragment) {
                    viewModel.c1(arguments?.getString("order_number"))
                }
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }

            "Please provide a valid Email." -> {
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // This shows a fixed text and does not show the message that matched.
                Toast.makeText(requireContext(), "please enter a valid number", Toast.LENGTH_LONG).show()
            }
        }
    }
}
