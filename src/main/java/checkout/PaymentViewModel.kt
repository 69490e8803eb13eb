package checkout

import androidx.lifecycle.viewModelScope
import app.auth.ProfileRepository
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomerProfileModel
import kotlinx.coroutines.launch
import vz.q_2

class PaymentViewModel : BaseViewModel(), ResponseListener {

    private val repository: ProfileRepository by lazy { createRepository() }

    lateinit var selectedCardType: String

    var savedCards: ArrayList<*> = ArrayList<Any?>()
    var errorMessage = ""

    var cardList: ArrayList<Any?> = ArrayList()
    var cardNumber: String = ""
    var pageSize = 12
    var maxLength = 20
    var paymentType: String = "CREDIT_CARD"
    var cardLabel: String = ""
    var processing = false

    private fun createRepository(): ProfileRepository {
        return ProfileRepository.getInstance()
    }

    suspend fun loadPaymentInstruments() {
        val loyalty = AppSession.getLoyaltyId()
        // Success and error are checked independently, so one response may emit both "success" and
        // "api_error".
        repository.getCustomerProfile(loyalty, this@PaymentViewModel).onSuccess { response ->
            ((response.apiResponse as CustomerProfileModel?)?.getCustomerProfileResponse)?.let { profileData ->
                savedCards = ArrayList<Any?>()
                // A null or empty instrument list leaves savedCards as the fresh empty list rather
                // than null.
                if (!profileData.paymentInstruments.isNullOrEmpty()) {
                    savedCards = profileData.paymentInstruments!!
                }
                priceEvents.emit("success")

            }

            response.error?.let {
                if (!it.errorDetails.isNullOrEmpty()) {
                    // Only the first error detail is kept for display.
                    errorMessage = it.errorDetails!!.first().message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }.onFailure {
            // A failed call emits "error" and leaves savedCards and errorMessage unchanged.
            priceEvents.emit("error")
        }

    }


    fun onAddCardClicked() {
        viewModelScope.launch {
            priceEvents.emit("add_card_clicked")
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }

    }

    fun onProceedToReviewClicked() {
        viewModelScope.launch {
            priceEvents.emit("proceed_to_review_clicked")
        }

    }

    override fun onResponse(response: String?) {
        viewModelScope.launch {
            // Any response other than "Success" is treated as a failure, split by whether it
            // mentions "Internet".
            if (q_2.J(
                    response,
                    "Success", false
                )
            ) {
                priceEvents.emit("success_remove_card")
            } else {
                // The non-null assertion throws inside the coroutine when the response is null and
                // did not match.
                if (response!!.contains("Internet")) {
                    priceEvents.emit("error_internet")
                } else {
                    priceEvents.emit("error_auth")
                }

            }
        }

    }

}
