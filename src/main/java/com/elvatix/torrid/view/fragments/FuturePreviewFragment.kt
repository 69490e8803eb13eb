/*
 * Shows a full-height bottom sheet for entering a campaign ID with a start and end date, or a
 * single future date, all held in a DateRangeViewModel. The view model is seeded from AppSession
 * in init once the binding is inflated, and two switches toggle between the date-range fields and
 * the future-date fields. Date pickers write into the calendar or startCalendar fields, and the
 * isStartDate flag, set by update just before a picker opens, decides which field updateDateInView
 * fills. update turns event strings into error states, picker launches, sign-out and dismissal.
 */
package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FormBaseBinding
import app.network.ResponseListener
import app.util.AppSession
import app.util.GranifyHelper
import checkout.DateRangeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.epochMillisToPacificDate
import com.elvatix.torrid.utils.formatEpochSeconds
import com.elvatix.torrid.utils.runOnFragmentUi
import com.torrid.android.R
import util.CollectionUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Bottom sheet fragment that also implements ResponseListener; its own state lives in the binding,
 * the view model and the picker calendars below.
 */
class FuturePreviewFragment : BaseBottomSheetFragment(), ResponseListener {
    lateinit var binding: FormBaseBinding
    /**
     * One view model per fragment instance; it is created with the fragment, not obtained from a
     * ViewModelProvider.
     */
    val viewModel = DateRangeViewModel()
    /**
     * Shared by the end-date picker and the future-date picker, so a pick in either becomes the
     * other's initial date next time it opens.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private val startCalendar: Calendar = Calendar.getInstance()
    /**
     * isEndDate and isStartDate are set as a pair in update before a picker opens;
     * updateDateInView only reads isStartDate.
     */
    private var isEndDate: Boolean = false
    private var isStartDate: Boolean = false
    /**
     * Shown on the sign_in event and dismissed on the error and sign_out_clicked events.
     */
    private var loadingDialogFragment = LoadingDialogFragment()

    /**
     * Both listeners are assigned in init; opening a picker before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var createDateListener: DatePickerDialog.OnDateSetListener

    /**
     * Builds the dialog so that, once shown, the sheet is fully expanded and as tall as the
     * window; touching outside does not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { dialog ->
            val shownDialog = dialog as BottomSheetDialog
            // The lookup can only run after the dialog is shown, which is why it sits in the show
            // listener; the !! throws if no view has that id.
            val bottomSheetInternal = shownDialog.findViewById<FrameLayout>(
                com.melrifen.ui.R.id.design_bottom_sheet
            )
            BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
            // Passes the outer dialog, which is the same object as shownDialog.
            setupFullHeight(bottomSheetDialog)
        }

        bottomSheetDialog.setCanceledOnTouchOutside(false)
        return bottomSheetDialog
    }

    /**
     * Expands the sheet and sets its height to the window height in pixels; on a 2400-pixel-tall
     * display the sheet's height becomes 2400.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog
            .findViewById<View>(com.melrifen.ui.R.id.design_bottom_sheet) as FrameLayout

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        // Reassigning the params is what makes the view apply the new height.
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * The cast throws ClassCastException if the fragment's context is not an Activity.
     */
    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the dialog attaches the root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_future_preview, container, false
        )
        // Any exception from setTheme is swallowed, so view creation goes on without the theme.
        try {
            activity?.setTheme(R.style.Theme_Torrid_NoActionBar)
        } catch (e: Exception) {
        }
        // The view model is bound before init runs, so the bound views see the values init sets.
        binding.viewModel = viewModel
        init()
        return binding.root
    }

    private fun init() {
        // Collection runs only while the lifecycle is at least STARTED and is cancelled when the
        // lifecycle scope ends.
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect(FuturePreviewFragmentInitClosure1x1(this@FuturePreviewFragment))
        }

        // isDevMode becomes false only for "uat" and true for any other non-empty value; with no
        // environment it keeps its default.
        if (!AppSession.environment.isNullOrEmpty()) {
            if (AppSession.environment == "uat") {
                viewModel.isDevMode.set(false)
            } else {
                viewModel.isDevMode.set(true)
            }
        }

        // Only ever switches formSubmitted on; nothing in init turns it back off.
        if (AppSession.isFormSubmitted) {
            viewModel.formSubmitted.set(true)
        }

        // Month/day/four-digit-year pattern with a fixed US locale, so digits and parsing do not
        // change with the device locale.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

        // The check looks at startDateText but the value comes from fromDate; parse throws
        // ParseException if fromDate does not match the pattern.
        if (AppSession.startDateText.isNullOrEmpty()) {
            val calStart = Calendar.getInstance()
            viewModel.startDateField.set(dateFormat.format(calStart.timeInMillis).toString())
            viewModel.startDate = calStart.time
        } else {
            viewModel.startDateField.set(AppSession.fromDate)
            viewModel.startDate = AppSession.fromDate?.let { dateFormat.parse(it) }
        }

        // With no stored end date, it defaults to now plus one day, so the default range spans one
        // day.
        if (AppSession.endDateText.isNullOrEmpty()) {
            val calEnd = Calendar.getInstance()
            calEnd.add(Calendar.DAY_OF_YEAR, 1)
            viewModel.endDate = calEnd.time
            viewModel.endDateField.set(dateFormat.format(calEnd.timeInMillis).toString())
        } else {
            viewModel.endDateField.set(AppSession.toDate.toString())
            viewModel.endDate = AppSession.toDate?.let { dateFormat.parse(it) }
        }

        // The continue button only enables the view model; reading and checking the form are not
        // done here.
        binding.continueButton.setOnClickListener {
            viewModel.setEnabled(true)
        }

        // After a submission, the range fields are reopened and the stored campaign ID goes into
        // both the view model and the input.
        if (viewModel.formSubmitted.get() == true) {
            if (!AppSession.campaignId.isNullOrEmpty()) {
                viewModel.region.set(AppSession.campaignId)
                binding.campaignIdInput.setText(AppSession.campaignId)
            }
            binding.campaignIdLayout.visibility = View.VISIBLE
            binding.startDateLayout.visibility = View.VISIBLE
            binding.endDateLayout.visibility = View.VISIBLE
            binding.startDatePickerButton.visibility = View.VISIBLE
            binding.endDatePickerButton.visibility = View.VISIBLE
            binding.endDateInput.visibility = View.VISIBLE
            binding.startDateInput.visibility = View.VISIBLE
        }

        // Setting isChecked in code does not fire another switch's click listener, so this branch
        // calls hideFutureDateView itself instead of relying on switchOne's handler.
        binding.switchThree.setOnClickListener {
            // switchThree's checked state is also read by the sign_out_clicked event to decide
            // whether to keep remember-me.
            if (binding.switchThree.isChecked) {
                binding.campaignIdLayout.visibility = View.VISIBLE
                binding.startDateLayout.visibility = View.VISIBLE
                binding.endDateLayout.visibility = View.VISIBLE
                binding.startDatePickerButton.visibility = View.VISIBLE
                binding.endDatePickerButton.visibility = View.VISIBLE
                binding.endDateInput.visibility = View.VISIBLE
                binding.startDateInput.visibility = View.VISIBLE
                binding.switchOne.isChecked = false
                viewModel.isEditable.set(false)
                AppSession.isFutureDateEnabled = false
                hideFutureDateView()
            } else {
                toggleFutureOff()
            }
        }

        // When a future date is stored, it replaces the end-date field chosen above. The stored
        // value is in epoch millis; the field gets it as epoch seconds, the label as millis.
        if (AppSession.isFutureDateEnabled) {
            binding.switchOne.isChecked = true
            viewModel.isEditable.set(true)
            displayFutureDateView()

            // Integer division of the stored millis, for example 90,000 ms gives the text "90".
            val futureDateEpoch = AppSession.futureDate?.div(1000).toString()
            viewModel.endDateField.set(formatEpochSeconds(futureDateEpoch).toString())

            if (futureDateEpoch.isNotEmpty()) {
                binding.tvSelectedStatus.visibility = View.VISIBLE
                binding.tvSelectedStatus.text =
                    "Selected future date: " +
                        AppSession.futureDate?.let {
                            epochMillisToPacificDate(it)
                        }
            }
        }

        // Mirror of the switchThree handler: checking shows the future-date fields and hides the
        // range fields explicitly, since unchecking switchThree in code does not run its listener.
        binding.switchOne.setOnClickListener {
            // Checking switchOne here does not set AppSession.isFutureDateEnabled; only the
            // unchecked branch writes it, to false.
            if (binding.switchOne.isChecked) {
                viewModel.isEditable.set(true)
                displayFutureDateView()
                binding.switchThree.isChecked = false
                toggleFutureOff()
            } else {
                viewModel.isEditable.set(false)
                AppSession.isFutureDateEnabled = false
                hideFutureDateView()
            }
        }

        // The listeners below are built before any user action can open a picker, which update
        // needs.
        setSpannable()

        setFocusableListener()

        addDatePickerListener()

        addStartDatePickerListener()

        binding.btnGranify.setOnClickListener {
            handleMessageButtonTap()
        }
    }

    /**
     * The picked year, month and day go into the shared calendar while its time of day is kept;
     * updateDateInView then writes the end date unless isStartDate is set.
     */
    private fun addDatePickerListener() {
        // create an OnDateSetListener
        dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                requireActivity().runOnUiThread {
                    updateDateInView()
                }
            }
    }

    /**
     * Same as addDatePickerListener but fills startCalendar; the field that gets updated still
     * depends on isStartDate, not on which listener fired.
     */
    private fun addStartDatePickerListener() {
        // create an OnDateSetListener
        createDateListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                startCalendar[Calendar.YEAR] = year
                startCalendar[Calendar.MONTH] = monthOfYear
                startCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                requireActivity().runOnUiThread {
                    updateDateInView()
                }
            }
    }

    override fun onResponse(result: String?) {
    }

    /**
     * Opens on the calendar's current date, which is the last end-date or future-date pick, or
     * now.
     */
    private fun showPicker() {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        // For the end date the earliest day is tomorrow, or the current viewModel.endDate once an
        // end date has been stored.
        if (isEndDate) {
            val minDate = Calendar.getInstance()
            minDate.add(Calendar.DAY_OF_YEAR, 1)
            datePickerDialog.datePicker.minDate = minDate.timeInMillis
            if (!AppSession.endDateText.isNullOrEmpty()) {
                datePickerDialog.datePicker.minDate = viewModel.endDate?.time ?: minDate.timeInMillis
            }
        } else {
            // For the start date the earliest day is the stored start date when one exists, else
            // now.
            if (!AppSession.startDateText.isNullOrEmpty()) {
                datePickerDialog.datePicker.minDate = viewModel.startDate?.time ?: System.currentTimeMillis()
            } else {
                datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            }
        }
        datePickerDialog.show()
    }

    /**
     * Opens on startCalendar's date; today is the earliest day that can be picked.
     */
    private fun showStartDatePicker() {
        val startDatePickerDialog = DatePickerDialog(
            requireContext(),
            createDateListener,
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DAY_OF_MONTH),
        )
        startDatePickerDialog.datePicker.minDate = System.currentTimeMillis()
        startDatePickerDialog.show()
    }

    /**
     * Colours only the last character of each hint red; for "END DATE*" (length 9) the span covers
     * index 8 to 9, the asterisk. An empty resource string would give a start of -1 and setSpan
     * would throw.
     */
    private fun setSpannable() {
        val sNameCP = SpannableString(getString(R.string.compaign_id))
        sNameCP.setSpan(
            ForegroundColorSpan(Color.RED),
            sNameCP.length - 1,
            sNameCP.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val sStartDate = SpannableString("START DATE*")
        sStartDate.setSpan(
            ForegroundColorSpan(Color.RED),
            sStartDate.length - 1,
            sStartDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val sEndDate = SpannableString("END DATE*")
        sEndDate.setSpan(
            ForegroundColorSpan(Color.RED),
            sEndDate.length - 1,
            sEndDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.campaignIdLayout.hint = sNameCP
        binding.startDateLayout.hint = sStartDate
        binding.endDateLayout.hint = sEndDate
    }

    /**
     * Matches on event.toString(), so a null event becomes "null" and, like any unknown string,
     * matches no branch and changes nothing.
     */
    fun update(event: Any?) {
        when (event.toString()) {
            "sign_in" -> {
                // The loading dialog appears only when the context exists and the network is
                // reachable.
                if (context != null && GlobalFunctions.isNetworkAvailable(requireContext())) {
                    if (activity != null) {
                        GlobalFunctions.showLoadingDialog(loadingDialogFragment, requireActivity())
                    }
                }
            }

            "compaign_error" -> {
                // The error states set here are cleared by updateDateInView for the dates and by
                // the focus listener for the campaign ID.
                binding.campaignIdError.visibility = View.VISIBLE
                binding.campaignIdLayout.background =
                    getDrawable(requireContext(), R.drawable.error_bg)
            }

            "start_date_error" -> {
                binding.startDateError.visibility = View.VISIBLE
                binding.startDateLayout.background = getDrawable(requireContext(), R.drawable.error_bg)
            }

            "end_date_error" -> {
                binding.endDateError.visibility = View.VISIBLE
                binding.endDateLayout.background = getDrawable(requireContext(), R.drawable.error_bg)
            }

            "End Date can't be less than start date" -> {
                binding.endDateError.visibility = View.VISIBLE
                binding.endDateError.text = "End Date can't be less than start date"
                binding.endDateLayout.background = getDrawable(requireContext(), R.drawable.error_bg)
            }

            "error" -> {
                if (activity != null) {
                    GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, requireActivity())
                }
            }

            "amplicance_future_set" -> {
                // Clears the pending items, resets the stored items, confirms with a toast, then
                // closes the sheet.
                if (MyApplication.pendingItems.isNotEmpty()) {
                    MyApplication.pendingItems.clear()
                }
                AppSession.storedItems = CollectionUtils.newItemList()

                context?.let {
                    GlobalFunctions.showToastSafely(
                        it,
                        getString(R.string.fragment_id_amplience_set_future_date),
                    )
                }
                activity?.supportFragmentManager?.popBackStack()
                // Allowing state loss keeps the dismiss from throwing when it runs after the
                // activity has saved its state.
                dismissAllowingStateLoss()
            }

            "start_date_picker" -> {
                // The flags are set before the picker opens so that updateDateInView writes to the
                // start fields.
                isStartDate = true
                isEndDate = false
                clearFocus()
                binding.startDateLayout.background = getDrawable(requireContext(), R.drawable.focused_text_border)
                showStartDatePicker()
            }

            "end_date_picker" -> {
                // isStartDate is cleared so that updateDateInView writes to the end fields.
                isEndDate = true
                isStartDate = false
                clearFocus()
                binding.endDateLayout.background = getDrawable(requireContext(), R.drawable.focused_text_border)
                showPicker()
            }

            "ampliance_end_date_picker" -> {
                binding.titleInput.clearFocus()
                binding.amplianceDateLayout.background =
                    getDrawable(requireContext(), R.drawable.focused_text_border)

                // create an OnDateSetListener
                val dateSetListener =
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = monthOfYear
                        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                        updateAmplianceDateInView()
                    }

                val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                )

                datePickerDialog.datePicker.minDate = System.currentTimeMillis()
                datePickerDialog.show()
            }

            "dismiss" -> {
                activity?.supportFragmentManager?.popBackStack()
                dismissAllowingStateLoss()
            }
            "sign_out_clicked" -> {
                if (activity != null) {
                    GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, requireActivity())
                }
                // With switchThree checked, the credentials are kept and remember-me is turned on;
                // otherwise the email, token and saved credentials are blanked before logout.
                if (binding.switchThree.isChecked) {
                    AppSession.isRememberMeEnabled = true
                } else {
                    AppSession.userEmail = ""
                    AppSession.authToken = ""
                    AppSession.saveCredentials("", "")
                    AppSession.saveCredentials("", "")
                    AppSession.isRememberMeEnabled = false
                }
                // Logout runs in both cases, but only if the fragment still has a context.
                context?.let { c -> GlobalFunctions.logoutUser(c, true) }
            }
        }
    }

    /**
     * Hides the future-date fields and their error view, which displayFutureDateView does not show
     * again.
     */
    private fun hideFutureDateView() {
        binding.amplianceDateLayout.visibility = View.GONE
        binding.amplianceDateError.visibility = View.GONE
        binding.titleInput.visibility = View.GONE
        binding.regularfd.visibility =
            View.GONE
    }

    private fun displayFutureDateView() {
        binding.regularfd.visibility =
            View.VISIBLE
        binding.amplianceDateLayout.visibility = View.VISIBLE
        binding.titleInput.visibility = View.VISIBLE
    }

    /**
     * Hides every date-range field and error view but leaves the switches and AppSession
     * untouched; callers handle those.
     */
    private fun toggleFutureOff() {
        binding.endDatePickerButton.visibility = View.GONE
        binding.campaignIdLayout.visibility = View.GONE
        binding.startDateLayout.visibility = View.GONE
        binding.endDateLayout.visibility = View.GONE
        binding.endDateError.visibility = View.GONE
        binding.startDatePickerButton.visibility = View.GONE
        binding.startDateError.visibility = View.GONE
        binding.endDateInput.visibility = View.GONE
        binding.startDateInput.visibility = View.GONE
    }

    /**
     * Asks for a Concept ID in a plain dialog; a blank or all-space entry shows nothing, yet
     * Submit dismisses the sheet either way, while Cancel leaves it open.
     */
    private fun handleMessageButtonTap() {
        val input = EditText(activity)
        input.hint = "Concept ID"
        input.inputType = InputType.TYPE_CLASS_TEXT

        val dialog = AlertDialog.Builder(activity)
            .setTitle("Granify")
            .setMessage("Please enter a Concept ID")
            .setView(input)
            .setNegativeButton("Cancel", null)
            .setPositiveButton(
                "Submit",
            ) { _, _ ->
                val conceptId = input.text.toString().trim()
                if (conceptId.isNotEmpty()) {
                    runOnFragmentUi {
                        GranifyHelper.showCampaign(conceptId)
                    }
                }
                dismissAllowingStateLoss()
            }

        dialog.create().show()
    }

    /**
     * Copies the chosen calendar into the view model's date and text field and into the visible
     * input, then clears that field's error state.
     */
    private fun updateDateInView() {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        try {
            if (isStartDate) {
                viewModel.startDate = startCalendar.time
                binding.startDateLayout.editText?.setText(dateFormat.format(startCalendar.time).toString())
                viewModel.startDateField.set(dateFormat.format(startCalendar.time).toString())
                binding.startDateLayout.background = getDrawable(requireContext(), R.drawable.edit_text_border)
                binding.startDateError.visibility = View.GONE
                binding.startDateLayout.background = getDrawable(requireContext(), R.drawable.edit_text_border)
            } else {
                viewModel.endDate = calendar.time
                viewModel.endDateField.set(dateFormat.format(calendar.time).toString())
                binding.endDateLayout.editText?.setText(dateFormat.format(calendar.time).toString())
                binding.endDateLayout.background = getDrawable(requireContext(), R.drawable.edit_text_border)
                binding.endDateError.visibility = View.GONE
                binding.endDateLayout.background = getDrawable(requireContext(), R.drawable.edit_text_border)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the picked future date as text into viewModel.futureDate and the input, and clears
     * its error; AppSession's future-date flag is not touched here.
     */
    private fun updateAmplianceDateInView() {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        viewModel.futureDate.set(dateFormat.format(calendar.time).toString())
        binding.amplianceDateLayout.editText?.setText(dateFormat.format(calendar.time).toString())
        binding.amplianceDateLayout.background =
            getDrawable(requireContext(), R.drawable.edit_text_border)
        binding.amplianceDateError.visibility = View.GONE
        binding.amplianceDateLayout.background =
            getDrawable(requireContext(), R.drawable.edit_text_border)
    }

    /**
     * Any change of focus hides the campaign ID error and sets the border to match: focused while
     * editing, plain otherwise.
     */
    private fun setFocusableListener() {
        binding.campaignIdInput.setOnFocusChangeListener { _, hasFocus ->
            binding.campaignIdLayout.background =
                getDrawable(requireContext(), R.drawable.edit_text_border)
            when {
                hasFocus -> {
                    binding.campaignIdLayout.background =
                        getDrawable(requireContext(), R.drawable.focused_text_border)
                }
                else -> {
                    binding.campaignIdLayout.background =
                        getDrawable(requireContext(), R.drawable.edit_text_border)
                }
            }
            binding.campaignIdError.visibility = View.GONE
        }
    }

    /**
     * Called before a date picker opens so that the input losing focus, the campaign ID for one,
     * resets its border before the picker's border is applied.
     */
    private fun clearFocus() {
        binding.campaignIdInput.clearFocus()
        binding.startDateInput.clearFocus()
        binding.endDateInput.clearFocus()
    }

    /**
     * The page view is reported on each resume, not once per fragment, with the page key
     * page_future_preview.
     */
    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER, "page_future_preview")

    }
}
