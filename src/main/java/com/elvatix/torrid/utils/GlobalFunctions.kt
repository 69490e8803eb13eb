/*
 * Process-wide helpers for the storefront app, all kept in one companion object together with
 * mutable flags that any screen can read and set. Request headers, the currency symbol, region
 * checks and sign-out read or write AppSession. logoutUser clears the session, and signOut builds
 * on it to restart the shell. showLoadingDialog and dismissLoadingDialog are meant to be used as a
 * pair: the first blocks touches on the window and the second restores them. The remaining helpers
 * are stateless conversions between store models, price, date, card and phone formats, input
 * checks, permission requests, dialogs and temporary files.
 */
package com.elvatix.torrid.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ServiceUrls
import app.util.AppSession
import com.torrid.android.R
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.DefaultStore
import com.elvatix.torrid.model.GePriceModel
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.elvatix.torrid.model.PickupStore
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.handleDeepLink as routeDeepLink
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.QASVerificationFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers: request headers and params, price and date formats, the session's expiry,
 * sign-out, loading dialogs, toasts and prompts, permissions, input checks and store conversions.
 */
class GlobalFunctions {
    /**
     * The flags and lists below hold a single value per process. Every caller shares them, and
     * nothing here synchronizes access to them.
     */
    companion object {

        /**
         * The SharedPreferences file that clearAppData empties.
         */
        private const val SESSION_PREFS = "app_session"
        /**
         * Used by isPasswordLengthValid: a 7-character password fails and an 8-character one
         * passes.
         */
        private const val MIN_PASSWORD_LENGTH = 8
        /**
         * Compared with the device's local HOUR_OF_DAY: 12:59 is before the cutoff and 13:00 is
         * not.
         */
        private const val ORDER_CUTOFF_HOUR = 13

        /** Appended to the platform User-Agent on every request. */
        var userAgentSuffix: String = " ShopApp-Android"

        /** Set when the bag must be fetched again once the app is back in front. */
        var cartFetchNeeded = false
        /**
         * Each flag starts with the value shown and keeps whatever a caller last wrote for the
         * rest of the process; logoutUser resets none of them.
         */
        var granifyRestriction = false
        var isGranifyEnabled = false
        var isFlowActive = false
        var DISMISS = false
        var isCurrencyLoaded = false
        var isDomesticUser = true
        var isPaused = false
        var isAppVisible = false
        var isRefreshNeeded = false
        var isAddressUpdated = false
        var isOnResumeState = false
        var isBottomSheetOpen = false
        var isSheetVisible = false
        var isScannerOpen = false
        var isPdpActive = false
        var isPdpVisible = false
        var isPageVisible = false
        var isReviewsScreenOpen = false
        var isUgcActive = false
        var isUgcDetailOpen = false
        var isWelveVanActive = false
        var isFullScreenImagesVisible = false
        var isAboutRewardsScreenActive = false
        var isStoredFlag = false

        /**
         * Held here until a caller replaces them. Sign-out does not clear them.
         */
        var storedPickupStore: PickupStore? = null
        var storedVerificationFragment: QASVerificationFragment? = null

        /** Product ids found out of stock, to be taken out of the bag. */
        private val storedList = ArrayList<String>()

        /**
         * Falls back to "$" until AppSession has a price model.
         */
        val currencySymbol: String
            get() = AppSession.gePriceModel?.currencySymbol ?: "$"

        /** Hidden strings stay as they came: nothing is decoded here. */
        fun decrypt(value: String?): String? = value

        /**
         * If the system property is missing, the result is only the suffix, including its leading
         * space.
         */
        fun getUserAgent(): String = (System.getProperty("http.agent") ?: "") + userAgentSuffix

        /**
         * Manufacturer and model, then the release name with the SDK level in brackets.
         */
        fun getDeviceInfo(): String =
            "${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

        /**
         * Headers for the shop's API: JSON, the app's User-Agent and the auth token when it is set;
         * unless [offLine], also the session cookie and the customer id when they are set.
         */
        fun getRequestHeaders(offLine: Boolean = false): HashMap<String, String> {
            // A new map on every call, so callers such as getSessionHeaders can remove or add
            // entries without affecting anyone else.
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/json"
            headers["User-Agent"] = getUserAgent()
            // A null or empty token leaves out Authorization completely rather than sending an
            // empty header.
            AppSession.authToken?.takeIf { it.isNotEmpty() }?.let { headers["Authorization"] = it }
            // In offline mode the cookie and customer id are both dropped, but a set token is
            // still sent.
            if (!offLine) {
                if (AppSession.sessionCookie.isNotEmpty()) headers["Cookie"] = AppSession.sessionCookie
                AppSession.customerId?.takeIf { it.isNotEmpty() }?.let { headers["x-nga-customer-id"] = it }
            }
            return headers
        }

        /** The session's headers for an auth call, which sets its own Authorization. */
        fun getSessionHeaders(): HashMap<String, String> = getRequestHeaders().apply { remove("Authorization") }

        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context, or a service that is not a ConnectivityManager, gives false.
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            // With no active network there are no capabilities, so the result is false.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            // Only the INTERNET capability is checked. A network that declares it counts as
            // available even before the platform validates it.
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /**
         * Formats [price] in the price model's style: symbol before or after, a space between when
         * the model says so, thousands grouped and [GePriceModel.maxDecimalPlaces] decimals
         * (half up), of the amount's size (no sign). With [roundOff] a whole amount drops its decimals.
         */
        fun formatPrice(price: Any?, model: GePriceModel? = AppSession.gePriceModel, roundOff: Boolean = false): String {
            // A null model falls back to GePriceModel's default separators, symbol placement and
            // decimal count.
            val format = model ?: GePriceModel()
            // The price is read through toString, so both numbers and numeric strings work; null
            // or unparseable input counts as 0. Any zero becomes BigDecimal.ZERO with scale 0, so
            // the roundOff test treats it as a whole amount.
            val value = BigDecimal.valueOf(price?.toString()?.trim()?.toDoubleOrNull() ?: 0.0).let { if (it.signum() == 0) BigDecimal.ZERO else it }
            // stripTrailingZeros decides whether the amount is whole. 12.00 strips to 12 (scale 0)
            // and drops its decimals; 12.5 keeps maxDecimalPlaces. 12.004 also keeps them (scale
            // 3) and rounds to 12.00.
            val decimals = if (roundOff && value.stripTrailingZeros().scale() <= 0) 0 else format.maxDecimalPlaces
            // HALF_UP rounds away from zero on ties before abs drops the sign: -3.455 becomes
            // -3.46 and is shown as 3.46.
            val rounded = value.setScale(decimals, RoundingMode.HALF_UP).abs()
            // Groups from the right by reversing the digits: 1234567 reverses to "7654321", chunks
            // into "765","432","1", joins as "765,432,1" and reverses back to "1,234,567". The
            // separator is reversed along with the digits, which leaves a one-character separator
            // unchanged.
            val whole = rounded.toBigInteger().toString().reversed().chunked(3)
                .joinToString(format.thousandSeparator).reversed()
            // After setScale the plain string has exactly the chosen number of decimals, e.g.
            // "3.46" gives "46"; with no '.' the fraction is empty.
            val fraction = rounded.toPlainString().substringAfter('.', "")
            val number = if (decimals > 0) whole + format.decimalSeparator + fraction else whole
            val space = if (format.currencySymbolSpace) " " else ""
            // With "$" before the price, no space and 2 decimals, 1234.5 gives "$1,234.50". With
            // the symbol after and a space, the symbol follows the number.
            val text = if (format.currencySymbolBeforePrice) format.currencySymbol + space + number
            else number + space + format.currencySymbol
            // The amount's size only: callers write a discount's minus themselves ("-" + formatPrice(…)).
            return text
        }

        /** Re-writes a date from [inPattern] to [outPattern]; a value that does not parse is returned as is. */
        fun formatDate(inPattern: String, value: String?, outPattern: String): String {
            // Null or empty input gives "", not the input.
            if (value.isNullOrEmpty()) return ""
            return try {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe. Locale.US keeps month names in English whatever the device language
                // is. Parsing reads only the start of the text, so trailing text after the pattern
                // is ignored.
                val date = SimpleDateFormat(inPattern, Locale.US).parse(value) ?: return value
                SimpleDateFormat(outPattern, Locale.US).format(date)
            } catch (e: Exception) {
                // On any parse error the original text is returned unchanged.
                value
            }
        }

        /** An ISO date ("2024-05-01" or with time) as "May 1, 2024", or "05/01/2024" when [numeric]. */
        fun formatDateString(value: String?, numeric: Boolean = false): String {
            if (value.isNullOrEmpty()) return ""
            // take(10) keeps only the date part of an ISO timestamp: "2024-05-01T10:00:00Z"
            // becomes "2024-05-01".
            return formatDate("yyyy-MM-dd", value.take(10), if (numeric) "MM/dd/yyyy" else "MMM d, yyyy")
        }

        /** Orders placed before 1 pm can be picked up the same day. */
        fun isOrderBeforeCutoff(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < ORDER_CUTOFF_HOUR

        fun isValidEmail(email: CharSequence?): Boolean =
            !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

        /** Ten digits, ignoring dashes, spaces, dots and brackets. */
        fun isValidPhone(phone: CharSequence?): Boolean =
            phone != null && phone.count { it.isDigit() } == 10 && phone.all { it.isDigit() || it in "-() ." }

        /**
         * Null counts as length 0, so it fails.
         */
        fun isPasswordLengthValid(password: String?): Boolean = (password?.length ?: 0) >= MIN_PASSWORD_LENGTH
        /**
         * Each character test treats null as false through == true.
         */
        fun hasUppercase(password: String?): Boolean = password?.any { it.isUpperCase() } == true
        fun hasLowercase(password: String?): Boolean = password?.any { it.isLowerCase() } == true
        fun hasDigit(password: String?): Boolean = password?.any { it.isDigit() } == true
        /**
         * Spaces do not count as special characters: "Abc 123" has none, while "Abc_123" has one.
         */
        fun hasSpecialChar(password: String?): Boolean = password?.any { !it.isLetterOrDigit() && !it.isWhitespace() } == true

        /**
         * Null or empty gives false, unlike Kotlin's all, which is true for an empty collection.
         */
        fun allTrue(values: Collection<Boolean>?): Boolean = !values.isNullOrEmpty() && values.all { it }

        /**
         * Negative indexes and indexes at or past the size give false, as does a null list.
         */
        fun isIndexValid(list: List<*>?, index: Int): Boolean = list != null && index in list.indices

        /** "4111111111111111" as "4111 1111 1111 1111". */
        fun formatCardNumber(number: String?): String =
            number.orEmpty().filter { it.isDigit() }.chunked(4).joinToString(" ")

        /** All but the last four digits hidden: "************1111". */
        fun maskCardNumber(number: String?): String {
            // Only digits are kept. Four or fewer are shown as they are; "4111 1111" becomes 8
            // digits and is shown as "****1111".
            val digits = number.orEmpty().filter { it.isDigit() }
            return if (digits.length <= 4) digits else "*".repeat(digits.length - 4) + digits.takeLast(4)
        }

        /** A ten-digit number as "555-123-4567"; anything else as it came. */
        fun formatPhoneNumber(phone: String?): String {
            val digits = phone.orEmpty().filter { it.isDigit() }
            // "(555) 123-4567" has 10 digits and becomes "555-123-4567". An 11-digit number with a
            // leading 1 is returned as typed.
            return if (digits.length == 10) "${digits.substring(0, 3)}-${digits.substring(3, 6)}-${digits.substring(6)}"
            else phone.orEmpty()
        }

        /** A two-letter country code as its flag emoji ("US" gives the US flag). */
        fun countryCodeToFlagEmoji(code: String?): String {
            val upper = code.orEmpty().uppercase(Locale.ROOT)
            // Anything other than two letters A–Z after uppercasing, such as "USA" or "U1", gives
            // an empty string.
            if (upper.length != 2 || !upper.all { it in 'A'..'Z' }) return ""
            // Each letter becomes the Unicode regional indicator symbol at the same offset from A.
            // toChars gives its surrogate pair, and two indicators together render as one flag.
            return upper.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
        }

        fun isCountryInSupportedList(): Boolean =
            AppSession.geCountries.any { it.Code == AppSession.countryCode && it.IsOperatedByGlobalE }

        /**
         * A session with no country set counts as US.
         */
        fun isUSRegion(): Boolean = (AppSession.countryCode ?: "US") == "US"

        fun shouldShowGlobalE(): Boolean = !isUSRegion() && isCountryInSupportedList()

        /**
         * Returns the shared list itself, so a caller's additions or clears are seen by every
         * other caller.
         */
        fun getStoredList(): MutableList<String> = storedList

        /**
         * storeId falls back to currentStoreId. Coordinates that are missing or do not parse
         * become 0.0.
         */
        fun toDefaultStore(store: NearbyStoresResponseModel): DefaultStore = DefaultStore(
            store.address1, store.address2, store.city, store.countryCode, store.storeId ?: store.currentStoreId,
            store.latitude?.toDoubleOrNull() ?: 0.0, store.longitude?.toDoubleOrNull() ?: 0.0, store.name,
            store.phone, store.postalCode, store.stateCode, store.storeEvents, store.storeHours,
            store.isAvailableForShipToStore, store.miles
        )

        fun toDefaultStore(store: Data): DefaultStore = DefaultStore(
            store.address1, store.address2, store.city, store.countryCode, store.id.orEmpty(),
            store.latitude?.toDoubleOrNull() ?: 0.0, store.longitude?.toDoubleOrNull() ?: 0.0, store.name.orEmpty(),
            store.phone.orEmpty(), store.postalCode.orEmpty(), store.stateCode.orEmpty(), store.storeEvents.orEmpty(),
            store.storeHours, store.eligibleForShipToStore, store.distance
        )

        /**
         * Store details carry no distance, so the last field is null.
         */
        fun toDefaultStoreFromDetail(store: StoreDetail): DefaultStore = DefaultStore(
            store.address1, store.address2, store.city, store.country_code, store.id, store.latitude,
            store.longitude, store.name.orEmpty(), store.phone, store.postal_code, store.state_code.orEmpty(),
            store.store_events.orEmpty(), store.store_hours, store.c_eligibleForShipToStore, null
        )

        /**
         * A null store gives null instead of an empty DefaultStore.
         */
        fun toDefaultStoreFromPickup(store: PickupStore?): DefaultStore? = store?.let {
            DefaultStore(
                it.address1, it.address2, it.city, it.country_code, it.id, it.latitude, it.longitude, it.name,
                it.phone, it.postal_code, it.state_code, it.store_events, it.store_hours,
                it.isAvailableForShipToStore, it.miles
            )
        }

        /**
         * A missing distance becomes an empty string here, unlike toDefaultStore, which passes it
         * through.
         */
        fun toPickupStoreFromNearby(store: NearbyStoresResponseModel): PickupStore = PickupStore(
            store.address1, store.address2, store.city, store.countryCode, store.storeId ?: store.currentStoreId,
            store.latitude?.toDoubleOrNull() ?: 0.0, store.longitude?.toDoubleOrNull() ?: 0.0, store.name,
            store.phone, store.postalCode, store.stateCode, store.storeEvents, store.storeHours,
            store.isAvailableForPickup, store.deliveryMsgPickupPromise, store.deliveryMsgPickupCondition,
            store.deliveryMsgPickupUnavailable, store.miles.orEmpty(), store.isAvailableForShipToStore,
            store.deliveryMsgShipToStore, store.stsEstimatedDeliveryDate
        )

        /** The store page's store as the pickup store; the size, colour, width and style pick the item. */
        fun toPickupStoreFromDetail(
            store: StoreDetail, isBopisEnabled: Boolean, sizeCode: String?, colorCode: String?,
            widthCode: String?, styleCode: String?
        ): PickupStore = PickupStore(
            store.address1.orEmpty(), store.address2, store.city.orEmpty(), store.country_code, store.id,
            store.latitude, store.longitude, store.name.orEmpty(), store.phone, store.postal_code,
            store.state_code.orEmpty(), store.store_events.orEmpty(), store.store_hours,
            isBopisEnabled && store.c_eligibleForBOPIS, "", "", "", "", store.c_eligibleForShipToStore
        )

        /** The default store as the pickup store; the size, colour, width and style pick the item. */
        fun toPickupStore(
            store: DefaultStore, isAvailableForPickup: Boolean, sizeCode: String?, colorCode: String?,
            widthCode: String?, styleCode: String?
        ): PickupStore = PickupStore(
            store.address1.orEmpty(), store.address2, store.city.orEmpty(), store.country_code.orEmpty(), store.id,
            store.latitude, store.longitude, store.name, store.phone, store.postal_code, store.state_code,
            store.store_events, store.store_hours, isAvailableForPickup, "", "", "", store.defaultStoreMiles.orEmpty(),
            store.eligibleForShipToStore
        )

        /** "Free pickup at <store>" with the store name in [color]. */
        fun buildFreePickupText(storeName: String?, color: Int): SpannableString {
            val name = storeName.orEmpty()
            val text = SpannableString("Free pickup at $name")
            // The span covers the last name.length characters, which is exactly the store name:
            // for "Mall" it runs from length-4 to length. An empty name gives an empty span.
            text.setSpan(ForegroundColorSpan(color), text.length - name.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }

        fun buildStyledText(color: Int, text: String?): SpannableString {
            val styled = SpannableString(text.orEmpty())
            // Colours the whole text; null text gives an empty string with an empty span.
            styled.setSpan(ForegroundColorSpan(color), 0, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return styled
        }

        /**
         * The ship-to-store line: the server's message when it has one and [msgByPriority], else
         * "Ship to <store> by <date>", followed by the Canadian fee note when given.
         */
        fun buildShipToStoreMessage(
            context: Context?, deliveryMsgShipToStore: String?, shipToStoreName: String?,
            stsEstimatedDeliveryDate: String?, msgByPriority: Boolean = false, canadaSTSShipFeeMessage: String? = null
        ): String {
            // The server message is used only when msgByPriority is set and the message is not
            // empty; otherwise the line is built here.
            val base = if (msgByPriority && !deliveryMsgShipToStore.isNullOrEmpty()) deliveryMsgShipToStore
            else buildString {
                append("Ship to ").append(shipToStoreName.orEmpty())
                // With name "Mall" and date "May 3" the result is "Ship to Mall by May 3"; without
                // a date it is "Ship to Mall".
                if (!stsEstimatedDeliveryDate.isNullOrEmpty()) append(" by ").append(stsEstimatedDeliveryDate)
            }
            // A fee note is added after a single space; if there is none, the base line is
            // returned alone.
            return if (canadaSTSShipFeeMessage.isNullOrEmpty()) base else "$base $canadaSTSShipFeeMessage"
        }

        /** The store's street, then the pickup message and date on their own lines when [withPickup]. */
        fun formatStoreAddress(
            context: Context?, streetAddress: String?, pickupMessage: String?, pickupDate: String?, withPickup: Boolean
        ): String = listOfNotNull(
            streetAddress?.takeIf { it.isNotBlank() },
            pickupMessage?.takeIf { withPickup && it.isNotBlank() },
            pickupDate?.takeIf { withPickup && it.isNotBlank() }
        ).joinToString("\n")

        /** Makes each given word of [textView]'s text a link that runs its listener. */
        fun setLinkSpans(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
            // Wrapping the current text keeps any spans it already has.
            val text = SpannableString(textView.text)
            for ((word, listener) in links) {
                // Only the first occurrence of each word is linked; a word that is not found is
                // skipped.
                val start = text.indexOf(word)
                if (start < 0) continue
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = listener.onClick(widget)
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Links are always underlined, on top of the default link styling.
                        ds.isUnderlineText = true
                    }
                }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = text
            // Without LinkMovementMethod, taps would not reach the ClickableSpans.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /** Letters, spaces, apostrophes and hyphens only. */
        fun setLettersOnlyFilter(editText: EditText) {
            // The new filter is added to the existing ones, so limits such as a maximum length
            // keep working.
            editText.filters = editText.filters + InputFilter { source, start, end, _, _, _ ->
                val kept = source.subSequence(start, end).filter { it.isLetter() || it in " '-" }
                // Returning null accepts the input unchanged. Otherwise only the allowed
                // characters go in, so pasting "Ann3" inserts "Ann".
                if (kept.length == end - start) null else kept
            }
        }

        fun hideKeyboard(view: View?, context: Context?) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            // Does nothing without an input service or a view whose window token can be used.
            view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        }

        fun showToastSafely(ctx: Context?, message: String?) {
            if (ctx == null || message.isNullOrEmpty()) return
            // A toast for an activity that is finishing or destroyed is skipped.
            if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        }

        fun showLoadingDialog(dialog: LoadingDialogFragment?, activity: FragmentActivity?) {
            // Does nothing if the dialog is already added, so a second call before dismiss does
            // not add a second copy.
            if (dialog == null || activity == null || activity.isFinishing || dialog.isAdded) return
            dialog.show(activity.supportFragmentManager, LoadingDialogFragment::class.java.simpleName)
            // Added at once where the fragment manager is idle, so that a second call finds it added.
            if (!activity.supportFragmentManager.isStateSaved) runCatching { activity.supportFragmentManager.executePendingTransactions() }
            // Blocks every touch on the window while loading. dismissLoadingDialog or
            // setEnableTouchAndHideProgress must follow, or the screen stays frozen.
            activity.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        fun dismissLoadingDialog(dialog: LoadingDialogFragment?, activity: FragmentActivity?) {
            // Dismissing with state loss also works after onSaveInstanceState.
            if (dialog != null && dialog.isAdded) dialog.dismissAllowingStateLoss()
            // Touch is restored whenever an activity is passed, even if the dialog was never
            // shown.
            activity?.let { setEnableTouchAndHideProgress(it) }
        }

        fun setEnableTouchAndHideProgress(activity: Activity) {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        fun showErrorDialog(context: Context?, message: String?) {
            // A null message shows the generic error text.
            if (context == null || (context is Activity && context.isFinishing)) return
            AlertDialog.Builder(context)
                .setMessage(message ?: "Something went wrong! Please try again!!")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        fun showOkayPopup(context: Context?, onOk: () -> Unit, message: String?) {
            if (context == null) return
            // onOk runs only when the OK button is tapped, not when the dialog is cancelled.
            AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
                .show()
        }

        fun showAlertDialog(context: Context?, title: String?, message: String?, source: String?, ctaOK: () -> Unit) {
            if (context == null) return
            AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> ctaOK() }
                .show()
        }

        fun showConfirmDialog(
            context: Context?, title: String?, message: String?, positiveText: String?,
            negativeText: String?, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?
        ) {
            if (context == null) return
            val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText ?: context.getString(android.R.string.ok)) { _, _ -> onPositive?.invoke() }
            // With a null negativeText there is only the positive button; a null positiveText
            // becomes the platform's OK text.
            if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> onNegative?.invoke() }
            builder.show()
        }

        fun showOutOfStockDialog(activity: Activity?, onOk: (android.content.DialogInterface, Int) -> Unit) {
            if (activity == null) return
            // The caller's onOk gets the dialog and the button index.
            AlertDialog.Builder(activity)
                .setMessage("Some items in your bag are out of stock and were removed.")
                .setPositiveButton(android.R.string.ok, onOk)
                .show()
        }

        /** Asks to turn notifications on; onAllow runs on yes, onDeny on not now. */
        fun showPushNotificationPrompt(onAllow: () -> Unit, onDeny: () -> Unit, activity: Activity?) {
            // Nothing is shown for an activity that is finishing; cancelling runs neither
            // callback.
            if (activity == null || activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle("Stay in the know")
                .setMessage("Turn on notifications for order updates and offers.")
                .setPositiveButton("Allow") { _, _ -> onAllow() }
                .setNegativeButton("Not now") { _, _ -> onDeny() }
                .show()
        }

        /**
         * A null context counts as not granted.
         */
        fun hasPermission(context: Context?, permission: String): Boolean =
            context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        fun requestPermission(context: Context?, requestCode: Int) =
            request(context, arrayOf(Manifest.permission.CAMERA), requestCode)

        fun requestCallPermission(context: Context?, requestCode: Int) =
            request(context, arrayOf(Manifest.permission.CALL_PHONE), requestCode)

        /**
         * From SDK 33 the media image and video permissions are requested; below that, external
         * storage read.
         */
        fun requestStoragePermissions(context: Context?, requestCode: Int) = request(
            context,
            // 22 is the scanner's request code, asked when the camera is not allowed: the camera too.
            (if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) + (if (requestCode == 22) arrayOf(Manifest.permission.CAMERA) else emptyArray()),
            requestCode
        )

        /**
         * Only an Activity context can request permissions; any other context does nothing and
         * reports nothing.
         */
        private fun request(context: Context?, permissions: Array<String>, requestCode: Int) {
            (context as? Activity)?.let { ActivityCompat.requestPermissions(it, permissions, requestCode) }
        }

        /**
         * Ends the session: the token, cookie, sign-in flag, bag and stored credentials are
         * cleared; with [openLogin] the sign-in screen opens on a fresh task.
         */
        fun logoutUser(context: Context?, openLogin: Boolean) {
            // The session fields are cleared before any screen starts, so the login screen already
            // sees a signed-out session.
            AppSession.authToken = null
            AppSession.lastLoginTime = 0L
            AppSession.sessionCookie = ""
            AppSession.isLoggedIn = false
            AppSession.customerId = null
            AppSession.basketId = null
            AppSession.cartCount = 0
            // With remember-me on, the stored credentials are kept for the next sign-in. The
            // out-of-stock list and the flags above are left as they are.
            if (!AppSession.isRememberMeEnabled) AppSession.saveCredentials(null, null)
            if (openLogin && context != null) {
                // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK removes
                // the old stack so Back cannot return to signed-in screens.
                context.startActivity(
                    Intent(context, LoginActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        }

        /**
         * The user's own sign-out (the account's "Sign Out"): the session ends as on every other
         * sign-out; then the sign-in screen with [openLogin], otherwise the main screen anew, as a
         * guest's.
         */
        fun signOut(context: Context, openLogin: Boolean) {
            logoutUser(context, openLogin)
            // With openLogin set, logoutUser has already started the login screen, so only one of
            // the two screens opens.
            if (!openLogin) context.startActivity(
                Intent(context, BaseActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        /** Drops the stored session of an earlier install. */
        fun clearAppData(context: Context) {
            // commit writes synchronously, so the preferences are empty when this returns.
            context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit().clear().commit()
        }

        /** True on the first run after an install, before any update. */
        fun isFreshInstall(context: Context): Boolean = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.firstInstallTime == info.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the install is treated as not fresh.
            false
        }

        /** Opens [screen] ("Homepage", "cart", ...) in the main shell. */
        fun navigateToScreen(context: Context?, screen: String) {
            context ?: return
            // CLEAR_TOP reuses a BaseActivity already in the task and closes the screens above it;
            // the screen name travels as the "uri" extra.
            context.startActivity(
                Intent(context, BaseActivity::class.java).putExtra("uri", screen)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        /**
         * Three grid columns on tablets and two elsewhere.
         */
        fun getGridSpan(context: Context): Int = if (MyApplication.getInstance().isTablet) 3 else 2

        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // A bitmap drawable's own bitmap is returned directly, without a copy.
            if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
            // Drawables such as colours report -1 for their size, and a bitmap cannot be 0 or
            // negative in size, so each side is at least 1 px.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /** [text] drawn on a square of [size] px, as for a flag emoji. */
        fun textToDrawable(text: String, context: Context, size: Float): Drawable {
            // The text is 80% of the square, so a size of 100 gives text size 80, centred
            // horizontally.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = size * 0.8f; color = Color.BLACK; textAlign = Paint.Align.CENTER }
            val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
            // ascent is negative, so subtracting half of descent+ascent moves the baseline down
            // and centres the glyph vertically.
            Canvas(bitmap).drawText(text, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint)
            return BitmapDrawable(context.resources, bitmap)
        }

        fun isItemVisible(recyclerView: RecyclerView, index: Int): Boolean {
            // Any other layout manager gives false; GridLayoutManager works because it extends
            // LinearLayoutManager.
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return false
            // With no items the first and last positions are -1, so no valid index falls in the
            // range.
            return index in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()
        }

        /**
         * createTempFile adds random digits after the prefix, so two files made in the same
         * millisecond still get different names.
         */
        fun createImageFile(context: Context): File =
            File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", context.cacheDir)

        fun createVideoFile(context: Context): File =
            File.createTempFile("VID_${System.currentTimeMillis()}_", ".mp4", context.cacheDir)

        /** Copies the content at [uri] into a cache file; null when it cannot be read. */
        fun copyUriToFile(context: Context, uri: Uri): File? = try {
            // The outer try covers failing to create the temp file; the inner one deletes a partly
            // written file when reading fails.
            val file = File.createTempFile("upload_", null, context.cacheDir)
            try {
                val input = context.contentResolver.openInputStream(uri)
                input?.use { stream -> file.outputStream().use { stream.copyTo(it) } }
                // No stream means nothing can be read, so the empty file is deleted and null is
                // returned.
                if (input == null) file.delete()
                if (input == null) null else file
            } catch (e: Exception) {
                file.delete()
                null
            }
        } catch (e: Exception) {
            null
        }

        fun getFileFromUri(context: Context, uri: Uri): File? =
            if (uri.scheme == "file") uri.path?.let { File(it) } else copyUriToFile(context, uri)

        fun isWithinSizeLimit(uri: Uri, context: Context?, maxBytes: Int): Boolean =
            context?.contentResolver?.openAssetFileDescriptor(uri, "r")?.use { it.length in 0..maxBytes.toLong() } ?: false

        /**
         * Like the flags above, it keeps its value for the rest of the process.
         */
        var isStatusBarEnabled = false

        /**
         * False until the kill-switch model has loaded.
         */
        fun isGiftCardsEnabled(): Boolean = MyApplication.killSwitchModel?.hasGiftCard == true

        fun isMelrifenEnabled(): Boolean = MyApplication.killSwitchModel?.isMelrifenEnabled == true

        /** Express checkout: a signed-in shopper whose bag already has its payment and address. */
        fun isExpressCheckout(): Boolean = AppSession.isLoggedIn && AppSession.isInsiderCheckout

        /** Recommendation and banner calls for the bag are skipped offline and for an empty bag. */
        fun shouldSkipCartCalls(): Boolean =
            !isNetworkAvailable(MyApplication.appContext) || AppSession.basketId.isNullOrEmpty()

        /** The storefront page [page] of the session's environment. */
        fun getWebUrl(page: String): String =
            ServiceUrls.resolveWebUrl(AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }) + page

        fun openWebViewFragment(context: Context?, page: String) {
            // Only a FragmentActivity can host the sheet; any other context does nothing.
            val activity = context as? FragmentActivity ?: return
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply { putString("url", getWebUrl(page)) }
            fragment.show(activity.supportFragmentManager, "web_view")
        }

        /** Opens the screen a link names, through the main shell's router. */
        suspend fun handleDeepLink(activity: BaseActivity, uri: Uri) = activity.routeDeepLink(uri)

        /**
         * A null address gives an Addresses object with every field null.
         */
        fun toAddresses(address: BillingAddress?): Addresses = Addresses(
            city = address?.city, address1 = address?.address1, address2 = address?.address2,
            addressId = address?.addressId, lastName = address?.last_name, cQasverified = address?.c_QASVerified,
            title = address?.title, countryCode = address?.country_code, fullName = address?.full_name,
            phone = address?.phone, postalCode = address?.postal_code, stateCode = address?.state_code,
            firstName = address?.first_name
        )

        /** The swatch colour for a colour label, grey for labels without one. */
        fun getColorResForLabel(label: String): Int = when (label) {
            "black" -> R.color.swatch_black
            "white", "ivory", "cream" -> R.color.swatch_white
            "grey", "gray", "charcoal" -> R.color.swatch_grey
            "blue", "navy", "denim" -> R.color.swatch_blue
            "red", "burgundy" -> R.color.swatch_red
            "pink", "blush" -> R.color.swatch_pink
            "purple", "lavender" -> R.color.swatch_purple
            "green", "olive" -> R.color.swatch_green
            "yellow", "gold" -> R.color.swatch_yellow
            "orange", "coral" -> R.color.swatch_orange
            "brown", "tan", "beige", "camel" -> R.color.swatch_brown
            else -> R.color.swatch_default
        }

        /** What an image shows when it fails to load. */
        fun getGlideErrorPlaceholder(context: Context): Drawable =
            ColorDrawable(ContextCompat.getColor(context, R.color.swatch_default))

        /**
         * Lets the shopper pick a shipping country from the Global-E list. The pick becomes the
         * pending country and currency, then onItemClick gets a way to show an error and one to
         * close the list.
         */
        fun showCountrySelector(
            context: Context?,
            onItemClick: (setError: (String) -> Unit, dismiss: () -> Unit) -> Unit,
            onCountrySelected: () -> Unit = {},
            onDismiss: () -> Unit = {},
            isCancelable: Boolean = true
        ) {
            if (context == null) return
            val countries = AppSession.geCountries
            // Declared before building so the click handler can capture it; a click can only
            // happen after show has returned and set it.
            var dialog: AlertDialog? = null
            dialog = AlertDialog.Builder(context)
                .setTitle("Ship to")
                .setCancelable(isCancelable)
                .setItems(countries.map { it.Name }.toTypedArray()) { _, which ->
                    val country = countries[which]
                    // The pick is stored as pending before any callback runs, so onCountrySelected
                    // and onItemClick already see it.
                    AppSession.pendingCountryCode = country.Code
                    AppSession.pendingCurrencyCode = country.DefaultCurrencyCode
                    onCountrySelected()
                    // In this dialog setError shows the message as a toast, and dismiss closes the
                    // list, which also runs onDismiss.
                    onItemClick({ message -> showToastSafely(context, message) }, { dialog?.dismiss() })
                }
                .setOnDismissListener { onDismiss() }
                .show()
        }

        /** Tells the shopper that [source] is shown in the shipping country's currency. */
        fun showGlobalEPopup(context: Context?, source: String, page: String? = null, onChange: (() -> Unit)? = null) {
            if (context == null) return
            AlertDialog.Builder(context)
                .setMessage("Prices are shown in your shipping country's currency.")
                .setPositiveButton("Change country") { _, _ -> onChange?.invoke() ?: openGlobalE(context, source) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        fun showGlobalEPopupSimple(context: Context?, onCloseTap: () -> Unit) {
            if (context == null) return
            AlertDialog.Builder(context)
                .setMessage("Prices are shown in your shipping country's currency.")
                .setPositiveButton(android.R.string.ok) { _, _ -> onCloseTap() }
                .show()
        }

        fun openGlobalE(context: Context?, source: String) =
            showCountrySelector(context, { _, dismiss -> dismiss() })

        /** The address cannot be shipped to: [message], then the country list. */
        fun showAddressError(context: Context?, onItemClick: (setError: (String) -> Unit, dismiss: () -> Unit) -> Unit, message: String?) {
            if (context == null) return
            AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("Change country") { _, _ -> showCountrySelector(context, onItemClick) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        fun showPopup(context: Context?, title: String?, source: String?, listener: () -> Unit) {
            if (context == null) return
            AlertDialog.Builder(context).setTitle(title)
                .setMessage("Your address changed. Please review your bag before you continue.")
                .setPositiveButton(android.R.string.ok) { _, _ -> listener() }
                .show()
        }
    }
}
