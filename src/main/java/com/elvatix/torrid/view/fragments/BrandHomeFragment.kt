/*
 * Shows a brand landing screen with a horizontal, snapping banner carousel on top and a vertical
 * list of page components below. The carousel is filled from one of two session banner lists,
 * picked by a kill-switch flag. The component list is filled from the view model's page load.
 * onCreateView starts collecting the view model's event flow before init() requests the page, so
 * string events routed to update() hide the loader, fill the list and may add a recommendations
 * child fragment. Video players in the content adapter are released on pause and when the view is
 * destroyed.
 */
package com.elvatix.torrid.view.fragments

import app.ui2.BannerAdapter
import adapters.HomeAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.BrandHomeBinding
import app.util.CoroutineLauncher
import app.util.AppSession
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import checkout.HomeViewModel2

class BrandHomeFragment : BaseFragment() {
    private var binding: BrandHomeBinding? = null
    /**
     * Held through a SoftReference, so get() can return null once the adapter is collected;
     * update(), onPause() and onDestroyView() then skip their work.
     */
    private var brandAdapter: SoftReference<HomeAdapter>? = null
    /**
     * Filled from arguments only while null or empty, so a value already on the instance survives
     * a view re-creation.
     */
    private var brandName: String? = null
    private var brandTitle: String? = null
    val viewModel = HomeViewModel2()
    private var listBanners = ArrayList<BannerModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BrandHomeBinding.inflate(inflater, container, false)

        // Collection starts before init() launches the load, so the first event is not missed.
        // flowWithLifecycle pauses collection while the view is below STARTED and resumes it
        // afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { update(it) }
        }
        init()

        return binding?.root
    }

    fun init() {
        // Reassigning listBanners below does not change the list object passed here; banners reach
        // the adapter only through setBanners.
        val adapterHeader = context?.let { BannerAdapter(it, listBanners, ArrayList(), this) }!!
        val layoutManagerBanners = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.contentBinding?.recyclerViewHeader?.layoutManager = layoutManagerBanners
        binding?.contentBinding?.recyclerViewHeader?.adapter = adapterHeader
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding?.contentBinding?.recyclerViewHeader)
        listBanners = ArrayList()

        // Only an explicit false selects the SFCC banners; a null killSwitchModel or a null flag
        // falls through to the Amplience branch.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            if (AppSession.sfccBanners.isNotEmpty()) {
                listBanners.addAll(AppSession.sfccBanners)
                binding?.contentBinding?.rootView?.visibility = View.VISIBLE
                adapterHeader.setBanners(listBanners)
                // Called only when the list is non-empty, so the arrow helper sees one banner
                // (hide arrows) or several (show arrows).
                sfccGlobalBannerArrowsState()
            } else {
                binding?.contentBinding?.rootView?.visibility = View.GONE
            }
        } else {
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding?.contentBinding?.rootView?.visibility = View.VISIBLE
                binding?.contentBinding?.recyclerViewHeader?.visibility = View.VISIBLE
                adapterHeader.setBanners(AppSession.amplienceBanners, binding?.contentBinding?.rootView)
                ampGlobalBannerArrowsState()
            } else {
                binding?.contentBinding?.rootView?.visibility = View.GONE
            }
        }
        binding?.contentBinding?.imgBtnBack?.setOnClickListener {
            // At position 0 the back arrow does nothing; from position 2 it scrolls to 1, then the
            // adapter syncs to the layout manager.
            val visiblePosition = layoutManagerBanners.findFirstVisibleItemPosition()
            if (visiblePosition != 0) {
                binding?.contentBinding?.recyclerViewHeader?.smoothScrollToPosition(visiblePosition - 1)
                adapterHeader.scrollToPosition(layoutManagerBanners)

            }
        }
        binding?.contentBinding?.imgBtnNext?.setOnClickListener {
            val visiblePosition = layoutManagerBanners.findFirstVisibleItemPosition()
            // The item count comes from the attached adapter, so both banner sources stop at the
            // last banner.
            if (visiblePosition != layoutManagerBanners.itemCount - 1) {
                binding?.contentBinding?.recyclerViewHeader?.smoothScrollToPosition(visiblePosition + 1)
                adapterHeader.scrollToPosition(layoutManagerBanners)
            }
        }
        if (brandName.isNullOrEmpty()) {
            brandName = arguments?.getString("brand_name")
        }
        if (brandTitle.isNullOrEmpty()) {
            brandTitle = arguments?.getString("brand_title")
        }
        showLoader()
        // The title is uppercased for display, while brandName is lowercased for the load request
        // below.
        binding?.titleText?.text = brandTitle?.uppercase()

        // With brandName "Bar" the request uses "ngaconnect-bar-layout" and "bar". A null
        // brandName skips the load, so no event arrives and the loader stays visible.
        CoroutineLauncher.launch(this) {
            brandName?.lowercase()?.let {
                viewModel.loadHomePage("ngaconnect-$it-layout", it)
            }
        }

        // The list starts empty; its items arrive through updateItems when a "success" event
        // reaches update().
        val itemList: List<BannerModel> = ArrayList()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapterReference = SoftReference(context?.let { HomeAdapter(it, itemList, true, binding?.recyclerView, brandName) }!!)
        brandAdapter = adapterReference
        binding?.recyclerView?.adapter = adapterReference.get()
        binding?.backButton?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun sfccGlobalBannerArrowsState() {
        // A single banner hides both arrows and more than one shows them; an empty list changes
        // neither.
        if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size == 1){
            binding?.contentBinding?.imgBtnBack?.let { imgBtnBack ->
                binding?.contentBinding?.imgBtnNext?.let { imgBtnNext ->
                    hideGlobalBannerArrows(imgBtnBack,imgBtnNext)
                }
            }
        } else if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size > 1){
            binding?.contentBinding?.imgBtnBack?.let { imgBtnBack ->
                binding?.contentBinding?.imgBtnNext?.let { imgBtnNext ->
                    showGlobalBannerArrows(imgBtnBack,imgBtnNext)
                }
            }
        }
    }

    private fun ampGlobalBannerArrowsState() {
        if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size == 1){
            binding?.contentBinding?.imgBtnBack?.let { imgBtnBack ->
                binding?.contentBinding?.imgBtnNext?.let { imgBtnNext ->
                    hideGlobalBannerArrows(imgBtnBack,imgBtnNext)
                }
            }
        } else if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size > 1){
            binding?.contentBinding?.imgBtnBack?.let { imgBtnBack ->
                binding?.contentBinding?.imgBtnNext?.let { imgBtnNext ->
                    showGlobalBannerArrows(imgBtnBack,imgBtnNext)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing players on pause stops playback while the screen is not in the foreground.
        brandAdapter?.get()?.getListAdapter()?.releaseAllPlayers()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds every row on return, so rows whose players were released in onPause are set up
        // again.
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The recommendations child is removed before super.onDestroyView. commitAllowingStateLoss
        // lets the removal go through even after instance state has been saved.
        childFragmentManager.findFragmentById(R.id.fragmentMonetateRecommendations)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.onDestroyView()
        brandAdapter?.get()?.getListAdapter()?.releaseAllPlayers()
        binding?.unbind()
        binding = null
    }

    /**
     * Events are matched by their toString() value. Any other value is ignored and leaves the
     * loader in its current state.
     */
    fun update(out: Any?) {
        when (out.toString()) {
            "api_error" -> {
                hideLoader()
                context?.let { GlobalFunctions.showErrorDialog(it, viewModel.errorMessage) }
            }

            "error" -> {
                hideLoader()
                // Guards getString and the Toast against a fragment no longer attached to an
                // activity.
                if (activity != null && isAdded) {
                    Toast.makeText(activity, getString(R.string.error_general), Toast.LENGTH_LONG).show()
                }
            }

            "success" -> {
                hideLoader()
                // The recommendations fragment is set up before the list items are handed to the
                // adapter.
                initMonetateFragment()
                brandAdapter?.get()?.updateItems(viewModel.components)
            }
        }
    }

    private fun hideLoader() {
        binding?.loadingAnimation?.visibility = View.GONE
    }

    private fun showLoader() {
        binding?.loadingAnimation?.visibility = View.VISIBLE
    }
    private fun initMonetateFragment() {
        val storeModel = MyApplication.killSwitchModel
        // Both flags must be exactly true; a null store model or sub-brand counts as disabled.
        if (storeModel?.isNGAMonetateEnabledAndroid == true && getSubBrand(brandName)?.isClpRecoEnabledAndroid == true) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Checked inside the coroutine, so repeated "success" events never add a second
                // recommendations fragment while one is present.
                if (childFragmentManager.findFragmentById(R.id.fragmentMonetateRecommendations) == null && activity != null && isAdded) {
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentMonetateRecommendations,
                            MonetateFragment.get(
                                "brand",
                                getSubBrand(brandName)?.monetatePageType.toString()
                            )
                        )
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
