package display

import android.content.Context
import com.elvatix.torrid.utils.getScreenWidth as screenWidthOf

/** The zoom that fits a fixed-width HTML message (inbox messages) to the screen's width. */
object ScreenScaleHelper {

    // The width, in CSS pixels, that the HTML messages are laid out for.
    private const val MESSAGE_WIDTH = 600.0

    fun getScreenWidth(context: Context): Int = screenWidthOf(context)

    /** The WebView's initial scale in percent: screen pixels per message pixel, times 100. */
    fun getInitialScale(context: Context, screenWidth: Int): Int =
        (screenWidth / MESSAGE_WIDTH * 100).toInt()
}
