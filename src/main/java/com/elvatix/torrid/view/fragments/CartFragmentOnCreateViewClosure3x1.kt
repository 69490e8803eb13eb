/*
 * Shows the cart banner image once banner data is present, sized to the full screen width. It
 * reads the banner URL and image size from fragment.viewModel.bannerInfo rather than from the
 * passed model. It sets visibility from the country and currency checks, loads the first banner
 * with Glide, and then sets the view height so the image keeps its ratio.
 */
package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.GlobalBannerResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession

internal class CartFragmentOnCreateViewClosure3x1(private val fragment: CartFragment) :
    suspend (GlobalBannerResponseModel) -> Unit {

    override suspend fun invoke(model: GlobalBannerResponseModel) {
        with(fragment) {
            if (!viewModel.bannerInfo.banners.isNullOrEmpty()) {
                // The banner is visible only when the country is supported and the session
                // currency is exactly USD; otherwise it is GONE, but it is still loaded and sized
                // below.
                if (GlobalFunctions.isCountryInSupportedList() && AppSession.currencyCode == "USD")
                    binding.imgCartBanner.visibility = View.VISIBLE
                else
                    binding.imgCartBanner.visibility = View.GONE

                context?.let {
                    Glide.with(it).load(viewModel.bannerInfo.banners!![0].imageSrc).centerCrop()
                        .into(binding.imgCartBanner)
                }

                // Scale the banner height to the screen width, keeping the image aspect ratio
                if ((viewModel.bannerInfo.imgWidth != null) && (viewModel.bannerInfo.imgHeight != null)) {
                    // Example: a 1200x400 image gives aspect 3.0, so on a 1080 px wide display the
                    // height becomes 360.
                    val aspect: Float =
                        (viewModel.bannerInfo.imgWidth!!).toFloat() / (viewModel.bannerInfo.imgHeight!!).toFloat()
                    val displayMetrics = DisplayMetrics()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        // On API 30 and above the metrics come from the context's display; a null
                        // context or display leaves widthPixels at 0, so the height becomes 0.
                        context?.display?.getRealMetrics(displayMetrics)
                    else
                        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val width = displayMetrics.widthPixels
                    binding.imgCartBanner.layoutParams.height = (width / aspect).toInt()
                }
            }
        }
    }
}
