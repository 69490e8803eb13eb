/*
 * Drives the add-to-bag area of a product detail screen: enabling the add and quantity controls, a
 * sticky price bar that slides in and out while scrolling, wishlist heart feedback and the steps
 * after a successful add. The helper holds references to the fragment, its binding and its view
 * model between initHelper and clearRefs, and almost every method works on the fragment's own
 * flags such as isAtbViewVisible, isViewScrolledDown and productQuantity. A button colour can come
 * from an A/B test fetched at init time and stored globally; tints built by applyATBColor read
 * that colour only when they are created.
 */
package com.elvatix.torrid.view.fragments.pdp

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import app.api2.MonetateService
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.ProductDetailViewModel

/**
 * Every public method reaches the fragment through a nullable reference, so calls made before
 * initHelper or after clearRefs do nothing.
 */
open class PdpAddToBagImplHelper {
    private var productDetailFragment: ProductDetailFragment? = null
    private val monetateRepository: MonetateService by lazy { MonetateService() }

    private var binding: FragmentProductDetailBinding? = null
    private var viewModel: ProductDetailViewModel? = null

    /**
     * Stores the three references, then starts the asynchronous colour test; returns this so
     * creation and setup can be chained.
     */
    fun initHelper(
        binding: FragmentProductDetailBinding,
        viewModel: ProductDetailViewModel,
        productDetailFragment: ProductDetailFragment
    ): PdpAddToBagImplHelper {
        this.binding = binding
        this.viewModel = viewModel
        this.productDetailFragment = productDetailFragment

        getMonetateABTestColor()

        return this
    }

    /**
     * Drops all three references so the helper stops holding the fragment and its views; later
     * calls become no-ops.
     */
    fun clearRefs() {
        this.binding = null
        this.viewModel = null
        this.productDetailFragment = null
    }


    /**
     * The add container's tint follows the enabled state while the quantity container's tint
     * follows the activated state, which matches how updateButtonStatus sets those two containers.
     */
    fun applyATBColor() {
        productDetailFragment?.apply {
            binding?.priceSection?.leftContainer?.backgroundTintList = getTintColorATB()
            binding?.priceSection?.rightContainer?.backgroundTintList = getTintColorQuantity()
        }

    }

    /**
     * Runs on each scroll change. The visibility check runs first, then the top, bottom and
     * direction checks, and later checks override earlier ones: at the bottom the bar is forced
     * visible even if the check above hid it.
     */
    fun atbButtonStickyLogic(
        scrollBounds: Rect,
        scrollY: Int,
        view: NestedScrollView,
        oldScrollY: Int
    ) {
        productDetailFragment?.apply {
            // The slide helpers read isAtbViewVisible before this assignment stores the new
            // result, so they compare against the value from the previous scroll event.
            isAtbViewVisible = if (isShowDonations || isShowGiftCards) {
                donationAtbShowHide(scrollBounds)
            } else {
                normalAtbShowHide(scrollBounds)
            }
            if (scrollY == 0) onScrollReachedTop(this)

            // True when the last pixel of the scroll content is within the viewport, e.g. child
            // bottom 2000, height 800, scrollY 1200.
            if ((view.getChildAt(0).bottom) <= (view.height + scrollY)) onScrollReachedBottom(this)
            if (scrollY > oldScrollY) {
                isViewScrolledDown = true
                if (isAtbViewVisible == true) binding?.priceSection?.rootContainer?.visibility =
                    View.VISIBLE
            }
            if (scrollY < oldScrollY) onViewScrollUp(this, scrollBounds)

        }
    }


    /**
     * Unlike removal, this runs on the calling thread and does not hide the loader; the flag is
     * set before the context check, so it changes even when the fragment is detached.
     */
    fun onItemAddedToWishList() {
        productDetailFragment?.apply {
            showMessage(getString(R.string.added_to_your_wishlist))
            containsInWishlist = true
            val context = this.context ?: return
            binding?.reviewSection?.heartView?.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.heart_pop
                )
            )
            binding?.reviewSection?.heartView?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_heart_fill
                    )
                )
            }
        }
    }

    fun onItemRemovedWishList() {
        productDetailFragment?.apply {
            // Posted to the UI thread so the loader and heart can be updated from a background
            // callback; it does nothing when the fragment has no activity.
            activity?.runOnUiThread {
                hideLoader()
                containsInWishlist = false
                val context = this.context ?: return@runOnUiThread

                binding?.reviewSection?.heartView?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.heart_pop
                    )
                )

                binding?.reviewSection?.heartView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_heart_outline
                    )
                )

            }
        }
    }


    /**
     * Example: stock 3, quantity 5 gives quantity 3 with plus disabled, then 3 is within stock so
     * add stays enabled. With stock 0 and quantity 2, quantity becomes 1 and add is greyed out.
     */
    fun onProductQuantityDecrease() {
        productDetailFragment?.apply {
            val skuInventory = getInventoryForGiftCardsAndProducts()

            // Quantity can exceed stock when inventory drops after selection. It is clamped to
            // stock, but never below 1, and plus is disabled; the second check below keeps the
            // add button enabled only while stock covers the quantity.
            if (productQuantity > skuInventory) {
                productQuantity = skuInventory.coerceAtLeast(1)
                binding?.priceSection?.rightButton?.isEnabled = false
            } else {
                if (productQuantity > 1) productQuantity--
                binding?.priceSection?.rightButton?.isEnabled = true
            }
            binding?.priceSection?.subtitleText?.text = productQuantity.toString()
            // Minus is turned off at 1 but only re-enabled by the increase path or a reset.
            if (productQuantity <= 1) binding?.priceSection?.leftButton?.isEnabled = false

            if (productQuantity > skuInventory) {
                binding?.priceSection?.leftContainer?.isEnabled = false
                availabilityHelper?.greyOutView(true)
            } else {
                binding?.priceSection?.leftContainer?.isEnabled = true
                availabilityHelper?.greyOutView(false)
            }

        }
    }

    /**
     * Quantity is capped by both stock and a fixed limit of 10. Example: stock 4, quantity 3 gives
     * 4, which equals stock, so plus is disabled; at stock 12 and quantity 10 it stays 10.
     */
    fun onProductQuantityIncrease() {
        productDetailFragment?.apply {
            val skuInventory = getInventoryForGiftCardsAndProducts()

            productQuantity = if (productQuantity < skuInventory && productQuantity < 10) {
                binding?.priceSection?.leftButton?.isEnabled = true
                productQuantity + 1
            } else {
                binding?.priceSection?.rightButton?.isEnabled = false
                productQuantity
            }

            if (productQuantity == skuInventory || productQuantity == 10) binding?.priceSection?.rightButton?.apply {
                // Checking isEnabled first avoids a redundant state change when the else branch
                // above already disabled the button.
                if (isEnabled) isEnabled = false
            }

            binding?.priceSection?.subtitleText?.text = productQuantity.toString()
        }
    }

    /**
     *
     * This function will check if the button should be sticky or not.
     * once the detail section is out of window or scroll changes ,
     */

    private fun slideUpLogic() {
        productDetailFragment?.apply {
            // Shows the sticky bar only if it was not marked visible and the last movement was
            // downward.
            if (isAtbViewVisible != true && isViewScrolledDown)
                binding?.priceSection?.rootContainer?.let { slideUp(it) }
        }
    }

    private fun slideDownLogic() {
        productDetailFragment?.apply {
            if (isAtbViewVisible == true && !isViewScrolledDown)
                binding?.priceSection?.rootContainer?.let { slideDown(it) }
        }
    }


    /**
     * Returns null when there is no fragment. Any of the pickup section, the payment map view or
     * the price text being within the scroll bounds counts as visible; the pickup section is
     * checked only once its fragment is initialised, so reading it early cannot fail.
     */
    private fun normalAtbShowHide(scrollBounds: Rect): Boolean? {
        return productDetailFragment?.let {

            if (it.isbopisFragmentInitialized && it.bopisFulfillmentFragment.binding?.root?.getLocalVisibleRect(
                    scrollBounds
                ) == true ||
                it.binding?.klarnaMapView?.getLocalVisibleRect(scrollBounds) == true || it.binding?.priceText8?.getLocalVisibleRect(
                    scrollBounds
                ) == true
            ) {
                slideUpLogic()
                return true

            } else {
                slideDownLogic()
                return false
            }
        }
    }


    /**
     * Donation and gift-card pages have no pickup section, so only the map view and price text are
     * checked. With a null binding both visibility checks fail, so the result is the same as the
     * final branch.
     */
    private fun donationAtbShowHide(scrollBounds: Rect): Boolean {
        return when {
            binding?.klarnaMapView?.getLocalVisibleRect(scrollBounds) == true || binding?.priceText8?.getLocalVisibleRect(
                scrollBounds
            ) == true -> {
                slideUpLogic()
                true
            }
            binding == null -> {
                slideDownLogic()
                false
            }
            else -> {
                slideDownLogic()
                false
            }
        }
    }

    private fun slideDown(view: View) {
        // The early return keeps repeated scroll events from replaying the animation on a bar that
        // is already hidden.
        if (view.visibility == View.GONE) return
        // Moves the view from its place down by its own height over 200 ms, then marks it gone.
        val animate = TranslateAnimation(
            0F,
            0F,
            0F,
            view.height.toFloat()
        )
        animate.duration = 200
        view.startAnimation(animate)
        view.visibility = View.GONE
    }

    private fun slideUp(view: View) {
        // Starts one view-height below and slides into place, the reverse of slideDown.
        if (view.visibility == View.VISIBLE) return
        val animate = TranslateAnimation(
            0F,
            0F,
            view.height.toFloat(),
            0F
        )
        animate.duration = 200
        view.startAnimation(animate)
        view.visibility = View.VISIBLE
    }

    private fun onScrollReachedBottom(productDetailFragment: ProductDetailFragment) {
        productDetailFragment.binding?.priceSection?.rootContainer?.visibility = View.VISIBLE
        productDetailFragment.isViewScrolledDown = true
        productDetailFragment.isAtbViewVisible = true
    }

    private fun onScrollReachedTop(productDetailFragment: ProductDetailFragment) {
        productDetailFragment.isViewScrolledDown = false
        productDetailFragment.isAtbViewVisible = false
        productDetailFragment.binding?.priceSection?.rootContainer?.visibility = View.GONE
    }


    /**
     * On upward scroll a visible bar is hidden only when the variant section is on screen, the
     * page is not a gift card page and sizes exist; the scroll-down flag is always cleared.
     */
    private fun onViewScrollUp(productDetailFragment: ProductDetailFragment, scrollBounds: Rect) {
        productDetailFragment.apply {

            if (productDetailFragment.binding?.priceSection?.rootContainer?.visibility == View.VISIBLE) {
                productDetailFragment.binding?.variantSection?.let {
                    if (it.rootLayout?.getLocalVisibleRect(scrollBounds) == true && !isShowGiftCards && sizeList.isNotEmpty()) {
                        productDetailFragment.binding?.priceSection?.rootContainer?.let {
                            slideDown(it)
                        }
                        productDetailFragment.isAtbViewVisible = false

                    }
                }
            }
            productDetailFragment.isViewScrolledDown = false
        }

    }

    /**
     * Opens the mini bag only if no fragment with its tag is already attached, so a second add
     * does not stack another copy. A video in the listing is paused first, and any exception while
     * showing is printed and logged rather than thrown.
     */
    private fun openMiniCartFragment() {
        productDetailFragment?.apply {
            val fragment =
                childFragmentManager.findFragmentByTag(context?.getString(R.string.fragment_id_mini_cart))
            if (fragment == null) try {
                bvUgcListingFragment?.pauseCurrentVideo()
                miniCartFragment.get()?.let { it ->
                    it.showNow(
                        childFragmentManager,
                        context?.getString(R.string.fragment_id_mini_cart)
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                EmbraceLogger.logInfoWithProps(
                    "openMiniCartFragment Transactions",
                    mapOf("line" to "PdpAddToBagImplHelper 242:" + Unit)
                )
            }
        }
    }

    /**
     * This function will check if user has selected size option or not and on basis of that it will
     * enabled add to bag button or disable .
     */
    fun checkATBStatus(optionSelected: Boolean) {
        productDetailFragment?.apply {
            val isEnabled = when {
                isShowSizeOption && isSizeSelected && isShowInseamOption.not() -> true
                isShowSizeOption && isSizeSelected && isShowInseamOption && isInseamSelected -> true
                isShowGiftCards && isGiftCardSelected && GlobalFunctions.isGiftCardsEnabled() -> true
                isShowDonations && isDonationSelected -> true
                else -> false
            }
            val addtoBagEnable = optionSelected && isEnabled
            updateButtonStatus(addtoBagEnable)
        }
    }

    /**
     * Falls back to black when no colour is stored; parseColor throws on a string it cannot read.
     */
    private fun getATBButtonColor(): Int {
        return if (MyApplication.addToBagButtonColor.isNullOrBlank().not()) {
            android.graphics.Color.parseColor(MyApplication.addToBagButtonColor!!.toString())
        } else
            Color.BLACK
    }

    /**
     *
     * @getMonetateABTestColor
     * This method is to check if the monetate feature is enabled, if true it make an API call to monetate service
     * Based on the response, User should see pink add to bag if part of an ABTest.
     *
     */
    private fun getMonetateABTestColor() {
        val killSwitchModel = MyApplication.killSwitchModel
        if (killSwitchModel?.isNGAMonetateEnabledAndroid == true) {
            productDetailFragment?.let {
                CoroutineLauncher.launch(it) {

                    val monetate = monetateRepository.fetchDecision(it)

                    monetate.onSuccess { result ->
                        var numberOfActions = result.data?.responses?.firstOrNull()?.actions?.size ?: 0

                        if (numberOfActions > 0) {

                            val resultByExperience =
                                result.data?.responses?.get(0)?.actions?.filter {

                                    val isNonControlExperience =
                                        it.impressionReporting?.filter { impressionReporting ->

                                            impressionReporting.experienceName?.trim() == "App Test 1 ".trim() &&
                                                    impressionReporting.isControl == false
                                        }

                                    // A null or empty impression list excludes the action.
                                    isNonControlExperience != null && isNonControlExperience.isNotEmpty()

                                }

                            if (!resultByExperience.isNullOrEmpty()) {
                                MyApplication.addToBagButtonColor = "#DB5586"
                            }
                        }
                    }

                    monetate.exceptionOrNull()?.let { e ->
                        EmbraceLogger.logInfoWithProps(
                            "Monetate ABTest failed", mapOf("error " to "${e.message}}")
                        )
                    }
                }
            }
        }

    }

    /**
     * Colour when activated, grey otherwise; the states are matched in order, so the activated
     * entry must come first.
     */
    private fun getTintColorQuantity(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_activated)
        )
        val colors = intArrayOf(getATBButtonColor(), Color.GRAY)
        return ColorStateList(states, colors)
    }

    private fun getTintColorATB(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(getATBButtonColor(), Color.GRAY)
        return ColorStateList(states, colors)
    }

    /**
     * Sets both containers and both quantity buttons to one state; the quantity helpers adjust
     * individual buttons afterwards.
     */
    fun updateButtonStatus(enable: Boolean) {

        productDetailFragment?.apply {
            binding?.priceSection?.leftContainer?.isEnabled = enable
            binding?.priceSection?.rightContainer?.isActivated = enable
            binding?.priceSection?.leftButton?.isEnabled = enable
            binding?.priceSection?.rightButton?.isEnabled = enable
        }
    }


    /**
     * The cart count, total and badge are updated even when the fragment is no longer visible; the
     * early return only skips the resets that touch the screen.
     */
    fun successAddToBag() {
        productDetailFragment?.apply {

            viewModel.trackAddToCart(activity, productID)

            var totalQty = 0
            var itemTotal = 0.0f
            // Lines with a null quantity add nothing to either total; the price of each counted
            // line is added once, whatever its quantity.
            viewModel.cartProductItems.forEach {
                it.quantity?.let { quantity ->
                    totalQty += quantity
                    itemTotal += it.priceAfterOrderDiscount ?: 0.0f
                }
            }
            // The mini bag names the basket's line of the variant just added (the add answers the
            // whole basket); first() throws when the cart list is empty, so a successful add is
            // assumed to leave at least one item.
            viewModel.pendingItem = viewModel.cartProductItems.lastOrNull { it.productId == productID } ?: viewModel.cartProductItems.first()
            addLocalProductsToCart()

            AppSession.cartCount = totalQty
            AppSession.cartTotal = itemTotal
            if (activity is BaseActivity) (activity as? BaseActivity)?.updateBadge()
            if (!isVisible) return@apply

            hideLoader()
            isProductAddedToBag = true
            openMiniCartFragment()
            binding?.priceSection?.rightButton?.isEnabled = true
            // Quantity goes back to 1 after an add, so minus is disabled and plus enabled to
            // match.
            productQuantity = 1
            binding?.priceSection?.leftButton?.isEnabled = false
            binding?.priceSection?.subtitleText?.text = productQuantity.toString()

            // If the cart screen is already in the activity's back stack, it reloads its data so
            // it shows the new item.
            if (activity != null && (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_cart)
                ) != null
            ) {
                (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_cart)
                )?.let {
                    (it as CartFragment).getData()
                }
            }
            hideBagLoader()
            binding?.priceSection?.leftContainer?.isEnabled = true
            // When pickup was chosen, the stored pickup store becomes the global one for checkout.
            if (isbopisFragmentInitialized && bopisFulfillmentFragment.isPickupSelected) {
                MyApplication.pickupStore = GlobalFunctions.storedPickupStore
            }

        }
    }


}
