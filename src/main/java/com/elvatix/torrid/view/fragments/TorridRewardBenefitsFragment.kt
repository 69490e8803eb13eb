/*
 * Shows the rewards-benefits screen, whose header is a horizontal carousel of banners that snaps
 * to one page at a time, with back and next arrows. onCreateView inflates the binding, hands the
 * layout the event emitter and then calls init, which needs that binding. init listens to the
 * emitter's event flow and takes banners from AppSession, using the Amplience list unless the kill
 * switch turns it off, otherwise the SFCC list. Each resume reports a page view.
 */
package com.elvatix.torrid.view.fragments

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.torrid.android.R
import checkout.HomeEventEmitter
import app.binding.BaseRewardsHomeBinding
import app.util.AppSession
import app.ui2.BannerAdapter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class TorridRewardBenefitsFragment : BaseFragment() {
    lateinit var binding: BaseRewardsHomeBinding
    val viewModel = HomeEventEmitter()
    private var listBanners: java.util.ArrayList<BannerModel> = arrayListOf()


    /**
     * Only the event whose string form is "back_clicked" pops the back stack, and nothing happens
     * when the fragment has no activity. A null event becomes the string "null", so it matches
     * nothing.
     */
    fun update(o: Any?) {
        if (o.toString() == "back_clicked") {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun init() {
        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // resumes when it returns, so events reach update only while the view is on screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { update(it) }
        }
        // The adapter starts with empty lists and is filled below by setBanners or setSfccBanners,
        // depending on which source is chosen.
        val bannerAdapter = BannerAdapter(requireContext(), arrayListOf(), arrayListOf(), this)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.layoutGlobalBanner.recyclerViewHeader.layoutManager = layoutManager
        binding.layoutGlobalBanner.recyclerViewHeader.adapter = bannerAdapter
        // Snapping one banner per page lets the first visible position stand for the banner shown,
        // which both arrow handlers rely on.
        PagerSnapHelper().attachToRecyclerView(binding.layoutGlobalBanner.recyclerViewHeader)

        //Fetch Banner If Data available
        //Amplience Banner
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid != false) {
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
                bannerAdapter.setBanners(AppSession.amplienceBanners, binding.layoutGlobalBanner.root)
                ampGlobalBannerArrowsState()
            } else
                binding.layoutGlobalBanner.root.visibility = View.GONE
        } else {
            //SFCC BANNER
            if (AppSession.sfccBanners.isNotEmpty()) {
                // The field lives as long as the fragment, so it is cleared before the session
                // banners are added to keep the list matching them.
                listBanners.clear()
                listBanners.addAll(AppSession.sfccBanners)
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                bannerAdapter.setSfccBanners(listBanners)
                sfccGlobalBannerArrowsState()
            } else
                binding.layoutGlobalBanner.root.visibility = View.GONE
        }

        binding.layoutGlobalBanner.imgBtnBack.setOnClickListener {
            // With the carousel on position 2, back scrolls to 1. On position 0 the click does
            // nothing.
            val pos = layoutManager.findFirstVisibleItemPosition()
            if (pos != 0) {
                binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(pos - 1)
                bannerAdapter.scrollToPosition(layoutManager)

            }
        }

        binding.layoutGlobalBanner.imgBtnNext.setOnClickListener {
            val pos = layoutManager.findFirstVisibleItemPosition()
            // The next button compares the first visible position against the adapter's last
            // position, which covers both the SFCC and the Amplience path.
            pos.let {
                // With three banners the last index is 2. From position 1, next scrolls to 2, and
                // from position 2 it does nothing.
                if (pos != bannerAdapter.itemCount - 1) {
                    binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(pos + 1)
                    bannerAdapter.scrollToPosition(layoutManager)
                }
            }
        }

    }

    /**
     * Exactly one banner hides both arrows, and more than one shows them. An empty list leaves the
     * arrows as the layout set them.
     */
    private fun ampGlobalBannerArrowsState() {
        AppSession.amplienceBanners?.let {
            if (it.isNotEmpty()) {
                if (it.size == 1) {
                    hideGlobalBannerArrows(
                        binding.layoutGlobalBanner.imgBtnBack,
                        binding.layoutGlobalBanner.imgBtnNext
                    )
                } else if (it.size > 1) {
                    showGlobalBannerArrows(
                        binding.layoutGlobalBanner.imgBtnBack,
                        binding.layoutGlobalBanner.imgBtnNext
                    )
                }
            }
        }
    }

    /**
     * Applies the same one-versus-many arrow rule to the SFCC list.
     */
    private fun sfccGlobalBannerArrowsState() {
        AppSession.sfccBanners.let {
            if (!it.isNullOrEmpty()) {
                if (it.size == 1) {
                    hideGlobalBannerArrows(
                        binding.layoutGlobalBanner.imgBtnBack,
                        binding.layoutGlobalBanner.imgBtnNext
                    )
                } else if (it.size > 1) {
                    showGlobalBannerArrows(
                        binding.layoutGlobalBanner.imgBtnBack,
                        binding.layoutGlobalBanner.imgBtnNext
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before init runs, because init reads the banner views
        // through it.
        binding = DataBindingUtil.inflate<BaseRewardsHomeBinding>(
            inflater,
            R.layout.fragment_torrid_reward_benefits,
            container,
            false
        ).apply {
            // Giving the layout this fragment's emitter makes the events it emits arrive in the
            // flow that init collects.
            viewModel = this@TorridRewardBenefitsFragment.viewModel
        }
        init()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The page view is reported on every resume, including a return to this fragment from the
        // back stack.
        trackGranifyPageView(PageType.OTHER, "page_torrid_rewards_benefits")
    }
}
