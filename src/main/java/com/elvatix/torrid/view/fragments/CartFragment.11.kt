package com.elvatix.torrid.view.fragments

import android.view.View
import android.webkit.JavascriptInterface
import app.analytics2.TealiumTracker
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import app.api3.StoreSelectionListener
import app.network.ResponseListener
import app.ui.parseFloatTrimmed
import app.ui.parseIntTrimmed
import app.util.EmbraceLogger
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class CartFragment : BaseFragment(), CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener {

    companion object {
    	/**
    	 * Null means no value has been set, which is distinct from an explicit false.
    	 */
    	private var restrictTrackCart: Boolean? = null
    	@JvmStatic
    	fun setRestrictTrackCart(value : Boolean?) {
    		restrictTrackCart = value
    	}
    }

    // Bridge exposed to the JavaScript of the checkout web view.
    inner class WebAppInterface {

        @JavascriptInterface
        @Throws(JSONException::class)
        fun onCheckoutConfirmation(jsonString: String) {
            // JavaScript interface methods run on a WebView background thread, so UI work is
            // posted to the main dispatcher; this launch is queued before parsing, so the flow
            // still runs even if the JSON below throws.
            CoroutineScope(Dispatchers.Main).launch {
                onCheckoutConfirmationFlow()
            }
            val jsonObject = JSONObject(jsonString)
            // getJSONObject throws JSONException rather than returning null when "details" is
            // missing, so the safe calls below never see a null here.
            val orderDetails: JSONObject? = jsonObject.getJSONObject("details")
            val orderPrices = orderDetails?.getJSONObject("OrderPrices")
            val merchantTransaction = orderPrices?.getJSONObject("MerchantTransaction")
            val productDetail = orderDetails?.getJSONArray("ProductInformation")
            val orderPaymentMethods = orderDetails?.getJSONArray("OrderPaymentMethods")
            val productIdList = ArrayList<String>()
            val productNameList = ArrayList<String>()
            val productFinalPriceList = ArrayList<Any>()
            val productQuantityList = ArrayList<Any>()
            if (productDetail != null) {
                for (k in 0 until productDetail.length()) {
                    val productJSON = productDetail.getJSONObject(k)
                    productIdList.add(productJSON.getString("SKU"))
                    productNameList.add(productJSON.getString("ProductName"))
                    // Canadian orders are priced from the customer-currency discounted price;
                    // every other currency falls back to the merchant-currency price.
                    val productPrice = if (orderDetails?.getString("CustomerCurrencyCode").toString() == "CAD") {
                        productJSON.getJSONObject("ProductPrices")
                            .getJSONObject("CustomerTransaction")
                            .getString("CustomerDiscountedPrice")
                            .parseFloatTrimmed()
                    } else {
                        productJSON.getJSONObject("ProductPrices")
                            .getJSONObject("MerchantTransaction")
                            .getString("DiscountedPrice")
                            .parseFloatTrimmed()
                    }
                    val productQuantity = productJSON.getString("Quantity").parseIntTrimmed()
                    // The reported final price is the line total, e.g. a unit price of 12.5 with
                    // quantity 4 gives 50.0.
                    productFinalPriceList.add(productPrice * productQuantity)
                    productQuantityList.add(productQuantity)
                }
            }
            // Any currency code other than "CAD" is reported as "USD".
            val dataLayer = mapOf(
                "order_id" to orderDetails?.getString("MerchantOrderID"),
                "order_subtotal" to merchantTransaction?.get("EstimatedTotalPrice"),
                "order_currency" to
                        (if (orderDetails?.getString("CustomerCurrencyCode") != "CAD") "USD" else "CAD"),
                "product_id" to productIdList.toTypedArray(),
                "product_name" to productNameList.toTypedArray(),
                "product_final_price" to productFinalPriceList.toTypedArray(),
                "product_quantity" to productQuantityList.toTypedArray()
            )

            TealiumTracker.trackEventDirect("purchase", dataLayer)
            EmbraceLogger.logOrderId(orderDetails?.getString("MerchantOrderID"))
            // The shipping label reads "me -" followed by the method type, "-" and the method
            // name, e.g. "me -Ground-Standard".
            val paymentMethod = StringBuilder().append("me -")
            paymentMethod.append(orderDetails?.getString("ShippingMethodType") ?: "").append("-")
            paymentMethod.append(orderDetails?.getString("ShippingMethodName") ?: "")

            // Only the first payment method is reported; an empty payment array makes
            // getJSONObject(0) throw.
            val eventProperties = hashMapOf(
                "PaymentMethod" to (orderPaymentMethods?.getJSONObject(0)?.getString("PaymentMethodTypeName") ?: ""),
                "Payment Amount" to (orderPaymentMethods?.getJSONObject(0)?.getString("PaidAmountInCustomerCurrency") ?: ""),
                "PaymentType" to (orderPaymentMethods?.getJSONObject(0)?.getString("PaymentMethodName") ?: "NA"),
                "Shipping" to paymentMethod.toString(),
                "DeliveryDetails" to ""
            )
            EmbraceLogger.logInfoWithProps("PURCHASE CLICK", eventProperties)
        }

        @JavascriptInterface
        fun onCheckoutLoad(jsonString: String) {
        }

        @JavascriptInterface
        fun moveBackToApp(jsonMessage: String) {
            (activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.VISIBLE
            (activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.VISIBLE
            // Hiding the web view and showing the bottom bar hands control back to the native
            // screens; this touches views off the main thread, unlike the other callbacks.
            binding.webView.visibility = View.GONE

        }

        @JavascriptInterface
        fun appMailToAction(jsonString: String) {
        }

        @JavascriptInterface
        fun appRedirectMerchant(jsonString: String) {
            CoroutineScope(Dispatchers.Main).launch {
                redirectMerchantFlow()
            }
        }

        @JavascriptInterface
        fun backToCart(jsonString: String) {
            CoroutineScope(Dispatchers.Main).launch {
                backToCartFlow()
            }
        }
    }

}
