/*
 * Shows a rewards-points screen by inflating a data-bound layout, listing five fixed ways to earn
 * points in a recycler view, and keeping a loader visible while point totals are fetched.
 * PointsScreen pushes string-valued events through uiState, and update() reacts to them. A login
 * or token event starts the history fetch, a fetched event fills four totals, and cross or back
 * events pop the back stack. onResponse handles raw network replies separately. A "login_failed"
 * reply logs the user out, and any other reply lacking "Internet" and "Success" triggers a
 * re-sign-in.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EarnPointsBindingBase
import checkout.PointsScreen
import com.elvatix.torrid.model.MyPointsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.ui.hide
import app.ui.show
import app.ui2.PaymentModeAdapter
import app.util.AppSession
import app.util.CoroutineLauncher

/**
 * onResponse pops the back stack through the host activity, skipping the pop when a response
 * arrives after detach.
 */
class MyPointsFragment : BaseFragment(), ResponseListener {
    lateinit var binding: EarnPointsBindingBase
    private lateinit var waysToEarnList: ArrayList<MyPointsModel>
    lateinit var adapter: PaymentModeAdapter
    /**
     * A new PointsScreen is built with each fragment object, so its state lives only as long as
     * that instance.
     */
    val viewModel: PointsScreen = PointsScreen()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_my_point,
            container,
            false
        )
        binding.viewModel = viewModel
        // init() needs binding assigned first because it sets up the recycler view and collects
        // uiState into update(), which writes to binding.
        init()
        showLoader()
        // When logged in, no fetch starts here. update() starts one once uiState reports "login"
        // or "token_refreshed".
        if (AppSession.isLoggedIn) {
            viewModel.refreshTokenWithDefaults()
        } else {
            CoroutineLauncher.launch(this@MyPointsFragment) { viewModel.fetchPointsHistory() }
        }
        return binding.root
    }

    fun init() {
        // Forward view-model events to update() while the fragment view's lifecycle is active
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { update(it) }
        }
        waysToEarnList = arrayListOf(
            MyPointsModel(
                R.drawable.dollar_spent, "Earn 1 point for every dollar you spend",
                "Points will be loaded in 1-2 days."
            ),
            MyPointsModel(
                R.drawable.email_click,
                "Earn 1 point each day by clicking the daily marketing email",
                "Points will be loaded in 2-3 days."
            ),
            MyPointsModel(
                R.drawable.product_review,
                "Earn 25 points for sharing a product review with a photo",
                "10 points for reviews with no photo, up to 2 per month. Points will be loaded in 8-9 days.."
            ),
            MyPointsModel(
                R.drawable.reward_event,
                "Earn 2x to 3x points during special torrid rewards events",
                "Points will be loaded in 1-2 days."
            ),
            MyPointsModel(R.drawable.lookout, "Keep a lookout for even more opportunities", "")
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = PaymentModeAdapter(requireContext(), waysToEarnList)
        binding.recyclerView.adapter = adapter
        viewModel.reportMyAccountEvent(requireActivity())
    }

    override fun onResponse(response: String?) {
        // The logout runs only while the fragment is visible, and returns early when there is no
        // context. The loader is hidden either way.
        if (response.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                GlobalFunctions.logoutUser(context ?: return, true)
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            if (AppSession.isLoggedIn) {
                // Credentials sign-in runs only when both authToken and refreshToken are non-null.
                // Otherwise no sign-in is started, but the back stack is still popped.
                AppSession.authToken?.let {
                    val refresh = AppSession.refreshToken
                    if (refresh != null) {
                        viewModel.signInWithCredentials(
                            it,
                            refresh
                        )
                    }
                }
            } else {
                viewModel.signInDefault()
            }
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    fun update(state: Any?) {
        // States are matched by toString(), so any object whose text equals a case label works.
        // Unmatched values are ignored.
        when (state.toString()) {
            "login", "token_refreshed" -> {
                // A login or token event that arrives while the fragment is hidden starts no
                // fetch, so the loader stays shown.
                if (isVisible) {
                    CoroutineLauncher.launch(this@MyPointsFragment) { viewModel.fetchPointsHistory() }
                }
            }

            "points_history_fetched" -> {
                hideLoader()
                updateUI()
            }

            "points_history_failed" -> hideLoader()
            "cross_clicked" -> {
                activity?.supportFragmentManager?.popBackStack()
            }

            "back_button_clicked" -> {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    fun updateUI() {
        // If pointsModel is null, each safe call yields null, and toString() puts the literal text
        // "null" in the field.
        binding.purchasePointsText.text = viewModel.pointsModel?.purchasePointsValue.toString()
        binding.emailPointsText.text = viewModel.pointsModel?.emailClicksPointsValue.toString()
        binding.reviewPointsText.text = viewModel.pointsModel?.productReviewsPointsValue.toString()
        binding.socialPointsText.text = viewModel.pointsModel?.socialChallangesPointsToValue.toString()
    }

    private fun showLoader() {
        binding.loader.show()
    }

    private fun hideLoader() {
        binding.loader.hide()
    }
}
