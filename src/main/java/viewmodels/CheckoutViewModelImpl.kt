package viewmodels

import androidx.lifecycle.viewModelScope
import app.network.ResponseListener
import checkout.CheckoutViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The application's own session view model: it signs in again, loads the Global-E lists and the
 * basket at start, and reports sign-in events ("login", "token_refreshed") on [authEvents].
 */
class CheckoutViewModelImpl : CheckoutViewModel(), ResponseListener {

    val authEvents: SharedFlow<String> get() = priceFlow

    fun replaceTokenReload(email: String, password: String) = signInWithCredentials(email, password)

    fun loadAppTokenRequest() = signInDefault()

    suspend fun loadCountries(listener: ResponseListener) = fetchCountries(listener)

    suspend fun loadCurrencies(listener: ResponseListener) = fetchCurrencies(listener)

    fun loadBasket(viewModel: ResponseListener): Job = fetchBasket(viewModel)

    suspend fun loadAppConfig(listener: ResponseListener) = fetchMerchantPrice(listener)

    override fun onResponse(response: String?) {}
}
