/*
 * Shows products in a two-column grid and pages in more as the user scrolls, delegating paging
 * state and fetches to the ProductListMasterFragment found by tag. onCreateView inflates the
 * binding, attaches the view model and only then calls init, which wires the price-event
 * collector, adapter and scroll listener. Colour changes from the adapter come back through
 * onColorChanged, and each resume reports a page view.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.api3.ColorChangedListener
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import app.util.EmbraceLogger
import app.util.CoroutineLauncher
import app.util.EndlessRecyclerOnScrollListener
import app.ui2.ProductListAdapter2
import kotlinx.coroutines.launch
import checkout.ProductListViewModel2
import app.binding.RecyclerListBinding

class ProductListFragment : BaseFragment(), ColorChangedListener {
    val viewModel = ProductListViewModel2()
    lateinit var binding: RecyclerListBinding

    /**
     * Read once on first use; null when there are no arguments or the key is absent, and handed to
     * the adapter as is.
     */
    private val categoryId by lazy { arguments?.getString("com.elvatix.torrid.arg.category_id") }
    private var productListAdapter: ProductListAdapter2? = null

    fun update(o: Any?) = Unit

    fun init() {
        // Collection pauses below STARTED and is cancelled when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { update(it) }
        }

        // BaseActivity has no toolbar of its own: the list's header is its master fragment's.
        // The master fragment is only resolved once; the scroll listener relies on it for paging.
        var fragmentP: ProductListMasterFragment? = null
        // If no fragment has this tag, fragmentP stays null, so the listener reports neither last
        // page nor loading and loadMoreItems does nothing.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_product_list))
        if (fragment != null) {
            val productListMaster = activity?.supportFragmentManager?.findFragmentByTag(
                getString(R.string.fragment_id_product_list)
            ) as? ProductListMasterFragment
            fragmentP = productListMaster
            val csCategoriesObj = productListMaster?.csCategoriesObj
            if (csCategoriesObj != null) {
                csCategoriesObj.parentCategoryId
            }
        }

        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = layoutManager

        // Starts empty and is then refilled from products already held by the view model, so a
        // recreated view keeps earlier items.
        productListAdapter = ProductListAdapter2(context,
            ArrayList(),
            categoryId,
            this, false)

        binding.recyclerView.adapter = productListAdapter
        if (!viewModel.products.isNullOrEmpty()) {
            productListAdapter?.updateList(viewModel.products!!)
        }

        binding.recyclerView.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener(layoutManager) {

            override fun isLastPage(): Boolean {
                return fragmentP?.viewModel?.isLastPage ?: false
            }

            override fun isLoading(): Boolean {
                return fragmentP?.viewModel?.isLoading ?: false
            }

            override fun loadMoreItems() {
                val pmf = fragmentP ?: return
                // Set before launching so isLoading() reports true and further scroll callbacks
                // skip loading while the flag stays set.
                pmf.viewModel.isLoading = true
                // Search paging passes the count of products in this fragment's view model, for
                // example 40 after two pages of 20, or 0 when the list is null.
                if (pmf.isBloomSearch()) {
                    CoroutineLauncher.launch(this@ProductListFragment) {
                        pmf.viewModel.fetchSearchResults(
                            pmf.viewModel.categoryId,
                            viewModel.products?.size ?: 0,
                            pmf.model
                        )
                    }
                    // Prevents the category fetch below from also being launched.
                    return
                }
                CoroutineLauncher.launch(this@ProductListFragment) {
                    pmf.viewModel.fetchProductList(pmf.model)
                }
            }

            override fun visibleRange(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
            }
        })
    }

    /**
     * Only logs; toString turns a null id or code into the text "null".
     */
    override fun onColorChanged(productId: String?, colorsList: List<*>?, colorCode: String?, itemSeqNo: Int?) {
        EmbraceLogger.logInfoWithProps("Not yet implemented", mapOf(
            "productId" to productId.toString(),
            "colorName" to colorCode.toString(),
        ))
    }

    companion object {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned before init, which reads binding.recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false)
        binding.viewModel = viewModel
        init()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from other screens.
        trackGranifyPageView(
            pageType = PageType.OTHER,
            uniquePath = "page_product_list"
        )
    }
}
