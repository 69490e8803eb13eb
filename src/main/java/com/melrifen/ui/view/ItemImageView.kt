/*
 * Adds a new image view to a RelativeLayout on every call, loads the item's image into it with
 * Glide, and sizes and places it from the item's coords.
 */
package com.melrifen.ui.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.utils.dp

object ItemImageView {

    fun load(
            relativeLayout: RelativeLayout,
            item: DisplayedItem?,
            scaleAndContainer: Int = 0,
            onLoaded: ((ImageView) -> Unit)? = null
    ) {
        // Starts at MATCH_PARENT, so a null width or height leaves the view filling the parent on
        // that axis.
        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )

        ImageView(
                relativeLayout.context
        ).apply {
            this@apply.id = View.generateViewId()
            this@apply.layoutParams = layoutParams

            Glide.with(this@apply)
                    .load(item?.imageUrl)
                    .into(this@apply)

            scaleType = ImageView.ScaleType.FIT_CENTER
            relativeLayout.addView(this@apply)

            // Renders item image on the correct location on cell with right width and height
            item?.coords?.x?.let {
                this.x = it.toInt().dp(scaleAndContainer)
            }

            item?.coords?.y?.let {
                this@apply.y = it.toInt().dp(scaleAndContainer)
            }

            item?.coords?.z?.let {
                // Depth is not passed through dp, only truncated to an integer; 2.7 becomes 2.0.
                this@apply.z = it.toInt().toFloat()
            }

            item?.coords?.width?.let {
                this@apply.layoutParams.width = it.toInt().dp(scaleAndContainer).toInt()
            }

            item?.coords?.height?.let {
                this@apply.layoutParams.height = it.toInt().dp(scaleAndContainer).toInt()
            }

            // Called as soon as the view is added and positioned, not from a Glide completion
            // callback, so the image may still be loading.
            onLoaded?.invoke(this)
        }
    }
}
