/*
 * Loads the home page through HomeRepository, keeps the supported component types in components,
 * and reports the outcome as string events. It can emit "success" and then "api_error" for one
 * response, since the two checks are separate; a failed call emits "error".
 */
package checkout

import app.auth.HomeRepository
import app.network.ResponseListener
import com.elvatix.torrid.model.HomeComponentsModel
import com.elvatix.torrid.model.HomePageResponseModel

class HomeViewModel2 : BaseViewModel(),
    ResponseListener {

    val repository by lazy { HomeRepository.getInstance() }

    var errorMessage = ""

    var components= ArrayList<HomeComponentsModel>();

    suspend fun loadHomePage(language: String, country: String) {
        val headers = HashMap<String, String>()

        repository.fetchHomePage(headers, language, country, this)
            .onSuccess { response ->
                val apiRootModel = response.apiResponse as HomePageResponseModel?

                if (apiRootModel != null
                    && apiRootModel.components.isNotEmpty()
                ) {
                    // A fresh list replaces the old one, so a reload drops earlier components; an
                    // empty response leaves the old list in place.
                    components= ArrayList();

                    for(model in apiRootModel.components) {
                        // A null entry gives a null type, which equals none of the strings, so it
                        // is skipped.
                        val type = model?.type

                        // Only these component types are kept for the home page
                        if (type.equals("video_banner") || type.equals("banner")
                            || type.equals("single-plp-carousel")
                            || type.equals("single-category-carousel")) {

                            model?.let { components.add(it) }
                        }

                    }


                    priceEvents.emit("success")

                }
                if (response.error != null
                    && response.error.errorDetails.isNotEmpty()
                ) {

                    // Only the first error detail is kept, and it is set before the emit so
                    // collectors read the new message.
                    errorMessage = response.error.errorDetails[0].message.toString()
                    priceEvents.emit("api_error")

                }
            }
            .onFailure {

                priceEvents.emit("error")
            }
    }

    /**
     * Has no body; loadHomePage reads the response through onSuccess and onFailure instead.
     */
    override fun onResponse(result: String?) {

    }
}
