/*
 * Loads the root category menu, the country and currency lists and the price formatting rules,
 * each by turning one callback-based GET through a RetrofitApiClient over a VolleyApiClient into a
 * suspend call. Each fetch resumes its continuation once, with one of three outcomes: the parsed
 * response, a CustomApiResult carrying an ErrorModel whose errorDetails is non-empty, or an
 * exception. The four overrides of BaseWalletService wrap those fetches in runCatching, so a
 * thrown exception becomes a failed Result. AppSession is shared state: its environment feeds the
 * menu and price URLs, its currency codes feed the price request, and a successful price response
 * is written back to it.
 */
package app.api2

import app.network.get
import app.api3.BaseWalletService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GeCountriesModel
import com.elvatix.torrid.model.GeCurrenciesModel
import com.elvatix.torrid.model.GePriceModel
import com.elvatix.torrid.model.MenuModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CatalogRepository : BaseWalletService() {

    /**
     * Suspends until the root categories request answers, then returns either the MenuModel or the
     * ErrorModel inside a CustomApiResult. It throws when the error has no details or when neither
     * object arrives.
     */
    private suspend fun fetchMenu(map: MutableMap<String, String>, listener: ResponseListener?) =
        suspendCoroutine<CustomApiResult<MenuModel>> { cont ->
            var resHandled = false
            // A new client pair is built on every call, so no request state carries over between
            // fetches.
            val baseApiClient =
                VolleyApiClient<MenuModel>(
                    MenuModel::class.java
                )
            val baseService = RetrofitApiClient(baseApiClient)
            // The caller's map is changed in place and then used as the request headers, so the
            // caller sees the added entries afterwards.
            map.putAll(GlobalFunctions.getRequestHeaders(false))
            // This is set after putAll, so it replaces any x-nga-filter-lhn value that the caller
            // or getRequestHeaders supplied.
            map["x-nga-filter-lhn"] = "true"
            // Falls back to the "prod" environment when none is configured
            val environment =
                if (AppSession.environment.isNullOrEmpty()) "prod" else AppSession.environment.toString()
            baseService.get<MenuModel, ErrorModel>(ServiceUrls.rootCategoriesUrl(environment),
                emptyMap(),
                MenuModel::class.java, ErrorModel::class.java, map, listener) { response,
                                                                                 errorModel ->
                if (!resHandled) {
                    // A continuation may be resumed only once; a second resume throws
                    // IllegalStateException, so later callback invocations are ignored.
                    resHandled = true
                    // The error is checked before the response, so if both arrive, the ErrorModel
                    // wins and the response is dropped.
                    if (errorModel != null) {
                        if (errorModel.errorDetails.isNotEmpty()) {
                            cont.resume(CustomApiResult(null, errorModel)
                            )
                        } else {
                            // An ErrorModel with empty errorDetails has nothing to show, so it is
                            // treated as a failure rather than returned.
                            cont.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    } else if (response != null) {
                        cont.resume(
                            CustomApiResult(
                                response,
                                null
                            )
                        )
                    } else {
                        cont.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }


    /**
     * Delegates to fetchMenu. runCatching turns the exceptions that fetchMenu resumes with into
     * Result.failure, while an ErrorModel result still comes back as a success.
     */
    override suspend fun addCard(
        map: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<MenuModel>> {
        return runCatching { fetchMenu(map, listener) }
    }

    /**
     * The string argument is passed straight to fetchCountries, which uses it only to build the
     * request URL.
     */
    override suspend fun removeCard(
        map: String,
        listener: ResponseListener
    ): Result<CustomApiResult<List<GeCountriesModel>>> {
        return runCatching { fetchCountries(map, listener) }
    }

    /**
     * Same pattern as removeCard, but the result is the currency list from fetchCurrencies.
     */
    override suspend fun selectCard(
        map: String,
        listener: ResponseListener
    ): Result<CustomApiResult<List<GeCurrenciesModel>>> {
        return runCatching { fetchCurrencies(map, listener) }
    }

    /**
     * Delegates to fetchPrice, which also adds headers to this map and updates
     * AppSession.gePriceModel on success.
     */
    override suspend fun updateCard(
        map: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<GePriceModel>> {
        return runCatching { fetchPrice(map, listener) }
    }



    /**
     * The string argument is used only to build the countries URL. The body is read as an array
     * and returned as a List.
     */
    suspend fun fetchCountries(
        map: String, listener: ResponseListener?
    ): CustomApiResult<List<GeCountriesModel>> = suspendCoroutine { cont ->
        var resHandled = false
        val baseApiClient = VolleyApiClient(
            Array<GeCountriesModel>::class.java
        )
        val baseService = RetrofitApiClient(baseApiClient)

        // No query parameters are sent, and the headers are an empty map, so the session request
        // headers added elsewhere are not attached here.
        baseService.get(
            ServiceUrls.globalECountriesUrl(map),
            null,
            Array<GeCountriesModel>::class.java,
            ErrorModel::class.java,
            emptyMap<String, String>(),
            listener) { response, errorModel ->
            if (!resHandled) {
                resHandled = true
                when {
                    errorModel != null -> {
                        if (errorModel.errorDetails.isNotEmpty()) {
                            cont.resume(
                                CustomApiResult(null, errorModel)
                            )
                        } else {
                            cont.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    }

                    response != null -> {
                        response.toString()
                        // The array type is needed to parse a JSON array; toList turns it into the
                        // List that the declared return type expects.
                        cont.resume(
                            CustomApiResult(
                                response.toList(), null
                            )
                        )
                    }

                    else -> {
                        cont.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
    }



    /**
     * Works the same way as fetchCountries, against the currencies URL and with GeCurrenciesModel
     * elements.
     */
    suspend fun fetchCurrencies(
        map: String, listener: ResponseListener?
    ): CustomApiResult<List<GeCurrenciesModel>> = suspendCoroutine { cont ->
        var resHandled = false
        val baseApiClient = VolleyApiClient(
            Array<GeCurrenciesModel>::class.java
        )
        val baseService = RetrofitApiClient(baseApiClient)

        // As with countries, there are no query parameters and no headers on this request.
        baseService.get(ServiceUrls.globalECurrenciesUrl(map),
           null,
            Array<GeCurrenciesModel>::class.java,
            ErrorModel::class.java,
            emptyMap<String, String>(),
            listener) { response, errorModel ->
            if (!resHandled) {
                resHandled = true
                when {
                    errorModel != null -> {
                        if (errorModel.errorDetails.isNotEmpty())
                            cont.resume(
                                CustomApiResult(null, errorModel)
                            )
                        else
                            cont.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                    }
                    response != null -> {
                        response.toString()
                        cont.resume(
                            CustomApiResult(
                                response.toList(), null
                            )
                        )
                    }
                    else -> {
                        cont.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
    }



    /**
     * Fetches the price formatting rules for the current environment and currency, and stores a
     * successful result in AppSession before returning it.
     */
    suspend fun fetchPrice(
        map: MutableMap<String, String>, listener: ResponseListener?
    ): CustomApiResult<GePriceModel> = suspendCoroutine { cont ->
        var resHandled = false
        val baseApiClient = VolleyApiClient(
            GePriceModel::class.java
        )
        val baseService = RetrofitApiClient(baseApiClient)
        // The menu request passes false to getRequestHeaders, while this one passes true. As in
        // fetchMenu, the caller's map is modified in place.
        map.putAll(GlobalFunctions.getRequestHeaders(true))
        // Falls back to the "prod" environment when none is configured
        val environment =
            if (AppSession.environment.isNullOrEmpty()) "prod" else AppSession.environment.toString()
        // AppSession.currencyCode.toString() yields "null" when no currency is set, and that text
        // then goes into the URL.
        // The currency a country being chosen brings, else the session's; it goes as the
        // storefront's Global-e currency parameter.
        val currency = (AppSession.pendingCurrencyCode ?: AppSession.currencyCode).toString()
        // The same currency string goes both into the URL builder and into the c_geCurrencyCode
        // entry. For example, with pendingCurrencyCode set to EUR and currencyCode set to USD,
        // both carry EUR.
        baseService.get<GePriceModel, ErrorModel>(ServiceUrls.priceFormattingRulesUrl(environment, currency), mapOf("c_geCurrencyCode" to currency), GePriceModel::class.java, ErrorModel::class.java,
            map, listener) { response, errorModel ->
            if (!resHandled) {
                resHandled = true
                when {
                    errorModel != null -> {
                        if (errorModel.errorDetails.isNotEmpty())
                            cont.resume(
                                CustomApiResult(null, errorModel)
                            )
                        else
                            cont.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                    }
                    response != null -> {
                        response.toString()
                        // The session is updated before the continuation resumes, so code that
                        // runs after fetchPrice returns already sees the new rules.
                        AppSession.gePriceModel = response
                        cont.resume(
                            CustomApiResult(
                                response, null
                            )
                        )
                    }
                    else -> {
                        cont.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
    }
}
