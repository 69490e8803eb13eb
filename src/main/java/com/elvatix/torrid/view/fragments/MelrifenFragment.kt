/*
 * Shows outfit looks for one product in a Compose view hosted by a data-binding layout. onCreate
 * reads the product id from the arguments. onCreateView then inflates the binding, launches
 * collectors tied to the view lifecycle, and emits that id to the view model. The product-id
 * collector asks for outfits only when both Melrifen names are set. Each outfits emission maps the
 * view model's current outfit data into OutfitItem lists, renders them, and reports to the parent
 * listener.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ComposeFooterBinding
import checkout.OutfitsViewModel
import com.elvatix.torrid.model.Melrifen
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.melrifen.styliticsdata.model.Outfits
import com.torrid.android.R
import app.mimelor.MimeLorItWithSwapHandler
import app.mimelor.OutfitItem
import kotlinx.coroutines.launch
import app.api3.ProductDetailInseamListener
import app.util.ProductDetailCache

class MelrifenFragment : BaseFragment() {
    private var productId: String = ""
    /**
     * Non-null only from onCreateView until onDestroyView, so every use goes through a safe call.
     */
    var binding: ComposeFooterBinding? = null
        private set
    private val outfitsViewModel: OutfitsViewModel by viewModels()
    /**
     * Assigned in onCreateView from the parent fragment and told true on each outfits emission.
     */
    internal var melrifenInterface: ProductDetailInseamListener? = null

    internal fun displayOutfitsDataUsingTemplate() {
        // Reads the view model's stored outfitsData, not the value the flow emitted.
        outfitsWithDefaultProductList(outfitsViewModel.outfitsData)
    }

    private fun outfitsWithDefaultProductList(outfits: Outfits) {
        // An empty outfit list leaves the Compose view's content untouched.
        if (outfits.list.isNotEmpty()) {
            val looksList = outfits.list.map {
                // Each look becomes a list of OutfitItem, and a look with null items becomes an
                // empty list. The item id is itemId as text, for example 42 gives "42". The
                // product id is the "variant_id" entry, or empty when that is missing. The image
                // prefers largeImageUrl over imageUrl.
                it.items?.map { it.let { OutfitItem(id = it.itemId.toString(), productId = it.otherClientItemIds?.getOrDefault("variant_id", "")?.toString() ?: "", nameState = mutableStateOf(it.name?: ""), imageUrlState = mutableStateOf(it.largeImageUrl ?: it.imageUrl?: ""), originalPriceState = mutableStateOf(it.priceLocalized ?: ""), salePriceState = mutableStateOf(it.salePriceLocalized?: ""), otherClientItemIds = mutableStateOf(it.otherClientItemIds)) } } ?: emptyList()
            }

            // After onDestroyView the binding is null, so rendering is skipped.
            binding?.composeView?.setContent {
                MimeLorItWithSwapHandler(
                    outfitsViewModel,
                    looksList,
                    drawableLeftArrow = R.drawable.ic_melrifen_wdget_left,
                    drawableRightArrow = R.drawable.ic_melrifen_widget_right,
                    onItemClicked = { productId ->
                        context?.let {
                            // The context check skips navigation if the click lands after the
                            // fragment is detached; an item without a variant id opens nothing.
                            if (productId.isNotEmpty()) ProductDetailCache.openProduct(productId, context = it)
                        }
                    })
            }

        }

    }

    internal fun requestOutfits(masterId: String) {
        val melrifen: Melrifen? = outfitsViewModel.keysModel.melrifen
        // Both client and user names must be non-empty. Otherwise no search runs and no outfits
        // arrive.
        if (melrifen?.Melrifen_Client_Name.isNullOrEmpty()
                .not() && outfitsViewModel.keysModel.melrifen?.Melrifen_User_Name.isNullOrEmpty()
                .not()
        ) outfitsViewModel.searchOutfitsByMasterId(
            masterId
        )
    }

    private fun updateViews() {

        viewLifecycleOwner.lifecycleScope.launch {
            outfitsViewModel.outfitsFlow
                .collect {
                    // Every emission re-renders the whole list from the view model's current data.
                    displayOutfitsDataUsingTemplate()
                    melrifenInterface?.onDataReceived(true)
                }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            outfitsViewModel.productIdFlow.collect {
                requestOutfits(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            outfitsViewModel.errorFlow
                .collect(MelrifenFragmentUpdateViewsClosure3x1(this@MelrifenFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            outfitsViewModel.throwableFlow
                .collect(MelrifenFragmentUpdateViewsClosure4x1(this@MelrifenFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            outfitsViewModel.outfitListFlow
                .collect(MelrifenFragmentUpdateViewsClosure5x1(this@MelrifenFragment))
        }



    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is absent, calling toString on the null result stores the text
            // "null", not an empty string.
            productId = it.getString("product_id").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_melrifen,
            container,
            false
        )
        binding?.viewModel = outfitsViewModel
        // This cast throws if the parent is not a ProductDetailFragment, so the fragment must be
        // hosted by one.
        melrifenInterface = parentFragment as ProductDetailFragment

        // Collectors are launched on the view lifecycle, so they end when the view is destroyed
        // and a recreated view launches a fresh set.
        updateViews()
        // Emitted after the collectors are launched, so the product-id collector can turn it into
        // requestOutfits.
        outfitsViewModel.emitProductId(productId)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and dropping the reference keeps the destroyed view from being held past its
        // lifecycle.
        binding?.unbind()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(productId: String) =
            MelrifenFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same key that onCreate reads back.
                    putString("product_id", productId)
                }
            }
    }
}
