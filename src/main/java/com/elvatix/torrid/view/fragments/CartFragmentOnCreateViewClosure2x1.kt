/*
 * Handles a banner result for the cart fragment. When the view model holds banners, it shows the
 * banner view, loads the first image with Glide and sizes the view's height from the image's
 * aspect ratio and the display width. The argument is ignored; every value is read from the view
 * model's bannerInfo.
 */
package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.GlobalBannerResponseModel

internal class CartFragmentOnCreateViewClosure2x1(
    private val fragment: CartFragment,
) : suspend (GlobalBannerResponseModel) -> Unit {
    override suspend fun invoke(bannerInfo: GlobalBannerResponseModel) {
        // With null or empty banners nothing changes, so the banner keeps its current visibility
        // and size.
        if (!fragment.viewModel.bannerInfo.banners.isNullOrEmpty()) {
            fragment.binding.banner.visibility = View.VISIBLE
            fragment.context?.let {
                // Only the first banner is loaded, and center crop fills the view.
                Glide.with(it).load(fragment.viewModel.bannerInfo.banners!![0].imageSrc)
                    .centerCrop()
                    .into(fragment.binding.banner)
            }
            // The height changes only when both image sizes are known; otherwise the layout keeps
            // its height.
            if (fragment.viewModel.bannerInfo.imgWidth != null && fragment.viewModel.bannerInfo.imgHeight != null) {
                val imgWidth: Float = fragment.viewModel.bannerInfo.imgWidth!!
                val imgHeight: Float = fragment.viewModel.bannerInfo.imgHeight!!
                // For example, 1200 by 300 gives a ratio of 4, so a display 1080 pixels wide sets
                // the height to 270.
                val imgRatio: Float = imgWidth / imgHeight

                val metrics = DisplayMetrics()

                // Check Android version and use the appropriate method to get display metrics
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // With no context the metrics stay at zero width, and the height below becomes
                    // 0.
                    fragment.context?.display?.getRealMetrics(metrics) // Use getRealMetrics directly from Display
                } else {
                    (fragment.context as Activity).windowManager.defaultDisplay.getMetrics(metrics) // Use getMetrics directly from defaultDisplay
                }

                // Dividing the screen width by the ratio keeps the image's proportions across the
                // full width.
                fragment.binding.banner.layoutParams.height = (metrics.widthPixels / imgRatio).toInt()
            }
        }
    }
}
