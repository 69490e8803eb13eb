/*
 * Shows a banner carousel that snaps one page at a time, expandable earn/redeem and FAQ sections,
 * and entry points to sign in or join rewards. onCreateView inflates the binding, gives it the
 * view model and calls init. init subscribes to the view model's events and fills the carousel
 * from either the SFCC or the Amplience banner list, chosen by a kill-switch flag. update receives
 * each event and either navigates or toggles one section's visibility while swapping its arrow
 * icon. onResume and onDestroyView switch a global status-bar flag on and off.
 */
package com.elvatix.torrid.view.fragments

import app.ui2.BannerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.torrid.android.R
import app.binding.DataBindingBase2
import kotlinx.coroutines.launch
import app.util.AppSession
import checkout.MenuEventsViewModel

class TorridCashFragment : BaseFragment() {
    /**
     * Assigned in onCreateView before init runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DataBindingBase2

    /**
     * Built directly with the constructor, so it lives exactly as long as this fragment instance.
     */
    val viewModel = MenuEventsViewModel()
    /**
     * Filled only in the SFCC branch of init; the next-arrow handler reads its size to find the
     * last index.
     */
    private var listBanners = ArrayList<BannerModel>()

    /**
     * The when has no else branch, so an empty Amplience list leaves the arrows as they are. One
     * banner hides them; two or more show them.
     */
    private fun ampGlobalBannerArrowsState() {
        when {
            !AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size == 1 -> hideGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
            !AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size > 1 -> showGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        }
    }
    private fun init() {

        // Collection runs only while the view lifecycle is at least STARTED and stops when it
        // falls below, so events emitted while stopped are not handled here.
        viewLifecycleOwner.lifecycleScope.launch {
            // A new collector starts with each new view, because init runs from onCreateView under
            // the current viewLifecycleOwner.
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    update(it)
                }
        }
        val adapter = BannerAdapter(
            requireContext(),
            ArrayList(),
            ArrayList(),
            this@TorridCashFragment
        )

        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.layoutGlobalBanner.recyclerViewHeader.layoutManager = layoutManager
        binding.layoutGlobalBanner.recyclerViewHeader.adapter = adapter
        // snap the banner list into place while scrolling
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.layoutGlobalBanner.recyclerViewHeader)

        // The safe call yields null when killSwitchModel is null.
        val isAmpLienceEnabled = MyApplication.killSwitchModel?.isAmplienceEnabledAndroid

        // Only an explicit false selects SFCC. A null flag fails this test and falls into the
        // Amplience branch.
        if (isAmpLienceEnabled == false) {
            if (AppSession.sfccBanners.isNotEmpty()) {
                // The list is cleared first, so calling init again on the same fragment instance
                // (a new view) does not add the SFCC banners a second time.
                listBanners.clear()
                listBanners.addAll(AppSession.sfccBanners)
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                adapter.setBanners(listBanners)
                sfccGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        } else {
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                // Only this branch sets the RecyclerView visible explicitly; the SFCC branch
                // relies on its layout default.
                binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
                adapter.setBanners(AppSession.amplienceBanners, binding.layoutGlobalBanner.root)
                ampGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        }

        binding.layoutGlobalBanner.imgBtnBack.setOnClickListener {
            // Position 0 is the first banner, so the back arrow does nothing there.
            var position = layoutManager.findFirstVisibleItemPosition()
            if (position == 0) {
                return@setOnClickListener
            } else {
                position--
                binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(position)
                adapter.scrollToPosition(layoutManager)
            }
        }
        binding.layoutGlobalBanner.imgBtnNext.setOnClickListener {
            var position = layoutManager.findFirstVisibleItemPosition()
            // With three SFCC banners, position 2 equals size minus one and the tap is ignored;
            // from position 1 it scrolls to 2.
            if (position == listBanners.size - 1) {
                return@setOnClickListener
            } else {
                position++
                binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(position)
                adapter.scrollToPosition(layoutManager)
            }
        }
        // The section is only ever hidden here, so for a signed-out user it keeps its visibility
        // from the layout.
        if (AppSession.isLoggedIn) {
            binding.layoutJoinRewards.visibility = View.GONE
        }
    }
    /**
     * isViewHide is the section's visibility before the toggle. A visible section (true) gets
     * right_chevron as it collapses; a hidden one gets ic_upward_arrow as it expands. Nothing is
     * set if the fragment is detached.
     */
    private fun setArrowViewState(isViewHide: Boolean, view: ImageView) {
        if (!isViewHide) {
            view.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_upward_arrow) })
        } else {
            view.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.right_chevron) })
        }
    }

    /**
     * Same rule as ampGlobalBannerArrowsState, applied to the SFCC list: one banner hides the
     * arrows, more shows them, and an empty list changes nothing.
     */
    private fun sfccGlobalBannerArrowsState() {
        when {
            !AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size == 1 -> hideGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )

            !AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size > 1 -> showGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_torrid_cash, container, false
        )
        // The layout sends its click events through this view model, and they come back to update
        // through the collector started in init.
        binding.setViewModel(viewModel)
        // init needs the inflated binding and an attached context, so it must come after the
        // inflate call.
        init()
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared only when the view is destroyed, not on pause.
        GlobalFunctions.isStatusBarEnabled = false
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isStatusBarEnabled = true
    }

    fun update(data: Any?) {
        // Matches on the string form of the event, so null becomes "null" and, like any unlisted
        // value, does nothing.
        when (data.toString()) {
            "back_clicked" -> {
                // Safe calls make this a no-op when the fragment has no activity.
                activity?.supportFragmentManager?.popBackStack()
            }

            "sign_in" -> {
                startActivity(Intent(context, LoginActivity::class.java).apply {
                })
            }

            "join_torrid_reward_clicked" -> {
                val nextScreenIntent = Intent(context, SignUpActivity::class.java).apply {
                    // Passed to SignUpActivity together with the plain sign-up intent.
                    putExtra("REDIRECT_TO_SIGN_IN", true)
                }
                startActivity(nextScreenIntent)
            }

            "earn_redeem_clicked" -> {
                // For example, if the section is visible, the arrow becomes right_chevron and the
                // section is then hidden. Reading the visibility before flipping it keeps the icon
                // and the section in step.
                setArrowViewState(binding.layoutEarnRedeem.root.isVisible, binding.imgBtnDropDownTorridCash)
                binding.layoutEarnRedeem.root.isVisible = !binding.layoutEarnRedeem.root.isVisible

            }

            "faq1" -> {
                setArrowViewState(binding.txtFaqWhatIsDetail.isVisible, binding.imgBtnDropDownTorridCashWhatIs)
                binding.txtFaqWhatIsDetail.isVisible = !binding.txtFaqWhatIsDetail.isVisible

            }

            "faq2" -> {
                setArrowViewState(binding.txtFaq2Detail.isVisible, binding.imgBtnDropDownCanRedeemCash)
                binding.txtFaq2Detail.isVisible = !binding.txtFaq2Detail.isVisible

            }

            "faq3" -> {
                setArrowViewState(binding.txtFaq3Detail.isVisible, binding.imgBtnDropDownRedeemCash)
                binding.txtFaq3Detail.isVisible = !binding.txtFaq3Detail.isVisible
            }

            "faq4" -> {
                setArrowViewState(binding.txtFaq4Detail.isVisible, binding.imgBtnDropDownHowRedeemOnline)
                binding.txtFaq4Detail.isVisible = !binding.txtFaq4Detail.isVisible

            }

            "faq5" -> {
                setArrowViewState(binding.txtFaq5Detail.isVisible, binding.imgBtnDropDownWhenReceieveCash)
                binding.txtFaq5Detail.isVisible = !binding.txtFaq5Detail.isVisible
            }

            "faq6" -> {
                setArrowViewState(binding.txtFaq6Detail.isVisible, binding.imgBtnDropDownHowReceieveCash)
                binding.txtFaq6Detail.isVisible = !binding.txtFaq6Detail.isVisible

            }

            "faq7" -> {
                setArrowViewState(binding.txtFaq7Detail.isVisible, binding.imgBtnDropDownCanCombineCashOtherCoupns)
                binding.txtFaq7Detail.isVisible = !binding.txtFaq7Detail.isVisible
            }
        }
    }

}
