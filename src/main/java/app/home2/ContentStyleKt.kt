/*
 * Styles home-screen content views from server-supplied style values such as colour strings, dp
 * sizes, weights and position keywords. Each value is turned into Android view properties: borders
 * and backgrounds, text styling, margins, gravity and ConstraintSet links. applyContentBorder
 * picks values from a HomeContent and/or Banner and hands them first to applyBackground and then
 * to applyBorderStyle, which loads a two-layer border drawable and finishes the stroke through
 * applyBorder. applyTextStyle works the same way for text: it gathers defaults and overrides from
 * a HeadingText, CtaLink or Banner and then runs the TextView appliers in a fixed order. Most
 * helpers cast layoutParams to FrameLayout.LayoutParams, so their views must sit inside a
 * FrameLayout.
 */
package app.home2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.px
import app.ui.sp
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.apmlience.Banner
import com.elvatix.torrid.model.apmlience.CtaLink
import com.elvatix.torrid.model.apmlience.HeadingText
import com.elvatix.torrid.model.apmlience.HomeContent
import com.torrid.android.R
import kotlin.math.roundToInt

/**
 * Configures the two GradientDrawable layers (layerOne, layerTwo) of the border drawable; the cast
 * throws ClassCastException if either layer is not a GradientDrawable. The radius argument is
 * passed as setStroke's dash width, so with a non-zero dashGap each dash is as long as the border
 * is wide.
 */
fun applyBorder(
    drawable: LayerDrawable,
    opacity:Int,
    radius: Float,
    dashGap: Float,
    borderColor: Int?,
    borderWidth: Int?,
    borderStyle: String?,
    topLayoutMargin: Int? = null,
    bottomLayoutMargin: Int? = null)
{
    val gradientDrawable1 = drawable.findDrawableByLayerId(R.id.layerOne) as GradientDrawable
    val gradientDrawable2 = drawable.findDrawableByLayerId(R.id.layerTwo) as GradientDrawable
    // Layer two's alpha is the on/off switch for the second ring: applyBorderStyle passes 0 for
    // solid, dotted and dashed, and 255 only for double.
    gradientDrawable2.alpha = opacity
    // For double borders the inner layer is filled with the given colour
    if(borderStyle?.isNotEmpty() == true && borderStyle == BorderStyle.Double.value )
    // The unbraced if above governs only this statement. For a double border applyBorderStyle
    // passes borderRad as its ninth argument, so that value lands here and becomes layer one's
    // fill colour.
    bottomLayoutMargin?.let {
        gradientDrawable1.setColor(it)
    }
    // GradientDrawable.setPadding exists only from API 29 (Q), so on older devices the inset
    // between the layers is not set.
    if(topLayoutMargin != null && Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q ) {
        gradientDrawable1.setPadding(topLayoutMargin,topLayoutMargin,topLayoutMargin,topLayoutMargin)
    }
    // Both layers get the same stroke, and only when colour and width are both non-null; a missing
    // colour leaves the drawable's own strokes in place.
    borderColor?.let {
        borderWidth?.let {
            gradientDrawable1.setStroke( borderWidth,borderColor, radius,dashGap)
        }
        borderWidth?.let {
            gradientDrawable2.setStroke( borderWidth,borderColor, radius,dashGap)
        }
    }

}

/**
 * Insets this view inside its FrameLayout parent by the border width. The top and bottom margins
 * get the full value. For a double border the left and right margins get half of it by integer
 * division, so 5 px becomes 2 px per side. A null margin changes nothing, but the params are still
 * reassigned.
 */
fun ViewGroup.setBorderMargins(margin: Int?, borderType:BorderStyle = BorderStyle.None){
    val layoutParam = layoutParams as FrameLayout.LayoutParams

    margin?.let{
        layoutParam.topMargin = it
        layoutParam.bottomMargin = it
        if(borderType == BorderStyle.Double){
            layoutParam.leftMargin = it/2
            layoutParam.rightMargin = it/2
        }

    }
    layoutParams = layoutParam
}


/**
 * Maps a position keyword, compared in lower case, to FrameLayout gravity. An unknown keyword
 * leaves gravity unchanged and skips setLayoutParams, so no relayout is requested.
 */
fun LinearLayout.applyPlacement(placementType:String){
    val layoutParam = layoutParams as FrameLayout.LayoutParams
    when (placementType.lowercase()) {
        ContentPosition.TOP_LEFT.value -> {
            layoutParam.gravity = Gravity.TOP or Gravity.START
            setLayoutParams(layoutParam)
        }
        ContentPosition.TOP_CENTER.value -> {
            layoutParam.gravity = Gravity.TOP or Gravity.CENTER
            setLayoutParams(layoutParam)
        }
        ContentPosition.TOP_RIGHT.value -> {
            layoutParam.gravity = Gravity.TOP or Gravity.END
            setLayoutParams(layoutParam)
        }
        ContentPosition.MIDDLE_LEFT.value -> {
            layoutParam.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            setLayoutParams(layoutParam)

        }
        ContentPosition.MIDDLE_RIGHT.value -> {
            layoutParam.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            setLayoutParams(layoutParam)
        }
        ContentPosition.MIDDLE_CENTER.value -> {

            layoutParam.gravity = Gravity.CENTER
            setLayoutParams(layoutParam)
        }
        ContentPosition.BOTTOM_CENTER.value -> {
            layoutParam.gravity = Gravity.BOTTOM or Gravity.CENTER
            setLayoutParams(layoutParam)
        }
        ContentPosition.BOTTOM_LEFT.value -> {
            layoutParam.gravity = Gravity.BOTTOM or Gravity.START
            setLayoutParams(layoutParam)
        }
        ContentPosition.BOTTOM_RIGHT.value -> {
            layoutParam.gravity = Gravity.BOTTOM or Gravity.END
            setLayoutParams(layoutParam)
        }

    }


}

/**
 * Returns a pixel height based on MyApplication.screenWidth. Example with a width of 1080: SCALED
 * with a single overlay banner gives 1080/1.55 = 696.7, truncated to 696. Any non-SCALED receiver
 * gives 1080/1.1 = 981.8, truncated to 981. SCALED with any other slot type returns 0.
 */
fun String.getSlotSize(slotType: BannerType):Int{
    var height = 0
    if(this == TextBlockWidthType.SCALED.value){
        if(slotType == BannerType.SINGLE_BANNER_WITH_COPY_OVERLAY)
            height = (MyApplication.screenWidth / 1.55).toInt()
    }
    else{
        height = (MyApplication.screenWidth / 1.1).toInt()
    }
    return height
}

/**
 * Gathers text settings from whichever model is passed and falls back to the defaults below for
 * missing fields. An unsupported type gets zero size and weight and empty colour, alignment and
 * decoration.
 */
fun TextView.applyTextStyle(data: Any) {
    var textSize = 12f
    var textTypeface:String? = FontFamily2.SOFIA_PRO.value
    var textAlignment = "center"
    var textColor = "#ffffff"
    var textWeight = 400
    var textDecoration: String? = null
    var textSpacing:Float?= 0f

    when(data){
        is HeadingText -> {
            textTypeface = data.textFontFamily
            data.textAlign?.let {
                textAlignment = it
            }
            data.textColor?.let {
                if(it.isNotEmpty())
                    textColor = it
            }
            data.textDecoration?.let {
                textDecoration = data.textDecoration
            }
            data.textFontWeight?.let {
                textWeight = it
            }
            data.textFontSize?.let {
                textSize = it.sp
            }
            data.textLetterSpacing?.let {
                textSpacing = it.toFloat()
            }
        }
        is CtaLink -> {
            textTypeface = data.ctaFontFamily
            data.ctaTextAlign?.let {
                textAlignment = it
            }
            data.ctaColor?.let {
                if(it.isNotEmpty())
                    textColor = it
            }
            data.ctaTextDecoration?.let {
                textDecoration = data.ctaTextDecoration
            }
            data.ctaFontWeight?.let {
                textWeight = it
            }
            // The 19f fallback is used as it stands, without the sp extension that converts the
            // supplied size.
            textSize = data.ctaFontSize?.sp ?: 19f
            data.ctaLetterSpacing?.let {
                textSpacing = it.toFloat()
            }
        }
        is Banner -> {
            textTypeface = data.titleFontFamily
            // The empty alignment makes applyTextAlign a no-op, so banner titles keep whatever
            // gravity the layout set.
            textAlignment = ""
            data.titleColor?.let {
                if(it.isNotEmpty())
                    textColor = it
            }
            // The title decoration wins, and the banner's general textDecoration is used only when
            // the title has none.
            textDecoration = data.titleTextDecoration ?: data.textDecoration
            textWeight = data.titleFontWeight?.toInt() ?: 400
            textSize = data.titleFontSize?.toFloat()?.sp ?: 12f

            data.titleLetterSpacing?.let {
                textSpacing = it.toFloat()
            }
        }
        else -> {
            // A size of 0f is still passed to setTextSize, so the text shrinks to zero rather than
            // keeping its size.
            textSize = 0f
            textWeight = 0
            textAlignment = ""
            textColor = ""
            textDecoration = ""
        }
    }
    // Typeface must come before decoration, because the italic branch of applyTextDecoration
    // derives its style from the TextView's current typeface. The text must already be set,
    // because italic appends a space to it.
    applyTextSize(textSize)
    applyTypeface(textTypeface,textWeight)
    applyTextAlign(textAlignment)
    applyTextColor(textColor)
    applyTextDecoration(textDecoration)
    applyLetterSpacing(textSpacing)
}

/**
 * When both models are given, copyStyle overrides the border colour, style, margin and width, but
 * the background colour still comes only from content. A Banner with no border width falls back to
 * 1f, while HomeContent leaves the width null, which skips the stroke.
 */
fun ViewGroup.applyContentBorder(content:HomeContent? = null,heroLayout: LinearLayout? = null,rootLayout:FrameLayout? = null, copyStyle:Banner? = null,
                       borderRad: Int? = null){
    var bgColor = ""
    var bColor = ""
    var bStyle = ""
    var bMargin:Int? = 0
    var bWidth:Float?= 0f
    if (content != null) {
        bgColor = content.backgroundColor ?: ""
        bColor = content.borderColor ?: ""
        bStyle = content.borderStyle ?: ""
        bMargin = content.margin
        bWidth = content.borderWidth?.toFloat()
    }
    if (copyStyle != null) {
        bColor = copyStyle.borderColor ?: ""
        bStyle = copyStyle.borderStyle ?: ""
        bMargin = copyStyle.margin
        bWidth = copyStyle.borderWidth?.toFloat()?:1f
    }
    // The background goes on rootLayout, while the border drawable replaces this view's own
    // background, so the two calls touch different views.
    applyBackground(bgColor,bMargin,bStyle,rootLayout,heroLayout)

    applyBorderStyle(bStyle,bColor,bWidth,rootLayout,heroLayout,borderRad)

}
 /**
  * Only "right" and "left", in any case, pick an edge; any other value, including "center", and a
  * null or empty value centre the content both ways.
  */
 fun LinearLayout.setCtaGravity(data: CtaLink){
     if(!(data.ctaTextAlign.isNullOrEmpty())) {
         when (data.ctaTextAlign?.lowercase()) {
             TextAlignment.RIGHT.value -> gravity = Gravity.END
             TextAlignment.LEFT.value -> gravity = Gravity.START
             else -> {
                 gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
             }
         }
     }
     else{
         gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
     }
}
fun ViewGroup.applyBackground(bgColor: String?,margin: Int?,borderStyle: String?,backgroundType: FrameLayout?,target: LinearLayout?) {
    bgColor?.let { if(it.isNotEmpty()) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so bad
        // colour data fails here.
        val bg =  Color.parseColor(it)
        var bgMarginPx = (margin)?.dpToPx(this.context)
        // Margins are applied for any non-empty style except double, including "none". rootLayout
        // is preferred, and target is used only when rootLayout is null.
        if(bgMarginPx != null && borderStyle?.isNotEmpty() == true){
            if(!(borderStyle == BorderStyle.Double.value)){
                if(backgroundType != null)
                backgroundType?.let { m -> bgMarginPx?.let { bm -> m.setBorderMargins(bm) } }
                else
                target?.let { m -> m.setBorderMargins(bgMarginPx) }
            }
        }
       // Only rootLayout is coloured, so when it is null the colour is parsed and then dropped.
       backgroundType?.setBackgroundColor(bg)
    }
    }
}
fun ViewGroup.applyBorderStyle(
    bStyle: String?,
    bColor: String?,
    bWidth: Float?,
    backgroundType: FrameLayout?,
    target: LinearLayout?,
    borderRad:Int?
) {
    // An empty colour string gives a null borderColor, which makes applyBorder skip the stroke.
    if(bStyle?.isNotEmpty() == true && !(bStyle == BorderStyle.None.value)) {
        val borderColor = bColor?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
        // mutate() gives this view its own drawable state, so altering strokes and alpha does not
        // change other views built from the same resource. The cast on the next line requires the
        // resource to be a layer-list.
        val border = ContextCompat.getDrawable(this.context, R.drawable.bg_amp_card_border)?.mutate()
        this.background = border
        val layers = this.background as LayerDrawable
        when (bStyle) {
            BorderStyle.Solid.value -> {
                // The inner container is inset by the border width in pixels, so its content sits
                // inside the stroke rather than under it.
                val marginTarget: ViewGroup? = if(backgroundType != null) backgroundType else target
                marginTarget?.let {
                    it.setBorderMargins(bWidth?.px(this.context)?.toInt())
                }
                // Solid border: gap 0, so setStroke draws a continuous line, and layer two stays
                // transparent.
                bWidth?.let { bw->
                    applyBorder(layers, 0, bw.px(this.context), 0f,borderColor,
                        bw.px(this.context).toInt(), bStyle,bw.px(this.context).toInt())
                }
            }
            // Dotted border: dashes as long as the border is wide, separated by 5 px gaps.
            BorderStyle.Dotted.value -> {
                val marginTarget: ViewGroup? = if(backgroundType != null) backgroundType else target
                marginTarget?.let {
                    it.setBorderMargins(bWidth?.px(this.context)?.toInt())
                }
                bWidth?.let { bw ->
                    applyBorder(layers, 0, bw.px(this.context), 5f,borderColor,
                        bw.px(this.context).toInt(), bStyle,bw.px(this.context).toInt())
                }
            }
            // Dashed border: same as dotted but with 8 px gaps.
            BorderStyle.Dashed.value -> {
                val marginTarget: ViewGroup? = if(backgroundType != null) backgroundType else target
                marginTarget?.let {
                    it.setBorderMargins(bWidth?.px(this.context)?.toInt())
                }
                bWidth?.let { b->
                    applyBorder(layers, 0, b.px(this.context), 8f, borderColor, b.px(this.context).toInt(), bStyle,b.px(this.context).toInt())
                }
            }
            // Double border: layer two is fully opaque and the padding between the layers is twice
            // the width, so two rings of the same width show with a gap between them.
            BorderStyle.Double.value -> {
                val marginTarget: ViewGroup? = if(backgroundType != null) backgroundType else target
                marginTarget?.let{
                    it.setBorderMargins(bWidth?.px(this.context)?.toInt(),BorderStyle.Double)
                }
                bWidth?.let { b->
                    applyBorder(layers, 255, b.px(this.context), 0f, borderColor, b.px(this.context).toInt(), bStyle,b.px(this.context).toInt() *2,borderRad)
                }
            }
            else -> {
                // An unknown style clears the border drawable assigned just above, leaving the
                // view with no background at all.
                this.setBackgroundResource(0)
            }
        }


    }
}
 /**
  * Only the Sofia Pro family is handled, and any other font name leaves the typeface untouched.
  * Weights map as follows: 500–599 uses semi-bold, 600–1000 uses bold, and anything else,
  * including 400 and null, uses regular.
  */
 fun TextView.applyTypeface(
    font: String?,
    fontWeight: Int?,
){
    var typeface: Typeface? = null
    if (!(font.isNullOrEmpty())) {
        when (font) {
            FontFamily2.SOFIA_PRO.value -> {
                this.context?.let {
                    when (fontWeight) {
                        0 ->{
                            // The font is resolved but a weight of 0 leaves the typeface unset
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                fontWeight?.let { it1 ->
                                    Typeface.create(
                                        ResourcesCompat.getFont(it, R.font.sofia_pro_regular),
                                        it1,
                                        false
                                    )
                                }
                            else
                                ResourcesCompat.getFont(it, R.font.sofia_pro_regular)
                        }
                        in (500..599) -> {
                            // From API 28 Typeface.create(family, weight, italic) also applies the
                            // numeric weight to the font. Older devices get the plain font file
                            // for the band.
                            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                fontWeight?.let { it1 ->
                                    Typeface.create(
                                        ResourcesCompat.getFont(
                                            it,
                                            R.font.sofia_pro_semi_bold
                                        ),
                                        it1,
                                        false
                                    )
                                }
                            else
                                ResourcesCompat.getFont(it, R.font.sofia_pro_semi_bold)
                        }
                        in (599..1000) -> {
                            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                fontWeight?.let { it1 ->
                                    Typeface.create(
                                        ResourcesCompat.getFont(
                                            it,
                                            R.font.sofia_pro_bold
                                        ),
                                        it1,
                                        false
                                    )
                                }
                            else
                                ResourcesCompat.getFont(it, R.font.sofia_pro_bold)
                        }
                        else -> {
                            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                fontWeight?.let { it1 ->
                                    Typeface.create(
                                        ResourcesCompat.getFont(
                                            it,
                                            R.font.sofia_pro_regular
                                        ),
                                        it1,
                                        false
                                    )
                                }
                            else
                                ResourcesCompat.getFont(it, R.font.sofia_pro_regular)
                        }
                    }
                    // Reached for every weight, so the 0 case calls setTypeface with the
                    // still-null typeface.
                    this.setTypeface(typeface)
                }
            }

        }

    }
}
fun TextView.applyLetterSpacing(
    fontSpacing: Float?
) {
    // The configured spacing is applied at half its value
    this.letterSpacing = 0f
    fontSpacing?.let {
        if(it != 0f){
            this.letterSpacing = (fontSpacing / 2)
        }}
}
fun TextView.applyTextDecoration(
    defaultStyle: String?
) {
    // Clears every paint flag, not just underline, before applying the new decoration; an empty or
    // null decoration ends with all flags cleared.
    this.paintFlags = 0
    if (defaultStyle?.isNotEmpty() == true) {
        when (defaultStyle.lowercase()) {
            TextDecoration2.UNDERLINE.value -> {
                this.paintFlags = (this.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            }
            TextDecoration2.ITALIC.value -> {
                this.setTypeface(this.typeface, Typeface.ITALIC)

                // A trailing space is appended to whatever text is set, so each call adds another
                // space, and text set afterwards loses it.
                this.text = this.text.toString() + " "
            }
            TextDecoration2.UNDERLINE_ITALIC.value -> {
                this.paintFlags = (this.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                this.setTypeface(this.typeface, Typeface.ITALIC)
                this.text = this.text.toString() + " "
            }
        }
    }
}

fun TextView.applyTextSize(
    fontSize: Float?
) {
    fontSize?.let {
        // The size is rounded to a whole sp value before it is applied, so 13.6 becomes 14 sp.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.roundToInt().toFloat())
    }
}

 fun TextView.applyTextColor(
    fontColor: String?
) {
   fontColor?.let { if(it.isNotEmpty()) {
       val color: Int = Color.parseColor(it)
       // A parsed value of 0 (fully transparent black) is skipped, so the view keeps its previous
       // colour.
       if (!(color == 0)) {
           this.setTextColor(color)
       }
   }}
}

/**
 * An empty or null value leaves gravity unchanged. Any value other than "right" or "left",
 * including "center", sets CENTER, which centres both horizontally and vertically.
 */
fun TextView.applyTextAlign(
    defaultStyle: String?
) {
    defaultStyle?.let {
        if(it.isNotEmpty()) {
            when(defaultStyle.lowercase()) {
               TextAlignment.RIGHT.value ->{
                   this.gravity = Gravity.END
               }
               TextAlignment.LEFT.value ->{
                   this.gravity = Gravity.START
               }
                else -> {
                    this.gravity = Gravity.CENTER
                }
           }
        }
    }

}
/**
 * Connects view id to the anchor's edges according to the position keyword. An empty keyword adds
 * no constraints.
 */
fun ConstraintSet.applyConstraints(id: Int,toAnchorId:Int,placementType:String,context: Context){
    if(placementType.isNotEmpty()){
        // Edge positions keep a 6 dp offset from the anchor, converted with dpToPx. The centred
        // axes link both opposite sides with no margin, so ConstraintLayout centres the view
        // between them.
        when(placementType.lowercase()){
            ContentPosition.TOP_LEFT.value -> {
                this.connect(id, ConstraintSet.TOP, toAnchorId, ConstraintSet.TOP,6.dpToPx(context))
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START,6.dpToPx(context))
            }
            ContentPosition.TOP_RIGHT.value -> {
                this.connect(id, ConstraintSet.TOP, toAnchorId, ConstraintSet.TOP,6.dpToPx(context))
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END,6.dpToPx(context))
            }
            ContentPosition.TOP_CENTER.value -> {

                this.connect(id, ConstraintSet.TOP, toAnchorId, ConstraintSet.TOP,6.dpToPx(context))
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START)
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END)

            }
            ContentPosition.MIDDLE_LEFT.value -> {
                this.connect(id, ConstraintSet.TOP, toAnchorId, ConstraintSet.TOP)
                this.connect(id, ConstraintSet.BOTTOM, toAnchorId, ConstraintSet.BOTTOM)
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START,6.dpToPx(context))

            }
            ContentPosition.MIDDLE_RIGHT.value -> {
                this.connect(id, ConstraintSet.TOP, toAnchorId, ConstraintSet.TOP)
                this.connect(id, ConstraintSet.BOTTOM, toAnchorId, ConstraintSet.BOTTOM)
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END,6.dpToPx(context))


            }
            ContentPosition.MIDDLE_CENTER.value -> {
                this.connect(id, ConstraintSet.TOP, toAnchorId, ConstraintSet.TOP)
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START)
                this.connect(id, ConstraintSet.BOTTOM, toAnchorId, ConstraintSet.BOTTOM)
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END)
            }
            ContentPosition.BOTTOM_LEFT.value -> {

                this.connect(id, ConstraintSet.BOTTOM, toAnchorId, ConstraintSet.BOTTOM,6.dpToPx(context))
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START,6.dpToPx(context))
            }
            ContentPosition.BOTTOM_RIGHT.value -> {
                this.connect(id, ConstraintSet.BOTTOM, toAnchorId, ConstraintSet.BOTTOM,6.dpToPx(context))
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END,6.dpToPx(context))
            }
            ContentPosition.BOTTOM_CENTER.value -> {
                this.connect(id, ConstraintSet.BOTTOM, toAnchorId, ConstraintSet.BOTTOM,6.dpToPx(context))
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START)
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END)
            }
            // Plain text-alignment keywords are also accepted, but they set only horizontal
            // constraints, so vertical placement must come from elsewhere.
            TextAlignment.LEFT.value ->
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START,6.dpToPx(context))

            TextAlignment.RIGHT.value ->
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END,6.dpToPx(context))

            TextAlignment.CENTER.value ->{
                this.connect(id, ConstraintSet.START, toAnchorId, ConstraintSet.START,6.dpToPx(context))
                this.connect(id, ConstraintSet.END, toAnchorId, ConstraintSet.END,6.dpToPx(context))
            }
        }

    }


}
/**
 * Converts dp to whole pixels using the display density and rounds to the nearest integer.
 * Example: 6 dp at a density of 2.75 is 16.5, which rounds to 17 px.
 */
fun Int.dpToPx(context: Context?): Int{
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        context?.resources?.displayMetrics
    ).roundToInt()
}
