/*
 * Runs a filter screen for the transaction history, with a preset date range, From and To dates,
 * an amount range and a multi-select of transaction types. On the first view creation after
 * attach, the views are filled from the static TransactionHistoryFragment.filterParameter. Apply
 * writes the views back into that shared object, calls TransactionHistoryFragment.updateFilters()
 * and posts a DismissalRequest on the event bus. Tapping a date saves every control into instance
 * fields and routes to a scrolling calendar. The calendar's callback then restores those fields
 * into the controls. Apply also compares the old shared filter with the new values to build an
 * analytics string naming what changed.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.com.squareup.otto.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.FilterSearchClearDateEvent;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.bus.interfaces.CalendarDateSelectedCallbackImpl;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSFormDropdown;
import com.galdavan.accountcenter.ui.view.ADSFormEditText;
import com.galdavan.accountcenter.ui.view.ADSFormFieldButton;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinner;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.PairDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Instance fields hold the page state while the calendar screen is open, so they must be filled
 * before routing and read back in the date callbacks.
 */
public class TransactionFilterFragment extends ADSNACFragment {
    private static final String TAG = "TransactionFilterFragment";
    private static final String TRANSACTION_FILTER_BUNDLE_KEY = "transaction_filter_bundle";
    /**
     * Set by newInstance(boolean) before the view exists; onCreateView reads it to turn off the
     * text animation of both amount fields.
     */
    protected boolean disableAnimations = false;
    private ScrollView scrollView;
    /**
     * Set true in onAttach and cleared right after setData in onCreateView, so the shared filter
     * is copied into the views only once per attachment; later view creations rely on the saved
     * page fields instead.
     */
    private boolean firstLoad = false;
    // views
    private ADSFormEditText amountFrom;
    private ADSFormEditText amountTo;
    private ADSFormFieldButton dateFrom;
    private ADSFormFieldButton dateTo;
    private ADSFormDropdown dateRange;
    private ADSButtonStickyView bApplyButtonBottom;
    private ADSButtonStickyView bApplyButtonInside;

    private FilterFragmentPredefinedDateRangesAdapter adapter;

    // transaction types
    private ADSMultiSelectionDropdown ddTransactionType;

    /**
     * The date listeners set this false before opening the calendar, so the next onResume skips
     * page-state tracking once and then sets it back to true.
     */
    protected boolean sendOmniturePageView = true;

    /**
     * Holds the date that the field being edited showed when its calendar opened; the two date
     * callbacks compare the picked date against it.
     */
    private Date previousDateText;
    /**
     * Snapshot fields below are written by savePageData and written back to the views by
     * setControlsWithSavedPageData.
     */
    private Date fromDateText;
    private Date toDateText;
    private String fromAmountText;
    private String toAmountText;
    private List<SpinnerListData> ddTransactionTypeTypeSelectedItems;
    private int dateRangeSelectedPosition;

    public static TransactionFilterFragment newInstance() {
        return new TransactionFilterFragment();
    }

    public static TransactionFilterFragment newInstance(boolean disableAnimations) {
        TransactionFilterFragment transactionFilterFragment = newInstance();
        transactionFilterFragment.disableAnimations = disableAnimations;
        return transactionFilterFragment;
    }

    /**
     * Stores the given transaction in the arguments bundle as a Serializable under
     * TRANSACTION_FILTER_BUNDLE_KEY.
     */
    public static TransactionFilterFragment newInstance(Transaction parcelable) {

        TransactionFilterFragment transactionFilterFragment = new TransactionFilterFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(TRANSACTION_FILTER_BUNDLE_KEY, parcelable);

        transactionFilterFragment.setArguments(bundle);

        return transactionFilterFragment;
    }

    /**
     * Exactly one of the two apply buttons ends up visible: the one inside the scroll content when
     * the content can scroll, otherwise the sticky bottom one.
     */
    private void applyButtonPosition() {

        // Posted so that the scroll check runs after the current layout pass, when the scroll
        // view's content size is known.
        dateFrom.post(new Runnable() {
            @Override
            public void run() {
                if (FragmentUtility.canScroll(scrollView)) {
                    bApplyButtonBottom.setVisibility(View.GONE);
                    bApplyButtonInside.setVisibility(View.VISIBLE);
                } else {
                    bApplyButtonBottom.setVisibility(View.VISIBLE);
                    bApplyButtonInside.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the shared filter on first use, then overwrites every field with the current view
     * values, empty strings included, before asking the history screen to refresh.
     */
    private void applyData() {
        if (TransactionHistoryFragment.filterParameter == null) {
            TransactionHistoryFragment.filterParameter = new FilterParameter();
        }
        TransactionHistoryFragment.filterParameter.setDateRange(dateRange.getsData().getSelectedItemPosition())
                .setDateFrom(dateFrom.getValue())
                .setDateTo(dateTo.getValue())
                .setAmountFrom(amountFrom.getEditText().getEditText().getText().toString())
                .setAmountTo(amountTo.getEditText().getEditText().getText().toString())
                .setTypes(ddTransactionType.getSpinner().getSelectedItems());
        TransactionHistoryFragment.updateFilters();
    }

    /**
     * Compares by name and by position, so lists holding the same names in a different order count
     * as different, e.g. [A, B] against [B, A] returns false.
     */
    private boolean checkTwoSpinnerListDataHasSameElement(List<SpinnerListData> spinnerListData1, List<SpinnerListData> spinnerListData2) {
        // compares the names of both lists in order
        if (spinnerListData1.size() != spinnerListData2.size()) {
            return false;
        }
        for (int i = 0; i < spinnerListData1.size(); i++) {
            if (!spinnerListData1.get(i).getName().equals(spinnerListData2.get(i).getName())) {
                return false;
            }
        }
        return true;

    }

    /**
     * Resets only the views; the shared filter stays unchanged until Apply is pressed.
     */
    private void clearFeature() {

        // clear all views
        dateRange.setSelection(0);
        dateFrom.clearValue();
        dateTo.clearValue();
        amountFrom.getEditText().getEditText().setText("");
        amountTo.getEditText().getEditText().setText("");
        ddTransactionType.getSpinner().clearElements();
    }

    /**
     * Gives the calendar's earliest date: the configured value parsed as MM/dd/yyyy when the key
     * is present, otherwise five years back; any exception gives null, which is still passed on as
     * CALENDAR_START_DATE.
     */
    private Date getCalendarStartDate() {
        try {
            if (configMapper.has("filterTransactionsCalendarMinDate", true)) {
                return configMapper.get("filterTransactionsCalendarMinDate").toDate("MM/dd/yyyy");
            }
            return getDateBeforeFiveYears();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Midnight of today's day and month, five years earlier; DateUtility clears the time of day
     * before the year is subtracted.
     */
    private Date getDateBeforeFiveYears() {
        Calendar cal = Calendar.getInstance();
        DateUtility.setTimeToBeginningOfDay(cal);
        cal.add(Calendar.YEAR, -5);
        return cal.getTime();
    }

    /**
     * Returns a new listener on each call; setUpActionBar calls it twice, so the left button and
     * the cancel action get separate instances that behave the same.
     */
    private ActionBarView.LeftButtonOnClickListener getLeftClickListener() {
        // left click listener to dismiss current view
        ActionBarView.LeftButtonOnClickListener leftClickListener;
        leftClickListener = new ActionBarView.LeftButtonOnClickListener() {

            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Transactions:Filter:Close");
                bus.post(new DismissalRequest(getActivity()));
            }
        };
        return leftClickListener;
    }

    /**
     * Builds a bus request that opens the scrolling calendar with a vertical slide; the selected
     * date is omitted when null, so the calendar gets no CALENDAR_SELECTED_DATE property in that
     * case.
     */
    private RouteChangeRequest getRouteChangeRequest(String title, Date selectedDate, CalendarDateSelectedCallbackImpl dateSelectedListener) {
        RouteChangeRequest routeChangeRequest = new RouteChangeRequest(WorkflowRegistry.SCROLLING_CALENDAR,
                TransitionType.SLIDE_VERTICAL);

        routeChangeRequest.setProperty("CALENDAR_START_DATE", getCalendarStartDate());
        if (selectedDate != null) {
            routeChangeRequest.setProperty("CALENDAR_SELECTED_DATE", selectedDate);
        }
        routeChangeRequest.setProperty("CALENDAR_ACTION_BAR_TITLE", title);
        routeChangeRequest.setProperty("CALENDAR_KEY_DATE_LISTENER", dateSelectedListener);

        return routeChangeRequest;
    }

    /**
     * Date fields are read back from their visible sub-label text in MM/dd/yyyy. The rest of the
     * class treats a null result as "no date set". This must run before the calendar opens,
     * because the date callbacks restore the page from these fields.
     */
    private void savePageData() {
        fromDateText = DateUtility.parseDate(dateFrom.getSubLabelTV().getText().toString(), "MM/dd/yyyy");
        toDateText = DateUtility.parseDate(dateTo.getSubLabelTV().getText().toString(), "MM/dd/yyyy");
        fromAmountText = amountFrom.getEditText().getEditText().getText().toString();
        toAmountText = amountTo.getEditText().getEditText().getText().toString();
        dateRangeSelectedPosition = dateRange.getsData().getSelectedItemPosition();
        ddTransactionTypeTypeSelectedItems = ddTransactionType.getSpinner().getSelectedItems();
    }

    /**
     * An empty or null saved amount leaves the field as it is. A restored amount puts the cursor
     * after its last character.
     */
    private void setAmountText() {
        if (fromAmountText != null && !fromAmountText.isEmpty()) {
            amountFrom.getEditText().getEditText().setText(fromAmountText);
            amountFrom.getEditText().getEditText().setSelection(fromAmountText.length());
        }

        if (toAmountText != null && !toAmountText.isEmpty()) {
            amountTo.getEditText().getEditText().setText(toAmountText);
            amountTo.getEditText().getEditText().setSelection(toAmountText.length());
        }
    }

    /**
     * Amounts and dates are written first, then setDateRange rebuilds the range adapter and
     * selects the saved position, whose listener can rewrite both dates for a preset range; types
     * are restored only when some were saved.
     */
    private void setControlsWithSavedPageData() {
        setAmountText();
        setDateText();
        setDateRange(dateRangeSelectedPosition);
        if (ddTransactionTypeTypeSelectedItems != null && ddTransactionTypeTypeSelectedItems.size() != 0) {
            ddTransactionType.getSpinner().setSelectedIds(ddTransactionTypeTypeSelectedItems);
        }
    }

    /**
     * Runs only when a shared filter exists; the range is selected first and the stored dates are
     * set in a posted Runnable, so they are written after the current message rather than straight
     * after the selection.
     */
    private void setData() {
        if (TransactionHistoryFragment.filterParameter != null) {
            dateRange.setSelection(TransactionHistoryFragment.filterParameter.getDateRange());
            // add dateFrom, dateTo, amountFrom,amountTo, types
            view.post(new Runnable() {
                @Override
                public void run() {
                    dateFrom.setValue(TransactionHistoryFragment.filterParameter.getDateFrom());
                    dateTo.setValue(TransactionHistoryFragment.filterParameter.getDateTo());
                }
            });

            amountFrom.setText(TransactionHistoryFragment.filterParameter.getAmountFrom());
            amountTo.setText(TransactionHistoryFragment.filterParameter.getAmountTo());
            ddTransactionType.getSpinner().setSelectedIds(TransactionHistoryFragment.filterParameter.getTypes());
        }
    }

    /**
     * Each date field opens the calendar for itself; when its own date is empty but the other
     * field has one, the calendar opens on the other field's date, e.g. an empty From with To set
     * opens the From calendar on To's date.
     */
    private void setDateListeners() {
        dateFrom.setOnSubLabelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePageData();
                // The return from the calendar should not count as a new page view.
                sendOmniturePageView = false;
                previousDateText = fromDateText;
                if (fromDateText == null && toDateText != null) {
                    bus.post(getRouteChangeRequest(configMapper.get("filterTransactionsDateFromText").toString(), toDateText, fromDateSelectedListener));
                } else {
                    bus.post(getRouteChangeRequest(configMapper.get("filterTransactionsDateFromText").toString(), fromDateText, fromDateSelectedListener));
                }

            }
        });

        dateTo.setOnSubLabelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePageData();
                sendOmniturePageView = false;
                previousDateText = toDateText;
                if (toDateText == null && fromDateText != null) {
                    bus.post(getRouteChangeRequest(configMapper.get("filterTransactionsDateToText").toString(), fromDateText, toDateSelectedListener));
                } else {
                    bus.post(getRouteChangeRequest(configMapper.get("filterTransactionsDateToText").toString(), toDateText, toDateSelectedListener));
                }
            }
        });
    }

    /**
     * Builds a new adapter from the configured option string on each call, registers the range
     * listener again and then selects the given position. setUpDropDowns passes 0; the saved-page
     * restore passes the stored position.
     */
    private void setDateRange(int selectedPosition) {
        adapter = new FilterFragmentPredefinedDateRangesAdapter(getContext(),configMapper.get("filterTransactionsDateRangeOptions").toString());
        dateRange.setAdapter(adapter);
        setDateRangeSpinnerListener();
        dateRange.setSelection(selectedPosition);
    }

    /**
     * On each selection, only the chosen adapter item stays checked, the selected row is restyled,
     * and the date fields are filled for the range type.
     */
    private void setDateRangeSpinnerListener() {
        dateRange.getsData().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Calendar cal = Calendar.getInstance();

                FilterFragmentPredefinedDateRangesAdapter.DateRanges dateRanges = adapter.getItem(position);

                // Uncheck all elements first
                adapter.unCheckAllElements();

                // Make selected
                dateRanges.checked = true;

                DateRangeType dateRangeType = dateRanges.dateRangeType;

                // The selected view can be null, so the restyling is guarded; the date update
                // below runs either way.
                if(view!=null){
                    // remove the padding of the selected item view
                    view.setPadding(0,0,0,0);
                    TextView dateRangeTypeTextView = view.findViewById(R.id.ads_single_choice_dropdown_text_view);
                    dateRangeTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    ImageView iconDownArrow = view.findViewById(R.id.ads_single_choice_dropdown);
                    iconDownArrow.setVisibility(View.GONE);
                }

                // A range type without a case here leaves both date fields unchanged.
                switch (dateRangeType) {
                    // Both dates are cleared and neither field's setXVisible is called.
                    case ANY:
                        //We must clear dates
                        dateFrom.clearValue();
                        dateTo.clearValue();
                        break;
                    case TODAY:
                        dateFrom.setValue(DateUtility.getCurrentDateTime("MM/dd/yyyy"));
                        dateTo.setValue(DateUtility.getCurrentDateTime("MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // Subtracting 6 days makes the range inclusive of today, e.g. a selection made
                    // on day 10 of a month gives From as day 4 and To as day 10, seven days in
                    // total.
                    case LAST_7_DAYS:
                        dateTo.setValue(DateUtility.getCurrentDateTime("MM/dd/yyyy"));
                        cal.setTime(cal.getTime());
                        cal.add(Calendar.DAY_OF_YEAR, -6);
                        Calendar.getInstance().add(Calendar.DAY_OF_YEAR, -6);
                        dateFrom.setValue(DateUtility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // Subtracting 29 days gives a 30-day inclusive range ending today.
                    case LAST_30_DAYS:
                        dateTo.setValue(DateUtility.getCurrentDateTime("MM/dd/yyyy"));
                        cal.setTime(cal.getTime());
                        cal.add(Calendar.DAY_OF_YEAR, -29);
                        Calendar.getInstance().add(Calendar.DAY_OF_YEAR, -29);
                        dateFrom.setValue(DateUtility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // From is day 1 of the current month and To is today, so on the first of a
                    // month both fields show the same date.
                    case THIS_MONTH:
                        Calendar calStart = Calendar.getInstance();
                        calStart.set(Calendar.DAY_OF_MONTH, 1);
                        dateFrom.setValue(DateUtility.formatDateInLocalTimeZone(calStart.getTime(), "MM/dd/yyyy"));
                        dateTo.setValue(DateUtility.getCurrentDateTime("MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // Start and end come from DateUtility.getDateRange(-1) and are formatted in
                    // the local time zone as MM/dd/yyyy.
                    case LAST_MONTH:
                        PairDate pairDate = DateUtility.getDateRange(-1);
                        cal.setTime(pairDate.getDateStart());
                        dateFrom.setValue(DateUtility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        cal.setTime(pairDate.getDateEnd());
                        dateTo.setValue(DateUtility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        callXVisibility();
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A null saved date leaves its field untouched; a set date also shows that field's X control
     * through setXVisible.
     */
    private void setDateText() {
        if (fromDateText != null) {
            dateFrom.setValue(DateUtility.formatDateInLocalTimeZone(fromDateText, "MM/dd/yyyy"));
            dateFrom.setXVisible();
        }

        if (toDateText != null) {
            dateTo.setValue(DateUtility.formatDateInLocalTimeZone(toDateText, "MM/dd/yyyy"));
            dateTo.setXVisible();
        }
    }

    /**
     * The calendar calls this with the picked From date. A non-null date that differs from
     * previousDateText, or arrives when there was none, sets the saved range position to 6. A null
     * date keeps the old From date. The whole page is then restored from the saved fields.
     */
    private CalendarDateSelectedCallbackImpl fromDateSelectedListener = new CalendarDateSelectedCallbackImpl() {
        @Override
        public void OnDateSelected(Date date) {
            if ((date != null && previousDateText != null && previousDateText.compareTo(date) != 0) || (date != null && previousDateText == null)) {
                dateRangeSelectedPosition = 6;
            }
            if (date != null) {
                fromDateText = date;
            }
            setControlsWithSavedPageData();
        }
    };

    private CalendarDateSelectedCallbackImpl toDateSelectedListener = new CalendarDateSelectedCallbackImpl() {
        @Override
        public void OnDateSelected(Date date) {
            // a new or changed date moves the range spinner to position 6
            if ((date != null && previousDateText != null && previousDateText.compareTo(date) != 0) || (date != null && previousDateText == null)) {
                dateRangeSelectedPosition = 6;
            }
            // A null date keeps the previously saved To date.
            if (date != null) {
                toDateText = date;
            }
            setControlsWithSavedPageData();
        }
    };

    /**
     * Gives the inner label and edit views of each amount and date widget its own resource id, so
     * the two widgets of each kind do not share ids.
     */
    private void setUniqueId() {
        amountFrom.getEditText().getHintTextView().setId(R.id.transaction_filter_amount_from_hint_tv);
        amountFrom.getEditText().getEditText().setId(R.id.transaction_filter_amount_from_edit_tv);
        amountTo.getEditText().getHintTextView().setId(R.id.transaction_filter_amount_to_hint_tv);
        amountTo.getEditText().getEditText().setId(R.id.transaction_filter_amount_to_edit_tv);

        dateFrom.getLabelTV().setId(R.id.transaction_filter_date_from_label);
        dateFrom.getSubLabelTV().setId(R.id.transaction_filter_date_from_sub_label);

        dateTo.getLabelTV().setId(R.id.transaction_filter_date_to_label);
        dateTo.getSubLabelTV().setId(R.id.transaction_filter_date_to_sub_label);
    }

    /**
     * Runs on every resume because onPause hides the right text button and cancel; the right text
     * button clears the form through clearFeature.
     */
    private void setUpActionBar() {
        getSharedActionBar().showRightTextButton();
        getSharedActionBar().setTextButtonColors(configMapper.get("titleBarSecondaryActionColor").toColor());
        getSharedActionBar().setRightButtonText(configMapper.get("clearTitleBarSecondaryText").toString());
        setActionBarTitle(configMapper.get("filterTransactionsTitle").toString());
        setActionBarTransparent(false);
        hideActionBarRightButton();
        setLeftListener(getLeftClickListener());
        showCancel(getLeftClickListener(), false);

        //hide the action bar tab view
        getSharedActionBar().hideTabView();

        getSharedActionBar().setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Transactions:Filter:Clear");
                clearFeature();
            }
        });

        showActionBar();
    }

    /**
     * Both apply buttons share this listener.
     */
    private void setUpButtonListeners() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:Transactions:Filter:Apply");
                String omnitureString;
                // A fresh object is built from the views so it can be compared with the shared
                // filter before applyData overwrites it; after the overwrite the two would hold
                // equal values.
                FilterParameter currentFilterParameter = new FilterParameter();
                currentFilterParameter.setDateRange(dateRange.getsData().getSelectedItemPosition())
                        .setDateFrom(dateFrom.getValue())
                        .setDateTo(dateTo.getValue())
                        .setAmountFrom(amountFrom.getEditText().getEditText().getText().toString())
                        .setAmountTo(amountTo.getEditText().getEditText().getText().toString())
                        .setTypes(ddTransactionType.getSpinner().getSelectedItems());

                omnitureString = buildApplyButtonOmnitureString(TransactionHistoryFragment.filterParameter, currentFilterParameter);

                // An empty string means no date, amount or type change was detected, so no filter
                // action is tracked.
                if (!omnitureString.equals("")) {
                    mAnalytics.trackAction("nac.filterApplied", "NAC:TransactionsFilter:" + omnitureString);
                }

                applyData();
                TransactionFilterFragment.this.bus.post(new DismissalRequest(TransactionFilterFragment.this.getActivity()));
            }
        };

        bApplyButtonInside.setOnClickListener(clickListener);
        bApplyButtonBottom.setOnClickListener(clickListener);
    }

    private void setUpDropDowns() {
        setDateRange(0);
        setTransactionTypeData();
    }

    /**
     * Joins the non-empty Date and Amount flags with "|", then appends the changed type names,
     * e.g. a changed date with types [A, B] gives "Date|A|B", and only types [A] gives "A".
     */
    public String buildApplyButtonOmnitureString(FilterParameter previousFilterParameter, FilterParameter currentFilterParameter) {
        String[] filterParameterOmnitureString = buildDateAndAmountOmnitureIndex(previousFilterParameter, currentFilterParameter);
        String dateAndAmountIndex = "";
        String transactionTypeIndex = "";
        for (String s : filterParameterOmnitureString) {
            if (!TextUtils.isEmpty(s)) {
                if (TextUtils.isEmpty(dateAndAmountIndex)) {
                    dateAndAmountIndex = s;
                } else {
                    dateAndAmountIndex = dateAndAmountIndex + "|" + s;
                }
            }
        }
        if (currentFilterParameter != null) {
            String[] spinnerListDataStrings = buildTransactionsTypeOmnitureIndex(previousFilterParameter == null ? null : previousFilterParameter.getTypes(), currentFilterParameter.getTypes());
            // When the type lists match, this is an empty array and the join gives an empty
            // string.
            transactionTypeIndex = TextUtils.join("|", spinnerListDataStrings);
        }

        // Concat two string with  '|'
        if (TextUtils.isEmpty(dateAndAmountIndex)) {
            return transactionTypeIndex;
        } else if (TextUtils.isEmpty(transactionTypeIndex)) {
            return dateAndAmountIndex;
        }
        return dateAndAmountIndex + "|" + transactionTypeIndex;
    }

    /**
     * Returns {dateFlag, amountFlag}, each either a word or empty, or an empty array when the
     * current filter is null.
     */
    public String[] buildDateAndAmountOmnitureIndex(FilterParameter previousFilterParameter, FilterParameter currentFilterParameter) {
        String dateChangedIndex = "";
        String amountChangedIndex = "";
        if (currentFilterParameter != null) {
            // Date is flagged when there is no previous filter and either current date is
            // non-empty, or when a non-empty current date differs from the previous one; clearing
            // a date alone does not flag it.
            if ((previousFilterParameter != null && ((!previousFilterParameter.getDateFrom().equals(currentFilterParameter.getDateFrom()) && !TextUtils.isEmpty(currentFilterParameter.getDateFrom())) || (!previousFilterParameter.getDateTo().equals(currentFilterParameter.getDateTo()) && !TextUtils.isEmpty(currentFilterParameter.getDateTo())))) || (previousFilterParameter == null && (!TextUtils.isEmpty(currentFilterParameter.getDateFrom()) || !TextUtils.isEmpty(currentFilterParameter.getDateTo())))) {
                dateChangedIndex = "Date";
            }
            // Same rule for amounts: only a non-empty current amount that is new or differs from
            // the previous value sets the Amount flag.
            if ((previousFilterParameter != null && ((!previousFilterParameter.getAmountFrom().equals(currentFilterParameter.getAmountFrom()) && !TextUtils.isEmpty(currentFilterParameter.getAmountFrom())) || (!previousFilterParameter.getAmountTo().equals(currentFilterParameter.getAmountTo()) && !TextUtils.isEmpty(currentFilterParameter.getAmountTo())))) || (previousFilterParameter == null && (!TextUtils.isEmpty(currentFilterParameter.getAmountFrom()) || !TextUtils.isEmpty(currentFilterParameter.getAmountTo())))) {
                amountChangedIndex = "Amount";
            }
            return new String[]{dateChangedIndex, amountChangedIndex};
        }
        return new String[0];
    }

    /**
     * Returns every current type name, with a null name turned into "", when either list is null
     * or the lists differ by the order-sensitive name check. Otherwise it returns an empty array.
     * For example, previous [A] and current [A, B] give ["A", "B"].
     */
    public String[] buildTransactionsTypeOmnitureIndex(List<SpinnerListData> previousSpinnerListData, List<SpinnerListData> currentSpinnerListData) {
        String[] transactionTypes = new String[0];
        if (previousSpinnerListData == null || currentSpinnerListData == null || !checkTwoSpinnerListDataHasSameElement(previousSpinnerListData, currentSpinnerListData)) {
            if (currentSpinnerListData != null) {
                transactionTypes = new String[currentSpinnerListData.size()];
                for (int i = 0; i < currentSpinnerListData.size(); i++) {
                    String transactionTypeName = "";
                    if (currentSpinnerListData.get(i).getName() != null) {
                        transactionTypeName = currentSpinnerListData.get(i).getName();
                    }
                    transactionTypes[i] = transactionTypeName;
                }
            }
        }
        return transactionTypes;
    }

    /**
     * Shows the X control on both date fields; every preset range except ANY calls this after
     * setting the dates.
     */
    public void callXVisibility() {
        dateTo.setXVisible();
        dateFrom.setXVisible();
    }

    /**
     * The config value holds comma-separated "name;type" entries. An entry of type "any" only sets
     * the spinner's default text. Each other entry becomes an unselected item whose id is its
     * config index plus one, so "X;any,Y;y" gives default text X and one item Y with id 2.
     */
    public List<SpinnerListData> createSpinnerDataListUsingConfigKey() {
        List<SpinnerListData> spinnerListData = new ArrayList<>();
        try {
            String[] transactionTypes = configMapper.get("filterTransactionsTypes").toString().split(",");

            for (int index = 0; index < transactionTypes.length; index++) {
                String[] keyValue = transactionTypes[index].split(";");

                if (keyValue[1].equals("any")) {
                    //if "any", set that as default text and move on
                    ddTransactionType.getSpinner().setDefaultSpinnerText(keyValue[0]);
                } else {
                    SpinnerListData type = new SpinnerListData();
                    type.setName(keyValue[0]);
                    type.setId(index + 1);
                    type.setSelected(false);
                    type.setType(keyValue[1]);
                    spinnerListData.add(type);
                }
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
        return spinnerListData;
    }

    public ADSMultiSelectionDropdown getDdTransactionType() {
        return ddTransactionType;
    }

    @Override
    public void onAnimationEnded() {
        super.onAnimationEnded();
    }

    /**
     * Marks the next onCreateView as the first load, so setData fills the views from the shared
     * filter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        firstLoad = true;
    }

    /**
     * Bus event handler: when neither date label parses as MM/dd/yyyy the range spinner goes to
     * position 0, otherwise to position 6.
     */
    @Subscribe
    public void onClearDateFromOrDateTo(FilterSearchClearDateEvent filterSearchClearDateEvent) {
        if(DateUtility.parseDate(dateTo.getSubLabelTV().getText().toString(), "MM/dd/yyyy") == null &&
                DateUtility.parseDate(dateFrom.getSubLabelTV().getText().toString(), "MM/dd/yyyy") == null){
            dateRange.setSelection(0);
        }else{
            dateRange.setSelection(6);
        }
    }

    /**
     * Views are looked up and the dropdowns filled before setData, so the range adapter and the
     * type items exist when their selections are applied; the range listener is registered once
     * more at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_transaction_filter, container, false);

        scrollView = view.findViewById(R.id.ads_transaction_filter_scrollview);

        bApplyButtonBottom = view.findViewById(R.id.ads_transaction_filter_apply_bottom);
        bApplyButtonInside = view.findViewById(R.id.ads_transaction_filter_apply);

        amountFrom = view.findViewById(R.id.adsnac_transaction_filter_from);
        amountTo = view.findViewById(R.id.adsnac_transaction_filter_to);
        dateFrom = view.findViewById(R.id.ads_transaction_filter_date_from);
        dateTo = view.findViewById(R.id.ads_transaction_filter_date_to);

        dateRange = view.findViewById(R.id.ads_transaction_filter_range);
        ddTransactionType = view.findViewById(R.id.ads_transaction_filter_transaction_type_dd);
        setUniqueId();

        if (disableAnimations) {
            amountTo.getEditText().disableTextAnimation();
            amountFrom.getEditText().disableTextAnimation();
        }


        setUpDropDowns();

        // hide the action bar
        getSharedActionBar().hideActionBarKeepingTheSpacing();

        // Re-checks which apply button to show after every layout change of the scroll view, such
        // as a resize.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyButtonPosition();
            }
        });

        // register the dateFrom and dateTo to be opened
        setDateListeners();

        if (firstLoad) {
            setData();
            firstLoad = false;
        }

        // register the button listener
        setUpButtonListeners();

        setDateRangeSpinnerListener();



        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        getSharedActionBar().hideRightTextButton();
        getSharedActionBar().hideCancel();
    }

    /**
     * Dismisses a type popup that is still open when the view goes away and hides the soft
     * keyboard.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ddTransactionType.getSpinner().getPopupWindow() != null) {
            ddTransactionType.getSpinner().getPopupWindow().dismiss();
        }
        FragmentUtility.hideSoftKeyBoard(getContext(), view);
    }

    /**
     * Tracks the page state unless a date tap has just opened the calendar, in which case the flag
     * is only reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
        if (sendOmniturePageView) {
            mAnalytics.trackState("NAC:Secure:Transactions:Filter");
        }else{
            sendOmniturePageView = true;
        }
    }

    /**
     * Lets a caller set the date that the next calendar callback compares against.
     */
    public void setPreviousDateText(Date previousDateText) {
        this.previousDateText = previousDateText;
    }

    /**
     * Loads the type items from config and passes -1 as the selected id along with a selection
     * listener.
     */
    public void setTransactionTypeData() {
       //using config
        List<SpinnerListData> originalData = createSpinnerDataListUsingConfigKey();
        int selectedId = -1;
        ddTransactionType.getSpinner().setItems(originalData, selectedId, new ADSMultiSelectorSpinner.SpinnerListener() {
            @Override
            public void onItemsSelected(List<SpinnerListData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        String selectedName = items.get(i).getName();
                        boolean selected = items.get(i).isSelected();
                    }
                }
            }
        });
    }
}
