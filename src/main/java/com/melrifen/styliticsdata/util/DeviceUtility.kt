/*
 * Collects device build identifiers and the screen's pixel size minus system bars. Width and
 * height are each measured through the window manager of the context from ConfigManager. On
 * Android R and above they come from the current window metrics less the system-bar insets,
 * ignoring whether the bars are visible; below R they come from the default display's metrics.
 * screenDimens pairs them and turns any thrown exception, such as a null context failing the
 * WindowManager cast, into null.
 */
package com.melrifen.styliticsdata.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import com.melrifen.styliticsdata.config.ConfigManager

object DeviceUtility {

    @Suppress("DEPRECATION")
    private fun fullScreenHeight(): Int {
        val context = ConfigManager.context()

        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Example: bounds height 2400 with a 100-pixel status bar and a 48-pixel navigation bar
        // gives 2252.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager?.currentWindowMetrics
            val insets = metrics?.windowInsets
                ?.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            metrics?.bounds?.height()?.minus(insets?.top!!)?.minus(insets.bottom)!!
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    @Suppress("DEPRECATION")
    private fun fullScreenWidth(): Int {
        val context = ConfigManager.context()
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager?.currentWindowMetrics
            val insets = metrics?.windowInsets
                ?.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            metrics?.bounds?.width()?.minus(insets?.left!!)?.minus(insets.right)!!
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

    /**
     * Builds a new map on each call; sdk_int is stored as an Int, and the other seven values are
     * Build strings.
     */
    fun deviceDetails(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            this["manufacturer"] = Build.MANUFACTURER
            this["model"] = Build.MODEL
            this["device"] = Build.DEVICE
            this["brand"] = Build.BRAND
            this["version_release"] = Build.VERSION.RELEASE
            this["sdk_int"] = Build.VERSION.SDK_INT
            this["hardware"] = Build.HARDWARE
            this["product"] = Build.PRODUCT
        }
    }

    /**
     * Width comes first in the pair, height second.
     */
    fun screenDimens(): Pair<Int, Int>? {
        return try {
            Pair(fullScreenWidth(), fullScreenHeight())
        } catch (ex: Exception) {
            null
        }
    }
}
