/*
 * Loads the first promo banner from fragment.viewModel.promoBanner into the cart promo image and
 * sizes its height to the screen width using the banner's width-to-height ratio. The view is set
 * to GONE here, so the image is loaded and sized while hidden, and the passed model is not read.
 */
package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.GlobalBannerResponseModel

internal class CartFragmentOnCreateViewClosure4x1(private val fragment: CartFragment) :
    suspend (GlobalBannerResponseModel) -> Unit {

    override suspend fun invoke(model: GlobalBannerResponseModel) {
        with(fragment) {
            if (!viewModel.promoBanner.banners.isNullOrEmpty()) {
                // Hidden whenever promo banners exist; nothing in this path makes it visible.
                binding.imgCartPromoBanner.visibility = View.GONE
                context?.let {
                    Glide.with(it).load(viewModel.promoBanner.banners!![0].imageSrc).centerCrop()
                        .into(binding.imgCartPromoBanner)
                }
                // Scale the banner height to the screen width, keeping the image aspect ratio
                if ((viewModel.promoBanner.imgWidth != null) && (viewModel.promoBanner.imgHeight != null)) {
                    // The height is widthPixels divided by aspect, truncated by toInt; for
                    // example, 750x250 gives 3.0, so 1080 px yields 360.
                    val aspect: Float =
                        (viewModel.promoBanner.imgWidth!!).toFloat() / (viewModel.promoBanner.imgHeight!!).toFloat()
                    val displayMetrics = DisplayMetrics()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        context?.display?.getRealMetrics(displayMetrics)
                    else
                        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val width = displayMetrics.widthPixels
                    binding.imgCartPromoBanner.layoutParams.height = (width / aspect).toInt()
                }
            }
        }
    }
}
