package com.garnora.granifysdk.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.SizeF

/**
 * Size, in pixels, of the window the slider is laid over: the activity's decor view once it is
 * laid out, else the display. Null when the context belongs to no activity.
 */
internal object DecorViewHelper {
    fun getDecorViewWidthHeight(context: Context): SizeF? {
        var base: Context? = context
        while (base is ContextWrapper && base !is Activity) base = base.baseContext
        val decorView = (base as? Activity)?.window?.decorView ?: return null
        if (decorView.width > 0 && decorView.height > 0) {
            return SizeF(decorView.width.toFloat(), decorView.height.toFloat())
        }
        val metrics = context.resources.displayMetrics
        return SizeF(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
    }
}
