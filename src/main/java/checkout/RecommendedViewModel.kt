/*
 * Fetches recommendations for each product code, keeps successful results in an insertion-ordered
 * cache and reports outcomes as price events. It passes itself to the repository as the
 * ResponseListener, so error messages arrive through onResponse.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.auth.RecommendationRepository
import app.network.ResponseListener
import com.elvatix.torrid.model.RecommendedListDataModel
import kotlinx.coroutines.launch

class RecommendedViewModel : CheckoutViewModel(), ResponseListener {
    private val repoLazy = lazy { createRepository() }

    @JvmField
    var cache: MutableMap<String, RecommendedListDataModel> = LinkedHashMap()

    fun getCache(): Map<String, RecommendedListDataModel> = cache

    fun getRepository(): RecommendationRepository = repoLazy.value

    private fun createRepository(): RecommendationRepository = RecommendationRepository.getInstance()

    suspend fun fetchRecommendedList(productCode: String, conversionCode: String){
        val response = getRepository().fetchRecommendations(productCode, conversionCode, this)
        response.onSuccess { model ->
            if(model.data != null) {
                cache[productCode] = model
                priceEvents.emit("success_recommended_data")
            }
        }
        response.onFailure {
            priceEvents.emit("api_error")
        }

    }

    override fun onResponse(errorMessage: String?) {
        viewModelScope.launch {
            // Messages containing Internet (case-sensitive) become error_internet; any other
            // message becomes error_auth.
            if(errorMessage!!.contains("Internet")){
                priceEvents.emit("error_internet")
            }else{
                priceEvents.emit("error_auth")
            }
        }
    }
}
