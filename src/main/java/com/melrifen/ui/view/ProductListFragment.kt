/*
 * Shows one outfit's items as a product list inside a bottom sheet dialog. newInstance puts the
 * Outfit into the arguments, keeps the screen config in a plain field and registers the fragment
 * with ProductListScreenManager under the outfit's requestId, which closeProductListScreen later
 * uses to dismiss it. onCreateView passes the config and outfit to ItemFragmentViewModel and
 * styles the header. updateViews then reloads the list on every outfit the ViewModel emits,
 * forwarding item events to the config's listener. A companion reference tracks the latest
 * instance and is cleared on destroy only if it still points at that instance.
 */
package com.melrifen.ui.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.R
import com.melrifen.ui.MelrifenUIApi
import com.melrifen.ui.model.OutfitInfo
import com.melrifen.ui.model.OutfitItemInfo
import com.melrifen.ui.model.ProductListScreenConfig
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.ProductListListener
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.utils.ProductListTemplate
import com.melrifen.ui.utils.openWebView
import com.melrifen.ui.viewmodel.ItemFragmentViewModel
import kotlinx.coroutines.launch

class ProductListFragment : BottomSheetDialogFragment() {
    private lateinit var itemFragmentViewModel: ItemFragmentViewModel
    /**
     * Set only by newInstance and never written into the arguments, so a fragment the system
     * recreates starts with this null, and onStart then falls back to the expanded state.
     */
    private var productListScreenConfig: ProductListScreenConfig? = null

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each view creation makes this instance the companion's current one.
        productListFragment = this
        itemFragmentViewModel =
            ViewModelProvider(this)[ItemFragmentViewModel::class.java]
        // Hands the config to the ViewModel only when the field is set; when it is null, the
        // ViewModel keeps whatever config it already holds.
        productListScreenConfig?.let {
            itemFragmentViewModel.productListScreenConfig(it)
        }
        val view = inflater.inflate(R.layout.product_list_fragment, container, false)
        val closeButton: ImageView = view.findViewById(R.id.closeSheet)
        // as? yields null when the argument is missing or is not an Outfit, and then no outfit is
        // passed to the ViewModel below.
        val outfit = arguments?.getSerializable(Constants.ITEM_LIST_SERIALIZABLE_KEY) as? Outfit
        // The header's text, font, size in sp, color resource and gravity all come from the config
        // the ViewModel holds; without one, the header keeps its layout styling.
        itemFragmentViewModel.productListScreenConfig?.let { productListScreenConfig ->
            view.findViewById<AppCompatTextView>(R.id.txtProduct).apply {
                text = productListScreenConfig.itemListHeader.title
                typeface = ResourcesCompat.getFont(
                    this.context,
                    productListScreenConfig.itemListHeader.fontFamilyAndWeight
                )
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    productListScreenConfig.itemListHeader.fontSize.toFloat()
                )
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        productListScreenConfig.itemListHeader.fontColor
                    )
                )
                gravity = productListScreenConfig.itemListHeader.productListScreenHeaderAlign.value
            }
        }
        // Relies on the ViewModel config already being set above, because updateViews returns
        // early without it.
        updateViews(view)
        outfit?.let {
            itemFragmentViewModel.outfit(it)
        }
        closeButton.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        itemFragmentViewModel.clearProductListScreenInstance()
        // The identity check stops an older instance's destroy from clearing the reference to a
        // newer one made by newInstance.
        if (productListFragment === this) {
            productListFragment = null
        }
    }

    /**
     * Tints the product_list_background drawable with colorId and makes it the layout's
     * background; if the drawable cannot be loaded, the background is left unchanged.
     */
    private fun productListBackgroundColor(view: RelativeLayout, colorId: Int) {
        val drawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.product_list_background
        ) ?: return
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(requireContext(), colorId))
        view.background = wrappedDrawable
    }

    private fun updateViews(view: View) {
        // Without a config, nothing is tinted and the outfit flow is never collected, so the list
        // stays empty.
        val productListScreenConfig = itemFragmentViewModel.productListScreenConfig ?: return
        val parentLayout: RelativeLayout = view.findViewById(R.id.parentLayout)
        productListBackgroundColor(
            parentLayout,
            productListScreenConfig.productListConfig.itemBackgroundColor
        )
        // Each outfit emitted while the fragment's lifecycle scope is active reloads rvProductList
        // with a Standard template built from the same config.
        lifecycleScope.launch {
            itemFragmentViewModel.outfit.collect {
                view.findViewById<MelrifenUIApi>(R.id.rvProductList)
                    .load(
                        outfit = it,
                        productListTemplate = ProductListTemplate.Standard(
                            productListConfig = productListScreenConfig.productListConfig,
                            productListListener = ProductListListener(
                                onOutfitItemView = { melrifenOutfit: OutfitInfo, item: OutfitItemInfo ->
                                    productListScreenConfig.productListListener?.onOutfitItemView?.invoke(
                                        melrifenOutfit,
                                        item
                                    )
                                },
                                onOutfitItemClick = { melrifenOutfit: OutfitInfo, item: OutfitItemInfo ->
                                    productListScreenConfig.productListListener?.onOutfitItemClick?.let { listener ->
                                        listener.invoke(melrifenOutfit, item)
                                    } ?: run {
                                        // A click opens the item's affiliate link in a web view
                                        // only when the config has no click listener; view and
                                        // swap events are dropped when their listeners are absent.
                                        requireContext().openWebView(item.outfitItem.affiliateLink)
                                    }
                                },
                                onItemSwap = { itemIndex, column, row ->
                                    productListScreenConfig.productListListener?.onItemSwap?.invoke(
                                        itemIndex,
                                        column,
                                        row
                                    )
                                }
                            )
                        )
                    )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's content view sits inside the bottom sheet container, so the behavior is
        // taken from its parent; the state comes from the field, not the ViewModel, and defaults
        // to expanded.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.state = productListScreenConfig?.presentationStyle?.value
            ?: BottomSheetBehavior.STATE_EXPANDED
        // Caps the sheet width at the outfit_item_width dimension, truncated to whole pixels.
        bottomSheetBehavior.maxWidth =
            resources.getDimension(R.dimen.outfit_item_width).toInt()
    }

    companion object {
        private var productListFragment: ProductListFragment? = null

        fun newInstance(
            outfit: Outfit,
            productListScreenConfig: ProductListScreenConfig
        ): ProductListFragment {
            // Every call replaces the companion reference, so it tracks only the most recently
            // built fragment.
            productListFragment = ProductListFragment()
            productListFragment?.productListScreenConfig = productListScreenConfig
            val args = Bundle()
            args.putSerializable(Constants.ITEM_LIST_SERIALIZABLE_KEY, outfit)
            productListFragment?.arguments = args
            productListFragment?.let {
                // The outfit's requestId is the key that closeProductListScreen later uses to
                // dismiss this fragment.
                ProductListScreenManager.saveProductListInstance(
                    outfit.requestId,
                    it
                )
            }
            return productListFragment as ProductListFragment
        }

        fun closeProductListScreen(requestId: String) {
            ProductListScreenManager.dismissProductListScreen(requestId)
        }
    }
}
