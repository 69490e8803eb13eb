package checkout

import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.CashList
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.PaypalECToknResponseModel
import com.elvatix.torrid.model.ProductRewardListModel
import com.elvatix.torrid.model.ResourceState
import com.elvatix.torrid.model.TorridCashListModel
import com.elvatix.torrid.model.TorridRewardListModel
import network.ApiResponseListener
import app.network.ServiceUrls

// Part of the payment view model. It covers fetching the PayPal EC token,
// applying reward and cash options, and the page and expiry setters. It uses these
// members, declared in other parts of the class:
//   private fun getPaymentRepo(): TorridRewardCashRepository
//   fun getLoyaltyRewards(): ArrayList<*>
//   fun getAppliedRewards(): ArrayList<*>
//   fun getRewards(): PaymentMethodSecondaryRepository
//   fun showPaymentError(apiName: String, error: ErrorModel)
//   suspend fun getPaymentMethods()
//   suspend fun loadCustomerProfile(flag: Boolean)
class PaymentViewModel : BaseViewModel(), ApiResponseListener {
  var isProcessing2: Boolean = false
  var page: Int = 0
  var totalAmount: Float = 0.0f
  var rewardsResponse: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
  var cartId: String = ""
  var observableFields: androidx.databinding.k_2 = androidx.databinding.k_2()
  var cardNumber: String = ""
  var expiryMonth: Int = 12
  var addressLine2: String = ""
  /**
   * Requests the PayPal EC token and stores it in cardNumber; success and transport failure are
   * both reported through price events.
   */
  suspend fun fetchPaypalEcToken() {
      val response = getRewards().requestPaymentMethodSecondary(this)
      if (response.isSuccess) {
          // A successful result is cast to CustomApiResult; any other type throws here.
          val apiResult = response.getOrNull() as CustomApiResult
          if (apiResult.apiResponse != null) {
              cardNumber = (apiResult.apiResponse as PaypalECToknResponseModel).ecToken
              getPriceEvents().emit("success_paypal_ectoken")
          }
          // An error body is only shown when it has at least one detail; an error with no details
          // is dropped silently.
          apiResult.error?.let { errorModel ->
              if (errorModel.errorDetails?.isNotEmpty() == true) {
                  showPaymentError("getPaypalECTokenSFCC", errorModel)
              }
          }
      }
      // isFailure covers the call itself failing, separately from an error body inside a
      // successful result.
      if (response.isFailure) {
          getPriceEvents().emit("error_paypal_ectoken")
      }
  }

  fun updatePage(value: Int) {
      page = value
  }

  /**
   * Builds the reward and cash headers for the given type ("reward", "product_reward", "cash" or
   * "max reward") and applies them to cartId.
   */
  suspend fun applyRewards(type: String) {
      val headerParamMap = HashMap<String, String>()

      if (MyApplication.getStaticContent()) {
          headerParamMap.put("x-nga-reward-flag", "false")
          headerParamMap.put("x-nga-cash-reward-flag", "false")
          headerParamMap.put("x-nga-product-reward-flag", "false")
          // The list headers start with a multiply escaped empty object and the flags start as
          // "false", so every header is sent even for types that don't set it; when is true, lists
          // are passed through ServiceUrls.jsonEscape instead of sent raw as in the other branch.
          headerParamMap.put("x-nga-reward-list", "\"\\\"\\\\\\\"{}\\\\\\\"\\\"\"")
          headerParamMap.put("x-nga-cash-reward-list", "\"\\\"\\\\\\\"{}\\\\\\\"\\\"\"")
          headerParamMap.put("x-nga-product-reward-list", "\"\\\"\\\\\\\"{}\\\\\\\"\\\"\"")
          // An unrecognised type leaves every flag "false" and every list empty, but the request
          // is still sent with that type.
          when (type) {
              "reward" -> {
                  headerParamMap.put("x-nga-reward-flag", true.toString())
                  val rewardList = getAppliedRewards()
                  if (rewardList.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-nga-reward-list", ServiceUrls.jsonEscape(json))
                  }
              }
              "product_reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", ServiceUrls.jsonEscape(json))
                  }
              }
              "cash" -> {
                  val rewardList = ArrayList<CashList>()
                  headerParamMap.put("x-nga-cash-reward-flag", true.toString())
                  // Only cash rewards flagged isAppliedLocal are sent, each by its rewardID alone;
                  // with no epRewards the list stays empty and the default empty-object header is
                  // kept.
                  if (rewardsResponse.epRewards != null && rewardsResponse.epRewards!!.epRewards != null) {
                      for (epReward in rewardsResponse.epRewards!!.epRewards!!) {
                          if (epReward.isAppliedLocal == true) {
                              val rewardListData = CashList()
                              rewardListData.code = epReward.rewardID
                              rewardList.add(rewardListData)
                          }
                      }
                  }
                  if (rewardList.isNotEmpty()) {
                      val cashRewardsListModel = TorridCashListModel(rewardList)
                      val json = Gson().toJson(cashRewardsListModel)
                      headerParamMap.put("x-nga-cash-reward-list", ServiceUrls.jsonEscape(json))
                  }
              }
              "max reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", ServiceUrls.jsonEscape(json))
                  }
                  headerParamMap.put("x-nga-reward-flag", true.toString())
                  val rewardList1 = getAppliedRewards()
                  if (rewardList1.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList1)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-nga-reward-list", ServiceUrls.jsonEscape(json))
                  }
              }
          }
      } else {
          // This branch uses "x-ps-" names for reward and cash headers but keeps "x-nga-" for
          // product rewards, and sends plain "{}" and raw JSON lists.
          headerParamMap.put("x-ps-reward-flag", "false")
          headerParamMap.put("x-ps-cash-reward-flag", "false")
          headerParamMap.put("x-nga-product-reward-flag", "false")
          headerParamMap.put("x-ps-reward-list", "{}")
          headerParamMap.put("x-ps-cash-reward-list", "{}")
          headerParamMap.put("x-nga-product-reward-list", "{}")

          when (type) {
              "reward" -> {
                  headerParamMap.put("x-ps-reward-flag", true.toString())
                  val rewardList = getAppliedRewards()
                  if (rewardList.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-ps-reward-list", json)
                  }
              }
              "product_reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", json)
                  }
              }
              "cash" -> {
                  val rewardList = ArrayList<CashList>()
                  headerParamMap.put("x-ps-cash-reward-flag", true.toString())
                  if (rewardsResponse.epRewards != null && rewardsResponse.epRewards!!.epRewards != null) {
                      for (epReward in rewardsResponse.epRewards!!.epRewards!!) {
                          if (epReward.isAppliedLocal == true) {
                              val rewardListData = CashList()
                              rewardListData.code = epReward.rewardID
                              rewardList.add(rewardListData)
                          }
                      }
                  }
                  if (rewardList.isNotEmpty()) {
                      val cashRewardsListModel = TorridCashListModel(rewardList)
                      val json = Gson().toJson(cashRewardsListModel)
                      headerParamMap.put("x-ps-cash-reward-list", json)
                  }
              }
              "max reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", json)
                  }
                  headerParamMap.put("x-ps-reward-flag", true.toString())
                  val rewardList1 = getAppliedRewards()
                  if (rewardList1.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList1)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-ps-reward-list", json)
                  }
              }
          }
      }

      // The request body carries only the country ISO code; the selected rewards travel in the
      // headers built above.
      val addTorridRewardCashModel = AddTorridRewardCashModel(ResourceState(MyApplication.getLazyCountryIso()))
      val response = getPaymentRepo().addRewardCash(false, headerParamMap, addTorridRewardCashModel, type, cartId, this)
      if (response.isSuccess) {
          (response.getOrNull() as CustomApiResult).run {
              // A successful apply reloads payment methods and the customer profile before
              // emitting "torrid_cash", so listeners see refreshed data.
              apiResponse?.let {
                  getPaymentMethods()
                  loadCustomerProfile(true)
                  getPriceEvents().emit("torrid_cash")
              }
              error?.let { errorModel ->
                  if (errorModel.errorDetails?.isNotEmpty() == true) {
                      // Only the first error detail is inspected; its status code decides between
                      // the coupon exclusion path and the generic error display.
                      val code = errorModel.errorDetails!!.first().arguments?.statusCode
                      if (code?.contains("TC_EXCLUSION_COUPON") == true) {
                          // On a coupon exclusion, every cash reward still marked as applied
                          // locally gets the first detail's message and is unmarked, so the screen
                          // reflects that none of them were accepted.
                          if (rewardsResponse.epRewards?.epRewards != null) {
                              for (item in rewardsResponse.epRewards!!.epRewards!!) {
                                  if (item.isAppliedLocal == true) {
                                      item.errorMessage = errorModel.errorDetails!!.first().arguments?.statusMessage.toString()
                                      item.isAppliedLocal = false
                                  }
                              }
                          }
                          getPriceEvents().emit("tc_coupon_error")
                      } else {
                          showPaymentError("applyTorridRewardSFCCApi", errorModel)
                      }
                  }
              }
          }
      }
      // A failed call emits an error event without touching local applied flags.
      if (response.isFailure) {
          getPriceEvents().emit("error_apply_torrid_reward")
      }
  }

  fun updateExpiryMonth(value: Int) {
      expiryMonth = value
  }
}
