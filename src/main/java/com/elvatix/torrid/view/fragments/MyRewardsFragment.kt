/*
 * Displays a customer's rewards screen. When the view is created it starts collecting the view
 * model's update flow. It then starts a rewards load and shows a loading dialog, calling
 * fetchRewards for an expired session and refreshRewards otherwise. Each emitted value is matched
 * by its string form in update, which hides the loader and then shows either the error view or the
 * expiry text, the progress widgets and the rewards list. ResponseListener callbacks arrive in
 * onResponse, which logs the user out, retries or refreshes the session. Because binding is
 * cleared in onDestroyView, every view access goes through a safe call.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.reformatDate
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MyRewardsBinding
import app.api3.CartActionListener
import app.model.ScreenType
import app.network.ResponseListener
import app.network.ServiceUrls
import app.ui.hide
import app.ui.show
import app.ui2.RewardsAdapter
import app.util.AppSession
import checkout.RewardsViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

/**
 * Shows rewards details.
 */
class MyRewardsFragment : BaseFragment(), ResponseListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use is a safe call, so an update
     * that arrives after the view is gone changes nothing.
     */
    private var binding: MyRewardsBinding? = null
    private var viewModel = RewardsViewModel()
    /**
     * Replaced by a new adapter every time the list is built; if the soft referent is already
     * collected, get() returns null and the RecyclerView is given no adapter.
     */
    private var accountRewardsAdapter: SoftReference<RewardsAdapter>? = null
    /**
     * Assigned in init; if the soft referent is collected, showLoader and hideLoader silently do
     * nothing.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment>
    /**
     * Shared by both info-link callbacks in update; if the referent has been collected, tapping
     * those links does nothing.
     */
    private val webViewFragment = SoftReference(WebViewFragment())

    // The account list is shown in cash mode, which hides the apply button, so no row calls this.
    private val noApplyListener = object : CartActionListener {
        override fun applyTorridReward(position: Int, sbRewards: SbRewards?, epRewards: EpRewards?) {}
        override fun applyPromo() {}
        override fun removePromotion(position: Int, couponItems: CouponItems?) {}
        override fun removePaymentInstrument(position: Int, paymentInstruments: PaymentInstruments?) {}
    }

    init {
        loadingDialogFragment = SoftReference(LoadingDialogFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = MyRewardsBinding.inflate(inflater, container, false)
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and cancels
        // when the view is destroyed, so update runs only while a view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { update(it) }
        }
        init()
        return binding?.root
    }

    private fun init() {
        context?.let {
            // With no network, no load is started and no loader is shown, so the layout stays as
            // inflated.
            if (GlobalFunctions.isNetworkAvailable(it)) {
                // An expired session goes through fetchRewards with a fixed tag; otherwise
                // refreshRewards runs inside a coroutine tied to this fragment.
                if (AppSession.isSessionExpired()) {
                    this.showLoader()
                    viewModel.fetchRewards("success_profile_auth")
                } else {
                    showLoader()
                    CoroutineLauncher.launch(this@MyRewardsFragment) {
                        viewModel.refreshRewards()
                    }
                }
            }
        }
        // This runs whether or not a load was started above, and after the load request is issued.
        viewModel.initialize(requireActivity(), "myrewards")
        binding?.toolbarBinding?.imgBtnBack?.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        binding?.toolbarBinding?.tvTitle?.text = getString(R.string.title_rewards_toolbar)
        // The show-more click handler is attached once here; the list it toggles is built later,
        // in initTorridRewards.
        rewardsShowMoreListener()
    }

    /**
     * Dispatches on value.toString(); a null value becomes "null" and, like any unlisted string,
     * matches no branch, leaving the loader up.
     */
    fun update(value: Any?) {
        when (value.toString()) {
            "We did not get any changes in Email, First Name and Last Name" -> {
                hideLoader()
                if (context != null) {
                    val response = viewModel.responseState.getEpsilonRewardsAndCashResponse
                    // Only the literal "false" counts as failure; a null response falls through to
                    // the rendering branch.
                    if (response?.success == "false") {
                        displayErrorMessage()
                    } else {
                        // The expiry line is shown only when a date is present and is never hidden
                        // again here.
                        if (!viewModel.responseState.getEpsilonRewardsAndCashResponse?.rewardsExpiryDate.isNullOrEmpty()) {
                            binding?.expiryText?.show()
                            binding?.expiryText?.text = getString(
                                R.string.hurry_at_least_one_reward_expires_on,
                                reformatDate(viewModel.responseState.getEpsilonRewardsAndCashResponse?.rewardsExpiryDate)
                            )
                        }
                        // Both widgets use the same callback: open the rewards info page in the
                        // shared web view fragment.
                        binding?.rewardsProgress?.bindRewards(
                            viewModel.responseState.getEpsilonRewardsAndCashResponse,
                            ScreenType.Details
                        ) {
                            webViewFragment.get()?.let {
                                openRewardsInfoWebView(it, ServiceUrls.rewardsUrl("Rewards", "prod"))
                            }
                        }
                        binding?.tierProgress?.bindTierInfo(viewModel.responseState.getCustomerTierInfoResponse) {
                            webViewFragment.get()?.let {
                                openRewardsInfoWebView(it, ServiceUrls.rewardsUrl("Rewards", "prod"))
                            }
                        }
                        initTorridRewards()
                    }
                }
            }

            "cross_clicked" -> {
                activity?.supportFragmentManager?.popBackStack()
            }

            "api_error" -> {
                hideLoader()
                displayErrorMessage()
            }

            "error_internet" -> {
                hideLoader()
                displayErrorMessage()
            }

            "error_profile" -> {
                hideLoader()
            }

            "login", "token_refreshed" -> {
                // Reloads only while the fragment is visible; otherwise the event is dropped.
                if (isVisible)
                    CoroutineLauncher.launch(this@MyRewardsFragment) {
                        viewModel.refreshRewards()
                    }
            }
        }
    }

    private fun displayErrorMessage() {
        binding?.errorText?.show()
        binding?.scrollView?.hide()
    }

    private fun showLoader() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { GlobalFunctions.showLoadingDialog(it, activity) }
        }
    }

    private fun hideLoader() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { GlobalFunctions.dismissLoadingDialog(it, activity) }
        }
    }

    private fun initTorridRewards() {
        // A missing kill-switch model counts as enabled; only an explicit false hides the list and
        // skips everything below.
        val killSwitch = MyApplication.killSwitchModel
        if (killSwitch != null) {
            if (killSwitch.showTorridReward == false) {
                binding?.accountRewards?.recyclerViewAccountRewards?.visibility = View.GONE
                return
            }
        }
        // A null or empty reward list shows the empty-state view and hides both the list and the
        // show-more button.
        if (viewModel.rewardsData.rewardDetails.isNullOrEmpty()) {
            binding?.accountRewards?.recyclerViewAccountRewards?.hide()
            binding?.accountRewards?.btnShowMore?.hide()
            binding?.accountRewards?.relEmptyRewards?.show()
        } else {
            binding?.accountRewards?.recyclerViewAccountRewards?.visibility = View.VISIBLE
            // The show-more button starts hidden and is shown only when there are more than three
            // rewards.
            binding?.accountRewards?.btnShowMore?.visibility = View.GONE
            val rewards = viewModel.rewardsData.rewardDetails

            binding?.accountRewards?.recyclerViewAccountRewards?.layoutManager =
                LinearLayoutManager(requireContext())
            // The first build shows the full list; with more than three rewards it is rebuilt at
            // once by rewardsShowMoreOnClick.
            accountRewardsAdapter = SoftReference(RewardsAdapter(context, rewards, rewardType = 1, listener = noApplyListener, cashMode = true, refreshMode = false))
            binding?.accountRewards?.recyclerViewAccountRewards?.adapter =
                accountRewardsAdapter?.get()
            rewards?.let {
                // Example with five rewards and showAll false: all five are shown and the button
                // reads rewards_less_details; one tap sets showAll to true and shows the first
                // three with the show_more label.
                if (it.size > 3) {
                    binding?.accountRewards?.btnShowMore?.visibility = View.VISIBLE
                    rewardsShowMoreOnClick()
                }
            }
        }
    }


    private fun rewardsShowMoreListener() {
        binding?.accountRewards?.btnShowMore?.apply {
            // Adds underline to the existing paint flags, keeping the others.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            setOnClickListener {
                // Flips viewModel.showAll on each tap, then rebuilds the list to match.
                viewModel.showAll = !(viewModel.showAll)
                rewardsShowMoreOnClick()
            }
        }
    }

    private fun rewardsShowMoreOnClick() {
        if (!viewModel.showAll) {
            initRewardsListing(
                viewModel.rewardsData.rewardDetails,
                context?.getString(R.string.rewards_less_details)
            )

        } else {
            // initTorridRewards reaches this only with more than three rewards, and the button is
            // visible only then, so subList(0, 3) has enough items.
            initRewardsListing(
                viewModel.rewardsData.rewardDetails?.subList(0, 3),
                context?.getString(R.string.show_more)
            )
        }
    }

    private fun initRewardsListing(list: List<SbRewards>?, textShowMore: String?) {
        binding?.accountRewards?.recyclerViewAccountRewards?.layoutManager =
            LinearLayoutManager(context)
        // The list is copied with toMutableList, and the adapter uses the same cash-mode, no-apply
        // settings as the first build.
        accountRewardsAdapter = SoftReference(RewardsAdapter(context, list?.toMutableList(), rewardType = 1, listener = noApplyListener, cashMode = true, refreshMode = false))
        binding?.accountRewards?.recyclerViewAccountRewards?.adapter =
            accountRewardsAdapter?.get()


        // The button label follows the current mode, so it always describes the next toggle.
        binding?.accountRewards?.btnShowMore?.text = textShowMore
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResponse(response: String?) {
        // A failed login hides the loader and logs the user out, but only while the fragment is
        // visible.
        if (response.equals("login_failed")) {
            this.hideLoader()
            if (isVisible)
                context?.let { GlobalFunctions.logoutUser(it, true) }
        } else if (!response!!.contains("Internet") &&
            !response.contains("Success", ignoreCase = true)
        ) {
            // Any other response that contains neither "Internet" nor "Success" (in any case)
            // triggers a retry when logged out, or a session refresh when logged in.
            if (!AppSession.isLoggedIn) {
                viewModel.retry()
            } else {
                // A session refresh happens only when both sessionId and customerId are non-null;
                // otherwise nothing is done.
                AppSession.sessionId?.let { sessionId ->
                    AppSession.customerId?.let { customerId ->
                        viewModel.refreshSession(sessionId, customerId)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the global flag on every resume, including a return from the back stack.
        GlobalFunctions.granifyRestriction = true

    }
}
