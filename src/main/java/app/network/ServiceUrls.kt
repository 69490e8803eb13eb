/*
 * Builds the request URLs the app calls, each as a plain string, for one of several server
 * environments. Most builders take an environment key such as "qa", "dev", "dev-02", "uat",
 * "dev-nam" or "prod", whatever its parameter is called, and pass it to a resolver near the end of
 * the object. resolveBaseUrl picks a gateway base, which accountsPath, customersPath,
 * productsPath, ordersPath or einsteinPath then follow. resolveImageBaseUrl picks a root host,
 * which shopPath, customersShopPath or sitePath then follow. Builders read these properties at
 * call time, so reassigning one changes every later URL. Some builders also read shared state in
 * MyApplication and AppSession, such as customer groups, the site date, the country code and
 * cached keys.
 */
package app.network

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * A singleton, so every caller in the process shares one set of these mutable properties. Apart
 * from inventoryOptionsUrl and deliveryOptionsUrl, builders insert their arguments without URL
 * encoding, and a null argument appears in the result as the text null.
 */
object ServiceUrls {

    /*Environment properties base urls*/
    var prodBaseUrl: String = "https://api.retailer.example/ecomm/"
    var qaBaseUrl: String = "https://testapi.retailer.example/ecomm/qa/"
    /**
     * resolveBaseUrl returns this for the key "uat". There is no "stage" key, so passing "stage"
     * falls back to the production base.
     */
    var stageBaseUrl =
        "https://testapi.retailer.example/ecomm/stage/"
    /**
     * resolveBaseUrl returns this for "dev", but resolveImageBaseUrl and resolveRootUrl map "dev"
     * to stagingNamUrl. As a result, gateway calls and shop or site calls for "dev" go to
     * different hosts.
     */
    var devBaseUrl = "https://testapi.retailer.example/ecomm/dev/"

    /*Url properties for uri paths*/
    var productsPath = "tor-sfcc-products/eapi/v1/api/"
    /**
     * productsPath, einsteinPath and accountsPath end in a slash and are followed directly by a
     * resource name. customersPath and ordersPath do not end in one, so their builders add the "/"
     * themselves. Keep that split if any of these values changes.
     */
    var einsteinPath = "tor-sfcc-products-einstein/eapi/v1/api/"
    var accountsPath = "tor-sfcc-accounts/eapi/v1/api/"
    var customersPath = "tor-sfcc-customers/eapi/v1/api/customer"
    var ordersPath = "tor-sfcc-orders/eapi/v1/api/orders"
    /**
     * Private, so it is reached only through resolveBaseUrl with the key "dev-nam".
     */
    private var devNamUrl = "https://testapi.retailer.example/ecom/dev-nam/"
    /**
     * Both resolveBaseUrl and resolveImageBaseUrl return this for "dev-02". Shop and site paths
     * for that key are therefore appended after its /ecomm/dev-02/ segment rather than after a
     * bare host.
     */
    private var dev02Url = "https://testapi.retailer.example/ecomm/dev-02/"

    /*Environment root urls*/
    var prodRootUrl: String = "https://api.retailer.example/"
    /**
     * Root hosts are the prefix for shopPath and sitePath. resolveImageBaseUrl and resolveRootUrl
     * both return this one for "qa".
     */
    var qaRootUrl: String = "https://testapi.retailer.example/"
    /**
     * Returned for "dev-nam" by resolveRootUrl and resolveImageBaseUrl. inlineDropDownBaseUrl uses
     * it for "uat".
     */
    private var devNamWebUrl = "https://dev.nam.retailer.example/"

    var clientId = "YOUR_CLIENT_ID"
    val sfccClientId = "YOUR_SFCC_CLIENT_ID"

    /*Url properties for shop api paths*/
    private var customersShopPath = "s/retailer/dw/shop/v21_10/customers"
    /**
     * Shop API prefix placed after a root host. customersShopPath above repeats this version
     * segment in its own literal, so changing shopPath alone leaves the customersShopPath builders
     * on the old version.
     */
    var shopPath = "s/retailer/dw/shop/v21_10"

    /*Url properties for site controller path*/
    var sitePath = "on/demandware.store/Sites-retailer-Site/default"

    /**
     * stagingNamUrl is initialized from this value once, when the object is first loaded, so a
     * later reassignment of stagingAuth does not reach it. That URL carries the value as user-info
     * before the host, and resolveImageBaseUrl and resolveRootUrl return it for "dev".
     */
    var stagingAuth = "storefront:YOUR_STAGING_PASSWORD"
    var devAuth = "storefront:YOUR_DEV_PASSWORD"

    /*Web urls and content paths*/
    var stagingNamUrl = "https://$stagingAuth@staging.nam.retailer.example/"
    /**
     * Content paths have no leading slash and are appended to web roots such as devWebUrl or
     * prodWebUrl, which end in one. rewardsUrl chooses between this path and rewardsCashPath.
     */
    var rewardsAboutPath = "retailer/customer-service/retailer-rewards/about-retailer-rewards.html"
    var rewardsCashPath = "retailer/customer-service/retailer-rewards/retailer-cash.html"
    var stagingWebUrl = "https://staging.retailer.example/"
    var devWebUrl = "https://dev.web.retailer.example/"
    var prodWebUrl = "https://www.retailer.example/"
    /**
     * These hosts have no environment switch. addressValidateUrl and addressSearchUrl append to
     * experianUrl. curalateMediaUrl, curalateUploadUrl and resolveImageBaseUrl with isCura true
     * use curalateUrl.
     */
    var experianUrl = "https://api.experianaperture.io/"
    var monetateUrl = "https://engine.monetate.net/"
    var curalateUrl = "https://edge.curalate.com/"
    var globalEUrl = "https://api.global-e.com/"
    /**
     * appHomeContentCdnUrl appends its content key path directly after this host.
     */
    var contentCdnUrl = "https://cdn.retailer.example/"

    /**
     * cityStateUrl matches this same text as a literal when it vets a cached dropdown URL, so
     * renaming this value means changing that check too.
     */
    private var cityStateDdName = "GetCityStateInlineDD"
    val orderStatusPath = "retailer/customer-service/how-can-we-help/td-customerservice-help-orderstatushistory.html"
    val shippingInfoPath = "retailer/customer-service/how-can-we-help/td-customerservice-help-shippinginformation.html"
    val returnPolicyPath = "retailer/customer-service/how-can-we-help/td-customerservice-help-returnpolicy.html"
    val sizeFitGuidePath = "retailer/customer-service/how-can-we-help/td-customerservice-help-sizefitguide.html"
    val internationalFaqPath = "retailer/customer-service/faqs/td-customerservice-faqs-international.html"
    val helpPath = "help"

    /**
     * ambassadorUrl appends this to a web root, and the trailing #ambassador fragment stays at the
     * end of the result.
     */
    var ambassadorPath =
        "retailer/customer-service/about-retailer/td-customerservice-aboutretailer-privacyresponsibility.html#ambassador"
    /**
     * Already contains the sitePath prefix and a cid query. creditCardAppUrl puts it directly
     * after a web root.
     */
    var creditCardAppPath =
        "on/demandware.store/Sites-retailer-Site/default/Page-Include?cid=myaccount-retailer-credit-card-app"
    var creditCardUrl = "https://www.retailer.example/retailer/customer-service/retailer-rewards/retailer-credit-card.html"
    val pageSize = 8

    /**
     * shippingInfoUrl appends this to a web root. The path already ends in a query, so any further
     * parameter must start with "&".
     */
    val shippingInfoQueryPath =
        "retailer/customer-service/how-can-we-help/td-customerservice-help-shippinginformation.html?srsltid=AfmBOopXWmpal2gEfOoXfqxo07bcHuBqL5-oSXUkIIVf44VAUDzpZA7q"

    /**
     * Uses the tokenization host from MyApplication.staticContent when both that content and its
     * field are present, and the built-in host otherwise. Either host must end in "/" because
     * ch/payments-vas/v1/tokens is appended directly.
     */
    fun tokenizationUrl(): String {
        return "${MyApplication.staticContent?.firstDataTokenizationURL ?: "https://connect.fiservapis.com/"}ch/payments-vas/v1/tokens"
    }


    fun addressValidateUrl(): String {
        return "${experianUrl}address/validate/v1"
    }

    fun addressSearchUrl(): String {
        return "${experianUrl}address/search/v1"
    }

    fun shopCustomerByEnvUrl(env: String, customerId: String): String {
        return "${resolveImageBaseUrl(env)}${shopPath}/customers/${customerId}"
    }

    fun shopCustomerAddressByIdUrl(buildConfig: String, customerId: String, addressId: String): String {
        return "${resolveImageBaseUrl(buildConfig)}${shopPath}/customers/${customerId}/addresses/${addressId}"
    }

    /**
     * Produces the same string as shopCustomerAddressByIdUrl for the same arguments.
     */
    fun shopUpdateCustomerAddressUrl(buildEnvironment: String, customerId: String, addressId: String): String {
        return "${resolveImageBaseUrl(buildEnvironment)}${shopPath}/customers/${customerId}/addresses/${addressId}"
    }

    /**
     * Goes through customersShopPath rather than shopPath, so its version segment comes from that
     * separate literal.
     */
    fun shopCustomerPaymentItemUrl(paymentInstrument: String, customerId: String, paymentInstrumentId: String): String {
        return "${resolveImageBaseUrl(paymentInstrument)}${customersShopPath}/${customerId}/payment_instruments/${paymentInstrumentId}"
    }

    fun customerPasswordUrl(updatePasswordUrl: String, customerId: String): String {
        return "${resolveBaseUrl(updatePasswordUrl)}${accountsPath}customers/${customerId}/password"
    }

    fun shopCustomerPasswordUrl(urlType: String, customerId: String): String {
        return "${resolveImageBaseUrl(urlType)}${customersShopPath}/${customerId}/password"
    }

    fun preferencesUrl(urlType: String): String {
        return "${resolveBaseUrl(urlType)}${accountsPath}preferences"
    }

    /**
     * customersPath ends without a slash, so the "/" before giftCardBalance is required here.
     */
    fun giftCardBalanceUrl(urlType: String): String {
        return "${resolveBaseUrl(urlType)}${customersPath}/giftCardBalance"
    }

    fun updateSubscriptionUrl(updatesubscriptionUrl: String): String {
        return "${resolveImageBaseUrl(updatesubscriptionUrl)}${sitePath}/NGAPreferences-UpdateSubscriptionPreference"
    }

    /**
     * For equal arguments this yields the same string as basketByIdUrl, deleteBagUrl,
     * customerBasketUrl and rewardsBasketUrl.
     */
    fun patchBasketUrl(patchUrl: String, basketId: String): String {
        return "${resolveBaseUrl(patchUrl)}${customersPath}/baskets/${basketId}"
    }

    fun customerProfileUrl(updateProfileUrl: String, customerId: String): String {
        return "${resolveBaseUrl(updateProfileUrl)}${accountsPath}customers/${customerId}"
    }

    fun shopCustomerUrl(updateProfileUrl: String, customerId: String): String {
        return "${resolveImageBaseUrl(updateProfileUrl)}${shopPath}/customers/${customerId}"
    }

    fun sfmcSubscriptionUrl(sfmcsubscriptionUrl: String): String {
        return "${resolveBaseUrl(sfmcsubscriptionUrl)}${customersPath}/sfmcsubscription"
    }

    fun addPaymentInstrumentUrl(addPaymentMethodUrl: String, basketId: String): String {
        return "${resolveBaseUrl(addPaymentMethodUrl)}${customersPath}/baskets/${basketId}/payment_instruments"
    }

    /**
     * payment is interpolated directly, so a null value produces payment_instrument_id=null rather
     * than omitting the parameter.
     */
    fun setDefaultPaymentUrl(updatePaymentMethodUrl: String, payment: String?): String {
        return "${resolveImageBaseUrl(updatePaymentMethodUrl)}${sitePath}/NGAConnect-SetDefaultPayment?payment_instrument_id=$payment"
    }

    /**
     * Ids are comma-joined inside parentheses. For ["101","202"] the result ends
     * .../products/(101,202)?expand=prices,images. A null entry appears as null, and an empty list
     * gives ().
     */
    fun productsByIdsUrl(baseURL: String, productIds: List<String?>): String {
        return "${resolveImageBaseUrl(baseURL)}${shopPath}/products/(${productIds.joinToString(",")})?expand=prices,images"
    }

    fun basketByIdUrl(cartUrl: String, basketId: String): String {
        return "${resolveBaseUrl(cartUrl)}${customersPath}/baskets/${basketId}"
    }

    fun paymentMethodsUrl(getPaymentMethodUrl: String, basketId: String): String {
        return "${resolveBaseUrl(getPaymentMethodUrl)}${customersPath}/baskets/${basketId}/payment_methods"
    }

    fun shopPaymentMethodsUrl(getPaymentMethodUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(getPaymentMethodUrl)}${shopPath}/baskets/${basketId}/payment_methods"
    }

    /**
     * basketId is nullable. A null gives .../baskets/null/coupons.
     */
    fun couponsUrl(couponUrl: String, basketId: String?): String {
        return "${resolveBaseUrl(couponUrl)}${customersPath}/baskets/${basketId}/coupons"
    }

    fun shopCouponsUrl(couponUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(couponUrl)}${shopPath}/baskets/${basketId}/coupons"
    }

    fun couponItemUrl(couponUrl: String, basketId: String?, couponId: String?): String {
        return "${resolveBaseUrl(couponUrl)}${customersPath}/baskets/${basketId}/coupons/${couponId}"
    }

    fun shopCouponItemUrl(couponUrl: String, basketId: String, couponId: String): String {
        return "${resolveImageBaseUrl(couponUrl)}${shopPath}/baskets/${basketId}/coupons/${couponId}"
    }

    /**
     * accountsPath ends in a slash, so baskets follows it with no separator, unlike the
     * customersPath basket builders.
     */
    fun basketShipmentUrl(urlType: String, basketId: String, shippingId: String): String {
        return "${resolveBaseUrl(urlType)}${accountsPath}baskets/${basketId}/shipments/${shippingId}"
    }

    fun orderPaymentInstrumentUrl(paymentInstrumentUrl: String, paymentInstrumentId: String, orderId: String): String {
        return "${resolveBaseUrl(paymentInstrumentUrl)}${ordersPath}/${orderId}/payment_instruments/${paymentInstrumentId}"
    }

    /**
     * Only maxDistance is trimmed, so " 25 " becomes max_distance=25, and the other values go in
     * as given. counter and maxResults are fixed at 50, independent of count.
     */
    fun shopStoresUrl(
        buildConfig: String,
        countryCode: String,
        postalCode: String,
        distanceUnit: String,
        maxDistance: String,
        latitude: String,
        longitude: String,
        start: String,
        count: String,
        customStateCode: String?
    ): String {
        val baseUrl =
            "${resolveImageBaseUrl(buildConfig)}${shopPath}/stores?country_code=${countryCode}&latitude=${latitude}&longitude=${longitude}&postal_code=${postalCode}&distance_unit=${distanceUnit}&max_distance=${maxDistance.trim()}&start=${start}&count=${count}&counter=50&maxResults=50"
        // customStateCode is added only when it is non-null and non-empty; otherwise the URL ends
        // at maxResults=50.
        return if (customStateCode.isNullOrEmpty()) baseUrl
        else "$baseUrl&customStateCode=${customStateCode}"
    }

    /**
     * Same query as shopStoresUrl, but built on the gateway base with accountsPath, and
     * maxDistance is inserted untrimmed.
     */
    fun storesUrl(
        buildConfig: String,
        countryCode: String,
        postalCode: String,
        distanceUnit: String,
        maxDistance: String,
        latitude: String,
        longitude: String,
        start: String,
        count: String,
        customStateCode: String?
    ): String {
        val baseUrl =
            "${resolveBaseUrl(buildConfig)}${accountsPath}stores?country_code=${countryCode}&latitude=${latitude}&longitude=${longitude}&postal_code=${postalCode}&distance_unit=${distanceUnit}&max_distance=${maxDistance}&start=${start}&count=${count}&counter=50&maxResults=50"
        return if (customStateCode.isNullOrEmpty()) baseUrl
        else "$baseUrl&customStateCode=${customStateCode}"
    }

    fun billingAddressUrl(billingAddressUrl: String, basketId: String): String {
        return "${resolveBaseUrl(billingAddressUrl)}${accountsPath}baskets/${basketId}/billing_address"
    }

    fun shopBillingAddressUrl(billingAddressUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(billingAddressUrl)}${shopPath}/baskets/${basketId}/billing_address"
    }

    /**
     * Units are fixed to miles, customStateCode is sent empty, and the page and action values are
     * literals. Only the environment, distance and coordinates vary.
     */
    fun storeInventoryUrl(
        buildConfig: String,
        maxDistance: String,
        latitude: String,
        longitude: String
    ): String {
        return "${resolveBaseUrl(buildConfig)}${accountsPath}neareststore-inventory?latitude=${latitude}&longitude=${longitude}&customStateCode=&maxdistance=${maxDistance}&unit=mi&maxResults=50&distanceUnit=mi&start=0&counter=50&pageSource=pickupInStore&currentPage=pdp&action=app"
    }

    fun shopCartUrl(cartUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(cartUrl)}${shopPath}/baskets/${basketId}"
    }

    /**
     * basketItemUrl, removeBasketItemUrl and updateBasketItemUrl build the identical string for
     * equal arguments.
     */
    fun basketItemUrl(updateBasketUrl: String, basketId: String, itemId: String): String {
        return "${resolveBaseUrl(updateBasketUrl)}${customersPath}/baskets/${basketId}/items/${itemId}"
    }

    fun removeBasketItemUrl(removeItemFromBasketUrl: String, basketId: String, itemId: String): String {
        return "${resolveBaseUrl(removeItemFromBasketUrl)}${customersPath}/baskets/${basketId}/items/${itemId}"
    }

    fun updateBasketItemUrl(updateBasketUrl: String, basketId: String, itemId: String): String {
        return "${resolveBaseUrl(updateBasketUrl)}${customersPath}/baskets/${basketId}/items/${itemId}"
    }

    /**
     * With the default empty action, the plain items URL is returned. A non-empty action is
     * appended unencoded; "merge", for example, gives .../baskets/B1/items?action=merge.
     */
    fun shopAddToCartUrl(addToCartUrl: String, basketId: String, action: String = ""): String {
        if (action.isNotEmpty()) {
            return "${resolveImageBaseUrl(addToCartUrl)}${shopPath}/baskets/${basketId}/items?action=${action}"
        }
        return "${resolveImageBaseUrl(addToCartUrl)}${shopPath}/baskets/${basketId}/items"
    }

    /**
     * Gateway counterpart of shopAddToCartUrl, with the same rule for action.
     */
    fun addToCartUrl(addToCartUrl: String, basketId: String, action: String = ""): String {
        if (action.isNotEmpty()) {
            return "${resolveBaseUrl(addToCartUrl)}${customersPath}/baskets/${basketId}/items?action=${action}"
        }
        return "${resolveBaseUrl(addToCartUrl)}${customersPath}/baskets/${basketId}/items"
    }

    /**
     * basketId and itemId may be null and are then written as the text null in the path.
     */
    fun shopBasketItemUrl(updateBasketUrl: String, basketId: String?, itemId: String?): String {
        return "${resolveImageBaseUrl(updateBasketUrl)}${shopPath}/baskets/${basketId}/items/${itemId}"
    }

    fun shopRemoveBasketItemUrl(removeItemFromBasketUrl: String, basketId: String, itemId: String): String {
        return "${resolveImageBaseUrl(removeItemFromBasketUrl)}${shopPath}/baskets/${basketId}/items/${itemId}"
    }

    fun shopUpdateBasketItemUrl(updateBasketUrl: String, basketId: String?, itemId: String?): String {
        return "${resolveImageBaseUrl(updateBasketUrl)}${shopPath}/baskets/${basketId}/items/${itemId}"
    }

    fun calculateBasketUrl(cartUrl: String): String {
        return "${resolveImageBaseUrl(cartUrl)}${sitePath}/NGAConnect-CalculateBasket"
    }

    /**
     * pid and color are inserted into the query as given, without encoding.
     */
    fun variationPriceUrl(plpUrl: String, pid: String, color: String): String {
        return "${resolveBaseUrl(plpUrl)}${productsPath}variation-price?pid=${pid}&color=${color}"
    }

    fun swatchPriceUrl(plpUrl: String, pid: String, color: String): String {
        return "${resolveImageBaseUrl(plpUrl)}${sitePath}/NGAConnect-GetSwatchPrice?pid=${pid}&color=${color}"
    }

    /**
     * Here the environment key is the second parameter rather than the first.
     */
    fun customersWishlistUrl(customerId: String?, urlType: String): String {
        return "${resolveBaseUrl(urlType)}${customersPath}/${customerId}/wishlist"
    }

    fun pointsHistoryUrl(pointsHistory: String): String {
        return "${resolveBaseUrl(pointsHistory)}${accountsPath}customers/pointsHistory"
    }

    fun epsilonPointsUrl(pointsHistory: String): String {
        return "${resolveImageBaseUrl(pointsHistory)}${sitePath}/NGAEpsilonPoint-GetPoints"
    }

    /**
     * The product id is a literal shared with donationVariationsUrl, so only the environment
     * varies.
     */
    fun shopDonationVariationsUrl(donationListUrl: String): String {
        return "${resolveImageBaseUrl(donationListUrl)}${shopPath}/products/10958804/variations"
    }

    fun donationVariationsUrl(donationListUrl: String): String {
        return "${resolveBaseUrl(donationListUrl)}${productsPath}product/10958804/variations"
    }

    fun applyRoundUpUrl(roundUpDonationUrl: String): String {
        return "${resolveBaseUrl(roundUpDonationUrl)}${customersPath}/baskets/applyRoundUpDonation"
    }

    fun cancelRoundUpUrl(roundUpDonationUrl: String): String {
        return "${resolveBaseUrl(roundUpDonationUrl)}${customersPath}/baskets/cancelRoundUpDonation"
    }

    fun donationCancelUrl(roundUpDonationUrl: String): String {
        return "${resolveImageBaseUrl(roundUpDonationUrl)}${sitePath}/Donation-CancelRoundUp"
    }

    fun shopOrdersUrl(orderPlaceUrl: String): String {
        return "${resolveImageBaseUrl(orderPlaceUrl)}${shopPath}/orders"
    }

    fun subscriptionPreferenceUrl(updatesubscriptionUrl: String): String {
        return "${resolveBaseUrl(updatesubscriptionUrl)}${customersPath}/subscriptionPreference"
    }

    fun textUpdatesUrl(urlType: String): String {
        return "${resolveBaseUrl(urlType)}${ordersPath}/textupdates"
    }

    /**
     * zipcode and countyCode become the zipcode and countrycode query values. productsPath
     * supplies the slash before delivery-date.
     */
    fun deliveryDateUrl(url: String, zipcode: String, countyCode: String): String {
        return "${resolveBaseUrl(url)}${productsPath}delivery-date?zipcode=${zipcode}&countrycode=${countyCode}"
    }

    fun deliveryDatesUrl(url: String, zipcode: String, countyCode: String): String {
        return "${resolveImageBaseUrl(url)}${sitePath}/NGAConnect-GetDeliveryDates?zipcode=${zipcode}&countrycode=${countyCode}"
    }

    fun customerBasketsUrl(bagUrl: String, customerId: String): String {
        return "${resolveBaseUrl(bagUrl)}${customersPath}/${customerId}/baskets"
    }

    fun shopCustomerBasketsUrl(bagUrl: String, customerId: String): String {
        return "${resolveImageBaseUrl(bagUrl)}${customersShopPath}/${customerId}/baskets"
    }

    fun myOrdersUrl(myOrderUrl: String): String {
        return "${resolveBaseUrl(myOrderUrl)}${ordersPath}/myOrders"
    }

    fun productDetailUrl(pdpUrl: String, productID: String): String {
        // activeCustomerGroups is added only when MyApplication.customerGroups is non-empty, using
        // that value's string form. An empty value leaves the URL ending at all_images=true.
        var productAttribute =
            if (MyApplication.customerGroups.isEmpty()) "" else "&activeCustomerGroups=${MyApplication.customerGroups}"
        return "${resolveBaseUrl(pdpUrl)}${productsPath}product/${productID}?expand=availability,variations,promotions,options,images,prices&all_images=true${productAttribute}"
    }

    /**
     * Shop counterpart of productDetailUrl; it never adds customer groups.
     */
    fun shopProductDetailUrl(pdpUrl: String, productID: String): String {
        return "${resolveImageBaseUrl(pdpUrl)}${shopPath}/products/${productID}?expand=availability,variations,promotions,options,images,prices&all_images=true"
    }

    fun contactUsUrl(constactUSUrl: String): String {
        return "${resolveBaseUrl(constactUSUrl)}${accountsPath}customers/contactus"
    }

    fun contactUsSiteUrl(constactUSUrl: String): String {
        return "${resolveImageBaseUrl(constactUSUrl)}${sitePath}/NGACustomerService-ContactUs"
    }

    fun orderLookupUrl(orderLookUpUrl: String): String {
        return "${resolveBaseUrl(orderLookUpUrl)}${ordersPath}/lookup"
    }

    /**
     * orderNo and orderEmail are nullable and unencoded. A null writes the text null, and an email
     * containing + or & is inserted unchanged.
     */
    fun orderLookupSiteUrl(orderLookUpUrl: String, orderNo: String?, orderEmail: String?): String {
        return "${resolveImageBaseUrl(orderLookUpUrl)}${sitePath}/OrderNGA-OrderLookup?orderNo=${orderNo}&orderEmail=${orderEmail}"
    }

    fun productSearchUrl(urlType: String): String {
        return "${resolveBaseUrl(urlType)}${productsPath}search"
    }

    fun shopProductSearchUrl(plpUrl: String): String {
        return "${resolveImageBaseUrl(plpUrl)}${shopPath}/product_search"
    }

    fun orderListUrl(myOrderUrl: String): String {
        return "${resolveImageBaseUrl(myOrderUrl)}${sitePath}/OrderNGA-List"
    }

    fun orderDetailUrl(myOrderDetailUrl: String, orderNo: String?): String {
        return "${resolveImageBaseUrl(myOrderDetailUrl)}${sitePath}/OrderNGA-Get?orderno=${orderNo}"
    }

    fun forgotPasswordUrl(orderPlaceUrl: String): String {
        return "${resolveBaseUrl(orderPlaceUrl)}${accountsPath}customers/forgotPassword"
    }

    fun validatePhoneEmailUrl(env: String): String {
        return "${resolveImageBaseUrl(env)}${sitePath}/NGAConnect-ValidatePhoneAndEmail"
    }

    fun giftRecipientVerifyUrl(environment: String): String {
        return "${resolveImageBaseUrl(environment)}${sitePath}/NGAConnect-VerifyGiftRecipientProfile"
    }

    /**
     * Fixed host with no environment switch. A null id gives .../v1/media/null.
     */
    fun curalateMediaUrl(id: String?): String {
        return "${curalateUrl}v1/media/$id"
    }

    fun curalateUploadUrl(token: String?): String {
        return "${curalateUrl}v1/upload/$token/submit"
    }


    fun bloomReachSearchUrl(query: String, advertisingID: String, heapCount: String): String {
        // Packs advertisingID and heapCount, joined by colons with fixed v and ts parts, into a
        // single _br_uid_2 value, which is placed after ref_url.
        val url =
            "_br_uid_2=uid=$advertisingID:v=app:ts=0:hc=${heapCount}"
        // The host comes from MyApplication.staticContent; when that content or its
        // bloomReachSearch field is null, the string starts with the text null. The query is
        // lowercased with the device default locale and is not encoded, so "Red Dress" becomes
        // q=red dress.
        return "${MyApplication.staticContent?.bloomReachSearch}" +
                "?account_id=YOUR_ACCOUNT_ID&auth_key=YOUR_AUTH_KEY&domain_key=retailer&request_type=suggest&q=${query.lowercase(Locale.getDefault())}&ref_url=null&${url}&url=app.retailer.example"
    }

    fun bloomReachSiteSearchUrl(urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${sitePath}/NGAConnect-SearchBR"
    }

    /**
     * The environment key comes last, and a null customerID is written as null.
     */
    fun productListUrl(listId: String, customerID: String?, urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${customersShopPath}/${customerID}/product_lists/${listId}"
    }

    fun productListsUrl(customerID: String?, urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${customersShopPath}/${customerID}/product_lists"
    }

    fun productListItemsUrl(listId: String?, customerID: String?, urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${customersShopPath}/${customerID}/product_lists/${listId}/items"
    }

    /**
     * The arguments are ordered customerId, itemId, listID, but the path puts listID first:
     * .../wishlist/{listID}/items/{itemId}.
     */
    fun wishlistItemUrl(wishlistUrl: String, customerId: String?, itemId: String?, listID: String?): String {
        return "${resolveBaseUrl(wishlistUrl)}${customersPath}/${customerId}/wishlist/${listID}/items/${itemId}"
    }

    fun shopWishlistItemUrl(wishlistUrl: String, customerId: String?, itemId: String?, listID: String?): String {
        return "${resolveImageBaseUrl(wishlistUrl)}${customersShopPath}/${customerId}/product_lists/${listID}/items/${itemId}"
    }

    fun accountWishlistUrl(customerId: String?, urlType: String): String {
        return "${resolveBaseUrl(urlType)}${accountsPath}customers/${customerId}/wishlist"
    }

    fun categoriesUrl(menuUrl: String): String {
        return "${resolveBaseUrl(menuUrl)}${productsPath}product/categories"
    }

    fun productSearchApiUrl(plpUrl: String): String {
        return "${resolveBaseUrl(plpUrl)}${productsPath}product-search"
    }

    /**
     * Uses resolveRootUrl, so the name follows the bare root host with no sitePath. For "dev" the
     * root is stagingNamUrl, and "dev-02" falls back to prodRootUrl.
     */
    fun subBrandsUrl(url: String): String {
        return "${resolveRootUrl(url)}GetSubBrands"
    }

    fun featureSwitchesUrl(urlType: String): String {
        return "${resolveRootUrl(urlType)}GetNGAFeatureSwitches"
    }

    fun preferencesSiteUrl(prefsUrl: String): String {
        return "${resolveImageBaseUrl(prefsUrl)}${sitePath}/NGAPreferences-GetPreferences"
    }

    fun addOrderPreferenceUrl(urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${sitePath}/NGAPreferences-AddOrderPreferenceNumber"
    }

    /**
     * isRewards is written as true or false in byMail.
     */
    fun accountsAnonymousSignUpUrl(signUpUrl: String, isRewards: Boolean): String {
        return "${resolveBaseUrl(signUpUrl)}${accountsPath}sign-up?byMail=$isRewards"
    }

    fun rootCategoriesUrl(buildConfig: String): String {
        return "${resolveImageBaseUrl(buildConfig)}${shopPath}/categories/root?levels=2"
    }

    /**
     * Always resolves with "prod", which takes the else branch of resolveImageBaseUrl, so every
     * environment gets prodRootUrl. The trailing ? means appended query text follows it directly.
     */
    fun authUrl(): String {
        return "${resolveImageBaseUrl("prod")}${customersShopPath}/auth?" // prod url
    }

    fun customersQueryUrl(): String {
        return "${resolveImageBaseUrl("prod")}${customersShopPath}?"
    }

    fun passwordResetUrl(urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${customersShopPath}/password_reset"
    }

    fun createShopBagUrl(createBagUrl: String): String {
        return "${resolveImageBaseUrl(createBagUrl)}${shopPath}/baskets"
    }

    fun createBagUrl(createBagUrl: String): String {
        return "${resolveBaseUrl(createBagUrl)}${customersPath}/baskets"
    }

    /**
     * Like authUrl, this is fixed to the production root whatever the environment.
     */
    fun sessionsUrl(): String {
        return "${resolveImageBaseUrl("prod")}${shopPath}/sessions?" // prod url
    }

    /**
     * Ends at orders with no trailing slash, so anything appended needs its own leading "/".
     */
    fun ordersBaseUrl(orderPlaceUrl: String): String {
        return "${resolveBaseUrl(orderPlaceUrl)}${ordersPath}"
    }

    fun deleteBagUrl(deleteBagUrl: String, basketId: String): String {
        return "${resolveBaseUrl(deleteBagUrl)}${customersPath}/baskets/${basketId}"
    }

    fun shopDeleteBagUrl(deleteBagUrl: String, basketId: String?): String {
        return "${resolveImageBaseUrl(deleteBagUrl)}${shopPath}/baskets/${basketId}"
    }


    fun shopShippingMethodsUrl(shippingMethodUrl: String, basketId: String, shippingId: String): String {
        return "${resolveImageBaseUrl(shippingMethodUrl)}${shopPath}/baskets/${basketId}/shipments/${shippingId}/shipping_methods?client_id=YOUR_CLIENT_ID"
    }

    /**
     * isActive is written as use_as_billing=true or use_as_billing=false.
     */
    fun shopShippingAddressUrl(
        shippingAddressUrl: String,
        basketId: String,
        shippingId: String,
        isActive: Boolean
    ): String {
        return "${resolveImageBaseUrl(shippingAddressUrl)}${shopPath}/baskets/${basketId}/shipments/${shippingId}/shipping_address?use_as_billing=${isActive}"
    }

    fun shopShippingMethodUrl(shippingMethodUrl: String, basketId: String, shippingId: String): String {
        return "${resolveImageBaseUrl(shippingMethodUrl)}${shopPath}/baskets/${basketId}/shipments/${shippingId}/shipping_method"
    }

    fun shopBasketShipmentUrl(urlType: String, basketId: String, shippingId: String): String {
        return "${resolveImageBaseUrl(urlType)}${shopPath}/baskets/${basketId}/shipments/${shippingId}"
    }

    fun shopBasketPaymentItemUrl(paymentInstrument: String, basketId: String, paymentInstrumentId: String): String {
        return "${resolveImageBaseUrl(paymentInstrument)}${shopPath}/baskets/${basketId}/payment_instruments/${paymentInstrumentId}"
    }

    fun basketPaymentItemUrl(paymentInstrument: String, basketId: String, paymentInstrumentId: String): String {
        return "${resolveBaseUrl(paymentInstrument)}${customersPath}/baskets/${basketId}/payment_instruments/${paymentInstrumentId}"
    }

    fun shopAddPaymentInstrumentUrl(addPaymentMethodUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(addPaymentMethodUrl)}${shopPath}/baskets/${basketId}/payment_instruments"
    }

    fun shopOrderPaymentInstrumentUrl(
        paymentInstrumentUrl: String,
        paymentInstrumentId: String,
        orderId: String
    ): String {
        return "${resolveImageBaseUrl(paymentInstrumentUrl)}${shopPath}/orders/${orderId}/payment_instruments/${paymentInstrumentId}"
    }

    fun shopCustomerPaymentInstrumentsUrl(addPaymentMethodUrl: String, customerId: String): String {
        return "${resolveImageBaseUrl(addPaymentMethodUrl)}${customersShopPath}/${customerId}/payment_instruments"
    }

    fun customerPaymentInstrumentsUrl(addPaymentMethodUrl: String, customerId: String): String {
        return "${resolveBaseUrl(addPaymentMethodUrl)}${customersPath}/${customerId}/payment_instruments"
    }

    fun customerPaymentItemUrl(paymentInstrument: String, customerId: String, paymentInstrumentId: String): String {
        return "${resolveBaseUrl(paymentInstrument)}${customersPath}/${customerId}/payment_instruments/${paymentInstrumentId}"
    }

    fun cityStateUrl(zipCode: String, countryCode: String, environment: String?): String {

        return "${
            MyApplication.keysModelCache.InlineDropdown?.URL?.takeIf { it.contains("GetCityStateInlineDD") }
                ?.takeIf { it.isNotEmpty() }
                ?: inlineDropDownBaseUrl(environment)
        }?zip=$zipCode&country=$countryCode"
    }

    /** Any value not listed, including "prod", falls back to prodBaseUrl. */
    fun resolveBaseUrl(env: String) = when (env) {
        "qa" -> qaBaseUrl
        "dev" -> devBaseUrl
        "dev-02" -> dev02Url
        "uat" -> stageBaseUrl
        "dev-nam" -> devNamUrl
        else -> prodBaseUrl
    }

    /**
     * Maps keys to root hosts. "dev" gets stagingNamUrl with its user-info, and unlisted keys such
     * as "dev-02" get prodRootUrl.
     */
    fun resolveRootUrl(environment: String) = when (environment) {
        "dev-nam" -> devNamWebUrl
        "uat" -> stagingWebUrl
        "dev" -> stagingNamUrl
        "qa" -> qaRootUrl
        else -> prodRootUrl
    }

    /**
     * Unlike the other resolvers, it has no production fallback. Only "qa", "dev", "uat" and
     * "prod" map to a host ("qa" and "dev" share devWebUrl), and anything else, including null,
     * gives an empty string.
     */
    fun resolveWebUrl(environment: String?) = when (environment) {
        "qa" -> devWebUrl
        "dev" -> devWebUrl
        "uat" -> stagingWebUrl
        "prod" -> prodWebUrl
        else -> ""
    }

    /**
     * Supplies the root for most shop, customersShopPath and sitePath builders. When isCura is
     * true it returns curalateUrl whatever env is; false or null fall through to the switch.
     */
    fun resolveImageBaseUrl(env: String, isCura: Boolean? = false) : String {
        if (isCura == true) return curalateUrl

        return when (env) {
            "qa" -> qaRootUrl
            "dev" -> stagingNamUrl
            "uat" -> stagingWebUrl
            "dev-nam" -> devNamWebUrl
            "dev-02" -> dev02Url
            else -> prodRootUrl
        }
    }

    /**
     * Only "qa" and "prod" produce a URL, and "qa" uses devWebUrl. type must equal "Rewards"
     * exactly to get the about page; any other type, including "rewards", gets the cash page.
     * Other environments return an empty string.
     */
    fun rewardsUrl(type: String, env: String): String {
        return if (env == "qa") {
            if (type == "Rewards") "${devWebUrl}${rewardsAboutPath}"
            else "${devWebUrl}${rewardsCashPath}"
        } else if (env == "prod") {
            if (type == "Rewards") "${prodWebUrl}${rewardsAboutPath}"
            else "${prodWebUrl}${rewardsCashPath}"
        } else {
            ""
        }
    }

    /**
     * This mapping differs from resolveWebUrl: "uat" uses devNamWebUrl. "dev-nam" is not listed,
     * so it returns an empty string, as does any unknown or null key.
     */
    fun inlineDropDownBaseUrl(environment: String?): String {
        return when (environment) {
            "qa" -> "${devWebUrl}${cityStateDdName}"
            "dev" -> "${devWebUrl}${cityStateDdName}"
            "uat" -> "${devNamWebUrl}${cityStateDdName}"
            "prod" -> "${prodWebUrl}${cityStateDdName}"
            else -> ""
        }
    }

    /**
     * For "qa" the result is devWebUrl followed by creditCardAppPath. Only "qa" and "prod" are
     * handled, and every other key returns an empty string.
     */
    fun creditCardAppUrl(env: String): String {
        return if (env == "qa") {
            "${devWebUrl}${creditCardAppPath}"
        } else if (env == "prod") {
            "${prodWebUrl}${creditCardAppPath}"
        } else {
            ""
        }
    }

    /**
     * Same environment rule as creditCardAppUrl, and the #ambassador fragment stays at the end.
     */
    fun ambassadorUrl(env: String): String {
        return if (env == "qa") {
            "${devWebUrl}${ambassadorPath}"
        } else if (env == "prod") {
            "${prodWebUrl}${ambassadorPath}"
        } else {
            ""
        }
    }

    fun tierInfoUrl(epsilonAccountExistUrl: String): String {
        return "${resolveImageBaseUrl(epsilonAccountExistUrl)}${sitePath}/NGAConnect-GetTierInfo"
    }

    /**
     * byEmail is inserted unchanged as the byMail value.
     */
    fun createEpsilonProfileUrl(staticContentUrl: String, byEmail: String): String {
        return "${resolveImageBaseUrl(staticContentUrl)}${sitePath}/NGAConnect-CreateEpsilonProfile?byMail=$byEmail"
    }

    fun lastOrderUrl(env: String): String {
        return "${resolveImageBaseUrl(env)}${sitePath}/NGAConnect-GetCustomerLastOrder"
    }

    fun epsilonRewardsUrl(epsilonAccountExistUrl: String): String {
        return "${resolveImageBaseUrl(epsilonAccountExistUrl)}${sitePath}/NGAConnect-GetEpsilonRewardsAndCash"
    }

    fun profileUrl(customerUrl: String, customerId: String): String {
        return "${resolveBaseUrl(customerUrl)}${accountsPath}customers/$customerId/profile"
    }

    fun shopCustomerDetailsUrl(customerUrl: String, customerId: String): String {
        return "${resolveImageBaseUrl(customerUrl)}${shopPath}/customers/${customerId}?expand=addresses,paymentinstruments"
    }

    /**
     * basketId is nullable. A null gives .../baskets/null.
     */
    fun customerBasketUrl(setcustomerEmailUrl: String, basketId: String?): String {
        return "${resolveBaseUrl(setcustomerEmailUrl)}${customersPath}/baskets/${basketId}"
    }

    fun shopBasketCustomerUrl(setcustomerEmailUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(setcustomerEmailUrl)}${shopPath}/baskets/${basketId}/customer"
    }

    fun rewardsBasketUrl(rewardUrl: String, basketId: String): String {
        return "${resolveBaseUrl(rewardUrl)}${customersPath}/baskets/${basketId}"
    }

    fun shopRewardsBasketUrl(rewardUrl: String, basketId: String): String {
        return "${resolveImageBaseUrl(rewardUrl)}${shopPath}/baskets/${basketId}"
    }

    fun customerGroupUrl(url: String): String {
        return "${resolveBaseUrl(url)}${customersPath}/group"
    }

    fun customerGroupSiteUrl(url: String): String {
        return "${resolveImageBaseUrl(url)}${sitePath}/NGAConnect-GetCustomerGroup"
    }

    /**
     * Fixed to contentCdnUrl, with depth=all and format=inlined, whatever the environment.
     */
    fun appHomeContentCdnUrl(): String {
        return "${contentCdnUrl}content/key/app-home-content?depth=all&format=inlined"
    }

    fun appHomeContentUrl(url: String): String {
        return "https://$url/content/key/app-home-content?depth=all&format=inlined"
    }

    fun globalECountriesUrl(globalEMerchantID: String): String {
        return "${globalEUrl}Browsing/Countries?merchantGUID=YOUR_MERCHANT_GUID"
    }

    fun globalECurrenciesUrl(globalEMerchantID: String): String {
        return "${globalEUrl}Browsing/Currencies?merchantGUID=YOUR_MERCHANT_GUID"
    }

    fun priceFormattingRulesUrl(url: String, currencyCode: String): String {
        return "${resolveImageBaseUrl(url)}${sitePath}/NGAConnect-GlobalePriceFormattingRules"
    }

    fun customerAddressesUrl(buildEnvironment: String, customerId: String, isShop: Boolean? = null): String {
        return "${resolveBaseUrl(buildEnvironment)}${customersPath}/$customerId/addresses"
    }

    fun shopCustomerAddressesUrl(buildEnvironment: String, customerId: String, isShop: Boolean? = null): String {
        return "${resolveImageBaseUrl(buildEnvironment)}${shopPath}/customers/$customerId/addresses"
    }

    /**
     * Yields the same string as updateCustomerAddressUrl for equal arguments.
     */
    fun customerAddressUrl(buildConfig: String, customerId: String, addressId: String): String {
        return "${resolveBaseUrl(buildConfig)}${customersPath}/$customerId/addresses/$addressId"
    }

    fun updateCustomerAddressUrl(buildEnvironment: String, customerId: String, addressId: String): String {
        return "${resolveBaseUrl(buildEnvironment)}${customersPath}/$customerId/addresses/$addressId"
    }

    /**
     * Only the timestamp varies; the host is fixed.
     */
    fun bigContentUrl(timeStamp: String): String {
        return "https://virtual-staging.adis.ws/domain/YOUR_HUB_ID.staging.bigcontent.io?timestamp=$timeStamp"
    }

    /**
     * Appends the endpoint name straight to the root host with no shopPath or sitePath.
     * createSfmcSubscriptionUrl follows the same pattern.
     */
    fun createCheckoutSubscriptionUrl(sfmcsubscriptionUrl: String): String {
        return "${resolveImageBaseUrl(sfmcsubscriptionUrl)}createSubscriptionOnCheckout"
    }

    fun orderSfmcSubscriptionUrl(sfmcsubscriptionUrl: String): String {
        return "${resolveBaseUrl(sfmcsubscriptionUrl)}${ordersPath}/sfmcsubscription"
    }

    fun createSfmcSubscriptionUrl(sfmcsubscriptionUrl: String): String {
        return "${resolveImageBaseUrl(sfmcsubscriptionUrl)}createSFMCSubscription"
    }

    /**
     * Builds the optional query tail: first _siteDate from AppSession when it is set, then
     * activeCustomerGroups when non-empty, each with a leading &. With no site date and groups G1,
     * the URL ends slot?slotId=S&activeCustomerGroups=G1.
     */
    fun slotUrl(bannerUrl: String, slotId: String): String {
        var activeCustomerGroups = ""
        if (!AppSession.siteDate.isNullOrEmpty()) {
            activeCustomerGroups += "&_siteDate=${AppSession.siteDate}"
        }
        if (MyApplication.activeCustomerGroups.isNotEmpty()) {
            activeCustomerGroups += "&activeCustomerGroups=${MyApplication.activeCustomerGroups}"
        }

        return "${resolveBaseUrl(bannerUrl)}${accountsPath}slot?slotId=${slotId}${activeCustomerGroups}"
    }

    fun renderContentSlotUrl(env: String, layoutId: String, contentType: String): String {
        return "${resolveImageBaseUrl(env)}${sitePath}/NGAConnect-RenderContentSlot?slotid=${layoutId}&contentType=${contentType}"
    }

    /**
     * Uses the same optional tail as slotUrl, placed after the fixed contentType=global and
     * slotid. A null slotId is written as slotid=null.
     */
    fun renderSlotUrl(bannerUrl: String, slotId: String?): String {
        var activeCustomerGroups = ""
        if (!AppSession.siteDate.isNullOrEmpty()) {
            activeCustomerGroups += "&_siteDate=${AppSession.siteDate}"
        }
        if (MyApplication.activeCustomerGroups.isNotEmpty()) {
            activeCustomerGroups += "&activeCustomerGroups=${MyApplication.activeCustomerGroups}"
        }
        return "${resolveImageBaseUrl(bannerUrl)}${sitePath}/NGAConnect-RenderSlot?contentType=global&slotid=${slotId}${activeCustomerGroups}"
    }

    fun homePageUrl(homeUrl: String, baselayoutId: String): String {
        return "${resolveBaseUrl(homeUrl)}${accountsPath}home-page?baselayout_id=${baselayoutId}"
    }

    fun staticContentUrl(staticContentUrl: String): String {
        return "${resolveBaseUrl(staticContentUrl)}${accountsPath}staticContent"
    }

    fun staticContentSiteUrl(staticContentUrl: String): String {
        return "${resolveImageBaseUrl(staticContentUrl)}${sitePath}/NGAConnect-StaticContent"
    }

    /**
     * Calls the public Google geocoding endpoint directly. The key comes from
     * MyApplication.keysModelCache and is written as null when that entry is missing; zipcode and
     * countryCode are not encoded.
     */
    fun geocodeUrl(env: String, zipcode: String, countryCode: String): String {
        return "https://maps.googleapis.com/maps/api/geocode/json?address=$zipcode&components=country:$countryCode&key=" +
                "${MyApplication.keysModelCache.gmsServicesAndroid?.apiKey}&sensor=false"
    }

    fun recommendationsUrl(
        buildConfig: String,
        recommender: String,
        categoryID: String
    ): String {
        // category_id is appended only for a non-empty categoryID. With recommender R and an empty
        // category, the URL ends at .../recommendations/R.
        return "${resolveBaseUrl(buildConfig)}${einsteinPath}recommendations/$recommender${
            if (categoryID.isNotEmpty()) "?category_id=$categoryID" else ""
        }"
    }

    fun recommendationsCqUrl(
        baseURL: String,
        recommender: String,
        categoryId: String
    ): String {
        return "https://api.cquotient.com/v3/personalization/recs/bbkz-retailer/$recommender"
    }

    fun storeUrl(buildConfig: String, storeId: String): String {
        return "${resolveBaseUrl(buildConfig)}${accountsPath}stores/$storeId"
    }

    fun shopStoreUrl(buildConfig: String, storeId: String): String {
        return "${resolveImageBaseUrl(buildConfig)}${shopPath}/stores/$storeId"
    }

    @Throws(UnsupportedEncodingException::class)
    fun inventoryOptionsUrl(
        environment: String,
        pidObjArray: String?,
        productId: String?,
        storeId: String?
    ): String {
        // pids and storeIds are wrapped in square brackets. A null productId, storeId or
        // pidObjArray becomes the text null inside the query.
        val query = "pids=[" +
                productId + "]&storeIds=[" + storeId + "]&pidObjArray=" + pidObjArray + "&inv=true&ainv=true&callType=product&action=app"
        // The whole query is encoded at once, so =, &, brackets and quotes all become percent
        // escapes. The ? before it stays outside the encoded part.
        val url =
            "${resolveBaseUrl(environment)}${productsPath}product/inventory-options?" + URLEncoder.encode(query, "UTF-8")
        // Example: productId 123 and storeId 7 start the query as pids=[123]&storeIds=[7]. That
        // encodes to pids%3D%5B123%5D%26storeIds%3D%5B7%5D and comes back as
        // pids=%5B123%5D&storeIds=%5B7%5D. An & or = inside pidObjArray is restored too and then
        // reads as a separator.
        return url.restoreQuerySeparators()
    }

    @Throws(UnsupportedEncodingException::class)
    fun deliveryOptionsUrl(
        environment: String,
        pidObjArray: String?,
        productId: String,
        storeId: String
    ): String {
        // An empty storeId, or the exact lowercase text "null" (the comparison is case-sensitive),
        // sends storeIds as two double quotes instead of a bracketed list. After encoding and
        // restoring this reads storeIds=%22%22.
        val storedIdsString = if (storeId.isEmpty() || storeId.equals("null", false)) {
            "storeIds=\"\""
        } else {
            "storeIds=[$storeId]"
        }
        val query = "pids=[" +
                productId + "]&" + storedIdsString + "&pidObjArray=" + pidObjArray + "&isInventoryCallNeeded=true&isAutoInventoryCheck=true&callType=product&action=app"
        // Uses the site controller on the root host, whereas inventoryOptionsUrl uses the gateway
        // base.
        val url =
            "${resolveImageBaseUrl(environment)}${sitePath}/Bopis-GetDeliveryOptions?" + URLEncoder.encode(query, "UTF-8")

        return url.restoreQuerySeparators()
    }

    // After encoding the query, '=' and '&' are restored and encoded backslashes are dropped
    private fun String.restoreQuerySeparators(): String {
        // The replacements ignore case, so lowercase escapes such as %3d are also restored.
        return this.replace("%3D", "=", true).replace("%26", "&", true)
            .replace("%5C", "", true)
    }

    /**
     * Built by + concatenation, with counter written from the Int 50. Units are fixed to miles and
     * the page markers to pickupInStore and pdp. postalCode and countryCode are included, unlike
     * in nearestStoresSimpleUrl.
     */
    fun nearestStoresSiteUrl(
        buildConfig: String,
        countryCode: String,
        postalCode: String,
        maxDistance: String,
        latitude: String,
        longitude: String,
        productID: String,
        currentStoreId: String
    ): String {
        return "${resolveImageBaseUrl(buildConfig)}${sitePath}/Stores-GetNearestStores?" + "latitude=" + latitude + "&longitude=" + longitude + "&postalCode=" + postalCode + "&customStateCode=&maxdistance=" +
                maxDistance + "&unit=mi&maxResults=50&distanceUnit=mi&start=0&countryCode=" + countryCode + "&counter=" +
                50 + "&productId=" + productID + "&pageSource=pickupInStore&currentStoreId=" + currentStoreId + "&currentPage=pdp" + "&action=app"
    }

    /**
     * Leaves out postalCode, countryCode, productId and currentStoreId, so only the coordinates
     * and distance vary.
     */
    fun nearestStoresSimpleUrl(
        buildConfig: String,
        maxDistance: String,
        latitude: String,
        longitude: String
    ): String {
        return "${resolveImageBaseUrl(buildConfig)}${sitePath}/Stores-GetNearestStores?" + "latitude=" + latitude + "&longitude=" + longitude + "&customStateCode=&maxdistance=" +
                maxDistance + "&unit=mi&maxResults=50&distanceUnit=mi&start=0&counter=" + 50 + "&pageSource=pickupInStore" + "&currentPage=pdp" + "&action=app"
    }

    /**
     * Gateway counterpart of nearestStoresSiteUrl, with the same parameters, on accountsPath
     * neareststore-inventory.
     */
    fun storeInventoryByProductUrl(
        buildConfig: String,
        countryCode: String,
        postalCode: String,
        maxDistance: String,
        latitude: String,
        longitude: String,
        productID: String,
        currentStoreId: String
    ): String {
        return "${resolveBaseUrl(buildConfig)}${accountsPath}neareststore-inventory?latitude=${latitude}&longitude=${longitude}&postalCode=${postalCode}&customStateCode=&maxdistance=${maxDistance}&unit=mi&maxResults=50&distanceUnit=mi&start=0&countryCode=${countryCode}&counter=50&productId=${productID}&pageSource=pickupInStore&currentStoreId=${currentStoreId}&currentPage=pdp&action=app"
    }

    // Outside the US a "GE" load also requests the Global-e cart token
    fun basketLoadUrl(patchUrl: String, basketId: String?, load: String? = ""): String {
        // Example: country CA with load "GE" gives .../baskets/B1?c_geGetCartToken=true. A load of
        // "start", a null load, the default empty load, or country US all give the plain basket
        // URL.
        if (load == "start") {
            return "${resolveImageBaseUrl(patchUrl)}${shopPath}/baskets/${basketId}"
        }
        return if (AppSession.countryCode == "US" || load != "GE") {
            "${resolveImageBaseUrl(patchUrl)}${shopPath}/baskets/${basketId}"
        } else {
            "${resolveImageBaseUrl(patchUrl)}${shopPath}/baskets/${basketId}?c_geGetCartToken=true"
        }
    }

    fun giftToRecipientUrl(environment: String): String {
        return "${resolveImageBaseUrl(environment)}${sitePath}/NGAConnect-GiftToRecipient"
    }

    /**
     * Gateway counterpart of shopShippingAddressUrl; isActive again becomes use_as_billing=true or
     * use_as_billing=false.
     */
    fun accountShippingAddressUrl(
        shippingAddressUrl: String,
        basketId: String,
        shippingId: String,
        isActive: Boolean
    ): String {
        return "${resolveBaseUrl(shippingAddressUrl)}${accountsPath}baskets/${basketId}/shipments/${shippingId}/shipping_address?use_as_billing=${isActive}"
    }

    /**
     * basketId and shippingId are nullable and are written as null in the path when absent.
     */
    fun accountShippingMethodUrl(
        shippingMethodUrl: String,
        basketId: String?,
        shippingId: String?
    ): String {
        return "${resolveBaseUrl(shippingMethodUrl)}${accountsPath}baskets/${basketId}/shipments/${shippingId}/shipping_method"
    }

    fun accountShippingMethodsUrl(
        shippingMethodUrl: String,
        basketId: String,
        shippingId: String
    ): String {
        return "${resolveBaseUrl(shippingMethodUrl)}${accountsPath}baskets/${basketId}/shipments/${shippingId}/shipping_methods"
    }

    fun paypalTokenUrl(paypalECTokenUrl: String): String {
        return "${resolveBaseUrl(paypalECTokenUrl)}${accountsPath}paypalectoken"
    }

    fun paypalSiteTokenUrl(paypalECTokenUrl: String): String {
        return "${resolveImageBaseUrl(paypalECTokenUrl)}${sitePath}/NGAConnect-PayPalECToken"
    }

    fun customerExistsUrl(environment: String): String {
        return "${resolveImageBaseUrl(environment)}${sitePath}/NGAConnect-IsCustomerExist"
    }

    /**
     * Only "qa" and "prod" give a URL, both built from shippingInfoQueryPath, which already
     * carries a query. Every other key returns an empty string.
     */
    fun shippingInfoUrl(env: String): String {
        return if (env == "qa") "$devWebUrl${shippingInfoQueryPath}" else if (env == "prod") "$prodWebUrl${shippingInfoQueryPath}" else ""
    }


    fun benefitsUrl(environment: String): String {
        return "${resolveWebUrl(environment)}${sitePath}/Page-Include?cid=retailer-benefits-nga"
    }

    fun shippingReturnsUrl(pdpUrl: String): String {
        return "${resolveImageBaseUrl(pdpUrl)}${shopPath}/content/shipping-returns"
    }

    fun roundUpTotalUrl(roundUpDonationUrl: String): String {
        return "${resolveImageBaseUrl(roundUpDonationUrl)}${sitePath}/Donation-RoundUpTotal"
    }

    fun giftCardBalanceSiteUrl(urlType: String): String {
        return "${resolveImageBaseUrl(urlType)}${sitePath}/NGAConnect-GetGiftCardBalance"
    }

    // Wraps the text in quotes, escaping the quotes inside it
    fun quoteJsonString(jsonString: String): String {
        // Only double quotes are escaped. Input say "hi" becomes "say \"hi\"", including the added
        // outer quotes.
        return "\"" + jsonString.replace("\"", "\\\"") + "\""
    }


    // The customer's account on the given site.
    fun accountUrl(env: String, siteId: String, customerId: String): String {
        return "${resolveBaseUrl(env)}${accountsPath}customers/${customerId}?siteId=${siteId}"
    }
}
