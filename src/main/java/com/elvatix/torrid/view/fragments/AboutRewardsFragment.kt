/*
 * Shows the rewards information screen. It inflates the about-rewards layout and fills a
 * horizontally paged banner carousel from one of two AppSession banner lists, picked by a
 * kill-switch flag. It also lets the user open and close four sections. String events from
 * viewModel.eventsFlow are routed by observeApi to navigation: activities, added fragments, a
 * bottom sheet, a browser intent or back-stack pops. onResume and onDestroyView keep
 * GlobalFunctions.isAboutRewardsScreenActive in step with the screen.
 */
package com.elvatix.torrid.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.RewardsBindingBase
import app.ui.hide
import app.ui.show
import app.ui2.BannerAdapter
import app.util.AppSession
import checkout.WelcomeViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AboutRewardsFragment : BaseFragment() {
    lateinit var binding: RewardsBindingBase
    /**
     * Built directly with the fragment, so each fragment instance has its own view model, which is
     * bound into the layout in onCreateView.
     */
    private val viewModel = WelcomeViewModel()
    /**
     * Read only after the ::informationFragment.isInitialized check in observeRewardsDetail, which
     * guards against access before the first assignment.
     */
    lateinit var informationFragment: InformationFragment
    /**
     * Copy of AppSession.sfccBanners handed to the adapter; it is cleared and refilled on each
     * init so entries are not duplicated.
     */
    private val listBanners = java.util.ArrayList<BannerModel>()
    /**
     * The garbage collector may clear a SoftReference under memory pressure; observeHowToEarn then
     * builds a fresh fragment instead.
     */
    private val howToEarnPointFragment =
        SoftReference<HowToEarnPointFragment>(HowToEarnPointFragment())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.about_rewards, container, false
        )
        binding.setViewModel(viewModel)
        init()
        return binding.getRoot()
    }

    private fun init() {
        observeApi()
        // The adapter starts with empty lists and gets its banners below through setSfccBanners or
        // setBanners, depending on the branch taken.
        val adapter = BannerAdapter(
            requireContext(),
            ArrayList(),
            ArrayList(),
            this
        )

        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.layoutGlobalBanner.recyclerViewHeader.setLayoutManager(linearLayoutManager)
        binding.layoutGlobalBanner.recyclerViewHeader.setAdapter(adapter)
        // Snapping makes each swipe or arrow scroll settle on a single banner, so the first
        // visible position equals the current banner.
        PagerSnapHelper().attachToRecyclerView(binding.layoutGlobalBanner.recyclerViewHeader)

        // There is no else branch, so for signed-out users the button keeps its visibility from
        // the layout.
        if (AppSession.isLoggedIn) {
            binding.btnSignIn.hide()
        }
        // Only an explicit false picks SFCC. A null killSwitchModel or a null flag makes the
        // comparison false, so the Amplience branch runs.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            // An empty list hides the whole banner block instead of showing an empty carousel.
            if (AppSession.sfccBanners.isNotEmpty()) {
                listBanners.clear()
                listBanners.addAll(AppSession.sfccBanners)
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                adapter.setSfccBanners(listBanners)
                sfccGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        } else {
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                binding.layoutGlobalBanner.recyclerViewHeader.setVisibility(View.VISIBLE)
                adapter.setBanners(
                    AppSession.amplienceBanners, binding.layoutGlobalBanner.root
                )
                ampGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        }

        binding.layoutGlobalBanner.imgBtnBack.setOnClickListener {
            // Position 0 is the first banner, so Back does nothing there; otherwise it scrolls one
            // banner left.
            val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstItem == 0) {
                return@setOnClickListener
            } else {
                binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(firstItem - 1)
                adapter.scrollToPosition(linearLayoutManager)
            }
        }
        binding.layoutGlobalBanner.imgBtnNext.setOnClickListener {
            val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
            // Next stops at the last index. For example, with 3 banners and first visible position
            // 2, 2 equals 3 - 1, so the click is ignored.
            if (firstItem == adapter.itemCount - 1) {
                return@setOnClickListener
            } else {
                binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(firstItem + 1)
                adapter.scrollToPosition(linearLayoutManager)
            }
        }

        binding.torridRewardsHeader.setOnClickListener {
            // Toggles the section by its current visibility; the collapsed state sets
            // ic_upward_arrow and the expanded state sets ic_drop_down.
            if (binding.llTorridRewardsContent.visibility == View.VISIBLE) {
                binding.llTorridRewardsContent.hide()
                binding.ivTorridRewardsArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_upward_arrow
                    )
                )
            } else {
                binding.llTorridRewardsContent.show()
                binding.ivTorridRewardsArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_drop_down
                    )
                )
            }
        }
        binding.unlockTierHeader.setOnClickListener {
            // Only the insider block's visibility is checked, and all three tier blocks are then
            // set to match it.
            if (binding.llUnlockTierInsiderContent.visibility == View.VISIBLE) {
                binding.llUnlockTierInsiderContent.hide()
                binding.llUnlockTierLoyalistContent.hide()
                binding.llUnlockTierVipContent.hide()
                binding.ivUnlockTierArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_upward_arrow
                    )
                )
            } else {
                binding.llUnlockTierInsiderContent.show()
                binding.llUnlockTierLoyalistContent.show()
                binding.llUnlockTierVipContent.show()
                binding.ivUnlockTierArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_drop_down
                    )
                )
            }
        }

        binding.torridCcHeader.setOnClickListener {
            // Same toggle pattern as the rewards header, applied to the credit card section.
            if (binding.torridCcContent.visibility == View.VISIBLE) {
                binding.torridCcContent.hide()
                binding.ivTorridCcArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_upward_arrow
                    )
                )
            } else {
                binding.torridCcContent.show()
                binding.ivTorridCcArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_drop_down
                    )
                )
            }
        }

        binding.torridCashHeader.setOnClickListener {
            // Same toggle pattern, applied to the Torrid Cash section.
            if (binding.torridCashContent.visibility == View.VISIBLE) {
                binding.torridCashContent.hide()

                binding.ivTorridCashArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_upward_arrow
                    )
                )
            } else {
                binding.torridCashContent.show()
                binding.ivTorridCashArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_drop_down
                    )
                )
            }
        }

    }

    private fun observeApi() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so
            // events are not handled while the view is stopped.
            viewModel.eventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // Strings not listed here are ignored; "back_button_clicked" and "back_clicked"
                // both pop the back stack.
                when (it) {
                    "sign_in" -> {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                    "join_torrid_reward_clicked" -> {
                        observeRewardClick()
                    }
                    "view_reward_detail_clicked" -> {
                        observeRewardsDetail()
                    }

                    "how_to_earn_clicked" -> {
                        observeHowToEarn()
                    }

                    "back_button_clicked" -> {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    "find_out_more_clicked" -> {
                        observeFindMore()
                    }
                    "back_clicked" -> {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    "apply_clicked" -> {
                        observeApplyClicked()
                    }
                }

            }
        }
    }

    fun observeApplyClicked() {
        // A null URL does nothing. The !! on the next line relies on staticContent not changing
        // between this check and that read.
        if (MyApplication.staticContent?.applyTCCURL != null) {
            val uri = Uri.parse(MyApplication.staticContent!!.applyTCCURL)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A null context returns early, and a null resolveActivity result means no app can
            // open the URI, so no intent is started.
            if (intent.resolveActivity(context?.packageManager ?: return) != null) {
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Adds TorridCashFragment over rlHomeWithNavBar without replacing anything, so this fragment
     * stays underneath; the back-stack entry lets Back remove it.
     */
    fun observeFindMore() {
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            .add(
                com.torrid.android.R.id.rlHomeWithNavBar,
                TorridCashFragment(),
                getString(R.string.fragment_id_torrid_cash)
            )
            .addToBackStack(getString(R.string.fragment_id_torrid_cash))
            .commit()
    }

    fun observeHowToEarn() {
        // A cleared reference gives null, and null != true passes both checks, so the transaction
        // runs; it is skipped only while the cached fragment is added or visible.
        if (howToEarnPointFragment.get()?.isAdded != true && howToEarnPointFragment.get()?.isVisible != true) {
            // A newly built fragment is not stored back into the SoftReference, so once it is
            // cleared, each call creates a new instance.
            val fragment = howToEarnPointFragment.get() ?: HowToEarnPointFragment()
            (context as? AppCompatActivity)?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                ?.add(
                    com.torrid.android.R.id.rlHomeWithNavBar,
                    fragment,
                    getString(R.string.fragment_id_how_to_earn_points)
                )
                ?.addToBackStack(getString(R.string.fragment_id_how_to_earn_points))
                ?.commit()
        }
    }

    fun observeRewardClick() {
        val intent = Intent(context, SignUpActivity::class.java)
        intent.putExtra("REDIRECT_TO_SIGN_IN", true)
        startActivity(intent)
    }

    fun observeRewardsDetail() {
        // A new bottom sheet is built only when none exists yet or the previous one is no longer
        // added, so repeated clicks do not stack sheets.
        if (!::informationFragment.isInitialized || !informationFragment.isAdded) {
            informationFragment = InformationFragment("view_reward_details")
            informationFragment.show(
                requireActivity().supportFragmentManager,
                requireContext().getString(R.string.bottom_sheet_id)
            )
        }
    }

    /**
     * Hides the banner arrows when there is a single banner and shows them when there are more.
     */
    private fun sfccGlobalBannerArrowsState() {
        // With an empty list neither branch runs and the arrows keep their current state; init
        // calls this only when the list is non-empty.
        if (AppSession.sfccBanners.isNotEmpty() && AppSession.sfccBanners.size == 1) {
            hideGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        } else if (AppSession.sfccBanners.isNotEmpty() && AppSession.sfccBanners.size > 1) {
            showGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        }
    }

    /**
     * Hides the banner arrows when there is a single banner and shows them when there are more.
     */
    private fun ampGlobalBannerArrowsState() {
        // Same rule as sfccGlobalBannerArrowsState, applied to the Amplience list.
        if (AppSession.amplienceBanners
                .isNotEmpty() && AppSession.amplienceBanners.size == 1
        ) {
            hideGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        } else if (AppSession.amplienceBanners
                .isNotEmpty() && AppSession.amplienceBanners.size > 1
        ) {
            showGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared only when the view is destroyed, not on pause, so it stays true
        // while the fragment is paused or stopped.
        GlobalFunctions.isAboutRewardsScreenActive = false
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isAboutRewardsScreenActive = true
    }
}
