/*
 * Runs the account screen: it inflates a data-bound layout, builds a list of menu labels and hands
 * them, with the profile data held in ProfileViewModel, to an AccountMenuAdapter. Data arrives in
 * two ways. The view model's uiState flow is collected in init, and the public update method
 * dispatches on event names such as "success" or "error_last_order" to refresh views, cache
 * results on BaseActivity, or open other fragments. reloadScreen starts the fetches when a user is
 * logged in, and any value posted to refreshData runs it again. Shared state lives in AppSession,
 * BaseActivity's companion fields and the host activity. binding must be inflated before init runs
 * and is cleared in onDestroyView, so every view access goes through a null-safe call.
 */
package com.elvatix.torrid.view.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.MyApplication
import com.torrid.android.R
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.DeepLinkModel
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import app.binding.ProfileRewardsBinding
import app.network.ResponseListener
import app.network.ServiceUrls
import app.model.ScreenType
import app.ui.hide
import app.ui.loadImage
import app.ui.setVisible
import app.ui.show
import app.ui2.AccountMenuAdapter
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.ProfileViewModel
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment(), ResponseListener {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so a late callback that reaches a
     * binding?. chain does nothing instead of touching a destroyed view.
     */
    private var binding: ProfileRewardsBinding? = null
    /**
     * Holds the menu labels in display order, built fresh by init. observeGePriceAndUpdate relies
     * on this order when it refreshes the row at lastIndex - 1.
     */
    private lateinit var listProfileOptions: ArrayList<String>
    /**
     * lateinit and assigned in init, so reading it before init runs throws
     * UninitializedPropertyAccessException. Because it is a SoftReference, get() may return null,
     * and then each adapter call here is skipped.
     */
    lateinit var profileAdapter: SoftReference<AccountMenuAdapter>
    /**
     * count and map track a run of "config_clicked" events in update. map[0] records the time of
     * the first tap in the run.
     */
    private var count = 0
    /**
     * Created directly with the fragment instead of through a ViewModelProvider, so it lives only
     * as long as this fragment instance.
     */
    internal val viewModel = ProfileViewModel()
    /**
     * The posted value is ignored. The observer set in onCreateView calls reloadScreen for every
     * emission.
     */
    private val _refreshData = MutableLiveData<Boolean>()
    val refreshData get() = _refreshData
    /**
     * Filled from the callback that the country selector hands back, so observeGePriceAndUpdate
     * can close the popup after a price update.
     */
    private var dismissPopup: (() -> Unit)? = null
    private var setPopupError: ((String) -> Unit)? = null
    private var map = HashMap<Int, Long>()
    /**
     * Assigned only when the host is a BaseActivity. The logged-in branch in init reads it, and
     * that read throws if the host was of another type.
     */
    private lateinit var baseActivity: BaseActivity
    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings. onDestroyView cancels
     * only the children, so the scope can be reused when the view is recreated.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * One dialog instance is reused, so each showLoadingDialog call here is matched by
     * dismissLoadingDialog on that same instance in update.
     */
    internal var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    // ===================================================================
    //  LIFECYCLE METHODS
    // ===================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The moment opened here is closed by stopMoment in the "success" and "api_error" branches
        // of update.
        EmbraceLogger.startMoment("PROFILE_PAGE", "login")
        binding = DataBindingUtil.inflate<ProfileRewardsBinding>(inflater, R.layout.fragment_profile, container, false)
        binding?.profileViewModel = viewModel
        // init runs only after binding is assigned, because it writes listeners, visibility and
        // the adapter into the bound views.
        init()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // reloadScreen never runs against a cleared binding.
        refreshData.observe(viewLifecycleOwner) {
            reloadScreen()
        }
        return binding?.root
    }

    /**
     * Only RESULT_OK results are handled. For request code 24, the stored photo file is cleared
     * before the returned URI is set, so the adapter shows the URI, then redraws every row.
     * Request code 23 only redraws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                24 -> {
                    profileAdapter.get()?.setPhotoFile(null)
                    profileAdapter.get()?.setPhotoUri(data?.data)
                    profileAdapter.get()?.notifyDataSetChanged()
                }

               23 ->
               {
                   profileAdapter.get()?.notifyDataSetChanged()
               }
            }
        }
    }

    /**
     * baseActivity stays uninitialised when the host is not a BaseActivity, and nothing here
     * checks for that before it is used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the children of job stops the coroutines started on scope, including the
        // pushPermissionFlow collector, so they stop once the view is gone. The job itself stays
        // active, so the scope can launch again when the view is recreated.
        job.cancelChildren()
        // This runs while the fragment is still attached, so activity is non-null and the
        // restriction flag can be cleared.
        checkIfFragmentIsVisible(false)
        // The WebView is torn down here, before binding is cleared.
        binding?.cardWebView?.apply {
            removeJavascriptInterface("AndroidBridge")
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        // Cleared last, because the WebView teardown above still needs the binding.
        binding = null
    }

    // ===================================================================
    //  NETWORK LISTENER METHODS
    // ===================================================================
    override fun onResponse(response: String?) {
        // When the fragment is not visible, this branch does nothing: it neither logs out nor
        // falls into the re-sign-in branch below.
        if (response.equals("login_failed")) {
            if (isVisible) {
                context?.let { ctx -> GlobalFunctions.logoutUser(ctx, true) }
                return
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", ignoreCase = true)) {
            // A logged-in user is signed in again with the stored tokens, and only when both
            // tokens are non-null. Otherwise the default sign-in is used.
            if (AppSession.isLoggedIn) {
                AppSession.authToken?.let { accessToken ->
                    AppSession.refreshToken?.let { refreshToken ->
                        viewModel.signInWithCredentials(accessToken, refreshToken)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }


    /**
     * Writes GlobalFunctions.granifyRestriction only when this fragment is the last one in the
     * activity's fragment manager. With no activity, or with another fragment on top, the flag is
     * left untouched.
     */
    private fun checkIfFragmentIsVisible(isVisible: Boolean) {
        val activity = activity ?: return
        val visibleFragment = activity.supportFragmentManager.fragments.lastOrNull()

        if (visibleFragment != null && visibleFragment == this) {
            GlobalFunctions.granifyRestriction = isVisible
        }
    }


    // ===================================================================
    //  UI-BINDING METHODS
    // ===================================================================
    private fun hideTCandTR() {
        // Hides the rewards and cash views for sessions where update's "success" branch decides
        // they do not apply, which is an unsupported country with a currency other than USD.
        binding?.rewardsProgressBar?.hide()
        binding?.torridCashLayout?.hide()
        binding?.rewardsProgressBar?.hide()
        binding?.rewardRedemptionText?.hide()
        binding?.torridCashText?.hide()
        binding?.rewardsIcon?.hide()
    }

    /**
     * The details fragment is added on top, not swapped in, so the profile stays underneath. The
     * same string is used as the tag and the back-stack name, so Back pops exactly this entry. The
     * cast throws if the context is not an AppCompatActivity.
     */
    private fun navigateToOrderDetails(text: String) {
        val bundle = Bundle()
        bundle.putString("order_number", text)
        val accountOrderDetailsFragment = AccountOrderDetailsFragment()
        accountOrderDetailsFragment.arguments = bundle
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            .add(/* containerViewId = */ R.id.rlHomeWithNavBar,
                /* fragment = */ accountOrderDetailsFragment,
                /* tag = */ getString(R.string.fragment_id_account_order)
            )
            .addToBackStack(getString(R.string.fragment_id_account_order))
            .commit()
    }


    /**
     * Opens the order list with the same add-and-back-stack pattern as navigateToOrderDetails,
     * passing true to MyOrdersListFragment.
     */
    private fun navigateToOrderListing() {
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
            .add(
                /* containerViewId = */ R.id.rlHomeWithNavBar,
                /* fragment = */ MyOrdersListFragment(true),
                /* tag = */ getString(R.string.fragment_id_order_list)
            )
            .addToBackStack(getString(R.string.fragment_id_order_list))
            .commit()
    }

    // GLOBAL E METHODS...

    private fun observeGePriceAndUpdate() {
        // The popup is closed first, so the user does not stay on the selector while the screen
        // reloads.
        dismissPopup?.invoke()

        // The pending country is copied even when it is null, but the currency is copied only when
        // a pending value exists. Both pending values are then cleared, so a later call cannot
        // promote them again.
        AppSession.countryCode = AppSession.pendingCountryCode
        AppSession.pendingCurrencyCode?.let {
            AppSession.currencyCode = it
        }

        AppSession.isGePriceUpdated = true

        // For a logged-in US user the list is orders, account settings, wishlist, credit card,
        // help, the country/currency item and sign out. That makes lastIndex 6, so row 5, the
        // country/currency item, is redrawn.
        binding?.profileList?.adapter?.notifyItemChanged(listProfileOptions.lastIndex - 1)

        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null

        // Refetches the profile data, so prices appear in the newly chosen currency.
        reloadScreen()
    }

    private fun openGlobalEOnClick() {
        // Passes the application context, so the call does not depend on this fragment still being
        // attached.
        GlobalFunctions.openGlobalE(MyApplication.appContext, "MyAccount")
    }

    // ===================================================================
    //  FRAGMENT LAUNCH METHODS
    // ===================================================================

    private fun openingMyRewardFragment(position: Int) {
        // Passes the tab position and two configuration strings from the slot response. putString
        // accepts null, so a missing configuration gives the target fragment null arguments
        // instead of failing here.
        val myRewardsFragment = MyRewardsFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putString("summary_date", viewModel.slotIdResponse.slotConfigurationResponse?.myTorridcashSummaryDate)
        bundle.putString("torrid_reward_redemption", viewModel.slotIdResponse.slotConfigurationResponse?.torridRewardRedemptionPeriod)
        myRewardsFragment.arguments = bundle
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            .add(
                R.id.rlHomeWithNavBar,
                myRewardsFragment,
                getString(R.string.fragment_id_my_reward)
            )
            .addToBackStack(getString(R.string.fragment_id_my_reward))
            .commit()
    }

    /**
     * Unlike the rewards launcher, this takes the slot response as a parameter and also passes the
     * display message's title and description.
     */
    private fun openingMyTorridCashFragment(position: Int, accountSlotIdResponse: AccountSlotIdResponse) {
        val myTorridCashFragment = MyTorridCashFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putString("summary_date", accountSlotIdResponse.slotConfigurationResponse?.myTorridcashSummaryDate)
        bundle.putString("tc_message_title", accountSlotIdResponse.slotConfigurationResponse?.tcDisplayMessage?.title)
        bundle.putString("tc_message_description", accountSlotIdResponse.slotConfigurationResponse?.tcDisplayMessage?.description)
        myTorridCashFragment.arguments = bundle
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
            .add(R.id.rlHomeWithNavBar, myTorridCashFragment, getString(R.string.fragment_id_my_tc))
            .addToBackStack(getString(R.string.fragment_id_my_tc))
            .commit()
    }

    // ===================================================================
    //  BUSINESS-LOGIC METHODS
    // ===================================================================
    private fun refreshScreen() {
        // Does nothing unless the fragment is visible. It then pushes the view model's current
        // fields into the existing adapter instead of building a new one.
        if (isVisible) {
            // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter
            // has items.
            profileAdapter.get()?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            profileAdapter.get()?.updateData(listProfileOptions, viewModel.signInResponse, viewModel.epsilonRewards, viewModel.customerProfile, viewModel.tierInfo, viewModel.slotIdResponse, viewModel.wishlist)

            viewModel.slotIdResponse.slotConfigurationResponse?.let { slotConfigurationResponse ->
                val torridRewardRedemptionPeriod = slotConfigurationResponse.torridRewardRedemptionPeriod
                // Only a non-empty period replaces the text, so a blank value keeps whatever text
                // was already shown.
                if (torridRewardRedemptionPeriod?.isNotEmpty() == true) {
                    binding?.rewardRedemptionText?.text = torridRewardRedemptionPeriod
                }
            }
        }
    }

    /**
     * A logged-out user gets no fetch. An expired session refreshes its token instead of fetching,
     * and the data is then loaded by update's "token_refreshed" branch. A valid session shows the
     * loading dialog and starts four fetches, in this order, inside one coroutine.
     */
    private fun reloadScreen() {
        if (AppSession.isLoggedIn) {
            if (AppSession.isSessionExpired()) {
                viewModel.refreshTokenWithDefaults()
            } else {
                activity?.let { fragmentActivity ->
                    loadingDialogFragment.get()?.let { GlobalFunctions.showLoadingDialog(it, fragmentActivity) }
                }
                CoroutineLauncher.launch(this) {
                    viewModel.fetchLastOrder()
                    viewModel.fetchCustomerProfile()
                    viewModel.fetchWishlist(AppSession.customerId.orEmpty())
                    viewModel.fetchSlotId()
                }
            }
        }
    }

    /**
     * JavaScript and DOM storage are turned on because the loaded page calls back through the
     * AndroidBridge interface. The user agent is fixed to a mobile browser string, and the page is
     * loaded only when the URL is not blank.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun showCardWevView() {
        binding?.cardContainer?.show()
        binding?.cardWebView?.apply {
            isVerticalScrollBarEnabled = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.userAgentString =
                "Mozilla/5.0 (Linux; Android 13; Mobile) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) " +
                        "Chrome/125.0.0.0 Mobile Safari/537.36"

            // This name must match the one removed in onDestroyView.
            addJavascriptInterface(WebAppInterface(this@ProfileFragment), "AndroidBridge")
            webViewClient = ProfileFragmentShowCardWevViewClosure1x1()
            if (ServiceUrls.creditCardAppUrl("prod").isNotBlank()) {
                loadUrl(ServiceUrls.creditCardAppUrl("prod"))
            }
        }
    }

    /**
     * The progress spinner is hidden first, in both branches. An error string on the last order
     * shows the message row. Otherwise the order number, date, status and up to four product
     * images are filled in.
     */
    private fun showLastOrder() {
        binding?.recentOrders?.lastOrdersProgress?.hide()
        binding?.recentOrders?.apply {
            if (viewModel.lastOrderInfo?.error?.isNotEmpty() == true) {
                tvNoRecentOrders.show()
                layoutOrderDetails.hide()
                binding?.recentOrders?.tvNoRecentOrders?.text = viewModel.lastOrderInfo?.error
                    ?: getString(R.string.we_encountered_unexpected_error_please_try_again)
            } else {
                tvNoRecentOrders.hide()
                viewModel.lastOrderInfo?.let { lastOrderInfo ->
                    orderNumberText.text = getString(R.string.order, lastOrderInfo.orderNumber)
                    try {
                        // Converts a date such as "03/07/24 14:05" to "3/7/2024". Any parse
                        // failure is caught, and the date text keeps its previous value.
                        SimpleDateFormat("MM/dd/yy HH:mm", Locale.US).parse(lastOrderInfo.orderCaptureDate)?.let {
                            val outputString: String = SimpleDateFormat("M/d/yyyy", Locale.US).format(it)
                            orderDateText.text = getString(R.string.date, outputString)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    orderStatusText.text = getString(R.string.status, lastOrderInfo.maoStatus.orEmpty())
                    layoutOrderDetails.show()
                    // The overflow badge appears only with more than four images: 6 images shows
                    // "+2". Its text is written even while the badge is hidden, so 2 images sets
                    // "-2" on a hidden view.
                    orderItemCountLayout.setVisible((lastOrderInfo.productImages?.size ?: 0) > 4)
                    orderProductsCountText.text = "+${(lastOrderInfo.productImages?.size ?: 0) - 4}"
                    // getOrNull skips missing positions, so with fewer than four images the
                    // remaining slots keep whatever image they already had.
                    lastOrderInfo.productImages?.getOrNull(0)?.let { imgProduct1.loadImage(it) }
                    lastOrderInfo.productImages?.getOrNull(1)?.let { imgProduct2.loadImage(it) }
                    lastOrderInfo.productImages?.getOrNull(2)?.let { imgProduct3.loadImage(it) }
                    lastOrderInfo.productImages?.getOrNull(3)?.let { imgProduct4.loadImage(it) }
                }
            }
        }
    }

    private fun showTCandTR() {
        // Only an explicit false in the kill switch hides a section. A null killSwitchModel leaves
        // both sections shown.
        if (MyApplication.killSwitchModel?.showTorridReward == false) { binding?.rewardsProgressBar?.hide() } else {
            binding?.rewardsProgressBar?.show()
            binding?.rewardsProgressBar?.setClickCallback { openingMyRewardFragment(0) }
        }
        if (MyApplication.killSwitchModel?.showTorridCash == false) { binding?.torridCashLayout?.hide() } else {
            binding?.torridCashLayout?.show()
            binding?.torridCashClickArea?.setOnClickListener { openingMyTorridCashFragment(2, viewModel.slotIdResponse) }
        }
        // success is compared as the string "false", so a null response, or any other value, takes
        // the else branch.
        if (viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.success == "false") {
            binding?.torridRewardsLayout?.show()
            binding?.rewardsProgressBar?.hide()
            binding?.torridRewardsLayout?.setOnClickListener { openingMyRewardFragment(0) }
            binding?.rewardsTitleText?.show()
            binding?.rewardRedemptionText?.hide()
            binding?.torridCashText?.hide()
            binding?.rewardsIcon?.hide()
        } else {
            binding?.torridRewardsLayout?.hide()
            binding?.rewardsTitleText?.hide()
            binding?.rewardRedemptionText?.show()
            binding?.torridCashText?.show()
            binding?.rewardsIcon?.show()

            // A null or empty cash value becomes "0". When AppSession.gePriceModel is null, the
            // let gives null and the cash text is set to null.
            val cash = viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.availableTorridCash
                ?.takeIf { it.isNotEmpty() } ?: "0"
            binding?.torridCashText?.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(cash, it)
            }
            binding?.rewardsProgressBar?.bindRewards(viewModel.customerProfile.getEpsilonRewardsAndCashResponse, ScreenType.Landing) {}
        }
    }

    /**
     * Uses the payment instruments from BaseFragment's account settings response when that list is
     * non-empty, and otherwise those from the customer profile. Example: one card with type
     * "BRAND" hides the offer, because the comparison ignores case. A non-empty list with no brand
     * card shows it, and so does an empty list from the customer profile. A null list hides it.
     */
    fun displayTccWebView() {
        val paymentInstruments: List<PaymentMethodsModel>? =
            if (BaseFragment.accountSettingsProfileResponse != null && !BaseFragment.accountSettingsProfileResponse?.paymentInstruments.isNullOrEmpty())
                BaseFragment.accountSettingsProfileResponse?.paymentInstruments
            else
                viewModel.customerProfile.getCustomerProfileResponse?.paymentInstruments

        when (AppSession.countryCode) {
            "US" -> {
                // The card offer is shown only when no brand card is on file
                if (paymentInstruments != null && paymentInstruments.none { instrument ->
                        instrument.paymentCard?.cardType.equals("brand", ignoreCase = true)
                    }) {
                    showCardWevView()
                } else {
                    binding?.cardContainer?.hide()
                }
            }
            // Non US users should not see the CCC card
            else -> binding?.cardContainer?.hide()
        }
    }

    // ===================================================================
    //  INITIALISATION METHODS
    // ===================================================================
    fun init() {
        // The uiState collector runs only while the view lifecycle is at least STARTED, and it
        // restarts when the fragment becomes visible again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(ProfileFragmentInitClosure1x1(this@ProfileFragment))
        }
        // A safe check on the host type before the badge is refreshed.
        if (activity is BaseActivity) (activity as BaseActivity).updateBadge()
        // A logged-in user sees the loading overlay until update's "success" branch hides it. A
        // guest sees the store banner and the guest view instead of the menu.
        if (AppSession.isLoggedIn) { binding?.loadingOverlay?.show(); binding?.storeBanner?.appBarLayout?.hide(); binding?.profileList?.visibility = View.VISIBLE; binding?.guestView?.visibility = View.GONE }
        else { binding?.loadingOverlay?.hide(); binding?.storeBanner?.appBarLayout?.show(); binding?.profileList?.visibility = View.GONE; binding?.guestView?.visibility = View.VISIBLE }

        // Labels are added in a fixed order. The credit card item is added only for the US, and
        // disabled entries are then removed by their label text.
        listProfileOptions = ArrayList()
        listProfileOptions.add(getString(R.string.orders))
        listProfileOptions.add(getString(R.string.account_settings))
        listProfileOptions.add(getString(R.string.wishlist_caps))
        if (AppSession.countryCode == "US")
            listProfileOptions.add(getString(R.string.torrid_credit_card));
        listProfileOptions.add(getString(R.string.how_can_we_help))
        if (MyApplication.killSwitchModel?.hasOrderHistory == false) listProfileOptions.remove(getString(R.string.orders))
        if (MyApplication.killSwitchModel?.hasWishlist == false) listProfileOptions.remove(getString(R.string.wishlist_caps))

        // Always added, in the second-to-last place for logged-in users, because sign out follows
        // it.
        listProfileOptions.add(getString(R.string.global_e_lhn_menu_item_us_id))

        if (AppSession.isLoggedIn) listProfileOptions.add(getString(R.string.sign_out))
        binding?.profileList?.layoutManager = LinearLayoutManager(context)
        // The last constructor argument is the click handler for the country item. With the V2
        // kill-switch flag on, it opens the country selector and stores the popup's error and
        // dismiss callbacks before launching the follow-up work. Otherwise it opens the external
        // page through openGlobalEOnClick.
        profileAdapter = SoftReference(AccountMenuAdapter(requireActivity(), this, listProfileOptions, viewModel.signInResponse, viewModel.customerProfile, viewModel.tierInfo, viewModel.epsilonRewards, viewModel.slotIdResponse, viewModel.wishlist, {
            if(MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
                GlobalFunctions.showCountrySelector(context, {
                        popupSetErrorFunc, popupDismissFunc ->
                    dismissPopup = popupDismissFunc
                    setPopupError = popupSetErrorFunc
                    CoroutineLauncher.launch(this, ProfileFragmentInitClosure2x1x1(this))
                }, onCountrySelected = {})
            } else {
                openGlobalEOnClick()
            }
        }))
        binding?.profileList?.adapter = profileAdapter.get()
        binding?.recentOrders?.lastOrdersProgress?.show()

        // A profile cached on BaseActivity is reused: it is copied into the view model, the
        // adapter is rebuilt around those values, and a fresh reload starts. Without a cache, a
        // logged-in user only starts collecting pushPermissionFlow, and a guest gets neither.
        when {
            BaseActivity.customerProfile != null -> {
                // Only non-null cached values overwrite the view model's defaults. The wishlist is
                // copied only when it holds at least one item.
                if (BaseActivity.customerProfile?.getCustomerProfileResponse != null) viewModel.signInResponse = BaseActivity.customerProfile?.getCustomerProfileResponse!!
                viewModel.epsilonRewards = (activity as BaseActivity).epsilonRewards
                if (BaseActivity.customerProfile != null) viewModel.customerProfile = BaseActivity.customerProfile!!

                if ((activity as BaseActivity).accountSlotId != null) viewModel.slotIdResponse = (activity as BaseActivity).accountSlotId!!
                if ((activity as BaseActivity).wishlist.customerProductListItems?.size ?: 0 > 0) viewModel.wishlist = (activity as BaseActivity).wishlist

                // Rebuilt because the adapter created above was given the view model's values from
                // before the cached ones were copied in.
                profileAdapter = SoftReference(AccountMenuAdapter(requireActivity(), this, listProfileOptions, viewModel.signInResponse, viewModel.customerProfile, viewModel.tierInfo, viewModel.epsilonRewards, viewModel.slotIdResponse, viewModel.wishlist, {
                    if(MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
                        GlobalFunctions.showCountrySelector(context, {
                                popupSetErrorFunc, popupDismissFunc ->
                            dismissPopup = popupDismissFunc
                            setPopupError = popupSetErrorFunc
                            CoroutineLauncher.launch(this, ProfileFragmentInitClosure3x1x1(this))
                        }, onCountrySelected = {})
                    } else {
                        openGlobalEOnClick()
                    }
                }))
                profileAdapter.get()?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
                binding?.profileList?.adapter = profileAdapter.get()
                // Keep multi-touch events from being split across list items
                binding?.profileList?.isMotionEventSplittingEnabled = false
                // The cached data shows at once, while reloadScreen still fetches fresh data
                // behind it.
                reloadScreen()
            }
            AppSession.isLoggedIn -> {
                // Runs on the Main-dispatcher scope, which onDestroyView cancels.
                // flowWithLifecycle here is tied to the fragment's lifecycle, not to the view's.
                scope.launch {
                    // The distinctUntilChanged predicate treats equal values as equivalent, so
                    // repeated values are dropped and changed ones pass through.
                    baseActivity.pushPermissionFlow.flowWithLifecycle(lifecycle).distinctUntilChanged { old, new -> old == new }.collect(ProfileFragmentInitClosure4x2(this@ProfileFragment))
                }
            }
        }

        // Retry just asks the view model to emit its default event again.
        binding?.storeBanner?.retryButton?.setOnClickListener { viewModel.emitDefaultEvent() }
        binding?.storeBanner?.storeLocatorButton?.setOnClickListener { startActivity(Intent(requireContext(), StoreLocationActivity::class.java)) }
        (arguments?.getSerializable("info") as DeepLinkModel?)?.let {
            // Deep-link arguments under "info" open the wishlist, or the orders screen. A
            // logged-out user asking for orders gets the order lookup screen instead of the list.
            if (it.action == "wishlist") {
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                    .add(R.id.rlHomeWithNavBar, ProfileWishListFragment(), getString(R.string.fragment_id_wishlist))
                    .addToBackStack(getString(R.string.fragment_id_wishlist))
                    .commit()
            } else if (it.action == "orders") {
                if (AppSession.isLoggedIn) navigateToOrderListing()
                else {
                    if (context != null) {
                        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                            .add(R.id.rlHomeWithNavBar, OrderLookUpFragment(), getString(R.string.fragment_id_order_lookup))
                            .addToBackStack(getString(R.string.fragment_id_order_lookup))
                            .commit()
                    }
                }
            }
        }

        // Unlike the other launches, search replaces the container content with no animation
        // instead of adding on top.
        binding?.storeBanner?.searchButton?.setOnClickListener {
            val searchfragment = SearchFragment()
            parentFragmentManager.beginTransaction().setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                .replace(R.id.rlHomeWithNavBar, searchfragment, activity?.getString(R.string.fragment_id_search))
                .addToBackStack(activity?.getString(R.string.fragment_id_search))
                .commit()
        }

        viewModel.logProfileEvent(requireActivity())

        // With no order number, the tap opens the full order list. Otherwise it opens that order's
        // details.
        binding?.recentOrders?.lastOrderText?.setOnClickListener {
            if (viewModel.lastOrderInfo?.orderNumber.isNullOrEmpty()) navigateToOrderListing()
            else navigateToOrderDetails("${viewModel.lastOrderInfo?.orderNumber}")
        }
    }


    // ===================================================================
    //  UTILITY METHODS
    // ===================================================================
    class WebAppInterface(private val fragment: Fragment) {
        /**
         * Both methods can be called from the card page's JavaScript through the AndroidBridge
         * name. Each one casts the fragment and does nothing if it is not a ProfileFragment.
         */
        @JavascriptInterface
        fun onApplyNowClicked() { (fragment as? ProfileFragment)?.openTccInfoWebView() }

        @JavascriptInterface
        fun onTermsClicked() { (fragment as? ProfileFragment)?.openTccInfoWebView() }
    }

    /**
     * Shows a WebViewFragment as a dialog tagged "tcc_web_view", loading
     * ServiceUrls.creditCardUrl. requireActivity throws if the fragment is detached.
     */
    fun openTccInfoWebView() {
        WebViewFragment().apply {
            if (isAdded) return
            arguments = Bundle().apply { putString("url", ServiceUrls.creditCardUrl) }
        }.show(requireActivity().supportFragmentManager, "tcc_web_view")
    }

    /**
     * Events are matched on value.toString(), so a null value becomes "null" and matches no
     * branch. Every event that arrives while the fragment is not visible is dropped.
     */
    fun update(value: Any?) {
        if (!isVisible) return
        when (value.toString()) {
            "ge_price_success" -> {
                // Applies the pending country and currency, then reloads the screen.
                observeGePriceAndUpdate()
            }
            "sign_in" -> {
                // Finishing the host means the user returns from login into a newly created
                // activity.
                startActivity(Intent(context, LoginActivity::class.java))
                activity?.finish()
            }
            "api_error" -> {
                // Closes the timing moment, shows the view model's error message and dismisses the
                // loading dialog.
                EmbraceLogger.stopMoment("PROFILE_PAGE", "login")
                context?.let { ctx -> GlobalFunctions.showToastSafely(ctx = ctx, message = viewModel.errorMessage) }
                activity?.let { fragmentActivity -> loadingDialogFragment.get()?.let { GlobalFunctions.dismissLoadingDialog(it, fragmentActivity) } }
            }
            "link_clicked" -> {
                // Shares a fixed plain-text link through the system chooser.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "https://shop-app.example/shop")
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, null))
            }
            "success" -> {
                // Hides every loading indicator, then caches the profile and rewards on
                // BaseActivity so a later init can take its cached branch.
                activity?.let {
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
                binding?.loadingOverlay?.hide()
                EmbraceLogger.stopMoment("PROFILE_PAGE", "login")
                if (isVisible) {
                    BaseActivity.customerProfile = viewModel.customerProfile
                    (requireActivity() as BaseActivity).epsilonRewards = viewModel.epsilonRewards
                    val welcomeTextString = SpannableStringBuilder()
                    val boldStyle = StyleSpan(Typeface.BOLD)
                    val start = welcomeTextString.length
                    // The bold span covers only " Hi, " and the first name, because it is set
                    // before the tier is appended. With tier "gold" the text reads " Hi, <first
                    // name> | GOLD", and only the greeting part is bold.
                    welcomeTextString.append(" Hi, ")
                        .append(viewModel.customerProfile.getCustomerProfileResponse?.firstName?.trim())
                    welcomeTextString.setSpan(boldStyle, start, welcomeTextString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    // Rewards are hidden only when the country is outside the supported list and
                    // the currency is not USD. Otherwise they are shown, with "INSIDER" when no
                    // tier name exists.
                    if (!GlobalFunctions.isCountryInSupportedList() && AppSession.currencyCode != "USD") {
                        hideTCandTR()
                        binding?.welcomeText?.text = welcomeTextString
                    } else {
                        showTCandTR()
                        val tierName = viewModel.customerProfile.getCustomerTierInfoResponse?.customerTierInfo?.tierName?.uppercase(Locale.ROOT)
                        welcomeTextString.append(" | ").append(if (tierName.isNullOrEmpty()) "INSIDER" else tierName)
                        binding?.welcomeText?.text = welcomeTextString
                    }
                }
                // Decides on the card offer and refreshes the menu, whatever the country outcome
                // above.
                displayTccWebView()

                refreshScreen()
            }
            "success_account_slotid" -> {
                (requireActivity() as BaseActivity).accountSlotId = viewModel.slotIdResponse
                // Caching the slot response on the activity lets init's cached branch reuse it
                // later.
                refreshScreen()
            }
            "success_get_wishlist" -> {
                (requireActivity() as BaseActivity).wishlist = viewModel.wishlist
                refreshScreen()
            }
            "error_auth" -> {
                // The loading dialog is dismissed while the token refresh runs. A successful
                // refresh later arrives as "token_refreshed".
                viewModel.refreshTokenWithDefaults()
                activity?.let {
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
            }

            "token_refreshed", "login" -> {
                // Refetches the profile, slot and wishlist, but not the last order, and only while
                // the user is logged in.
                if (AppSession.isLoggedIn) {
                    CoroutineLauncher.launch(this) {
                        viewModel.fetchCustomerProfile()
                        viewModel.fetchSlotId()
                        viewModel.fetchWishlist(AppSession.customerId.orEmpty())
                    }
                }
            }

            "login_failed" -> {
                context?.let { ctx -> GlobalFunctions.logoutUser(ctx, true) }
            }

            "config_clicked" -> {
                // Counts repeated taps. The first tap stores its time under key 0. If the second
                // tap comes 30000 ms or more after it, the run resets. On the eleventh tap, when
                // count reaches 10 within 30000 ms of the first, a FuturePreviewFragment dialog is
                // shown and the count resets.
                if (count == 0) {
                    map[count] = System.currentTimeMillis()
                } else {
                    val value = map[count - 1]

                    if (value != null && System.currentTimeMillis().toInt() - value.toInt() >= 30000 && count != 10) {
                        count = 0
                        return
                    }
                }
                if (count == 10) {
                    val now = System.currentTimeMillis().toInt()
                    val firstClick = map[0]?.toInt()
                    if (now - firstClick!! <= 30000) {
                        val previewFragment = FuturePreviewFragment()
                        activity?.supportFragmentManager?.beginTransaction()?.remove(previewFragment)?.commit()
                        activity?.let {
                            previewFragment.show(it.supportFragmentManager, "preview")
                        }
                        count = 0
                        return
                    }
                }
                count++
            }
            AnalyticsEvents.barcodeEvent -> {
                // With camera permission, the scanner opens only if BaseActivity's
                // isLocationCalled flag is not already set, and the flag is set first to block a
                // second launch. Without permission, a request is made with code 22.
                if (GlobalFunctions.hasPermission(requireContext(), android.Manifest.permission.CAMERA)) {
                    if ((activity as? BaseActivity)?.isLocationCalled != true) {
                        (activity as? BaseActivity)?.isLocationCalled = true
                        val fragment = BarcodeScanningFragment.getInstance(false)
                        parentFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                            .replace(R.id.rlHomeWithNavBar, fragment, activity?.getString(R.string.fragment_id_barcode))
                            .addToBackStack(activity?.getString(R.string.fragment_id_barcode))
                            .commit()
                    }
                } else GlobalFunctions.requestStoragePermissions(requireContext(), 22)
            }

            "success_last_order" -> showLastOrder()
            "error_last_order" -> {
                // Shows the generic error text in place of the last order, hides its spinner and
                // dismisses the loading dialog.
                binding?.recentOrders?.lastOrdersProgress?.hide()
                binding?.recentOrders?.tvNoRecentOrders?.text = getString(R.string.we_encountered_unexpected_error_please_try_again)
                binding?.recentOrders?.tvNoRecentOrders?.show()
                activity?.let {
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
            }
        }
    }
}
