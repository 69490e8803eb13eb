/*
 * Shows a bottom sheet over a ProductDetailFragment parent that summarizes the item just added to
 * the bag: title and quantity, name, item id, price, promotion text, color, size, inseam or calf
 * width, clearance and final-sale notes, and the swatch image. Every value is read from the parent
 * and its viewModel in setData, which runs from onViewCreated once onCreateView has inflated the
 * binding. The public click methods close the sheet, open the cart, or close the parent and
 * possibly open a product list. onResume and onDestroyView set and clear
 * GlobalFunctions.isPdpVisible, and onDestroyView also drops the binding, so every view access
 * goes through a nullable binding.
 */
package com.elvatix.torrid.view.fragments.pdp

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.PriceDetails
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseBottomSheetFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.torrid.android.R
import app.binding.FragmentPdpMiniCartBinding
import app.ui.capitalizeWord
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.setVisible
import app.ui.show
import app.util.ProductDetailCache

@StabilityInferred(parameters = 0)
class MiniCartFragment : BaseBottomSheetFragment() {

    /** The mini bag opens expanded, as the app's other sheets do, so its View bag is in the window. */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog =
        (super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog)
            .apply { behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }


    /**
     * Set in onCreateView and cleared in onDestroyView. Callers use the nullable getter below, so
     * any view update that runs after the view is destroyed does nothing.
     */
    private var _binding: FragmentPdpMiniCartBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because onCreateView returns the root and the fragment attaches
        // it, not the container.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pdp_mini_cart, container, false
        )
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes this fragment into a layout binding variable before setData fills the views.
        binding?.setVariable(3, this)
        setData()
    }

    /**
     * Every text value comes from the parent. If the parent is not a ProductDetailFragment, the
     * cast gives null and only the image lookup below runs, comparing swatch codes against null.
     */
    private fun setData() {
        val fragment = parentFragment as? ProductDetailFragment
        binding?.let { binding ->
            fragment?.let {
                // retryCount is used as the quantity. It picks the singular label only when it is
                // exactly 1, so 0 or 2 both get the plural label.
                binding.txtTitle.text =
                    it.getString(
                        R.string.mini_cart_title_quantity,
                        it.viewModel.retryCount,
                        it.getString(if (it.viewModel.retryCount == 1) R.string.mini_cart_label_item else R.string.mini_cart_label_items)
                    )

                // A null pendingItem leaves the product name text null.
                binding.txtProductTitle.text = it.viewModel.pendingItem?.productName

                binding.txtItemId.text = it.getString(
                    R.string.mini_cart_item_id,
                    it.viewModel.pendingItem?.productId
                )

                // The pair holds the regular price first and the price shown next to it second;
                // setPriceUi decides how to show them.
                setPriceUi(it, it.viewModel.priceSummary)

                (it.viewModel.variantProductData ?: it.viewModel.baseProductData)?.let { productDetailData ->
                    setProductPromotion(productDetailData)
                }

                (it.selectedSwatchColor).also { color ->
                    binding.txtColorName.text = color.capitalizeWord()
                }
                // Both helpers only reveal rows; a row they skip keeps whatever visibility the
                // layout gives it.
                sizeVisibility(it, binding)
                inseamVisibility(it, binding)
                binding.txtQuantityName.text = it.viewModel.retryCount.toString()

                // The color row is hidden for gift card or donation selections, after its text was
                // already set above.
                if (it.isGiftCardSelected || it.isDonationSelected) {
                    binding.txtColorLabel.hide()
                    binding.txtColorName.hide()
                }

                // Set UI for clearance pricing
                if (it.viewModel.extSizeLabel.isNotEmpty()
                    && it.viewModel.extSizeValue.isNotEmpty()) {
                    // This runs only when both the label and the value are non-empty. The label
                    // gets a colon appended, so a label "Clearance" shows as "Clearance:".
                    binding.txtClearanceLabel.show()

                    val mSpannableStringBuilder = SpannableStringBuilder()
                    mSpannableStringBuilder.append(it.viewModel.extSizeLabel)
                    mSpannableStringBuilder.append(":")

                    binding.txtClearanceLabel.text = mSpannableStringBuilder

                    binding.txtClearancePrice.show()
                    binding.txtClearancePrice.text = it.viewModel.extSizeValue
                }
            }
            // Uses the image of the first cached swatch whose colorCode matches the parent's
            // selected code. If none matches, Glide is given a null URL.
            binding.imgProduct?.let { img ->
                Glide.with(this).load(ProductDetailCache.swatchModels.firstOrNull { it.colorCode == fragment?.selectedSwatchColorCode }?.imageUrl)
                    .into(img)
            }
        }
    }

    /**
     * The size row appears only when the parent offers a size option and a non-empty size is
     * selected.
     */
    private fun sizeVisibility(
        it: ProductDetailFragment?,
        binding: FragmentPdpMiniCartBinding?
    ) {
        it?.let { fragment ->
            if (fragment.isShowSizeOption && !fragment.viewModel.selectedSize.isNullOrEmpty()) {
                binding?.txtSizeLabel?.show()
                binding?.txtSizeName?.show()
                binding?.txtSizeName?.text = fragment.viewModel.selectedSize
            }
        }
    }

    /**
     * If both inseam and calf width are offered, the calf toggle runs last, so the calf label
     * stays visible and the inseam label is hidden. The name view is shown either way and holds
     * the inseam value, lowercased and then passed to capitalizeWord.
     */
    private fun inseamVisibility(
        it: ProductDetailFragment?,
        binding: FragmentPdpMiniCartBinding?
    ) {
        it?.let { fragment ->

            if (fragment.isShowInseamOption || fragment.isShowCalfWidthOption) {
                if (fragment.isShowInseamOption) {
                    toggleInseamLabelVisibility(binding)
                }
                if (fragment.isShowCalfWidthOption) {
                    toggleCalfWthLabelVisibility(binding)
                }
                if (!fragment.selectedInseam.isNullOrEmpty()) {
                    binding?.txtInseamName?.text =
                        fragment.selectedInseam?.lowercase()?.capitalizeWord()
                }

            }
        }
    }


    /**
     * The two prices are compared through their string forms. A null pair gives "null" == "null",
     * which takes the single-price branch.
     */
    private fun setPriceUi(it: ProductDetailFragment, selectedPrice: Pair<String?, String?>?) {
        // A null second price with a non-null first does not count as empty here, because its
        // string is "null", not "". That case falls through to the struck-through branch, with an
        // empty sale part.
        if ("${selectedPrice?.first}" == "${selectedPrice?.second}" || selectedPrice?.second.toString().isEmpty()) {
            binding?.apply {
                txtRetailPrice.hide()
                txtDiscountedPrice.hide()
                txtCompValueLabel.show()
                txtCompValuePrice.show()
                txtCompValueLabel.text = getString(R.string.atb_price)
                // Moves the single price to the value_50 start margin; the margin is 0 if there is
                // no context.
                txtCompValuePrice.layoutParams = (txtCompValuePrice.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    marginStart = context?.resources?.getDimensionPixelSize(R.dimen.value_50) ?: 0
                }
                if (it.isShowGiftCards && it.isGiftCardSelected
                    || it.isShowDonations && it.isDonationSelected
                ) {
                    // Gift cards and donations get ".00" after the trimmed amount, so "25" shows
                    // as "25.00".
                    txtCompValuePrice.text = "${selectedPrice?.first?.trim()}.00"
                } else {
                    txtCompValuePrice.text = selectedPrice?.first?.trim()
                }

            }

        } else if ("${selectedPrice?.first}" != "${selectedPrice?.second}") {
            // When the prices differ, the comp-value label is shown and the price line is built as
            // struck-through first price, a space, then the second price in red and bold.
            binding?.apply {
                txtCompValueLabel.show()
                txtCompValuePrice.show()
                txtCompValueLabel.text = getString(R.string.atb_comp_value)
                txtCompValuePrice.layoutParams = (txtCompValuePrice.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    marginStart = context?.resources?.getDimensionPixelSize(R.dimen.value_16) ?: 0
                }
                // For example, "$60.00" and "$45.00" give a strikethrough over 0..6 and a space at
                // 6. The red bold spans then cover 7..13.
                val spannableContent =
                    SpannableStringBuilder().append(selectedPrice?.first ?: "")
                spannableContent.setSpan(
                    StrikethroughSpan(),
                    0,
                    (selectedPrice?.first ?: "").length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableContent.append(" ")

                // The discounted price is highlighted from here to the end
                val discountStart = spannableContent.length
                spannableContent.append(selectedPrice?.second?.trim() ?: "")
                // Falls back to Color.RED when the fragment has no context.
                spannableContent.setSpan(
                    ForegroundColorSpan(
                        context?.getColor(
                            R.color.torrid_red
                        ) ?: Color.RED
                    ),
                    discountStart,
                    spannableContent.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableContent.setSpan(
                    StyleSpan(Typeface.BOLD),
                    discountStart,
                    spannableContent.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                txtCompValuePrice.text = spannableContent
            }
        }
    }

    /**
     * Promo messages from cPriceDetails take priority over productPromotions callouts. The
     * final-sale line after the try block is set whichever source is used.
     */
    private fun setProductPromotion(productDetailData: ProductDetailData) {
        try {

            val cPriceDetails: PriceDetails? = productDetailData.cPriceDetails
            val description = cPriceDetails?.applicablePromoMsgs

            var comPms = ""
            // Pieces split on "|" are counted without the empty ones. With more than one, each
            // pipe becomes <br>; otherwise pipes are dropped, so "A|" becomes "A".
            if (cPriceDetails != null && description != null && description.isNotEmpty()) {
                val lst = description
                    .split("|")
                val lstcc = ArrayList<String>()
                for (cc: String in lst) {
                    if (cc.equals("")) {
                    } else {
                        lstcc.add(cc)
                    }

                }
                if (lstcc.size > 1) {
                    comPms = description
                        .replace("|", "<br>")
                } else {
                    comPms = description
                        .replace("|", "")
                }

                // This removes the "&amp" text before the string is parsed as HTML. Any trailing
                // ";" stays in place.
                comPms = comPms.replace("&amp", "")

                // The <br> is stripped only when it is at both ends. "|A|B|" becomes
                // "<br>A<br>B<br>" and then "A<br>B", while "<br>A<br>B" stays as it is.
                comPms = comPms.removeSurrounding("<br>")

                // The result is parsed as HTML in compact mode, so the <br> markers become line
                // breaks.
                binding?.txtPromo?.text = (Html.fromHtml(comPms, Html.FROM_HTML_MODE_COMPACT))
                binding?.txtPromo?.show()

            } else if (productDetailData.productPromotions != null && productDetailData.productPromotions!!.isNotEmpty()) {
                // Each non-blank callout is followed by "\n", so two callouts X and Y give
                // "X\nY\n". The row is shown only if at least one callout was kept.
                var allPromotions = ""
                for (productPromotion in productDetailData.productPromotions!!) {
                    if (productPromotion.calloutMsg != null && !productPromotion.calloutMsg.equals(
                            null
                        ) && productPromotion.calloutMsg.isNotEmpty() && !productPromotion.calloutMsg.isBlank()) {
                        allPromotions += productPromotion.calloutMsg + "\n"
                    }
                }
                binding?.let { binding ->
                    binding.txtPromo.text = allPromotions
                    if (allPromotions.isNotEmpty()) {
                        binding.txtPromo.show()
                    } else {
                        binding.txtPromo.hide()
                    }
                }

            } else {
                // With neither source present, the promo row is hidden.
                binding?.txtPromo?.hide()
            }
        } catch (exception: Exception) {
            // Errors in building the promo text are printed and swallowed, so the final-sale logic
            // below still runs.
            exception.printStackTrace()
        }

        if (MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true && productDetailData.cReturnByMailOnly == true) {
            binding?.txtFinalSale?.text = context?.getString(R.string.return_by_mail_only)
        }
        if (productDetailData.cIsClearance == true) {
            // This is set after the return-by-mail text, so a clearance item that is also
            // mail-return-only shows the final-sale note.
            binding?.txtFinalSale?.text = context?.getString(R.string.final_sale_p_notes)
        }

        // The row is visible when either of the two conditions above holds.
        binding?.txtFinalSale?.setVisible((MyApplication.killSwitchModel?.isReturnByMailOnlyEnabled == true && productDetailData.cReturnByMailOnly == true) || productDetailData.cIsClearance == true)

    }

    /**
     * Used when inseam is offered: it shows the inseam label and value and hides the calf-width
     * label.
     */
    private fun toggleInseamLabelVisibility(binding: FragmentPdpMiniCartBinding?) {
        binding?.txtInseamLabel?.show()
        binding?.txtInseamName?.show()
        binding?.txtCalfWidthLabel?.hide()
    }

    /**
     * Used when calf width is offered: the calf label replaces the inseam label, while the shared
     * value view stays visible.
     */
    private fun toggleCalfWthLabelVisibility(binding: FragmentPdpMiniCartBinding?) {
        binding?.txtCalfWidthLabel?.show()
        binding?.txtInseamLabel?.hide()
        binding?.txtInseamName?.show()
    }

    /**
     * Works only while the sheet is active and its parent is a ProductDetailFragment. It closes
     * the parent, then opens a product list if the parent's isFromSearch, isFromRecommendation,
     * isFromBannerLink or isFromMelrifen flag is true, or if it was a deep link.
     */
    fun onContinueClicked() {
        (parentFragment as? ProductDetailFragment)?.let {
            if (this.isFragmentActive()) {
                it.closeCurrentFragment()
                if (it.isFromSearch == true || it.isFromRecommendation == true || it.isFromBannerLink == true || it.isFromMelrifen == true || fromDeepLink()) {
                    openPLP()
                }
            }
        }
    }

    /**
     * The state-loss variant lets the sheet close even after the host has saved its state.
     */
    fun onWindowClose() {
        if (this.isFragmentActive()) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Opens the cart only when the host activity is a BaseActivity.
     */
    fun onShoppingBagCLicked() {
        if (this.isFragmentActive()) {
            (activity as? BaseActivity)?.openCart()
        }

    }

    /**
     * Builds a category with the fixed name "NEW & NOW" and id "NewNow" and passes it under the
     * "categories" key. It puts the list into rlHomeWithNavBar and adds it to the back stack under
     * the product-list tag.
     */
    private fun openPLP() {
        val productListMasterFragment = ProductListMasterFragment()
        val model = LHNCategoriesModel()
        model.name = "NEW & NOW"
        model.id = "NewNow"
        val bundle = Bundle()
        bundle.putSerializable("categories", model)
        productListMasterFragment.arguments = bundle
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            .replace(
                R.id.rlHomeWithNavBar,
                productListMasterFragment,
                (context as AppCompatActivity).getString(R.string.fragment_id_product_list)
            )
            .addToBackStack((context as AppCompatActivity).getString(R.string.fragment_id_product_list))
            .commit()
    }

    /**
     * Reads the parent's "isDeeplink" argument; it is false when the parent or its arguments are
     * missing.
     */
    private fun fromDeepLink(): Boolean {
        (parentFragment?.arguments)?.let {
            return it.getBoolean("isDeeplink")
        }
        return false
    }

    /**
     * Clears the visibility flag and releases the binding before setPdpActivityPageView runs. Any
     * later binding access then finds null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GlobalFunctions.isPdpVisible = false
        _binding?.unbind()
        _binding = null
        setPdpActivityPageView()
    }

    /**
     * Sets the flag before setPdpActivityResult runs, mirroring onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        GlobalFunctions.isPdpVisible = true
        setPdpActivityResult()
    }
}
