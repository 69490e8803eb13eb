/*
 * Shows a rewards help screen: a horizontal banner carousel above two fixed lists, one of ways to
 * earn points and one of steps to redeem rewards. onCreateView inflates the binding and hands it
 * the view model, then init wires everything else. init starts collecting viewModel.uiState for
 * the view's lifecycle and passes each state to update, which navigates, shows an error or
 * refreshes the banners. Banners come from AppSession.sfccBanners, or from viewModel.loadRewards
 * when the kill switch flag is false, in which case they arrive later as a "success_global_banner"
 * state.
 */
package com.elvatix.torrid.view.fragments

import app.ui2.BannerAdapter
import app.ui2.EarnRewardsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarContentBinding
import checkout.RewardsViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.EarnRewardsModel
import com.elvatix.torrid.model.KillSwitchModel
import com.elvatix.torrid.model.RewardRedeemModel
import com.elvatix.torrid.model.WayToEarnModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.torrid.android.R
import kotlinx.coroutines.launch
import app.util.AppSession
import app.util.CoroutineLauncher

@StabilityInferred(parameters = 0)
class HowToEarnPointFragment : BaseFragment() {
  lateinit var binding: ToolbarContentBinding
  /**
   * Created along with the fragment; update and the arrow listeners read its headerItems and
   * errorMessage.
   */
  val viewModel = RewardsViewModel()
  /**
   * Reassigned in init, so after setup it holds the redeem-section adapter, not the ways-to-earn
   * one.
   */
  lateinit var adapter: EarnRewardsAdapter
  private lateinit var waysToEarnList: ArrayList<WayToEarnModel>
  private lateinit var redeemRewardsList: ArrayList<RewardRedeemModel>
  private lateinit var adapterHeader: BannerAdapter
  private lateinit var layoutManagerHeader: LinearLayoutManager

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflate this data binding layout
    binding =
      DataBindingUtil.inflate(inflater, R.layout.fragment_how_to_earn_points, container, false)!!
    // The view model must be bound and init run only after binding is assigned, because init reads
    // binding's child layouts straight away.
    binding.viewModel = viewModel
    init()
    return binding.root
  }

  fun init() {
    // Collection runs on the view's lifecycle scope, so it stops when the view is destroyed even
    // though the fragment may live on.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.uiState
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .collect {
          update(it)
        }
    }
    // Context is non-null while the fragment is attached; if it were null, the !! would throw
    // here.
    adapterHeader = context?.let { BannerAdapter(it, arrayListOf(), arrayListOf(), this) }!!
    layoutManagerHeader = LinearLayoutManager(
      context,
      LinearLayoutManager.HORIZONTAL,
      false
    )
    binding.layoutGlobalBanner.recyclerViewHeader.layoutManager = layoutManagerHeader
    binding.layoutGlobalBanner.recyclerViewHeader.adapter = adapterHeader
    // The banner block stays hidden until cached banners or a "success_global_banner" state with
    // items shows it.
    binding.layoutGlobalBanner.root.visibility = View.GONE

    //get the kill switch model
    val killSwitchModel: KillSwitchModel? = MyApplication.killSwitchModel
    val amplienceEnabledAndro = killSwitchModel?.isAmplienceEnabledAndroid
    // Only an explicit false loads banners from the view model; a missing kill switch model or a
    // null flag falls through to the cached banners.
    if (amplienceEnabledAndro == false) {
      CoroutineLauncher.launch(this) {
        viewModel.loadRewards()
      }
    } else {

      val banners = AppSession.sfccBanners
      if (banners.isNotEmpty()) {
        binding.layoutGlobalBanner.root.visibility = View.VISIBLE
        binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
        // The cached path passes the banner root to setBanners, which the later
        // "success_global_banner" path does not.
        adapterHeader.setBanners(banners, binding.layoutGlobalBanner.root)

        // Handle single vs multiple banner arrow visibility
        when {
          banners.size == 1 -> hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
          banners.size > 1 -> showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        }
      } else {
        binding.layoutGlobalBanner.root.visibility = View.GONE
      }
    }

    // Built in code each time init runs; the last entry has an empty second line.
    waysToEarnList = arrayListOf(
      WayToEarnModel(
        R.drawable.dollar_spent,
        "Earn 1 point for every dollar you spend",
        "Points will be loaded in 1-2 days."
      ),
      WayToEarnModel(
        R.drawable.email_click,
        "Earn 1 point each day by clicking the daily marketing email",
        "Points will be loaded in 2-3 days."
      ),
      WayToEarnModel(
        R.drawable.product_review,
        "Earn 25 points for sharing a product review with a photo",
        "10 points for reviews with no photo, up to 2 per month. Points will be loaded in 8-9 days."
      ),
      WayToEarnModel(
        R.drawable.reward_event,
        "Earn 2x to 3x points during special torrid rewards events",
        "Points will be loaded in 1-2 days."
      ),
      WayToEarnModel(
        R.drawable.lookout,
        "Keep a lookout for even more opportunities",
        ""
      )
    )

    redeemRewardsList = arrayListOf(
      RewardRedeemModel(
        "Earn 1 point for every dollar you spend",
        "Click My Account to see the rewards you’ve earned - and their expiration dates."
      ),
      RewardRedeemModel(
        "Shop to It",
        "Add the styles you’ve loving to your bag. Remember, there’s no minimum threshold to use a rewards."
      ),
      RewardRedeemModel(
        "Apply Your Rewards",
        "Select the reward you want to redeem by clicking “apply” at checkout (you can use up to 10 at a time). Easy, right?"
      )
    )

    binding.layoutRedeemRewards.txtSectionTitle.text = "HOW TO REDEEM YOUR REWARDS"
    // Both lists share one model, and the adapters differ only in the third argument: 0 for the
    // ways-to-earn list and 1 for the redeem list.
    val model = EarnRewardsModel(waysToEarnList, redeemRewardsList)
    binding.layoutWaysToEarn.rvSectionList.layoutManager = LinearLayoutManager(requireContext())
    adapter = EarnRewardsAdapter(requireContext(), model, 0)
    binding.layoutWaysToEarn.rvSectionList.adapter = adapter

    binding.layoutRedeemRewards.rvSectionList.layoutManager = LinearLayoutManager(requireContext())
    adapter = EarnRewardsAdapter(requireContext(), model, 1)
    binding.layoutRedeemRewards.rvSectionList.adapter = adapter

    // Scroll the banner carousel one item back
    binding.layoutGlobalBanner.imgBtnBack
      .setOnClickListener {
        val pos = layoutManagerHeader.findFirstVisibleItemPosition()
        // Position 0 is the first banner, so a back tap there does nothing.
        if (pos == 0) return@setOnClickListener
        binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(pos - 1)
        adapterHeader.scrollToPosition(layoutManagerHeader)
      }
    // Scroll the banner carousel one item forward
    binding.layoutGlobalBanner.imgBtnNext
      .setOnClickListener {
        val pos = layoutManagerHeader.findFirstVisibleItemPosition()
        // The end bound comes from viewModel.headerItems: with 3 items, a tap at position 2 does
        // nothing, while position 1 scrolls to 2.
        if (pos == viewModel.headerItems.size - 1) return@setOnClickListener

        binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(pos + 1)
        adapterHeader.scrollToPosition(layoutManagerHeader)
      }
  }

  /**
   * The state is matched by its string form; null becomes "null", and any unlisted string is
   * ignored.
   */
  fun update(state: Any?) {
    when (state.toString()) {
      "join_torrid_reward_clicked" -> {
        // Opens sign-up with REDIRECT_TO_SIGN_IN set to true instead of opening the login screen
        // directly.
        val intentToReviewVIewOrder = Intent(context, SignUpActivity::class.java)
        intentToReviewVIewOrder.putExtra(
          "REDIRECT_TO_SIGN_IN",
          true
        )
        startActivity(intentToReviewVIewOrder)
      }

      "back_button_clicked" -> {
        // Pops this fragment's activity back stack; if the fragment is detached, the safe calls
        // make this a no-op.
        activity?.supportFragmentManager?.popBackStack()
      }

      "sign_in" -> {
        startActivity(Intent(context, LoginActivity::class.java))
      }

      "api_error" -> {
        context?.let {
          // The message is read from the view model when the state arrives, so it shows whatever
          // errorMessage holds at that moment.
          GlobalFunctions.showErrorDialog(it, viewModel.errorMessage)
        }
      }

      "success_global_banner" -> {
        // Work is routed to the main thread because it changes view visibility and adapter data.
        activity?.runOnUiThread {
          // With 0 or 1 header items the arrows hide; with 2 or more they show.
          if (viewModel.headerItems.size <= 1) {
            binding.layoutGlobalBanner.imgBtnBack.visibility = View.GONE
            binding.layoutGlobalBanner.imgBtnNext.visibility = View.GONE
          } else {
            binding.layoutGlobalBanner.imgBtnBack.visibility = View.VISIBLE
            binding.layoutGlobalBanner.imgBtnNext.visibility = View.VISIBLE
          }

          // With no items the whole block hides and the method returns before setBanners, so the
          // adapter keeps whatever banners it held before.
          if (viewModel.headerItems.size == 0) {
            binding.layoutGlobalBanner.root.visibility = View.GONE
            return@runOnUiThread
          } else {
            binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
            binding.layoutGlobalBanner.root.visibility = View.VISIBLE

            // Scrolling is enabled before the new items are set; unlike the cached path, no root
            // view is passed.
            adapterHeader.setScrollEnabled(true)
            adapterHeader.setBanners(viewModel.headerItems)
          }

        }
      }
    }
  }
}
