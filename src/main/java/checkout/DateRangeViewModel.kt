/*
 * Holds a date-range form's bindable state and, on confirmation, either saves a future date or
 * checks the start/end range and writes it into AppSession. confirmDates routes on isEditable:
 * editable forms go to applyFutureDate, the rest to validateAndTrack. validateAndTrack checks the
 * text fields for a missing start date and reversed order, then, in dev mode only, formats the
 * Date values to UTC strings and a timestamp. Results and UI taps are reported as strings emitted
 * on priceEvents from viewModelScope. Callers must set startDate/endDate alongside the text
 * fields, since validation reads the text while storage reads the Dates.
 */
package checkout

import com.elvatix.torrid.utils.toEndOfDayMillis
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.network.ResponseListener
import app.util.AppSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class DateRangeViewModel : BaseViewModel(), ResponseListener {

    /**
     * Parsed dates used for ordering and formatting; the matching text fields decide whether they
     * are looked at at all.
     */
    var endDate: Date? = null
    var startDate: Date? = null
    private var enabled: Boolean = false

    val endDateField = ObservableField<String>()
    val startDateField = ObservableField<String>()
    val region = ObservableField<String>()
    val isDevMode = ObservableField<Boolean>()
    val formSubmitted = ObservableField<Boolean>()
    val isEditable = ObservableField<Boolean>()
    val futureDate = ObservableField<String>()

    private fun validateAndTrack() {

        // Only after submission: a null or blank start text emits start_date_error and returns
        // before anything is stored.
        if (formSubmitted.get() == true && (startDateField.get() == null || "${startDateField.get()}".isBlank())) {
            viewModelScope.launch { priceEvents.emit("start_date_error") }
            return
        }

        // Both fields must be non-null and non-empty before the order check runs.
        if (formSubmitted.get() == true && (startDateField.get() != null && "${startDateField.get()}".isNotEmpty()) && (endDateField.get() != null && "${endDateField.get()}".isNotEmpty())) {
            // endDate must be set whenever the end text is non-empty. Because after is strict,
            // equal start and end dates pass.
            if (startDate?.after(endDate) == true) {
                viewModelScope.launch {
                    priceEvents.emit("End Date can't be less than start date")
                }
                return
            }
        }

        // When isDevMode is null, nothing is stored, but sign_in is still emitted below.
        when(isDevMode.get()) {
            true -> {
                AppSession.environment = "dev"

                if (startDateField.get() != null && "${startDateField.get()}".isNotEmpty()) {
                    val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    utcFormat.timeZone = TimeZone.getTimeZone("UTC")

                    // Falls back to the current moment, so start text without a picked Date stores
                    // the time of confirmation.
                    if (startDate==null) {
                        startDate = Date()
                    }

                    // A Date at 14:07 UTC on 5 Mar 2024 becomes "2024-03-05T14:07:00.000Z".
                    val startUtc = startDate?.let { utcFormat.format(it) }

                    // timestampFormat has no explicit Locale and uses the device default; e.g. 5 Mar 2024
                    // 14:07 gives "202403051407".
                    val timestampFormat = SimpleDateFormat("yyyyMMddHHmm")
                    if (startDate == null) {
                        val timestamp = timestampFormat.format(Date())
                        AppSession.startTimestamp = timestamp!!

                    } else {
                        startDate?.let {
                            val timestamp = timestampFormat.format(it)
                            AppSession.startTimestamp = timestamp!!
                        }
                    }
                    startUtc?.let { AppSession.setStartDate(it, "${startDateField.get()}") }
                }

                if (endDateField.get() != null && "${endDateField.get()}".isNotEmpty()) {

                    val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    utcFormat.timeZone = TimeZone.getTimeZone("UTC")

                    // There is no fallback here: a null endDate stores no end date even when end
                    // text is present.
                    val endUtc = endDate?.let { utcFormat.format(it) }
                    endUtc?.let { AppSession.setEndDate(it, "${endDateField.get()}") }
                }

                // The region is copied into the session only in dev mode.
                region.get()?.let { AppSession.pendingRegion = it }
            }
            false -> AppSession.environment = "uat"
            null -> Unit
        }
        // Reached whenever neither validation check returned early, whatever the environment.
        viewModelScope.launch { priceEvents.emit("sign_in") }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun onResponse(response: String?) {

    }

    fun trackEmailTyping() {
        viewModelScope.launch { priceEvents.emit("email_typing") }
    }

    fun trackBirthday() {
        viewModelScope.launch { priceEvents.emit("birthday") }
    }

    fun trackBirthdayChange() {
        viewModelScope.launch { priceEvents.emit("birthday") }
    }

    /**
     * Editable forms need a non-empty futureDate and skip the range checks. Other forms run the
     * full range validation.
     */
    fun confirmDates() {
        if (isEditable.get() == true) {
            if (futureDate.get().isNullOrEmpty()) {
                viewModelScope.launch { priceEvents.emit("start_date_error") }
                AppSession.isFutureDateEnabled = false
            } else {
                applyFutureDate()
            }
        } else {
            validateAndTrack()
            // Cleared after the range path even when validation returned early with an error.
            AppSession.isFutureDateEnabled = false
        }
    }

    fun trackDismiss() {
        viewModelScope.launch { priceEvents.emit("dismiss") }
    }

    fun trackAmplianceEndDatePicker(dates: Char) {
        viewModelScope.launch { priceEvents.emit("ampliance_end_date_picker") }
    }

    fun trackEndDatePicker(dates: Char) {
        viewModelScope.launch { priceEvents.emit("end_date_picker") }
    }

    fun trackStartDatePicker() {
        viewModelScope.launch { priceEvents.emit("start_date_picker") }
    }

    fun applyFutureDate() {
        AppSession.isFutureDateEnabled = true
        // Called from confirmDates only with non-empty text, so the template never turns a null
        // into "null". The flag is set before the date is stored.
        val date = toEndOfDayMillis("${futureDate.get()}")
        AppSession.futureDate = date

        viewModelScope.launch {
            priceEvents.emit("amplicance_future_set")
        }

    }


}
