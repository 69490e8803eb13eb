/*
 * Collects extension helpers for view visibility and enabled or alpha states, TextView styling and
 * HTML rendering, unit conversion, lenient number parsing, escaped JSON payloads for Bopis
 * inventory, and cart shipment-type checks. Most helpers stand alone, but dimText builds on
 * strikeThrough and findFirstSthItemOrNull delegates to findFirstSthItem. findFirstSthItem reads
 * the static flag that updateCartBopisStatus writes on BaseFragment, so its result depends on that
 * call having run for the current cart.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.util.EmbraceLogger
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.model.ShipmentAddItem
import com.elvatix.torrid.view.fragments.BaseFragment
import com.torrid.android.R
import java.util.Locale
import java.util.regex.Pattern

fun TextView.setHtmlText(html: String?) {
  text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT)
}

fun RelativeLayout.setFixedWidth() {
  val layoutParams = this.layoutParams
  layoutParams.width = 100 // Set width to 100 pixels
}

fun View.makeInvisible() {
  visibility = View.INVISIBLE
}

/**
 * True only when attached to an activity, added and visible; an added but hidden fragment gives
 * false.
 */
fun Fragment.isFragmentActive(): Boolean = activity != null && isAdded && isVisible

fun ImageView.loadImage(imageUrl: String?) {
  Glide.with(context)
    .load(imageUrl)
    .centerCrop()
    .into(this)
}

fun TextView.setHtmlTextWithBreaks(input: String?) {
  // A pipe becomes a line break, so "A|B" renders on two lines, and the bare "&amp" text is
  // removed before parsing.
  val htmlWithBreaks = input?.replace("|", "<br>")
  val cleanedHtml = htmlWithBreaks?.replace("&amp", "")
  text = Html.fromHtml(cleanedHtml ?: "", Html.FROM_HTML_MODE_COMPACT)
}

/**
 * Converts dp to pixels: 8f on a density 2.0 screen gives 16f.
 */
fun Float.px(context: Context): Float {
  return (this * context.resources.displayMetrics.density)
}

val Float.sp: Float
  get() = this * 16

/**
 * Clears every paint flag and restores full alpha, undoing strikeThrough, underline and dimText.
 */
fun TextView.resetPriceStyle() {
  paintFlags = 0 // Removes any strike-through or underline
  alpha = 1f
}

fun TextView.setDescriptionText(descriptionHtml: String?) {
  text = ""
  this.typeface = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }

  val spanned = Html.fromHtml(descriptionHtml ?: "", Html.FROM_HTML_MODE_COMPACT)
  text = spanned
  maxLines = 3
}

fun TextView.applyBoldFont() {
  typeface = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_bold) }
  paintFlags = 0 // Clears any applied paint flags like strikethrough
}

fun TextView.appendClickableIcon(
  text: CharSequence,
  iconRes: Int,
  onIconClick: () -> Unit
) {
  // Returns without touching the text when the drawable can't be resolved.
  val icon = ContextCompat.getDrawable(context, iconRes) ?: return
  icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)

  // Blank text skips everything, so the view keeps its previous content and shows no icon.
  if (text.isNotBlank()) {
    val spannable = SpannableStringBuilder(text)
    // For "Hi" (length 2), two spaces are appended to reach length 4, and both spans cover index 3
    // to 4, so one plain space separates text and icon.
    val iconStart = spannable.length + 1
    spannable.append("  ")
    val iconEnd = spannable.length

    spannable.setSpan(
      ImageSpan(icon, ImageSpan.ALIGN_BOTTOM),
      iconStart,
      iconEnd,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Taps reach onIconClick only because LinkMovementMethod is set below.
    val clickable = object : ClickableSpan() {
      override fun onClick(widget: View) = onIconClick()
      override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
      }
    }

    spannable.setSpan(clickable, iconStart, iconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    setText(spannable, TextView.BufferType.SPANNABLE)
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
  }
}

/**
 * Assigns rather than adds the flag, so an existing underline is cleared.
 */
fun TextView.strikeThrough() {
  paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.underline() {
  paintFlags = Paint.UNDERLINE_TEXT_FLAG
}

fun View.show() {
  visibility = View.VISIBLE
}

/**
 * False uses GONE, which removes the view from layout; makeInvisible keeps its space.
 */
fun View.setVisible(isVisible: Boolean) {
  visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun TextView.dimText() {
  strikeThrough()
  alpha = 0.5f // 50% transparency
}

/**
 * Null or "" gives 0.2, "0.5" gives 0.5, "5" gives 0.5, "1" gives 1.0 and "3" gives 0.2;
 * non-numeric text throws. The view is disabled whatever the value.
 */
fun View.setAlphaFromString(value: String?) {
  val alpha = when {
    value.isNullOrEmpty() -> 0.2f
    value.contains(".") -> value.toFloat()
    else -> {
      val intVal = value.toFloat()
      if (intVal > 1f) 0.2f else if (intVal != 1f) intVal / 10f else intVal
    }
  }

  this.isEnabled = false
  this.alpha = alpha
}

fun String.capitalizeWords(): String {
  // Each word is followed by a space, so "hello WORLD" becomes "Hello World " with a trailing
  // space.
  return split(" ").map { it.capitalizeWord() }.joinToString("") { "$it " }
}

fun String.capitalizeWord(): String {
  // The rest of each word is lowercased, so "mcDONALD" becomes "Mcdonald".
  return split(" ").joinToString(" ") { word ->
    word.lowercase(Locale.getDefault()).replaceFirstChar { char ->
      if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
    }
  }
}

fun String.containsDigit(): Boolean {
  // The whole string must match, and since the dot skips line terminators, any text containing a
  // newline returns false.
  return Pattern.compile("(.)*(\\d)(.)*").matcher(this).matches()
}

fun Int.scaleToDensity(context: Context): Int {
  // Scales by dpi over the 160 baseline: 10 at 480 dpi gives 30, and fractions are truncated.
  val densityScale = context.resources.displayMetrics.densityDpi / 160f
  return (this * densityScale).toInt()
}

/**
 * Parsing through Float turns "3.7" into 3; empty gives 0, but blank or non-numeric text throws.
 */
fun String.parseIntOrZero(): Int = if (isNotEmpty()) toFloat().toInt() else 0

val String.parseFloatTrimmed: Float get() = trim().toFloat()

val String.parseIntTrimmed: Int get() = trim().toInt()

val TextView.textToInt: Int get() = text.toString().toInt()

val ArrayList<BopisInventoryRequestParamModel>.toBopisInventoryJson: String
  get() {
    // Entries are keyed by pid, so a repeated pid keeps only the last item; items without a pid
    // are skipped.
    val dataMap = mutableMapOf<String, Map<String, String?>>()
    this.forEach {
      if (it.pid != null) {
        dataMap[it.pid!!] = mapOf("p" to it.pid, "s" to it.storeId)
      }
    }
    val json = Gson().toJson(dataMap)
    // Escapes every quote so the JSON can be embedded inside another quoted string.
    return json.replace("\"", "\\\"")
  }

val ArrayList<BopisInventoryRequestParamModel>.toBopisInventoryJsonWithFlag: String
  get() {
    val dataMap = mutableMapOf<String, Map<String, String?>>()
    this.forEach {
      if (it.pid != null) {
        dataMap[it.pid!!] = mapOf(
          "pid" to it.pid,
          "storeId" to it.storeId,
          "isBopisProduct" to "true"
        )
      }
    }
    val json = Gson().toJson(dataMap)
    return json.replace("\"", "\\\"")
  }

fun Context.openMaps(address: String) {
  val uri: Uri = Uri.parse("http://maps.google.com/maps?daddr=${Uri.encode(address)}")
  val intent = Intent(Intent.ACTION_VIEW, uri)
  // Limited to the Maps app; when no activity resolves, the call does nothing.
  intent.setPackage("com.google.android.apps.maps")
  if (intent.resolveActivity(packageManager) != null) {
    startActivity(intent)
  }
}

fun Button.disableButton() {
  isClickable = false
  isEnabled = false
}

/**
 * Unlike disableButton, this lowers alpha and leaves clickable unchanged; enableView reverses it.
 */
fun View.dimDisabled() {
  isEnabled = false
  alpha = 0.6f
}

fun Button.enableButton() {
  isClickable = true
  isEnabled = true
}

fun View.enableView() {
  isEnabled = true
  alpha = 1.0f
}

fun Float.roundToTwoDecimals(): Float {
  // Locale.US keeps a period as the decimal mark so the parse back succeeds: 2.3456f gives "2.35".
  val formatted = "%.2f".format(Locale.US, this)
  return formatted.toFloatOrNull() ?: 0.0f
}

fun List<*>.toJsonArrayString(): String {
  val rawJson = Gson().toJson(this)

  // Every bracket is dropped, including ones inside elements, so ["a","b"] becomes \"a\",\"b\".
  return rawJson.replace("\"", "\\\"")
    .replace("[", "")
    .replace("]", "")
}

fun String?.toJsonString(): String {
  val rawJson = Gson().toJson(this)
  return rawJson.replace("\"", "\\\"")
    .replace("\\{", "")
}

fun String.parseNumericPrice(): Float {
  // Only digits and dots are kept, so "$1,299.00" gives 1299.0; text with no digits or with two
  // dots gives 0.
  val cleanedPrice = this.replace(Regex("[^0-9.]"), "").trim()

  return cleanedPrice.toFloatOrNull() ?: 0.0f
}

fun List<ShipmentAddItem>.updateCartBopisStatus(): Boolean {
  // The flag is reset first, so an early return leaves it false; an empty list sets it true.
  BaseFragment.isCartContainsBopisAndSts = false

  for (item in this) {
    val shipmentType = item.c_shipmentType
    if (shipmentType != "BOPIS" && shipmentType != "STS") {
      return false
    }
  }

  BaseFragment.isCartContainsBopisAndSts = true
  return true
}

fun ArrayList<BopisItemsModel>.filterOutTrimmedProducts(): List<BopisItemsModel> {
  return this.filterTo(ArrayList()) { product ->
    !product.productId.contains("10958804") && !product.productId.contains("10958804-0")
  }
}

fun findFirstSthItem(list: List<ShipmentAddItem>?): ShipmentAddItem? {
  // When both static flags are false the search wants an STH item; otherwise the first item is
  // taken.
  val notAllBopisOrSts = !(BaseFragment.isCartAllBopisOrSts.first) &&
    !BaseFragment.isCartContainsBopisAndSts
  val firstSthItem = if (notAllBopisOrSts) {
    list?.find { it.c_shipmentType == "STH" }
  } else {
    list?.firstOrNull()
  }

  val itemDetails = if (notAllBopisOrSts) {
    firstSthItem?.let { "${it.c_shipmentType}-${it.shippingMethod?.id}" } ?: ""
  } else {
    "${firstSthItem?.c_shipmentType}-${firstSthItem?.shippingMethod?.id}"
  }
  val lineTag = if (notAllBopisOrSts) "Extensions 164 " else "Extensions 167 "
  // Logging runs before the null check, so a null or empty list is still logged, with "null-null"
  // in the second branch.
  EmbraceLogger.logInfoWithProps(
    "Get Shipment Item Details",
    mapOf("line" to "$lineTag$itemDetails")
  )
  return when {
    !list.isNullOrEmpty() -> {
      (if (notAllBopisOrSts) {
        list.find { it.c_shipmentType == "STH" }
      } else {
        list.first()
      })
    }

    // If the list is empty or null, return null
    else -> null
  }
}

fun List<ShipmentAddItem>?.findFirstSthItemOrNull(): ShipmentAddItem? {
  // A null receiver returns null without calling findFirstSthItem, so nothing is logged.
  return this?.let { findFirstSthItem(it) }
}

fun View.hide() {
  visibility = View.GONE
}
