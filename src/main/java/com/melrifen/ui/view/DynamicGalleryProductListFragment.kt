/*
 * Shows an outfit bundle's product list in a bottom sheet. newInstance builds the view model from
 * the bundle and screen config and registers the fragment under the bundle's request id.
 * onCreateView inflates the layout, wires the close button, styles the header and background from
 * the config, and loads the bundle into the list, sending item views and clicks to the view model.
 * onStart then sets the sheet's state and maximum width.
 */
package com.melrifen.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.ui.R
import com.melrifen.ui.MelrifenUIApi
import com.melrifen.ui.model.OutfitBundleProductListListener
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.utils.changeDrawableColor
import com.melrifen.ui.viewmodel.GalleryItemFragmentViewModel

class DynamicGalleryProductListFragment : BottomSheetDialogFragment() {

    /**
     * Set only in newInstance, so reading it in an instance made any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var galleryItemFragmentViewModel: GalleryItemFragmentViewModel

    companion object {
        fun newInstance(
            outfitBundle: OutfitBundle,
            outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig
        ): DynamicGalleryProductListFragment {
            // apply runs on the new fragment, so the view model and the registration are in place
            // before the caller gets it back.
            return DynamicGalleryProductListFragment().apply {
                galleryItemFragmentViewModel =
                    GalleryItemFragmentViewModel(outfitBundle, outfitBundleProductListScreenConfig)
                ProductListScreenManager.saveProductListInstance(outfitBundle.requestId, this)
            }
        }
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    private fun productListBackgroundColor(view: RelativeLayout, color: Int) {
        // Uses pl_screen_background as given back by changeDrawableColor with the configured
        // color.
        val newDrawable = requireContext().changeDrawableColor(R.drawable.pl_screen_background,color)
        view.background =  newDrawable
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Not attached here, because the fragment framework adds the returned view to its
        // container itself.
        val view = inflater.inflate(R.layout.product_list_fragment, container, false)
        val closeSheetImage = view.findViewById<AppCompatImageView>(R.id.closeSheet)

        closeSheetImage.setOnClickListener {
            dismiss()
        }

        updateViews(view)
        return view
    }

    private fun updateViews(view: View) {
        val screenConfig = galleryItemFragmentViewModel.screenConfigs()
        view.findViewById<AppCompatTextView>(R.id.txtProduct).apply {
            text = screenConfig.itemListHeader.title
            // The header's font resource from the config is resolved through ResourcesCompat
            // against this view's context.
            typeface = ResourcesCompat.getFont(context,
                screenConfig.itemListHeader.fontFamilyAndWeight
            )
            // The configured size is read as scale-independent pixels, so it follows the user's
            // font scale.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                screenConfig.itemListHeader.fontSize
            )
            // fontColor is a color resource id, resolved to a color int here.
            setTextColor(ContextCompat.getColor(context, screenConfig.itemListHeader.fontColor))
            // The header's alignment comes from the gravity value held by the configured align
            // option.
            gravity = screenConfig.itemListHeader.productListScreenHeaderAlign.value
        }

        val productListBackgroundLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        productListBackgroundColor(productListBackgroundLayout,screenConfig.productListConfigs.backgroundColor)

        // Loads the bundle into the list with the product list config; item views go to the view
        // model as they are, and item clicks also carry the hosting activity.
        view.findViewById<MelrifenUIApi>(R.id.rvProductList).load(
            outfitBundle = galleryItemFragmentViewModel.galleryBundle(),
            outfitBundleProductListConfig = galleryItemFragmentViewModel.screenConfigs().productListConfigs,
            listener = OutfitBundleProductListListener(
                onOutfitItemView = { galleryBundleInfo, galleryBundleItemInfo ->
                    galleryItemFragmentViewModel.onItemView(galleryBundleInfo, galleryBundleItemInfo)
                }, onOutfitItemClick = { galleryBundleInfo, galleryBundleItemInfo ->
                    galleryItemFragmentViewModel.onItemClick(
                        requireActivity(), galleryBundleInfo, galleryBundleItemInfo
                    )
                })
        )
    }

    override fun onStart() {
        super.onStart()
        // The sheet's behavior is attached to the parent of this fragment's root view, which
        // exists by now because onCreateView has run.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        // The opening state comes from the configured presentation style.
        behavior.state = galleryItemFragmentViewModel.screenConfigs().presentationStyle.value
        // getDimension gives pixels as a float, and toInt drops any fraction.
        behavior.maxWidth = resources.getDimension(R.dimen.outfit_item_width).toInt()
    }
}
