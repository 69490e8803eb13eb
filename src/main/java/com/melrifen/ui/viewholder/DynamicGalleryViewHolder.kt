/*
 * Renders one dynamic gallery cell from a shared DynamicGalleryViewModel. bind reads this cell's
 * view model from dynamicGalleryCellViewModelList at the holder's adapterPosition and styles the
 * card, header and footer from the model's config getters. It also loads the header thumbnail and
 * bundle image with Glide. Tapping the footer's call-to-action notifies the model, passes the view
 * to ClickListenerUtils.preventMultipleClick and, when the model allows it, opens the product list
 * screen for the cell's bundle. headerContextConfigs and bind each look up the cell by
 * adapterPosition, so both expect the holder to be bound at a valid position in that list.
 */
package com.melrifen.ui.viewholder

import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.model.DynamicGalleryConfig
import com.melrifen.ui.utils.ClickListenerUtils
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.viewmodel.DynamicGalleryCellViewModel
import com.melrifen.ui.viewmodel.DynamicGalleryViewModel

/**
 * @suppress
 */
internal class DynamicGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  private val imgHeaderThumbnail: AppCompatImageView = view.findViewById(R.id.imgHeaderThumbnail)
  private val tvPairingMessage: AppCompatTextView = view.findViewById(R.id.tvPairingMessage)
  private val tvItemName: AppCompatTextView = view.findViewById(R.id.tvItemName)
  private val tvShopThisLook: AppCompatTextView = view.findViewById(R.id.tvShopThisLook)

  private val imgBundle: AppCompatImageView = view.findViewById(R.id.imgBundle)
  private val clHeader: ConstraintLayout = view.findViewById(R.id.clHeader)
  private val clFooter: ConstraintLayout = view.findViewById(R.id.clFooter)
  private val cardView: CardView = view.findViewById(R.id.cardView)

  /**
   * The footer container and its CTA text are styled separately. clFooter gets a background color
   * and padding. tvShopThisLook gets text, font, color, size, a background resource and its own
   * padding, with each dp value multiplied by the screen density.
   */
  private fun bottomLabelConfigs(model: DynamicGalleryViewModel) {
    val config: DynamicGalleryConfig.BottomLabel = model.bottomLabelConfigs()

    clFooter.setBackgroundColor(ContextCompat.getColor(clFooter.context, config.backgroundColor))
    var display = clFooter.resources.displayMetrics
    var density = display.density
    val paddingHorizontal = (config.paddingHorizontal * density).toInt()
    val paddingVertical = (config.paddingVertical * density).toInt()
    clFooter.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

    tvShopThisLook.text = config.ctaTitle
    tvShopThisLook.typeface = ResourcesCompat.getFont(
        tvShopThisLook.context, config.fontFamilyAndWeight
    )
    tvShopThisLook.setTextColor(ContextCompat.getColor(tvShopThisLook.context, config.fontColor))
    tvShopThisLook.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize)
    tvShopThisLook.setBackgroundResource(config.ctaBackgroundColor)

    display = tvShopThisLook.resources.displayMetrics
    density = display.density
    val ctaPaddingHorizontal = (config.ctaPaddingHorizontal * density).toInt()
    val ctaPaddingVertical = (config.ctaPaddingVertical * density).toInt()
    tvShopThisLook.setPadding(
        ctaPaddingHorizontal,
        ctaPaddingVertical,
        ctaPaddingHorizontal,
        ctaPaddingVertical,
    )
  }

  private fun headerContextConfigs(model: DynamicGalleryViewModel) {
    // The cell is looked up by adapterPosition. If the list is null, galleryBundle is null, so
    // Glide is given a null URL and both text views are set to null text.
    var galleryBundle = model.dynamicGalleryCellViewModelList?.get(adapterPosition)?.headerDetails

    val config: DynamicGalleryConfig.HeaderContext = model.headerContextConfigs()

    clHeader.setBackgroundColor(ContextCompat.getColor(clHeader.context, config.backgroundColor))
    var display = clHeader.resources.displayMetrics
    var density = display.density
    val paddingHorizontal = (config.paddingHorizontal * density).toInt()
    val paddingVertical = (config.paddingVertical * density).toInt()
    clHeader.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

    Glide.with(imgHeaderThumbnail).load(galleryBundle?.imageUrl).into(imgHeaderThumbnail)
    imgHeaderThumbnail.setBackgroundResource(config.imageBackgroundColor)

    tvPairingMessage.text = galleryBundle?.pairingMessage
    tvPairingMessage.typeface = ResourcesCompat.getFont(
        tvPairingMessage.context, config.titleFontFamilyAndWeight
    )
    tvPairingMessage.setTextColor(ContextCompat.getColor(tvPairingMessage.context, config.titleFontColor))
    tvPairingMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleFontSize)

    tvItemName.text = galleryBundle?.productName
    tvItemName.typeface = ResourcesCompat.getFont(
        tvItemName.context, config.productNameFontFamilyAndWeight
    )
    tvItemName.setTextColor(ContextCompat.getColor(tvItemName.context, config.productNameFontColor))
    tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.productNameFontSize)
    // productNameVerticalSpacing is converted from sp to px by applyDimension and added as extra
    // line spacing with multiplier 1. For example, 4 sp at a scaled density of 3 gives 12 px
    // between lines.
    tvItemName.setLineSpacing(
      TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP, config.productNameVerticalSpacing, tvItemName.resources.displayMetrics
      ), 1f
    )
  }

  private fun widgetConfigs(model: DynamicGalleryViewModel) {
    val config = model.widgetConfigs()

    val display = cardView.resources.displayMetrics
    val density = display.density
    // The corner radius is converted from dp to px and kept as a float. For example, 8 at density
    // 2.0 gives 16 px.
    cardView.radius =  config.cornerRadius * density
    cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, config.backgroundColor))
  }

  fun bind(dynamicGalleryViewModel: DynamicGalleryViewModel) {
    // The widget and header are styled before the bundle image loads, and the footer after it.
    // Each step reads its own config from the model.
    widgetConfigs(dynamicGalleryViewModel)
    headerContextConfigs(dynamicGalleryViewModel)

    // This is the same lookup headerContextConfigs makes. It is captured here so the click handler
    // opens the bundle that was current at bind time.
    val galleryBundle: DynamicGalleryCellViewModel? = dynamicGalleryViewModel.dynamicGalleryCellViewModelList?.get(adapterPosition)
    Glide.with(imgBundle).load(galleryBundle?.bundleUrl).into(imgBundle)

    bottomLabelConfigs(dynamicGalleryViewModel)
    // The listener is replaced on every bind. onClick receives the position read at tap time,
    // while the bundle opened is the one captured at bind.
    tvShopThisLook.setOnClickListener {
      dynamicGalleryViewModel.onClick(adapterPosition)
      ClickListenerUtils.preventMultipleClick(it)
      // The product list opens only when the cell yields a bundle and shouldDisplayProductList
      // returns true. Otherwise the tap only reaches onClick and preventMultipleClick.
      galleryBundle?.galleryBundle()?.also { bundle ->
        if (dynamicGalleryViewModel.shouldDisplayProductList()) {
          ProductListScreenManager.openOutfitBundleProductListScreen(
            context = it.context,
            outfitBundle = bundle,
            productListScreenConfig = dynamicGalleryViewModel.galleryProductListScreenConfig(),
          )
        }
      }
    }
  }
}
