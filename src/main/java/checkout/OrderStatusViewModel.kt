/*
 * Backs an order status lookup form whose order number and email are bound observable fields. Each
 * click, typing and listener callback emits a string event on priceEvents. onCheckStatusClicked
 * only validates the fields. fetchOrderStatus, a separate suspend call, queries the repository,
 * stores a found order on the application instance and reports each outcome as success, api_error
 * or error.
 */
package checkout

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.OrderRepository
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.launch

class OrderStatusViewModel : BaseViewModel(), app.network.ResponseListener {
    val orderNumber = ObservableField<String>()
    val email = ObservableField<String>()
    /**
     * Set just before an api_error event, from the response's errorMessage or its first error
     * detail.
     */
    private var errorMessage: String? = ""

    /**
     * Created on first use, so the repository instance is obtained at the first fetchOrderStatus
     * call.
     */
    private val repository: OrderRepository by lazy { OrderRepository.getInstance() }

    fun onEmailTyping() {
        viewModelScope.launch {
            priceEvents.emit("email_typing")
        }
    }

    fun onOrderNumberTyping() {
        viewModelScope.launch {
            priceEvents.emit("order_number_typing")
        }
    }

    suspend fun fetchOrderStatus() {
        // A null field becomes the text "null" through the template, and input "ab12" is sent as
        // "AB12", while the email keeps its case.
        val orderNo: String = "${this.orderNumber.get()}".uppercase()
        val eMail: String = "${this.email.get()}"

        repository.getOrderStatus(orderNo, eMail, this)
            .onSuccess { data ->
                data.let {
                    it.apiResponse?.let {
                        val orderResponse = it as GetOrderDetailsStatusResponse
                        // An order counts as found only if orderNo is non-empty and lacks the
                        // lowercase text "null", so "NULL7" passes but "null" fails.
                        if (orderResponse.orderNo?.let { it.isNotEmpty() && !it.contains("null") } == true
                        ) {
                            MyApplication.getInstance().orderDetailsStatus = orderResponse
                            priceEvents.emit("success")
                        } else {
                            // Only an exceptionType of exactly "Error" is reported as an API error;
                            // any other value is reported as a generic error.
                            if (orderResponse.exceptionType == "Error") {
                                errorMessage = orderResponse.errorMessage
                                priceEvents.emit("api_error")
                            } else {
                                priceEvents.emit("error")
                            }
                        }
                    }
                    // This is checked apart from apiResponse, so one response can emit both an
                    // apiResponse event and api_error. Only the first detail's message is kept,
                    // and an empty list emits nothing.
                    it.error?.errorDetails?.let { details ->
                        if (details.isNotEmpty()) {
                            errorMessage = "${details[0].message}"
                            priceEvents.emit("api_error")
                        }
                    }
                }
            }
            .onFailure {
                // A failed call emits error and leaves errorMessage as it was.
                priceEvents.emit("error")
            }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    fun onCheckStatusClicked() {
        viewModelScope.launch {
            // Both the order number and the email must be non-blank.
            if (this@OrderStatusViewModel.orderNumber.get() != null && this@OrderStatusViewModel.orderNumber.get()
                    .toString().isNotBlank()
            ) {
                if (this@OrderStatusViewModel.email.get() != null && !this@OrderStatusViewModel.email.get()
                        .toString().isBlank()
                ) {
                    // The email format is checked only after both fields are non-blank, and each
                    // failure emits its own message text as the event.
                    if (!GlobalFunctions.isValidEmail(this@OrderStatusViewModel.email.get().toString())) {
                        priceEvents.emit("Please provide a valid Email.")
                    } else {
                        priceEvents.emit("checK_status_clicked")
                    }
                } else {
                    priceEvents.emit("Email is required.")
                }
            } else {
                priceEvents.emit("Order Number is Required")
            }
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    override fun onResponse(msg: String?) {
        // Internet is matched case-sensitively and Success ignoring case, and any other text, such
        // as "Unauthorized", emits error_auth.
        if (msg!!.contains("Internet") || msg.contains("Success", true)) {
            // Success and network errors need no action here
        } else {
            // Handle authentication error
            viewModelScope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }
}
