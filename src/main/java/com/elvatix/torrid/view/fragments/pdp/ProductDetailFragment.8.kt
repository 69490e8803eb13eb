package com.elvatix.torrid.view.fragments.pdp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import databinding.PdpFragmentBinding
import app.network.ResponseListener
import ui.hide
import ui.show
import app.util.AppSession
import app.util.CoroutineLauncher
import checkout.ProductDetailViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment

class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener,ResponseListener,
    ProductDetailSizeListener, StoreSelectionListener, ProductDetailImageListener,
    ProductDetailInseamListener, SisterStyleListener {

    private var binding: PdpFragmentBinding? = null
    val viewModel = ProductDetailViewModel()
    var redirectFrom = ""
    var selectedSwatchColor = ""
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var availabilityHelper: AvailabilityHelper? = null
    private var baseActivity: BaseActivity? = null
    var productID: String = ""
    var fromCategoryId:String? = null
    var productQuantity = 1
    private var isOutOfStock = false

    fun onAddToBagClicked() {
        val quantity  = productQuantity
        // The requested quantity is copied into retryCount before any check, so it is set even
        // when the add is later refused.
        viewModel.retryCount = quantity
        val availabilityHelper = availabilityHelper
        // When checkVariantSelection reports true the click stops here, before any loader is shown
        // or quantity validated.
        if (availabilityHelper?.checkVariantSelection() == true) {
            return
        }

        // Add to bag only proceeds when the item is in stock and the price label does not read
        // "NA"; either condition alone makes the tap a no-op with no message.
        if (!isOutOfStock && (binding?.variantSection?.priceText?.text?.toString() != "NA")) {

            pdpCoreImplHelper?.triggerABtesting()

            val ctx = context ?: return
            if (!GlobalFunctions.isNetworkAvailable(ctx)) return


            val (isValid, validQty) = isValidQuantity(quantity)
            if(isValid) {
                // Donation items bypass size and inseam selection and always add a quantity of 1,
                // ignoring productQuantity.
                if (arguments?.getBoolean("donation") == true) {
                    showBagLoader()
                    val analyticsSessionId = AppSession.getSessionId().toString().trim()
                    viewModel.basketId = analyticsSessionId
                    val appSession = GlobalFunctions
                    val isCacheExpired = appSession.isCacheExpired()
                    // An expired cache triggers a token refresh and ends this tap; the add itself
                    // is not queued, and the bag loader shown above is left visible here.
                    if (isCacheExpired) {
                        viewModel.refreshToken()
                        return
                    }
                    CoroutineLauncher.launch(this) {
                        viewModel.addDonationToCart(productID, 1)
                    }
                    return
                }

                if (isSizeAndInseamSelected()) {
                    showBagLoader()

                    val analyticsSessionId = AppSession.getSessionId().toString().trim()

                    // A missing session value arrives here as the text "null"
                    if (analyticsSessionId != "" && "null" != analyticsSessionId) {
                        viewModel.basketId = analyticsSessionId

                        // With no cart id yet, a basket is created holding this item; with a cart
                        // id, a non-empty redirectFrom still routes through basket creation, and
                        // only the remaining case adds to the existing cart.
                        if (viewModel.cartId == "") {
                            // Quantities above 10 are refused in every branch: both loaders are
                            // hidden and nothing is sent. For example validQty 11 returns here,
                            // while 10 proceeds.
                            if (validQty > 10) {
                                hideLoader()
                                hideBagLoader()
                                return
                            }

                            // The add button container is disabled before the request so repeated
                            // taps cannot send a second add; it is not re-enabled anywhere in this
                            // method.
                            binding?.priceSection?.leftContainer?.isEnabled = false
                            val appSession = GlobalFunctions
                            var isCacheExpired = appSession.isCacheExpired()
                            if (isCacheExpired) {
                                viewModel.refreshToken()
                                return
                            }
                            CoroutineLauncher.launch(this) {
                                // productQuantity is read when the coroutine runs, not the
                                // validated validQty, so the two can differ if isValidQuantity
                                // adjusts the value.
                                viewModel.createBasketItems(
                                    productID,
                                    productQuantity,
                                    viewModel.selectedSize,
                                    selectedSwatchColor,
                                    fromCategoryId,
                                    redirectFrom,
                                    viewModel.customerId
                                )
                            }
                        } else if (redirectFrom != "") {
                            if (validQty > 10) {
                                hideLoader()
                                hideBagLoader()
                                return
                            }

                            binding?.priceSection?.leftContainer?.isEnabled = false
                            val appSession1 = GlobalFunctions
                            val isCacheExpired = appSession1.isCacheExpired()
                            if (isCacheExpired) {
                                viewModel.refreshToken()
                                return
                            }
                            CoroutineLauncher.launch(this) {
                                viewModel.createBasketItems(
                                    productID,
                                    productQuantity,
                                    viewModel.selectedSize,
                                    selectedSwatchColor,
                                    fromCategoryId,
                                    redirectFrom,
                                    viewModel.customerId
                                )
                            }
                        } else {
                            if (validQty > 10) {
                                hideLoader()
                                hideBagLoader()
                                return
                            }

                            binding?.priceSection?.leftContainer?.isEnabled = false
                            val appSession = GlobalFunctions
                            val isCacheExpired = appSession.isCacheExpired()
                            if (isCacheExpired) {
                                viewModel.refreshToken()
                                return
                            }
                            CoroutineLauncher.launch(this) {
                                viewModel.addItemToCart(
                                    productID,
                                    productQuantity,
                                    viewModel.selectedSize,
                                    selectedSwatchColor,
                                    viewModel.customerId
                                )
                            }
                        }
                    } else {

                        if (validQty > 10) {
                            hideLoader()
                            hideBagLoader()
                            return
                        }

                        binding?.priceSection?.leftContainer?.isEnabled = false
                        val appSession = GlobalFunctions
                        val isCacheExpired = appSession.isCacheExpired()
                        if (isCacheExpired) {
                            viewModel.refreshToken()
                            return
                        }
                        CoroutineLauncher.launch(this) {
                            viewModel.createCart(productID, productQuantity)
                        }
                    }
                }
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // baseActivity stays null when the host is not a BaseActivity, so its users must tolerate
        // null.
        if (context is BaseActivity)
            baseActivity = context

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same view model is bound into the root and each included section so every section
        // reflects one shared state.
        binding = PdpFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.promoSection?.viewModel = viewModel
        binding?.stockSection?.viewModel = viewModel
        binding?.priceSection?.viewModel = viewModel
        binding?.reviewSection?.viewModel = viewModel
        val storeModel = MyApplication.killSwitchModel
        storeModel?.setPdpIsRefreshSwatchesEnabled(true)
        initHelperReferences()
        init()

        // The callback is tied to viewLifecycleOwner so it is removed when the view is destroyed,
        // not when the fragment is.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Melrifen state is recorded before being cleared so the returning screen can
                    // tell this back press came from a Melrifen product.
                    if (melrifenWidgetProductClicked) {
                        fragmentBackFromMelrifen = true
                        pdpInstanceIdForMelrifenBack = getPdpInstanceId()
                    }
                    clearMelrifenVariables()
                    // The callback disables itself before re-dispatching back; otherwise
                    // onBackPressed would call this same handler again in a loop.
                    isEnabled = false
                    callTrackPageViewInPlp()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            },
        )
        return binding?.root

    }

    override fun onDataReceived(value: Boolean?) {
        // A null value is treated like false and hides the review message.
        if(value == true){
            binding?.reviewSection?.messageText?.let { show(it) }
        }else{
            binding?.reviewSection?.messageText?.let {
                hide(it)
            }
        }
    }

    override fun onDefaultStoreChanged(storeID: String?) {

    }
}
