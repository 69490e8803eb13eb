// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only by JitPack): a zoomable
// image view. This one shows the image without zooming.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
