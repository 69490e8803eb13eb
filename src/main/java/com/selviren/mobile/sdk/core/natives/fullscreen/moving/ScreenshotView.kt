package com.selviren.mobile.sdk.core.natives.fullscreen.moving

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.selviren.mobile.sdk.core.di.Dispatchers
import com.selviren.mobile.sdk.core.log.loge
import xz.GlobalScope
import xz.launch

/**
 * Extension of AppCompatImageView which allows to obtain the screenshot as a [Bitmap] from a [View].
 *
 * @param context [Context]
 */
@SuppressLint("ViewConstructor")
internal class ScreenshotView(context: Context) : AppCompatImageView(context) {

    /**
     * Drawn from the top-left edge with no centering. The white background shows until the
     * asynchronous capture sets the bitmap.
     */
    init {
        scaleType = ImageView.ScaleType.FIT_START
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Builds and draws a screenshot of the received view.
     *
     * @param view [View] instance to create a screenshot from.
     */
    fun captureView(view: View?) {

        when (view) {
            null -> {
                // Null clears the image, so this view no longer holds the bitmap.
                setImageBitmap(null)
            }
            else -> {
                // The bitmap is allocated on the IO dispatcher, and drawing is switched back to
                // main because views must be drawn on the UI thread. createBitmap throws for a
                // zero width or height; that case is only logged, and the view stays blank.
                GlobalScope.launch(Dispatchers.io()) {

                    try {
                        val screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(screenshot)
                        launch(Dispatchers.main()) {
                            view.draw(canvas)
                            setImageBitmap(screenshot)

                            // Copies the source scroll offset so the image shows the same region
                            // the WebView was showing.
                            scrollY = view.scrollY
                        }
                    } catch (throwable: Throwable) {
                        loge("Failed to create and draw screenshot, exception: ${throwable.message}")
                    }
                }
            }
        }
    }
}
