/*
 * Shows a horizontal pager of product media at full screen width, with a strip of fit sizes below
 * it. onCreateView calls init, which reads the images, sizes, product id, category and start index
 * from the fragment arguments, builds both adapters, and collects viewModel.uiState for as long as
 * the view lives. FitSizeAdapter gets this fragment as its ProductDetailSizeListener, so picking a
 * size comes back through changingFitSize. That method fetches new images for the pager, using the
 * ProductDetailFragment found by tag. A "cross_clicked" state closes the screen, and onResume and
 * onDestroyView switch GlobalFunctions.isFullScreenImagesVisible on and off.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.getDisplayMetrics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.gson.Gson
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import app.binding.FragmentProductImagesBinding
import app.ui2.FitSizeAdapter
import app.ui2.ProductMediaAdapter
import app.util.PdpImageItemDecoration
import app.util.ProductDetailCache
import app.api3.ProductDetailSizeListener
import checkout.CrossClickViewModel2
import kotlinx.coroutines.launch
import java.util.Locale

@StabilityInferred(parameters = 0)
class ProductImagesFragment : BaseFragment(), ProductDetailSizeListener {

    lateinit var binding: FragmentProductImagesBinding
    lateinit var adapterProductsImages: ProductMediaAdapter
    /**
     * The adapter is built with this list, but changingFitSize swaps in a new list, so after that
     * the adapter only sees the new images through setImages.
     */
    private var listImages: ArrayList<ProductDetailImages> = ArrayList()
    lateinit var layoutManagerImages: LinearLayoutManager
    private var productId: String = ""
    private var subCategory: String = ""
    val viewModel = CrossClickViewModel2()
    lateinit var adapterSize: FitSizeAdapter

    // Reload the images for the chosen fit size, limited to the selected swatch color if one is set
    override fun changingFitSize(position: Int) {
        // Scrolling to the first item before the swap keeps the pager's position inside the new
        // list, which may be shorter than the old one.
        layoutManagerImages.scrollToPosition(0)
        listImages = ArrayList()

        // If no fragment has this tag, listImages stays empty and the pager is given an empty
        // list.
        activity?.supportFragmentManager?.findFragmentByTag(
            getString(R.string.fragment_id_product_detail)
        )?.let {
            (activity?.supportFragmentManager?.findFragmentByTag(
                getString(R.string.fragment_id_product_detail)
            ) as ProductDetailFragment?)?.let {
                // A blank swatch color means no color is chosen, so the fit's default images are
                // used; a null result for a color leaves the list empty.
                if (it.selectedSwatchColor.isBlank()) {
                    listImages.addAll(ProductDetailCache.getDefaultImagesForFit(position))
                } else {
                    ProductDetailCache.getImagesForFit(
                        it.selectedSwatchColor,
                        position
                    )?.let { images ->
                        listImages.addAll(images)
                    }
                }
            }
        }
        adapterProductsImages.setImages(listImages)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_product_images, container, false
        )
        binding.setViewModel(viewModel)
        init()
        return binding.root
    }

    fun init() {

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and the
        // launch ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                update(it)
            }
        }

        // This is null only when there are no arguments; a missing key inside a Bundle gives 0.
        val index = arguments?.getInt("index")
        // "product_images" and "sizes" must each hold a JSON array: one of ProductDetailImages
        // objects, the other of strings.
        listImages.addAll(
            Gson().fromJson(
                arguments?.getString("product_images"), Array<ProductDetailImages>::class.java
            ).toList()
        )
        var list = arguments?.getString("sizes")

        // A missing key becomes the text "null" here, not an empty string.
        productId = arguments?.getString("product_id").toString()
        subCategory = arguments?.getString("primary_cat").toString()
        val fitSize = ArrayList<String>()
        fitSize.addAll(
            Gson().fromJson(
                list, Array<String>::class.java
            ).toList()
        )

        adapterProductsImages = context?.let {
            ProductMediaAdapter(it, listImages, productId, subCategory)
        }!!
        layoutManagerImages = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        activity?.let {
            // The pager height is 1.45 times the screen width; for example, 1080 px wide gives
            // int(1566.0) = 1566 px tall.
            binding.recyclerImages.layoutParams.height =
                (it.getDisplayMetrics2().widthPixels * 1.45).toInt()
        }
        binding.recyclerImages.layoutManager = layoutManagerImages
        binding.recyclerImages.adapter = adapterProductsImages
        // The snap helper makes each fling settle on one whole item, so the first visible item is
        // the one shown.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerImages)
        binding.recyclerImages.addItemDecoration(PdpImageItemDecoration())
        binding.recyclerImages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Once scrolling settles on an item that is not a video, turn playback off
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A link that contains "vid" in any letter case counts as a video and is left
                    // to play; a null link leaves playback as it is.
                    val manager = binding.recyclerImages.layoutManager as LinearLayoutManager?
                    val position = manager!!.findFirstVisibleItemPosition()
                    val data = adapterProductsImages.images[position]
                    val link = data.link
                    if (link != null) {
                        if (!link.lowercase(Locale.ROOT).contains("vid")) {
                            adapterProductsImages.setPlayWhenVisible(false)
                        }
                    }
                }
            }
        })

        // This opens on the image that was tapped on the detail screen.
        index?.let {
            binding.recyclerImages.scrollToPosition(it)
        }

        adapterSize = context?.let {
            FitSizeAdapter(it, fitSize, this)
        }!!
        binding.recyclerSizes.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The detail screen's chosen fit is marked before the adapter is attached, so the first
        // draw already shows it.
        this.activity?.supportFragmentManager?.findFragmentByTag(
            getString(R.string.fragment_id_product_detail)
        )?.let {
            run {
                (activity?.supportFragmentManager?.findFragmentByTag(
                    getString(R.string.fragment_id_product_detail)
                ) as ProductDetailFragment?)?.let {
                    adapterSize.setSelectedIndex(
                        it.fitSizeSelected
                    )
                }
            }
        }
        binding.recyclerSizes.adapter = adapterSize
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GlobalFunctions.isFullScreenImagesVisible = false
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isFullScreenImagesVisible = true
        setPdpActivityResult()
    }


    /**
     * The state is matched by its string form, and every state other than "cross_clicked" is
     * ignored.
     */
    fun update(p: Any?) {
        when (p.toString()) {
            "cross_clicked" -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}
