/*
 * Drives the availability and selection-error parts of the product detail screen for a
 * ProductDetailFragment. A caller hands over the binding, view model and fragment through
 * initHelper and drops them with clearRefs. In between, each method that reads selection state
 * runs inside the fragment's scope and does nothing once the fragment reference is null. Flags on
 * the fragment decide which error is raised, which variant sets the product ID and price, and
 * which colour swatches are greyed out. These flags cover which option rows are shown and chosen,
 * the swatch colour and the fulfillment fragment's state.
 */
package com.elvatix.torrid.view.fragments.pdp

import android.view.View
import checkout.ProductDetailViewModel
import androidx.core.content.ContextCompat.getColor
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.model.ProductDetailVariants
import com.elvatix.torrid.view.fragments.BaseFragment.ToggleBackgroundDrawable
import com.elvatix.torrid.view.fragments.BaseFragment.VariantTypes
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import java.util.Locale
import app.ui.isFragmentActive
import app.ui.setDescriptionText
import app.util.ProductDetailCache

class AvailabilityHelper {

  private var productDetailFragment: ProductDetailFragment? = null

  private var binding: FragmentProductDetailBinding? = null
  private var viewModel: ProductDetailViewModel? = null

  /**
   * Until this runs, every fragment-scoped method here does nothing. It returns the same instance
   * so construction and setup can be chained.
   */
  fun initHelper(
    binding: FragmentProductDetailBinding,
    viewModel: ProductDetailViewModel,
    productDetailFragment: ProductDetailFragment,
  ): AvailabilityHelper {
    this.binding = binding
    this.viewModel = viewModel
    this.productDetailFragment = productDetailFragment
    return this
  }

  /**
   * After this, checkVariantSelection returns false and the other fragment-scoped methods return
   * without touching any view.
   */
  fun clearRefs() {
    binding = null
    productDetailFragment = null
    viewModel = null
  }

  /**
   * Always marks the add-to-bag button as clicked first. It returns true only when the fulfillment
   * fragment is initialized and active with neither ship nor pickup chosen, whether or not an
   * error was emitted. Otherwise, or with no fragment, it returns false.
   */
  fun checkVariantSelection(): Boolean = productDetailFragment?.run {
    isAtbButtonClicked = true
    when {
      isbopisFragmentInitialized && bopisFulfillmentFragment.isFragmentActive() && (!bopisFulfillmentFragment.isShipSelected && !bopisFulfillmentFragment
        .isPickupSelected) -> {
        when {
          // Branch order matters. With size shown but unchosen and inseam shown and chosen, the
          // first check fails and the third emits the size error.
          !isSizeSelected && isShowSizeOption && !isInseamSelected && isShowInseamOption -> viewModel.emitDefaultError()
          !isSizeSelected && isShowSizeOption && !isInseamSelected && !isShowInseamOption -> viewModel.emitErrorSize()
          !isSizeSelected && isShowSizeOption && isShowInseamOption -> viewModel.emitErrorSize()
          !isInseamSelected && isShowInseamOption -> viewModel.emitErrorInSeam()
        }
        true
      }
      else -> {
        false
      }
    }
  } ?: false

  fun setLayoutBackground(variantType: VariantTypes, drawable: Int) {
  }

  /**
   * SHOW maps to the red-bordered drawable; any other toggle value maps to the plain border.
   */
  fun changeBackground(
    variantType: VariantTypes,
    toggleBackgroundDrawable: ToggleBackgroundDrawable,
  ) {
    if (toggleBackgroundDrawable == ToggleBackgroundDrawable.SHOW) {
      setLayoutBackground(variantType, R.drawable.edit_text_red_border)
    } else {
      setLayoutBackground(variantType, R.drawable.edit_text_border)
    }
  }

  /**
   * The border turns red first in every case. The message then goes either to the fulfillment
   * fragment or to the priceText1 line on this screen.
   */
  fun showError(variantType: VariantTypes) {
    productDetailFragment?.run {
      this@AvailabilityHelper.changeBackground(variantType, ToggleBackgroundDrawable.SHOW)

      // The kill-switch flag must be exactly true, so a missing kill-switch model falls through to
      // the on-screen message.
      if (MyApplication.killSwitchModel?.enableBopis == true && isbopisFragmentInitialized && bopisFulfillmentFragment.isFragmentActive(
        )
      ) {
        bopisFulfillmentFragment.showAtbSelectionError(variantType)
      } else {
        binding?.priceText1?.visibility = View.VISIBLE

        when (variantType) {
          VariantTypes.SIZE -> {
            binding?.priceText1?.let { it.showError(R.string.select_size) }
          }

          VariantTypes.INSEAM -> {
            binding?.priceText1?.let { it.showError(R.string.select_inseam) }
          }

          VariantTypes.CALF -> {
            binding?.priceText1?.let { it.showError(R.string.select_calf_width) }
          }

          // DEFAULT, used when both size and inseam are missing, reuses the size prompt.
          VariantTypes.DEFAULT -> {
            binding?.priceText1?.let { it.showError(R.string.select_size) }
          }

          // Only the gift-card price prompt also recolours the text, reading the colour from the
          // text view's own context.
          VariantTypes.PRICE -> {
            binding?.priceText1?.let { it.showError(R.string.select_gift_card_price) }
            binding?.priceText1?.setTextColor(
              getColor(
                binding?.priceText1?.context!!,
                R.color.torrid_red
              )
            )
          }
        }
      }
    }
  }

  /**
   * Picks one error by priority: both missing, then size, then inseam, then calf. With everything
   * chosen, no error is shown.
   */
  fun updateErrorMessage() {
    productDetailFragment?.run {
      if (isShowSizeOption && isShowInseamOption && !isSizeSelected && !isInseamSelected) {
        this@AvailabilityHelper.showError(VariantTypes.DEFAULT)
      } else if (!isSizeSelected && isShowSizeOption) {
        this@AvailabilityHelper.showError(VariantTypes.SIZE)
      } else if (!isInseamSelected && isShowInseamOption && !isShowCalfWidthOption) {
        this@AvailabilityHelper.showError(VariantTypes.INSEAM)
      } else if (!isInseamSelected && isShowCalfWidthOption) {
        this@AvailabilityHelper.showError(VariantTypes.CALF)
      }
    }
  }

  /**
   * Greying out always disables both containers. Otherwise they stay enabled unless fulfillment is
   * initialized with neither pickup nor ship chosen and the item is not flagged as coming from the
   * cart.
   */
  fun greyOutView(grayout: Boolean) {
    productDetailFragment?.run {
      if (grayout) {
        binding?.priceSection?.leftContainer?.isEnabled = false
        binding?.priceSection?.rightContainer?.isActivated = false
      } else {
        var enable = true
        if (isbopisFragmentInitialized) {
          // A null cart flag counts as not from the cart.
          if (bopisFulfillmentFragment.isPickupSelected || bopisFulfillmentFragment.isShipSelected ||
            isFromCartItemChk == true
          ) enable = true
          else {
            enable = false
          }
        }
        binding?.priceSection?.leftContainer?.isEnabled = enable
        binding?.priceSection?.rightContainer?.isActivated = enable
      }
    }
  }

  /**
   * Hides any earlier error text, then matches a variant only in three cases: both options shown
   * and chosen, only size shown and chosen, or only inseam shown and chosen. Any other state, such
   * as size shown but unchosen, just refreshes the wishlist state.
   */
  fun showProductAvailability(productDetailData: ProductDetailData, swatchIndex: Int) {
    productDetailFragment?.run {
      binding?.priceText1?.visibility = View.GONE
      // The first variant that matches the chosen colour, size and inseam is used.
      if (isShowSizeOption && isShowInseamOption && isSizeSelected && isInseamSelected) {
        productDetailData.variants?.firstOrNull {
          if (selectedSwatchColor.isEmpty()) {
            // A variant with orderable false still matches; only a null orderable value is
            // skipped. When no swatch colour is set, colour is ignored.
            if (it.variationValues?.size.equals(viewModel.selectedSize) && it.variationValues?.inseam.equals(
                selectedInseam
              ) && it.orderable != null
            ) {
              showAvailabilityHelperImpl(productDetailData, it, it.orderable, swatchIndex)
              return@firstOrNull true
            }
          } else {
            if (it.variationValues?.size.equals(viewModel.selectedSize) && it.variationValues?.inseam.equals(
                selectedInseam
              ) && it.variationValues?.color.equals(selectedSwatchColor) && it.orderable != null
            ) {
              showAvailabilityHelperImpl(productDetailData, it, it.orderable, swatchIndex)
              return@firstOrNull true
            }
          }
          false
        }
      } else if (isShowSizeOption && isSizeSelected && !isShowInseamOption) {
        productDetailData.variants?.firstOrNull {
          if (selectedSwatchColor.isEmpty()) {
            if (it.variationValues?.size.equals(viewModel.selectedSize) && it.orderable != null) {
              showAvailabilityHelperImpl(productDetailData, it, it.orderable, swatchIndex)
              return@firstOrNull true
            }
          } else {
            if (it.variationValues?.size.equals(viewModel.selectedSize) && it.variationValues?.color.equals(
                selectedSwatchColor
              ) && it.orderable != null
            ) {
              showAvailabilityHelperImpl(productDetailData, it, it.orderable, swatchIndex)
              return@firstOrNull true
            }
          }
          false
        }
      } else if (isShowInseamOption && isInseamSelected && !isShowSizeOption) {
        productDetailData.variants?.firstOrNull {
          if (selectedSwatchColor.isEmpty()) {
            if (it.variationValues?.inseam.equals(selectedInseam) && it.orderable != null) {
              showAvailabilityHelperImpl(productDetailData, it, it.orderable, swatchIndex)
              return@firstOrNull true
            }
          } else {
            if (it.variationValues?.inseam.equals(selectedInseam) && it.variationValues?.color.equals(
                selectedSwatchColor
              ) && it.orderable != null
            ) {
              showAvailabilityHelperImpl(productDetailData, it, it.orderable, swatchIndex)
              return@firstOrNull true
            }
          }
          false
        }
      }
      // Runs whether or not a variant matched, so the wishlist state is refreshed on every call.
      updateWishListStatus()
    }

  }

  /**
   * Hides both loaders before anything else. Availability is shown only when the view model holds
   * a product and the fragment is still added.
   */
  fun productAvailability() {
    productDetailFragment?.run {
      hideBagLoader()
      hideLoader()
      viewModel.productDetail?.let {
        if (isAdded) {
          showAvailability(it, false)
          pdpMulticolorImplHelper?.productFitModelImpl(it)
        }
      }
      // Together the two branches run the fulfillment setup whenever the inseam option is hidden
      // or chosen and the cart flag is non-null.
      if (isShowSizeOption && isSizeSelected && isShowInseamOption && isInseamSelected) {
        isFromCartItemChk?.run {
          initBopisOnSizeInseamClick(this)
        }
      } else if (!isShowInseamOption || (isShowInseamOption && isInseamSelected)) {
        isFromCartItemChk?.run {
          initBopisOnSizeInseamClick(this)
        }
      }
    }
  }

  /**
   * Sets the fragment's product ID from the matched variant, applies the swatch index to the size
   * and inseam position, and refreshes the displayed prices.
   */
  private fun showAvailabilityHelperImpl(
    productDetailData: ProductDetailData,
    productDetailVariants: ProductDetailVariants?,
    availableStatus: Boolean?,
    swatchIndex: Int,
  ) {
    productDetailFragment?.run {
      // A null variant or product ID becomes the text null, so the price lookup below finds
      // nothing.
      productID = productDetailVariants?.productId.toString()
      setSizeInseamPosition(swatchIndex)
      // Prices are looked up by variant product ID. With no entry, the current price UI is left as
      // it is.
      productDetailData.cPriceDetails?.variants?.get(productID)?.let {
        settingPriceUI(it.price, it.listPrice)
      }
    }
  }

  // Greys out colour swatches that have no orderable size/inseam for the current selection.
  internal fun updateSwatchesAvailability(
    productId: String? = null, sizeSelected: String? = null, inseamSelected: String? = null,
    isFirstTimeLoad: Boolean? = false,
  ) {
    productDetailFragment?.run {
      // Each swatch's colour name is lowercased with the root locale to find its cached pair of
      // size and inseam lists. A swatch with no cache entry keeps its previous greyed-out state.
      colorSwatchList.forEach { swatch ->
        ProductDetailCache.getSizeInseamByColor()[swatch.colorName?.lowercase(Locale.ROOT)]?.run {
          // Priority: both chosen, then size only, then inseam only, then no choice with a visible
          // option row. In the last case a swatch stays active if any entry is orderable.
          if (!sizeSelected.isNullOrBlank() && !inseamSelected.isNullOrBlank()) {
            // Size match ignores case, so a chosen L matches a cached l. Greyed out means no entry
            // with that size, that inseam and orderable true.
            swatch.isSwatchGreyedOut = first.find { it.layoutType.equals(sizeSelected, true) && it.sizeForInseam == inseamSelected && it.isOrderable == true } == null
          } else if (!sizeSelected.isNullOrBlank()) {
            swatch.isSwatchGreyedOut = first.find { it.layoutType.equals(sizeSelected, true) && it.isOrderable == true } == null
          } else if (!inseamSelected.isNullOrBlank()) {
            // Inseam values are compared exactly, unlike sizes.
            swatch.isSwatchGreyedOut = second.find { it.layoutType == inseamSelected && it.isOrderable == true } == null
          } else if (isShowSizeOption && sizeSelected.isNullOrBlank()) {
            swatch.isSwatchGreyedOut = first.find { it.isOrderable == true } == null
          } else if (isShowInseamOption && inseamSelected.isNullOrBlank()) {
            swatch.isSwatchGreyedOut = second.find { it.isOrderable == true } == null
          }
        }
      }
      // The adapter gets the whole list once, after every swatch has been updated.
      adapterColor?.setSwatches(colorSwatchList)
    }
  }

  /**
   * Hides the error line, then refreshes description, promotions and availability from the view
   * model's product. The passed productDetail is used only for the availability call.
   */
  fun showAvailability(
    productDetail: ProductDetailData,
    loadCompleteTheLook: Boolean?,
  ) {
    productDetailFragment?.run {
      binding?.priceText1?.visibility = View.GONE

      viewModel.productDetail?.let {
        // The share button reset, description and stock check happen only when a long description
        // exists.
        it.longDescription?.let {

          binding?.shareButton?.isSelected = false
          binding?.priceText7?.setDescriptionText(viewModel.productDetail?.longDescription)
          checkStock()
        }

        pdpMulticolorImplHelper?.productPromotions(viewModel.productDetail!!)

        // Uses the view model's selected colour swatch, not one taken from the productDetail
        // argument.
        if (isAdded) {
          pdpMulticolorImplHelper?.productAvailabilityImpl(
            productDetail, viewModel.productDetail?.selectedColorSwatch, loadCompleteTheLook
          )
        }
      }
      // The wishlist is refreshed only once a product ID has been set, for example by a matched
      // variant.
      if (isAdded && productID.isNotEmpty()) {
        updateWishListStatus()
      }
    }

  }

}
