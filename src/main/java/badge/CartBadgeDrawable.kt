/*
 * The badge draws only after show() and with non-empty text. setText, show and detach each
 * invalidate the drawable, so its host redraws. The circle fills the smaller side of the bounds,
 * and the label is centred on it.
 */
package badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.torrid.android.R

/** The bag count drawn as a filled circle over the bottom bar's bag icon (added to its overlay). */
class CartBadgeDrawable(context: Context) : Drawable() {

    private var text = ""
    private var shown = false

    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.torrid_reward_loyalist_pink)
    }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics)
    }

    fun setText(value: String) {
        text = value
        invalidateSelf()
    }

    fun show() {
        shown = true
        invalidateSelf()
    }

    /** Stops drawing; the caller removes it from the overlay. */
    fun detach() {
        shown = false
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn while hidden or with empty text, so a zero count can be shown as an
        // empty string.
        if (!shown || text.isEmpty()) return
        val b = bounds
        // Using half the smaller side as the radius keeps the circle inside bounds that are not
        // square.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, circle)
        // The ascent is negative and the descent positive, so this centres the glyphs vertically:
        // with ascent -10 and descent 3 the baseline sits 3.5px below the centre.
        val baseline = b.exactCenterY() - (label.descent() + label.ascent()) / 2
        canvas.drawText(text, b.exactCenterX(), baseline, label)
    }

    override fun setAlpha(alpha: Int) {
        circle.alpha = alpha
        label.alpha = alpha
    }

    /**
     * Only the circle takes the filter; the label stays white.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        circle.colorFilter = colorFilter
    }

    /**
     * Translucent, since everything outside the circle stays transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
