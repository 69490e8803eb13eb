/*
 * Shows the user's cash balance and a list of cash detail entries, loading them through
 * RewardsViewModel, whose uiState strings drive update(). When the view is created, the fragment
 * starts collecting uiState, and init() then fetches or refreshes the rewards behind a loader that
 * update() hides for each outcome. Server responses reaching onResponse either log the user out,
 * are ignored, or refresh the session or sign in; the resulting "token_refreshed" or "login"
 * states start another refresh. The detail list switches between three entries and all entries
 * through viewModel.showAll, and a gifting success callback reloads the data.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BaseRewardsBinding
import app.network.ResponseListener
import app.network.ServiceUrls
import app.ui.hide
import app.ui.show
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import util.AnimationUtil
import checkout.RewardsViewModel
import adapter.CashRewardsAdapter
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

class MyTorridCashFragment : BaseFragment(), ResponseListener,
    GiftingTCTRFragment.OnTcSuccessListener {

    /**
     * Set to null in onDestroyView; every access uses safe calls, so callbacks that arrive after
     * the view is gone do nothing.
     */
    private var binding: BaseRewardsBinding? = null
    /**
     * Held through a SoftReference, so get() can return null; a new adapter is built each time the
     * list is rebuilt.
     */
    private var accountRewardsAdapter: SoftReference<CashRewardsAdapter>? = null
    /**
     * Created together with this fragment object, so its state, including showAll, lasts as long
     * as the fragment instance.
     */
    private var viewModel: RewardsViewModel = RewardsViewModel()
    /**
     * showLoader and hideLoader use this same dialog instance; if the reference is cleared, both
     * calls do nothing.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> = SoftReference(
        LoadingDialogFragment()
    )
    private val webViewFragment: SoftReference<WebViewFragment> = SoftReference(WebViewFragment())


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = BaseRewardsBinding.inflate(inflater, container, false)
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and resumes
        // collecting when it returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
                .collect {
                    update(it)
                }
        }
        initTypeFace(context)
        init()
        return binding?.root
    }

    private fun init() {
        (context?.let { context ->
            if (GlobalFunctions.isNetworkAvailable(context)) {
                // An expired session gets a full fetch with the "success_profile_auth" argument;
                // otherwise only the rewards are refreshed.
                if (AppSession.isSessionExpired()) {
                    showLoader()
                    viewModel.fetchRewards("success_profile_auth")

                } else {
                    showLoader()
                    CoroutineLauncher.launch(this) { viewModel.refreshRewards() }
                }
            }
        })
        viewModel.initialize(requireActivity(), "torrid cash")
        binding?.toolbarTitle?.imgBtnBack?.setOnClickListener { navigateToBackPage() }
        binding?.toolbarTitle?.tvTitle?.text = getString(R.string.title_torrid_cash)

        binding?.infoIcon?.setOnClickListener {
            webViewFragment.get()?.let {
                openRewardsInfoWebView(
                    it,
                    ServiceUrls.rewardsUrl("torridCash", "prod")
                )
            }
        }

        binding?.homeButton?.setOnClickListener { openHomePage() }
        // Fills the views with whatever rewardsData holds at this point; initTorridCash calls this
        // again once data has loaded.
        setDataToViews()
        rewardsShowMoreListener()
    }

    override fun onResponse(response: String?) {
        when {
            // The logout runs only while the fragment is visible, but the loader is hidden in
            // every case.
            response.equals("login_failed") -> {
                hideLoader()
                if (isVisible) {
                    context?.let { GlobalFunctions.logoutUser(it, true) }
                }
            }

            // Responses containing "Internet", or "Success" in any case, are ignored; any other
            // response is treated as a session problem.
            response!!.contains("Internet") -> {}
            response.contains("Success", true) -> {}

            else -> {
                // A session refresh needs both an auth token and a refresh token; if either is
                // missing, nothing happens.
                if (AppSession.isLoggedIn) {
                    AppSession.authToken
                        ?.let {
                            AppSession.refreshToken
                                ?.let { refreshToken ->
                                    viewModel.refreshSession(it, refreshToken)
                                }
                        }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    fun update(uiState: Any?) {
        // States are matched on their exact toString text; any other value falls through all
        // branches and is ignored.
        when (uiState.toString()) {
            "We did not get any changes in Email, First Name and Last Name" -> {
                val epsilonRewardsAndCashResponse =
                    viewModel.responseState.getEpsilonRewardsAndCashResponse
                // success is compared as text, so a null success or a null response takes the else
                // branch and shows the cash list.
                if (epsilonRewardsAndCashResponse?.success.equals("false")) {
                    hideLoader()
                    displayErrorMessage()
                } else {
                    hideLoader()
                    initTorridCash()
                }
            }

            "error_internet" -> {
                hideLoader()
                displayErrorMessage()
            }

            "error_profile" -> {
                hideLoader()
            }

            "api_error" -> {
                hideLoader()
                displayErrorMessage()
            }

            // Session is ready, load the cash details
            "token_refreshed", "login" -> {
                // No loader is shown for this refresh, and a hidden fragment skips it entirely.
                if (isVisible) {
                    CoroutineLauncher.launch(this) { viewModel.refreshRewards() }
                }
            }

            "cross_clicked" -> navigateToBackPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, not only the first time.
        GlobalFunctions.granifyRestriction = true
    }

    private fun openHomePage() {
        // The home fragment is added on top with add rather than replace, so this fragment stays
        // in the fragment manager under it.
        val fragment = HomeFragment()
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
            .add(
                R.id.rlHomeWithNavBar,
                fragment,
                this.getString(R.string.fragment_id_home)
            ).commit()
        (activity as? BaseActivity)?.selectHomeTab()
    }

    private fun displayErrorMessage() {
        // Showing the error hides the scrollable content and logs viewModel.errorMessage.
        binding?.errorText?.show()
        EmbraceLogger.logInfoWithProps(
            "TC detail screen",
            mapOf(
                Pair("error", viewModel.errorMessage)
            )
        )
        binding?.contentScroll?.hide()
    }

    private fun setDataToViews() {
        binding?.tvAvailableCash?.apply {
            typeface = getFontSofiaRegular()
            AnimationUtil.animateCount(this, 500)
            // Example: with currencySymbol "$" and a null availableTorridCash, the text becomes
            // "$0".
            text =
                "${GlobalFunctions.currencySymbol}${viewModel.rewardsData.availableTorridCash ?: "0"}"
        }
        binding?.tvDescription?.apply {
            typeface = getFontSofiaRegular()
            // The title and description come from the fragment arguments and are null when those
            // keys are missing.
            text = arguments?.getString("tc_message_description")
        }
        binding?.tvTitle?.apply {
            typeface = getFontSofiaBold()
            text = arguments?.getString("tc_message_title")
        }
    }

    @JvmName("loadFontSofiaRegular")
    private fun getFontSofiaRegular() = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }

    @JvmName("loadFontSofiaBold")
    private fun getFontSofiaBold() = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_bold) }

    private fun initTorridCash() {
        // Only an explicit false hides the list; a null kill switch model or a null flag shows it.
        if (MyApplication.killSwitchModel?.showTorridCash == false) {
            binding?.rewardsSection?.recyclerViewAccountRewards?.visibility = View.GONE
        } else {
            binding?.rewardsSection?.tVRewardsDetailsTitle?.text =
                getString(R.string.title_torrid_cash_details)
            // The show more button is hidden by default and shown again below only when there are
            // more than three entries.
            binding?.rewardsSection?.btnShowMore?.visibility = View.GONE
            val listOfRewards: List<EpRewards>? = viewModel.rewardsData.cashDetails
            if (listOfRewards?.isNotEmpty() == true) {
                binding?.rewardsSection?.recyclerViewAccountRewards?.visibility = View.VISIBLE
                val cashDetails = viewModel.rewardsData.cashDetails
                setDataToViews()
                binding?.rewardsSection?.recyclerViewAccountRewards?.layoutManager =
                    LinearLayoutManager(requireContext())

                accountRewardsAdapter = SoftReference(
                    CashRewardsAdapter(
                        context = context,
                        listOfRewards = cashDetails,
                        listener = this
                    )
                )
                binding?.rewardsSection?.recyclerViewAccountRewards?.adapter =
                    accountRewardsAdapter?.get()
                // Example: with 5 entries and showAll false, all 5 are listed under the
                // less-details label; tapping the button sets showAll to true and shows the first
                // 3 under the show more label.
                if (!cashDetails.isNullOrEmpty() && cashDetails.size > 3) {
                    binding?.rewardsSection?.btnShowMore?.visibility =
                        View.VISIBLE
                    rewardsShowMoreOnClick()
                }
            } else {
                // An empty or null list shows the empty-state message in place of the list.
                binding?.rewardsSection?.relEmptyRewards?.show()
                binding?.rewardsSection?.tVNoRewardsAvailableMsg?.text =
                    getString(R.string.str_no_tc_available)
            }
        }
    }

    /**
     * Each call builds a new layout manager and adapter instead of updating the existing ones,
     * then relabels the button.
     */
    private fun initRewardsListing(rewardsList: List<EpRewards?>?, viewScreenButton: String?) {
        binding?.rewardsSection?.recyclerViewAccountRewards?.layoutManager =
            LinearLayoutManager(context)
        accountRewardsAdapter = SoftReference(
            CashRewardsAdapter(
                context = context,
                listOfRewards = rewardsList,
                listener = this
            )
        )
        binding?.rewardsSection?.recyclerViewAccountRewards?.adapter = accountRewardsAdapter?.get()
        binding?.rewardsSection?.btnShowMore?.text = viewScreenButton
    }

    /**
     * Underlines the show more button and toggles between the short and the full list on click
     */
    private fun rewardsShowMoreListener() {
        binding?.rewardsSection?.btnShowMore?.apply {
            // The or keeps the existing paint flags, so calling this more than once has no further
            // effect.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Toggle between showing more or less:
                viewModel.showAll = !viewModel.showAll
                rewardsShowMoreOnClick()
            }
        }
    }

    private fun rewardsShowMoreOnClick() {
        if (!viewModel.showAll) {
            initRewardsListing(
                viewModel.rewardsData.cashDetails, context?.getString(
                    R.string.rewards_less_details
                )
            )
        } else {
            initRewardsListing(
                viewModel.rewardsData.cashDetails?.subList(
                    0, 3
                ), context?.getString(R.string.show_more)
            )
        }
    }

    private fun showLoader() {
        // Both the loader calls do nothing once the fragment is detached from its activity.
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { GlobalFunctions.showLoadingDialog(it, activity) }
        }
    }

    private fun hideLoader() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { GlobalFunctions.dismissLoadingDialog(it, activity) }
        }
    }

    private fun navigateToBackPage() {
        // If the profile screen is registered under its tag, posting true to refreshData makes it
        // reload before the back press returns to it.
        val target =
            requireActivity().supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_profile))
        if (target is ProfileFragment) {
            target.refreshData?.postValue(true)
        }
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * When TC has been gifted, fetch the cash details again
     */
    override fun onTCSuccess(data: String) {
        // Only "tc_gifted" starts a reload; update hides the loader again once the refresh emits a
        // state that hides it.
        if (data == "tc_gifted") {
            showLoader()
            CoroutineLauncher.launch(this) { viewModel.refreshRewards() }
        }
    }

}
