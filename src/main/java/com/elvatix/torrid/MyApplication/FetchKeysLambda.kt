/*
 * Fetches key configuration for a user through the application's data store and fills
 * application.keysModel from it. It returns early for a null user id, or when the response lacks a
 * true success flag, an appConfig or gmsPlacesAndroid. Each appConfig entry is passed through
 * GlobalFunctions.decrypt and parsed by Gson into its model, while lists and maps come straight
 * from the body. Only after every field is set is the model saved and the dependent SDKs and
 * trackers initialized, so they read a filled keysModel. Any exception in that stage is logged and
 * skips all later steps.
 */
package com.elvatix.torrid.MyApplication

import app.analytics2.TealiumTracker
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elvatix.torrid.model.AirShipModel
import com.elvatix.torrid.model.GaldaVanModel
import com.elvatix.torrid.model.BazaarVoiceModel
import com.elvatix.torrid.model.FluentModel
import com.elvatix.torrid.model.GMSServicesModel
import com.elvatix.torrid.model.GlobalEKeys
import com.elvatix.torrid.model.GooglePay
import com.elvatix.torrid.model.ImageViewPortMap
import com.elvatix.torrid.model.InlineDropDown
import com.elvatix.torrid.model.KlarnaOSMViewModel
import com.elvatix.torrid.model.MonetateModel
import com.elvatix.torrid.model.PayPalModel
import com.elvatix.torrid.model.PayeezyModel
import com.elvatix.torrid.model.QAS
import com.elvatix.torrid.model.Melrifen
import com.elvatix.torrid.model.TealiumModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.ServiceUrls
import app.util.EmbraceLogger

/**
 * userid decides whether any request is made; application supplies the data store, the keysModel
 * being filled and the SDK init hooks.
 */
class FetchKeysLambda(
    private val userid: String?,
    private val application: MyApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no user id, no request is made and nothing is logged.
        if(userid == null)
            return

        // The Result-style value is read twice: by the success branch and by the exception check
        // at the end. A failed call therefore skips parsing and is only logged.
        val response = application.dataStore.subscribe(
            userid,
            application
        )

        if (response.isSuccess) {
            val responseData = response.getOrNull()
            val body = responseData?.apiResponse
            // A null body or null success flag skips everything silently; the final check logs
            // nothing, because the call itself succeeded.
            if (body != null && body.success != null) {
                // gmsPlacesAndroid is the only appConfig entry checked up front. Any other entry
                // may still be null, and the string template then hands decrypt the text "null".
                if (body.success as Boolean && body.appConfig != null && body.appConfig!!.gmsPlacesAndroid != null) {
                    EmbraceLogger.logInfoWithProps(
                        "getKeys success"
                    )
                } else {
                    // Returning here leaves keysModel and the static MyApplication fields
                    // untouched.
                    return
                }
                try {
                    val gson = Gson()

                    // The threshold becomes null when the body has none, yet
                    // isCartFreeShippingFromApi is set to true either way.
                    MyApplication.freeShippingThreshold = body.cartFreeShippingThreshold?.toFloat()
                    MyApplication.tokenizationModal = body.tokenization
                    MyApplication.isCartFreeShippingFromApi = true


                    // Every entry below repeats these two steps: decrypt, then Gson.fromJson into
                    // the target model. Gson gives null for empty text, and a malformed one
                    // throws, jumping to the catch and leaving all later fields at their old
                    // values.
                    val galdaVanAndroid = GlobalFunctions.decrypt("${body.appConfig!!.galdaVanAndroid}")
                    application.keysModel.galdaVanAndroid = gson.fromJson(
                        galdaVanAndroid,
                        GaldaVanModel::class.java
                    )

                    val payPal = GlobalFunctions.decrypt("${body.appConfig!!.paypal}")
                    application.keysModel.paypal = gson.fromJson(
                        payPal,
                        PayPalModel::class.java
                    )

                    val payeezy = GlobalFunctions.decrypt("${body.appConfig!!.payeezy}")
                    application.keysModel.payeezy = gson.fromJson(
                        payeezy,
                        PayeezyModel::class.java
                    )

                    val gmsServicesAndroid = GlobalFunctions.decrypt("${body.appConfig!!.gmsServicesAndroid}")
                    application.keysModel.gmsServicesAndroid = gson.fromJson(
                        gmsServicesAndroid,
                        GMSServicesModel::class.java
                    )

                    // gmsPlacesAndroid and branchIO both parse into GMSServicesModel, the same
                    // shape as gmsServicesAndroid.
                    val gmsPlacesAndroid = GlobalFunctions.decrypt("${body.appConfig!!.gmsPlacesAndroid}")
                    application.keysModel.gmsPlacesAndroid = gson.fromJson(
                        gmsPlacesAndroid,
                        GMSServicesModel::class.java
                    )

                    val tealiumAndorid = GlobalFunctions.decrypt("${body.appConfig!!.tealiumAndorid}")
                    application.keysModel.tealiumAndorid = gson.fromJson(
                        tealiumAndorid,
                        TealiumModel::class.java
                    )

                    val klarnaOsmView = GlobalFunctions.decrypt("${body.appConfig!!.klarnaOsmView}")
                    application.keysModel.klarnaOsmView = gson.fromJson(
                        klarnaOsmView,
                        KlarnaOSMViewModel::class.java
                    )

                    val bazaarVoice = GlobalFunctions.decrypt("${body.appConfig!!.bazaarVoice}")
                    application.keysModel.bazaarVoice = gson.fromJson(
                        bazaarVoice,
                        BazaarVoiceModel::class.java
                    )

                    val branchIO = GlobalFunctions.decrypt("${body.appConfig!!.branchIO}")
                    application.keysModel.branchIO = gson.fromJson(
                        branchIO,
                        GMSServicesModel::class.java
                    )

                    val airShip = GlobalFunctions.decrypt("${body.appConfig!!.airShip}")
                    application.keysModel.airShip = gson.fromJson(
                        airShip,
                        AirShipModel::class.java
                    )

                    val inlineDropdown = GlobalFunctions.decrypt("${body.appConfig!!.InlineDropdown}")
                    application.keysModel.InlineDropdown = gson.fromJson(
                        inlineDropdown,
                        InlineDropDown::class.java
                    )

                    val qas = GlobalFunctions.decrypt("${body.appConfig!!.QAS}")
                    application.keysModel.QAS = gson.fromJson(
                        qas,
                        QAS::class.java
                    )
                    // A missing URL falls back to the ServiceUrls default, and a configured one is
                    // kept. Example: a QAS entry with only verifyNewURL set gets
                    // addressSearchUrl() for search and keeps its own verify URL. Both checks are
                    // skipped when QAS parsed to null.
                    if (application.keysModel.QAS != null) {
                        application.keysModel.QAS!!.searchNewURL =
                            if (application.keysModel.QAS?.searchNewURL == null) {
                                ServiceUrls.addressSearchUrl()
                            } else {
                                application.keysModel.QAS!!.searchNewURL
                            }
                    }
                    if (application.keysModel.QAS != null) {
                        application.keysModel.QAS!!.verifyNewURL =
                            if (application.keysModel.QAS?.verifyNewURL == null) {
                                ServiceUrls.addressValidateUrl()
                            } else {
                                application.keysModel.QAS!!.verifyNewURL
                            }
                    }
                    val googlepay = GlobalFunctions.decrypt("${body.appConfig!!.googlePay}")
                    application.keysModel.googlePay = gson.fromJson(
                        googlepay,
                        GooglePay::class.java
                    )

                    application.keysModel.variationSizeMap = body.variationsSizeMap
                    application.keysModel.exclusionClassCodeList = body.exclusionClassCodeList
                    application.keysModel.unexposedVariationClassCodeList =
                        body.unexposedVariationClassCodeList
                    // The list is replaced with a new empty one on every run, so a body without
                    // deptValues leaves it empty rather than keeping values from an earlier fetch.
                    application.keysModel.deptValues = ArrayList()
                    if (body.deptValues != null) {
                        application.keysModel.deptValues?.addAll(body.deptValues!!)
                    }


                    val melrifen = GlobalFunctions.decrypt("${body.appConfig!!.Melrifen}")
                    application.keysModel.melrifen = gson.fromJson(
                        melrifen,
                        Melrifen::class.java
                    )

                    val imageViewPortMap = GlobalFunctions.decrypt("${body.appConfig!!.image_viewport_map}")
                    application.keysModel.imageViewPortMap = gson.fromJson(
                        imageViewPortMap,
                        ImageViewPortMap::class.java
                    )
                    // Like deptValues, initalSearchList and sortingOptions start empty on each run
                    // and take the body's items only when present.
                    application.keysModel.initalSearchList = ArrayList()

                    body.initalSearchList?.let { application.keysModel.initalSearchList?.addAll(it) }
                    val monetateRaw = GlobalFunctions.decrypt("${body.appConfig!!.Monetate}")
                    application.keysModel.monetateData = gson.fromJson(
                        monetateRaw,
                        MonetateModel::class.java
                    )
                    // Only the keys of brFacetMapping are kept; its values are dropped.
                    application.keysModel.brFacetMapping = body.brFacetMapping?.keySet()

                    val fluent = GlobalFunctions.decrypt("${body.appConfig!!.Fluent}")
                    application.keysModel.fluentKey = gson.fromJson(
                        fluent,
                        FluentModel::class.java
                    )

                    application.keysModel.sortingOptions = ArrayList()
                    body.sortingOptions?.let { application.keysModel.sortingOptions?.addAll(it) }

                    val globalE = GlobalFunctions.decrypt("${body.appConfig!!.globalE}")
                    application.keysModel.globalEKeys = gson.fromJson(
                        globalE,
                        GlobalEKeys::class.java
                    )

                    // The save runs only when every decrypt and parse above succeeded.
                    MyApplication.saveLoginDetailsV2(application.keysModel)
                    if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
                        // The cart load is launched in the session manager's viewModelScope, so
                        // this lambda does not wait for it. It runs only when the kill switch flag
                        // is explicitly true.
                        application.sessionManager.viewModelScope.launch {
                            MyApplication.ensureCartLoadedFor(application)
                        }
                    }
                    //Initialize Bazaar Voice
                    application.initBazaarVoice()

                     //Initialize Melrifen SDK
                    if (application.keysModel.melrifen?.Melrifen_Client_Name != null) {
                        MyApplication.initMelrifen(application)
                    }
                    // initialize global-e
                    application.applyGlobalECountry()
                    // These calls follow the parsing so they read the keys just set. The page-view
                    // trigger is posted last, and postValue lets it be set from whatever thread
                    // this coroutine runs on.
                    TealiumTracker.initialize(application)
                    HomeFragment.triggerInitialPageViewEvent.postValue(true)
                } catch (e: Exception) {
                    // Only the top stack frame goes into the log, for example
                    // "Foo.kt:LineNumber-42". An empty stack trace gives "null:LineNumber-null".
                    val element = e.stackTrace.firstOrNull()
                    val lineNumber = "${element?.fileName}:LineNumber-${element?.lineNumber}"
                    EmbraceLogger.logInfoWithProps(
                        "App Sfcc Preference Api Failed Error",
                        mapOf(
                            "line" to "MyApplication 619 $lineNumber",
                            "errorMessage" to "${e.message}"
                        )
                    )
                }
            }
        }
        // This check also runs after the success branch. exceptionOrNull is null on success, so
        // only failed calls are logged, and a null message adds an empty string.
        if (response.exceptionOrNull() != null) {
            EmbraceLogger.logInfoWithProps(
                "App Sfcc Preference Api Failed Error",
                mapOf(
                    "line" to "MyApplication 798 " + (response.exceptionOrNull()?.message
                        ?: "")
                )
            )
        }
    }
}
