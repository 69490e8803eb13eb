/*
 * Shows a set of review photos as a horizontal gallery that moves one photo at a time, with a
 * close button that pops the back stack. newInstance fills reviewImagesList before the view
 * exists. onViewCreated then builds the adapter, layout manager, snap helper and decoration, and
 * passes that list to the adapter. onResume and onDestroyView set the shared
 * GlobalFunctions.isPageVisible flag before calling the setPdpActivity hooks.
 */
package com.elvatix.torrid.view.fragments.bazzarvoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.FragmentBvReviewImageViewBinding
import app.reviews.ReviewPhotoAdapter
import app.util.PdpImageItemDecoration
import com.bazaarvoice.bvandroidsdk.Photo
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.getDisplayMetrics2
import com.elvatix.torrid.view.fragments.BaseFragment

class BvReviewImageViewFragment : BaseFragment() {

    /**
     * Filled by newInstance and read once in onViewCreated, so photos added after the view is
     * built are not shown until setPhotos runs again.
     */
    val reviewImagesList : MutableList<Photo> = mutableListOf()
    private lateinit var adapterReviewImages : ReviewPhotoAdapter
    private lateinit var layoutManagerImages: LinearLayoutManager

    private var binding: FragmentBvReviewImageViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBvReviewImageViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before setPdpActivityPageView so that call sees the page as hidden.
        GlobalFunctions.isPageVisible = false
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        // Set before setPdpActivityResult so that call sees the page as visible.
        GlobalFunctions.isPageVisible = true
        setPdpActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if context is null, so this relies on the fragment being attached when its
        // view is created.
        adapterReviewImages = context?.let {  ReviewPhotoAdapter(it , arrayListOf()) }!!
        layoutManagerImages = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Image pager height scales with the screen width
        activity?.apply {
        // A screen 1080 px wide gives a pager height of (1080 × 1.45).toInt() = 1566 px.
        binding?.recyclerView?.layoutParams?.height = (getDisplayMetrics2().widthPixels * 1.45).toInt()}
        binding?.recyclerView?.layoutManager = layoutManagerImages
        binding?.recyclerView?.adapter = adapterReviewImages
        val snapHelper = PagerSnapHelper()
        // Makes each fling settle on exactly one photo, so the list behaves like a pager.
        snapHelper.attachToRecyclerView(binding?.recyclerView)
        binding?.recyclerView?.addItemDecoration(PdpImageItemDecoration())
        adapterReviewImages?.setPhotos(reviewImagesList)
        binding?.closeButton?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }


    companion object{
        fun newInstance(photos: List<Photo>): BvReviewImageViewFragment {
            val fragment = BvReviewImageViewFragment()
            fragment.reviewImagesList?.addAll(photos)
            return fragment
        }
    }
}
