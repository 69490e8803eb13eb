/*
 * Asks the payment gateway for inventory, turns each entry of the reply's "products" object into a
 * CheckInventory, and passes the list to a cart listener. Results, button taps and generic
 * responses become string events on priceEvents, emitted in viewModelScope or in the calling
 * coroutine. errorMessage and authRequired are set on this instance just before their matching
 * events are emitted, so a collector can read them on receipt.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.auth.PaymentGateway
import app.network.ResponseListener
import com.google.gson.Gson
import com.elvatix.torrid.model.CheckInventory
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class CheckInventoryViewModel : CheckoutViewModel(), ResponseListener, CartActionListener {

    val repository: PaymentGateway by lazy { PaymentGateway.getInstance() }

    private var inventoryItems: ArrayList<CheckInventory>? =null
    var errorMessage=""
    /**
     * Null token, email and guest key become empty strings. listener must be non-null. application
     * must be non-null on the error paths, and cartActionListener must be non-null when "products"
     * is present.
     */
    suspend fun fetchInventory(
        application: CheckInventoryViewModel?,
        authToken: String?,
        emailAddress: String?,
        guestUniqueKey: String?,
        listener: ResponseListener?,
        cartActionListener: CartActionListener?
    ) {
        repository
            .queryInventory(
                application, authToken.orEmpty(), emailAddress.orEmpty(), guestUniqueKey.orEmpty(), listener!!, cartActionListener
            ).onSuccess {
                it.apiResponse?.let { jsonObject ->
                    jsonObject.getAsJsonObject("products")?.let { jsonObject2 ->
                        val jsonObject3 = JSONObject(jsonObject2.toString())
                        val keysItr: Iterator<String> = jsonObject3.keys()
                        val inventoryList = ArrayList<CheckInventory>()
                        while (keysItr.hasNext()) {
                            val key = keysItr.next()
                            try {
                                val checkInventory: CheckInventory = Gson().fromJson(
                                    jsonObject3.getJSONObject(key).toString(), CheckInventory::class.java
                                )

                                inventoryList.add(checkInventory)
                            } catch (e: JSONException) {
                                // entries that are not JSON objects are skipped
                            }
                        }
                        cartActionListener!!.setInventoryItems(inventoryList)
                    }
                    // This is emitted whenever apiResponse is non-null, even when "products" is
                    // absent.
                    application?.priceEvents?.emit("success_check_inventory")
                }

                it.error?.let { apiError ->
                    if (apiError.errorDetails.isNotEmpty() && !apiError.errorDetails[0].message.isNullOrEmpty()) {
                        errorMessage = apiError.errorDetails[0].message!!
                        application!!.priceEvents.emit("api_error")
                    }
                }
            }.exceptionOrNull()?.let {
                // Runs only when the Result returned by onSuccess is a failure.
                application!!.priceEvents.emit("error")
            }
    }

    var authRequired = false
    fun onPickUpClicked() {
        viewModelScope.launch {
            priceEvents.emit("pick_up_clicked")
        }
    }

    /**
     * When this view model is the cartActionListener, the parsed list lands here.
     * getInventoryItems returns null until then.
     */
    override fun setInventoryItems(inventoryItems: ArrayList<CheckInventory>) {
        this.inventoryItems = inventoryItems
    }

    fun getInventoryItems():ArrayList<CheckInventory>? {
        return this.inventoryItems
    }

    fun onPickUpInfoClicked() {
        viewModelScope.launch {
            priceEvents.emit("pick_up_info_clicked")
        }
    }

    fun onShipItClicked() {
        viewModelScope.launch {
            priceEvents.emit("ship_it_clicked")
        }
    }


    override fun onResponse(response: String?) {
        viewModelScope.launch {
            // any response that is neither a connectivity error nor a success is treated as an auth failure
            when {
                // "Internet" is checked first, so a response containing both words yields
                // error_internet. A null response throws here.
                response!!.contains("Internet") -> {
                    priceEvents.emit("error_internet")
                }
                response.contains("Success") -> {
                    priceEvents.emit("item_removed_success")
                }
                else -> {
                    authRequired = true
                    priceEvents.emit("error_auth")
                }
            }
        }
    }
}
