/*
 * Routes a deep-link URI to a screen in BaseActivity by matching its path against, in order,
 * product detail, cart, order list, order detail, and finally a category product list. Each branch
 * that matches adds its fragment to rlHomeWithNavBar only when no fragment with the same tag
 * exists, commits with state loss allowed, and then returns, so at most one screen opens per link.
 * The two order routes first move the bottom navigation to the profile tab, then send signed-out
 * users to LoginActivity instead of opening the order screen.
 */
package com.elvatix.torrid.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.view.fragments.AccountOrderDetailsFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import androidx.fragment.app.FragmentTransaction
import java.util.Locale
import app.util.AppSession

suspend fun BaseActivity.handleDeepLink(uri: Uri) {
    // Last path segment, lowercased, or null without a path; for "/c/Dresses.html" this is
    // "dresses.html".
    val segmentList = uri.path?.substringAfterLast('/')?.lowercase()
    // Missing values become empty strings; for a repeated name only its first value is kept.
    val queryParams = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }

    // Check for PDP
    if (uri.path?.contains("/product/") == true) {
        val pathParams = uri.pathSegments
        val productIndex = pathParams.indexOf("product")
        // A segment must follow "product", but the id comes from the last segment:
        // "/product/abc/12345.html" gives "12345".
        if (productIndex != -1 && productIndex + 1 < pathParams.size) {
            val productSegment = pathParams.last()
            val productId = productSegment.replace(".html", "")
            val productDetailFragment = ProductDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("item_id", "")
                    putString("product_id", productId)
                }
            }
            val fragmentTag = getString(R.string.fragment_id_product_detail)
            // When a detail screen with this tag is already present the link opens nothing new,
            // yet still returns below.
            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val transaction = supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in,
                        R.anim.exit, R.anim.exit,
                        R.anim.fragment_out
                    )
                    .add(R.id.rlHomeWithNavBar, productDetailFragment, fragmentTag)
                    .addToBackStack(fragmentTag)
                addOrReplaceFragment(transaction)
            }
            return
        }
    }

    // Check for Cart screen
    if (segmentList == "cart") {
        // Both the bottom bar and the tab indicator are switched to cart before the fragment is
        // added, so the highlighted tab matches the screen shown.
        binding.bottomBar.menu.performIdentifierAction(3, 0)
        binding.bottomIndicator.selectTab(3, true)
        binding.bottomBar.menu.findItem(R.id.action_cart).isChecked = true
        binding.bottomBar.menu.performIdentifierAction(R.id.action_cart, 0)

        val fragmentTag = getString(R.string.fragment_id_cart)
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            // Unlike the other routes, the cart is added without a back-stack entry.
            val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                .add(R.id.rlHomeWithNavBar, CartFragment(), fragmentTag)
            addOrReplaceFragment(transaction)
        }
        return
    }

    // Check for Order List screen
    if (segmentList?.contains("orderstatus-getorderlist") == true) {
        binding.bottomBar.menu.performIdentifierAction(4, 0)
        binding.bottomIndicator.selectTab(4, true)
        binding.bottomBar.menu.findItem(R.id.action_profile).isChecked = true
        binding.bottomBar.menu.performIdentifierAction(R.id.action_profile, 0)

        // The tab switch above has already run, so a signed-out user returns from sign-in with the
        // profile tab selected and no order list opened.
        if (!AppSession.isLoggedIn) {
            goToSignInActivity()
            return
        }

        val fragmentTag = getString(R.string.fragment_id_order_list)
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .add(R.id.rlHomeWithNavBar, MyOrdersListFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isFromDeepLink", true)
                    }
                }, fragmentTag)
                .addToBackStack(fragmentTag)
            addOrReplaceFragment(transaction)
        }
        return
    }

    // Check for Order detail screen
    if (segmentList?.contains("check-order-status") == true) {
        binding.bottomBar.menu.performIdentifierAction(4, 0)
        binding.bottomIndicator.selectTab(4, true)
        binding.bottomBar.menu.findItem(R.id.action_profile).isChecked = true
        binding.bottomBar.menu.performIdentifierAction(R.id.action_profile, 0)
        if (!AppSession.isLoggedIn) {
            goToSignInActivity()
            return
        }

        // Taken from the "id" query parameter; when it is missing or empty nothing returns here,
        // and the link falls through to the category route below, e.g. "/check-order-status"
        // becomes category "check-order-status".
        val orderId = queryParams["id"]
        if (!orderId.isNullOrEmpty()) {
            val bundle = Bundle().apply {
                putString("order_number", orderId)
                putBoolean("isFromDeepLink", true)
            }
            val fragmentTag = getString(R.string.fragment_id_account_order)
            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val transaction = supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                    .add(R.id.rlHomeWithNavBar, AccountOrderDetailsFragment().apply {
                        arguments = bundle
                    }, fragmentTag)
                    .addToBackStack(fragmentTag)
                addOrReplaceFragment(transaction)
            }
            return
        }
    }

    // Catch-all for any remaining non-empty segment that does not mention "product" and is not
    // exactly "cart".
    if (segmentList?.isNotEmpty() == true && !segmentList.contains("product") && segmentList != "cart") {
        // A non-blank "categoryname" query value wins, trimmed and lowercased: "?categoryname=
        // Jeans " gives "jeans"; otherwise the id comes from the segment.
        val categoryId = queryParams["categoryname"]?.trim()?.ifEmpty { null }?.lowercase(Locale.ROOT)
            ?: categoryIdFromSegment(segmentList)
        val lhnCategoryModel = LHNCategoriesModel().apply {
            // Only the id is set; the name is left blank for the list fragment to work from the
            // id.
            name = ""
            id = categoryId
        }
        val fragmentTag = getString(R.string.fragment_id_product_list)
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .add(R.id.rlHomeWithNavBar, ProductListMasterFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("categories", lhnCategoryModel)
                    }
                }, fragmentTag)
                .addToBackStack(fragmentTag)
            addOrReplaceFragment(transaction)
        }
        return
    }
}

// The transaction already holds the fragment; it may run after the state is saved.
private fun addOrReplaceFragment(transaction: FragmentTransaction) {
    transaction.commitAllowingStateLoss()
}

/**
 * Starts sign-in on top of this activity without finishing it, and the deep link is not kept for
 * after sign-in.
 */
private fun BaseActivity.goToSignInActivity() {
    startActivity(Intent(this, LoginActivity::class.java))
}

// For "dresses.html" this gives "dresses".
private fun categoryIdFromSegment(segment: String): String = segment.removeSuffix(".html").lowercase(Locale.ROOT)
