package checkout

import androidx.databinding.k_2
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.ResourceState
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import xz.c1_2
import xz.d
import xz.n0_2
import xz.o0_2
import java.util.Locale

// Payment view model: patches the basket, loads the customer profile,
// saves the billing address and looks up state values.
class PaymentViewModel2() : CheckoutViewModel() , ResponseListener {
    var addItemResponse: AddItemResponse? = null
    var action = ""
    var isPaypalCheckout = false
    var orderPlaced: OrderPlacedModel? = null
    var selectedOption: String? = null
    var infoMessage: String? = null
    var totalAmount = 0f
    private var customerProfile = CustomerProfileModel()
    private var signInResponse: SignInResponse? = SignInResponse()
    private var rewardsResponse = GetEpsilonRewardsAndCashResponse()
    private var conflictHandled = false

    private var statesListModel: StatesListModel? = null
    private var sessionToken: String? = null
    private var cartId = ""
    private var observableFields = k_2()
    private val coroutineScope: n0_2 = o0_2.a(c1_2.c().A())

    // Patches the basket with the Klarna session flag; on a resource state conflict
    // the expected state is taken from the error message and the patch is reported as done once.
    suspend fun patchBasket(onResult: (Boolean) -> Unit) {
        val resourceState = ResourceState(addItemResponse?.resourceState)
        val headerMap = HashMap<String, String>()
        // Header asks the server to create a Klarna session along with the basket patch.
        headerMap["x-nga-create-klarnasession-flag"] = "true"
        val patchResult =
            storeRepo.patchBasket(cartId, resourceState, this, headerMap)
        patchResult.onSuccess { result ->
            if(result.apiResponse != null){
                val addItemResponse = (result.apiResponse as BasketsPatchResponse).addItemResponse
                addItemResponse?.resourceState?.let {
                    MyApplication.setBasketResourceState(it)
                }
                onResult(true)
            }else if(result.error?.errorDetails?.isNotEmpty() == true && !conflictHandled) {
                val eDetails = result.error.errorDetails?.first()
                // Only the first error detail is inspected; a conflict reported in any later entry
                // is not recovered here.
                if (eDetails?.message?.contains("There is a conflicting resource server state. Expected was") == true) {
                    //Parse the expected state from the error message and store it.
                    val dd = result.error.errorDetails?.first()?.message?.split("There is a conflicting resource server state. Expected was '")
                    // The state is the text between the quote after "Expected was '" and the next
                    // quote; if the message lacks that prefix, get(1) throws instead of returning
                    // null.
                    val dd1 = dd?.get(1)?.split("'")
                    val dd2 = dd1?.get(0)

                    MyApplication.setBasketResourceState(dd2)

                    //Read the stored state back
                    val currentSession = MyApplication.getBasketResourceState()
                    // If the parsed state is empty or absent, onResult is never called on this
                    // path, so the caller gets no result at all.
                    if (!currentSession.isNullOrEmpty()) {
                        // Set before reporting so a second conflict in this view model's lifetime
                        // falls through without calling onResult, rather than looping on patches.
                        conflictHandled = true
                        onResult(true)
                    }
                }
            }
        }
        patchResult.onFailure {
            onResult(false)
        }
    }

    fun setExpirationYear(text: Int) {
        expiryYear = text
    }

    fun enableButton() {
        coroutineScope.d {
            uiEvents.emit("enable_button")
        }
    }

    fun getSignInResponse(): SignInResponse? {
        return signInResponse
    }

    public var cardHolder = ""
    var expiryYear = 2025
    var billingName = ""
    var addressLine1 = ""
    var countryCode = "US"
    var addressLine2 = ""
    var billingPostalCode = ""
    var billingArea = ""
    var billingState = ""
    private var selectedGiftCards: ArrayList<StateUS>? = arrayListOf()

    fun saveBillingAddress() {
        val customerNo = AppSession.getCustomerNo().toString().trim()
        // Splitting on a single space keeps only the first two tokens: "Ann Marie Lee" gives first
        // "Ann", last "Marie"; a double space yields an empty last name.
        val name = billingName.split(" ")
        val firstName = if (name.isNotEmpty()) name[0] else ""
        val lastName = if (name.size > 1) name[1] else ""
        val stateCode = billingState
        val billingAddress = BillingAddress(
            null,
            addressLine1,
            null,
            addressLine2,
            countryCode,
            firstName,
            lastName,
            stateCode,
            billingPostalCode,
            billingArea,
            "",
            false,
            null,
            null
        )

        val payload = BillingAddressRequest(
            address = billingAddress
        )
        // An absent or empty stored client id falls back to "prod" in the billing address URL.
        val clientId =
            if (AppSession.getClientId().isNullOrEmpty()) "prod" else AppSession.getClientId().toString()

        val volleyApiClient = VolleyApiClient(BillingAddressResponse::class.java)
        val apiService = RetrofitApiClient(volleyApiClient)
        apiService.put(
            ServiceUrls.billingAddressUrl(clientId, customerNo),
            Gson().toJson(payload),
            BillingAddressResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getHeaderMap(),
            this
        ) { data, error ->
            onBillingAddressResult(this, data, error)
        }
    }

    suspend fun loadCustomerProfile(isload: Boolean) {
        val accessToken: String = AppSession.getAccessToken()

        val profileResult =
            repositoryHelper.getCustomerProfile(accessToken, this, true)
        profileResult.onSuccess { result ->
            if(result.apiResponse != null){
                customerProfile = result.apiResponse as CustomerProfileModel
                customerProfile?.getCustomerProfileResponse?.let {
                    signInResponse = it
                    customerProfile?.getEpsilonRewardsAndCashResponse?.let {
                        rewardsResponse = it
                        val tempCards = ArrayList<SbRewards>()
                        // Keeps only rewards that are neither expired, redeemed nor cancelled,
                        // each flag compared against 0.
                        it.rewardDetails?.forEach {
                            if (it.isExpired == 0 && it.isRedeemed == 0 && it.isCancelled == 0) {
                                tempCards.add(it)
                            }
                        }
                        // The filtered list replaces rewardDetails in the same response object
                        // that was just stored in rewardsResponse.
                        rewardsResponse!!.rewardDetails = ArrayList()
                        rewardsResponse!!.rewardDetails!!.addAll(tempCards)
                    }
                }
                // The cart is loaded only when the profile call returned a body, and even if no
                // profile or rewards section was present.
                loadCart(isload, false, false);
            }
            // Errors without details produce no UI event here; only a transport failure emits
            // "error_profile".
            result.error?.let {error->
                if(error.errorDetails?.isNotEmpty() == true) {
                    showPaymentError("getProfileSFCCApi" , error)
                }
            }
        }
        profileResult.onFailure {
            uiEvents.emit("error_profile")
        }
    }

    fun findStateValue(stateName: String): String {
        if (countryCode == "US") {
            // Throws if the states list has not been loaded or lacks the entry for this country;
            // any country other than US or CA keeps the previous list.
            selectedGiftCards = statesListModel?.stateUS!!
        } else if (countryCode == "CA") {
            selectedGiftCards = statesListModel?.stateCA!!
        }
        val trimmedName = stateName.trim()
        selectedGiftCards?.let { states ->
            for (state in states) {
                // Compares the untrimmed lowercased input against the label as stored, so matching
                // depends on labels being lowercase and the input carrying no surrounding spaces.
                if (stateName.lowercase(Locale.ROOT) == state.label) {
                    return state.value
                }
            }
        }
        // With no match the trimmed input is returned unchanged, so a state code typed directly
        // passes through.
        return trimmedName
    }

    fun getSessionToken(): String? {
        return sessionToken
    }
}
