/*
 * Holds top-level helpers for an Android app: authentication flows, date and text formatting, and
 * small view and display utilities. autoLogin picks a flow: loginWithCredentials when the session
 * is logged in and credentials are stored, otherwise refreshToken. Both flows share the
 * MyApplication flags isLoginInProgress and retryCount and the AppSession fields. Each flow runs
 * authenticate on a GlobalScope background coroutine and posts the outcome to the repository's
 * LiveData. Each then fills the session and reports "token_refreshed", or reports "login_failed",
 * through either a MutableLiveData or an Observable. Most date helpers use US patterns, and
 * several fix the zone to US/Pacific.
 */
package com.elvatix.torrid.utils

import com.elvatix.torrid.MyApplication.ForegroundResponseCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.MyApplication.MyApplication
import com.torrid.android.R

import app.network.ResponseListener

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import app.auth.AuthManager

import app.util.Quadruple
import app.util.EmbraceLogger
import app.util.AppSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * From API R on, the display's real metrics are read, which cover the full screen; older versions
 * use the default display's metrics. If display is null, the metrics come back unfilled, with zero
 * width and height.
 */
@Suppress("DEPRECATION")
fun Activity.getDisplayMetrics2(): DisplayMetrics {
    val metrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(metrics)
    } else {
        windowManager.defaultDisplay.getMetrics(metrics)
    }
    return metrics
}

fun isAndroid13OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * Both providers return the same AuthManager singleton; the token flow uses one and the credential
 * flow uses the other.
 */
private fun provideTokenRepository(): AuthManager =
    AuthManager.getInstance()


private fun provideLoginRepository(): AuthManager =
    AuthManager.getInstance()

/**
 * The LiveData is preferred; the Observable is notified only when no LiveData is given, so at most
 * one of them receives "login_failed".
 */
private fun notifyLoginFailed(
    vm: MutableLiveData<Any>?,
    obs: Observable?
) {
    val tokenRefreshStatus: String =  "login_failed"
    if (vm != null) vm.postValue(tokenRefreshStatus) else obs?.notifyObservers(tokenRefreshStatus)
}

fun storeCustomerNo(customerNo: String) {
    AppSession.customerNo = customerNo
    EmbraceLogger.setCustomerId(customerNo)
}


/**
 * Reads the response code stored on MyApplication rather than anything in the result. For 401 or
 * 429 it logs and sends "login_failed", and returns true so the caller can stop without sending it
 * a second time.
 */
private fun handleAuthFailure(
    obs: Observable?,
    vm: MutableLiveData<Any>?
): Boolean {
    if (MyApplication.lastResponseCode == 401 || MyApplication.lastResponseCode == 429) {
        EmbraceLogger.logInfoWithProps(
            "AUTH FAILURE",
            mapOf(Pair("line", "Utils 180 ${MyApplication.lastResponseCode}"))
        )
        notifyLoginFailed(vm, obs)
        return true
    }
    return false
}



fun refreshToken(
    obs: Observable? = null,
    listener: ResponseListener,
    viewModel: MutableLiveData<Any>? = null
) {
    // This check and set keep a second refresh or login from starting while one is running; the
    // flag is cleared only inside the coroutine, after authenticate returns.
    if (MyApplication.isLoginInProgress) return
    MyApplication.isLoginInProgress = true

    // The repository is looked up lazily, so getInstance runs on the background dispatcher at
    // first use rather than on the caller's thread.
    val tokenRepo = lazy { provideTokenRepository() }

    GlobalScope.launch(Dispatchers.Default) {
        val headers = HashMap<String, String>()
        MyApplication.isLoginInProgress = true

        val repo = tokenRepo.value
        val result = repo.authenticate(
            false,
            AppSession.isLoggedIn,
            headers,
            ForegroundResponseCallback()
        )
        // If headers has no installationID entry after authenticate, calling toString on the null
        // gives the text "null".
        EmbraceLogger.setInstallationId(headers["installationID"].toString())

        // On failure getOrNull is null, so the error LiveData receives null while the result
        // LiveData receives false.
        tokenRepo.value.errorLiveData.postValue(result.getOrNull()?.apiResponse)
        tokenRepo.value.resultLiveData.postValue(result.isSuccess)
        MyApplication.isLoginInProgress = false

        if (result.getOrNull()?.apiResponse?.response != null) {
            MyApplication.retryCount = 0
            result.getOrNull()?.apiResponse?.response?.customerId?.let { id ->
                AppSession.customerId = id
            }
            result.getOrNull()?.apiResponse?.response?.customerNo?.let { cn ->
                storeCustomerNo(cn)
            }
            result.getOrNull()?.apiResponse?.response?.email?.let { email ->
                AppSession.userEmail = email
            }
            AppSession.isAuthenticated = true
            MyApplication.getInstance().loginPending = true
            AppSession.isSessionActive = true
            // postValue returns Unit, not null, so when viewModel is given the elvis branch is
            // skipped and the Observable is not notified.
            viewModel?.postValue("token_refreshed") ?: obs?.notifyObservers("token_refreshed")
        } else {
            MyApplication.getInstance().loginPending = false

            // When handleAuthFailure has already sent "login_failed" this returns; otherwise the
            // notify below sends it, so each failed refresh reports exactly once.
            if (handleAuthFailure(obs, viewModel)) return@launch
            notifyLoginFailed(viewModel, obs)
        }
    }
}

fun autoLogin(
    obs: Observable? = null,
    token: String? = null,
    listener: ResponseListener,
    vm: MutableLiveData<Any>? = null,
    coroutineScope: LifecycleCoroutineScope? = null
) {
    // Runs on a new Main-dispatcher scope. When logged in but either the email or the password is
    // missing, the coroutine returns without notifying anyone.
    CoroutineScope(Dispatchers.Main).launch {
        when {
            AppSession.isLoggedIn -> {
                val username = AppSession.userEmail ?: return@launch
                val password = AppSession.userPassword ?: return@launch
                loginWithCredentials(username, password, obs, listener, vm)
            }

            else ->
                refreshToken(obs, listener, vm)
        }
    }
}



fun loginWithCredentials(
    email: String,
    password: String,
    obs: Observable? = null,
    listener: ResponseListener,
    vm: MutableLiveData<Any>? = null
) {

    if (MyApplication.isLoginInProgress) return
    MyApplication.isLoginInProgress = true
    val tokenRepo = lazy { provideLoginRepository() }

    GlobalScope.launch(Dispatchers.Default) {
        val headers = HashMap<String, String>()
        // Builds an HTTP Basic header from the UTF-8 bytes of "email:password". For example, "a:b"
        // encodes to "YTpi". NO_WRAP keeps the Base64 text free of line breaks, which a header
        // value cannot contain.
        val auth = "$email:$password".toByteArray(Charsets.UTF_8)
        headers["Authorization"] =
            "Basic " + Base64.encodeToString(auth, Base64.NO_WRAP)

        MyApplication.isLoginInProgress = true
        val result = tokenRepo.value.authenticate(
            true,
            AppSession.isLoggedIn,
            headers,
            ForegroundResponseCallback()
        )

        tokenRepo.value.errorLiveData.apply {
            postValue(result.getOrNull()?.apiResponse)
        }
        tokenRepo.value.resultLiveData.postValue(result.isSuccess)

        // The flag is cleared before the retry below, so the recursive call passes the in-progress
        // guard.
        MyApplication.isLoginInProgress = false

        if (result.getOrNull()?.apiResponse?.response != null) {
            MyApplication.retryCount = 0

            result.getOrNull()?.apiResponse?.response?.customerId?.let { customerId ->
                AppSession.customerId = customerId
            }

            result.getOrNull()?.apiResponse?.response?.customerNo?.let { customerNo ->
                storeCustomerNo(customerNo)
            }

            AppSession.isAuthenticated = true
            MyApplication.getInstance().loginPending = true

            AppSession.isSessionActive = true

            vm?.postValue("token_refreshed") ?: obs?.notifyObservers("token_refreshed")


        } else {
            if (handleAuthFailure(obs, vm)) return@launch


            // Each failure that is not a 401 or 429 counts one attempt. Example with maxRetries 3
            // and a start at 0: the count goes 1 and then 2, each time triggering a retry; at 3
            // the count is reset and "login_failed" is sent.
            MyApplication.retryCount = MyApplication.retryCount + 1
            if (MyApplication.retryCount != MyApplication.maxRetries) {
                loginWithCredentials(email, password, obs, listener, vm)

            } else {
                MyApplication.retryCount = 0
                MyApplication.getInstance().loginPending = false
                notifyLoginFailed(vm, obs)
            }
        }
    }
}



/**
 * The millis are converted in Pacific time, so 0 gives the last day of 1969, eight hours behind
 * UTC.
 */
fun epochMillisToPacificDate(epochMillis: Long): LocalDate {
    return Instant.ofEpochMilli(epochMillis)
        .atZone(ZoneId.of("US/Pacific"))
        .toLocalDate()
}

var storedValue: String = ""

/**
 * The layout is inflated with no parent, which the suppression covers. The dismiss icon is found
 * with a safe call, so a layout without it simply has no close button.
 */
@SuppressLint("InflateParams")
fun Context.showInStoreInfoSheet() {
    val inflater = LayoutInflater.from(this)
    val contentView = inflater.inflate(R.layout.layout_in_store_info, null)
    val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)

        contentView.findViewById<ImageView>(R.id.pickUpInfoDismiss)?.setOnClickListener {
         dialog.dismiss()
    }


    dialog.setContentView(contentView)
    dialog.show()
}



/**
 * Does nothing for a null or detached fragment, or when its activity is gone; otherwise the action
 * is posted to the UI thread.
 */
fun Fragment?.runOnFragmentUi(action: () -> Unit) {
    if (this == null || !isAdded) return
    activity?.runOnUiThread { action() }
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// Start and end of find1, then start and end of the matched text (find2 without "Reward!" when none is given); 0, 0 if that text is missing.
fun findMatchRange(
    str: String,
    find1: String,
    find2: String,
    matchedString: String?
): Quadruple<Int, Int, Int, Int> {
    // A missing find1 is not clamped: the start is -1 and the end is find1.length - 1.
    val prefixStart = str.indexOf(find1)
    val prefixEnd = prefixStart + find1.length

    // Example: str "Earn 5 Reward!", find2 "5 Reward!" and no matchedString gives a search for "5
    // ", found at index 5 with length 2, so the last pair is 5 and 7.
    val matchStart = if (!matchedString.isNullOrEmpty())
        str.indexOf(matchedString) to matchedString.length
    else
        str.indexOf(find2.replace("Reward!", "")) to find2.replace(
            "Reward!",
            ""
        ).length

    return Quadruple(
        prefixStart,
        prefixEnd,
        matchStart.first.takeIf { it != -1 } ?: 0,
        (if (matchStart.first != -1) matchStart.first + matchStart.second else 0)
    )
}

/**
 * No check for absence: a missing find gives -1 and find.length - 1.
 */
fun findSubstringRange(str: String, find: String): Pair<Int, Int> {
    val start = str.indexOf(find)
    return Pair(start, find.length + start)
}

fun getScreenWidth(context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    return displayMetrics.widthPixels
}

fun formatWithDashes(mobileNumber: String?): String {
    if (mobileNumber.isNullOrEmpty()) return ""

    val stringBuilder = StringBuilder(mobileNumber)
    // One dash per full group of four characters after the first. Each insert index adds i to skip
    // the dashes already placed. Example: "123456789012" gives 2 dashes at indexes 4 and 9,
    // producing "1234-5678-9012". Input shorter than 4 gives a negative count, and repeat then
    // does nothing.
    val numDashes = mobileNumber.length / 4 - 1

    repeat(numDashes) { i ->
        stringBuilder.insert((i + 1) * 4 + i, '-')
    }

    return stringBuilder.toString()
}

fun toTitleCase(stringToConvert: String): String {
    val sb = StringBuilder()
    var convertNext = true
    for (ch in stringToConvert.toCharArray()) {
        val nch = if (convertNext) Character.toUpperCase(ch) else Character.toLowerCase(ch)
        sb.append(nch)
        // The next character is upper-cased after a space, apostrophe, hyphen, slash or digit, and
        // lower-cased otherwise. So "o'NEIL-smith" becomes "O'Neil-Smith", and "2nd" becomes
        // "2Nd".
        convertNext = " '-/1234567890".indexOf(nch) >= 0
    }
    return sb.toString()
}

fun isGpsEnabled(context: Context?): Boolean? {
    // Returns null, not false, when the context is null or it has no location service.
    val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Leading zeros are dropped, so month 03 and day 05 become 3/5. Null or empty input gives ""
 * without logging; any parse failure is logged and also gives "".
 */
fun reformatDate(inputDate: String?): String {
    val parser = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    val formatter = SimpleDateFormat("M/d/yyyy", Locale.US)

    return try {
        val date = inputDate?.takeIf { it.isNotEmpty() }
            ?.let { parser.parse(it) }
        date?.let { formatter.format(it) } ?: ""
    } catch (e: Exception) {
        EmbraceLogger.logInfoWithProps(
            "convertRewardsExpiredDate failed",
            mapOf(Pair("Utils: line 535 ", "${e.message}"))
        )
        ""
    }
}


/**
 * Renders the drawable at its intrinsic size onto an ARGB_8888 bitmap, filling the whole canvas,
 * so it can be used as a map BitmapDescriptor.
 */
fun drawableResToBitmap(context: Context, resId: Int): BitmapDescriptor {
    val drawable: Drawable? = ContextCompat.getDrawable(context, resId)
    val mBitmap = Bitmap.createBitmap(
        drawable!!.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(mBitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(mBitmap)
}

/**
 * The color Int is written in decimal as given; the text is inserted unchanged.
 */
fun colorBoldHtml(text: String, color: Int): String {
    return "<font color=$color><b>$text</b></font>"
}

fun colorHtml(text: String, color: Int): String {
    return "<font color=$color>$text</font>"
}

/**
 * Formats today in the device's default time zone, unlike the Pacific-based helpers.
 */
fun getCurrentDateString(): String? {
    return try {
        val c = Calendar.getInstance().time

        val pattern = "MM/dd/yyyy"

        val df: DateFormat = SimpleDateFormat(pattern, Locale.US)
        df.format(c)
    } catch (e: Exception) {
        EmbraceLogger.logInfoWithProps("CustomPushAlertException",
            mapOf(Pair("line", "Utils 688 ${e.message}")))
        ""
    }
}

fun getTodayPacific(): LocalDate {
    return LocalDate.now(TimeZone.getTimeZone("US/Pacific").toZoneId())
}

/**
 * The quoted 'Z' is matched as a literal, so both SimpleDateFormats use the device zone and the
 * calendar date of the input string is kept. The resulting text is then reparsed into a LocalDate.
 * A malformed string throws, because nothing here catches the exception.
 */
fun parseIsoDate(value: String?): LocalDate? {
    return if (!value.isNullOrEmpty()) {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        val date = inputFormat.parse(value)
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val usDateString = date?.let { outputFormat.format(it) }

        // Define a format pattern to parse the US-formatted date string
        val formatter = DateTimeFormatter.ofPattern("MM/d/yyyy", Locale.ENGLISH)

        LocalDate.parse(usDateString, formatter)
    } else {
        null
    }
}

/**
 * The input is in seconds, so it is scaled by 1000 to millis. The result uses the device zone and
 * default locale; non-numeric input returns "".
 */
fun formatEpochSeconds(epochSeconds: String): String {
    return try {
        val sdf = SimpleDateFormat("MM/d/yyyy")
        val date = Date(epochSeconds.toLong() * 1000)
        sdf.format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Returns date minus lastUpdatedDate in whole days, positive when date is later. For example, the
 * 10th and the 3rd of one month give 7. Parsing in UTC keeps a daylight-saving change from
 * producing a 23-hour day that would truncate to one day less. Null or empty input, or a parse
 * failure, leaves the initial 0.
 */
fun daysBetweenDates(date: String?, lastUpdatedDate: String?): Int? {
    // Create a SimpleDateFormat instance to parse the given date strings
    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    var differenceInDays: Long? = 0
    try {
        if (!date.isNullOrEmpty() && !lastUpdatedDate.isNullOrEmpty()) {
            // Parse the given date strings into Date objects
            val firstDate = dateFormat.parse(date)
            val secondDate = dateFormat.parse(lastUpdatedDate)

            // Calculate the difference in milliseconds between the two dates
            val differenceInMillis = secondDate?.time?.let { firstDate?.time?.minus(it) }

            // Convert the difference in milliseconds to days
            differenceInDays = differenceInMillis?.let { TimeUnit.MILLISECONDS.toDays(it) }
        }
    } catch (e: ParseException) {
        EmbraceLogger.logInfoWithProps("CustomPushAlertException",
            mapOf(Pair("line", "Utils 702 ${e.message}")))

    }
    return differenceInDays?.toInt()
}

/**
 * The time is fixed at 23:30:00 Pacific, not midnight. The pattern needs a two-digit month, and a
 * mismatch throws DateTimeParseException to the caller.
 */
fun toEndOfDayMillis(date: String): Long {
    // Define date-time formatter (assuming the date is given in "MM/d/yyyy" format)
    val formatter = DateTimeFormatter.ofPattern("MM/d/yyyy HH:mm:ss")

    // Set Pacific timezone offset (UTC-7 or UTC-8 depending on daylight saving)
    val pacificZone = ZoneId.of("US/Pacific")

    // Convert String to LocalDateTime
    val localDateTime = LocalDateTime.parse("$date 23:30:00", formatter)

    // Convert LocalDateTime to epoch milliseconds using Pacific Time zone
    return localDateTime.atZone(pacificZone).toInstant().toEpochMilli()
}
