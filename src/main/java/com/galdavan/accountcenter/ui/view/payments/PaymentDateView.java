/*
 * Wraps a calendar picker for the payment date and keeps the chosen date in selectedDate, which
 * survives refreshes. getSelectedDate and getPaymentDateType read that date back.
 * refreshCalenderToCurrentTime rebuilds the selectable range from today to the account's maximum
 * payment date, and reselects the kept date if it still falls inside the range. Tapping a day
 * stores it and asks the flow to go back.
 */
package com.galdavan.accountcenter.ui.view.payments;

import ads.com.squareup.timessquare.CalendarPickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.utility.DateUtility;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the payment date on a calendar from today up to the payment's last allowed day; the choice
 * goes back to the overview.
 */
public class PaymentDateView extends PaymentBaseView {
    /**
     * Used only when the account gives no maximum payment date.
     */
    private static final int DEFAULT_MONTHS_AHEAD = 2;

    private CalendarPickerView calendar;
    private Date selectedDate;
    /**
     * When true, setContent fills an empty selection with today.
     */
    private boolean selectDateWhileSettingContent = true;
    private PaymentFragment paymentFragment;

    public PaymentDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        calendar = new CalendarPickerView(context, null);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                selectedDate = date;
                bus.post(new PaymentGoBackRequest());
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }

    public void setPaymentFragment(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    /**
     * Fills the calendar from today to the last day a payment may be made on.
     */
    public void refreshCalenderToCurrentTime() {
        Date today = DateUtility.getTodaysDateWithBeginningOfDay();
        // Null whenever the account, its history data or the maximum date is missing.
        Date last = plugin.getAccount() != null && plugin.getAccount().getAccountHistoryData() != null
                && plugin.getAccount().getAccountHistoryData().getPaymentMaximumDate() != null
                ? plugin.getAccount().getAccountHistoryData().getPaymentMaximumDate() : null;
        Calendar end = Calendar.getInstance();
        // A maximum date on or before today collapses the range to today alone. With no maximum
        // date, the range starts from today and runs two months ahead.
        end.setTime(last != null && last.after(today) ? last : today);
        if (last == null) {
            end.add(Calendar.MONTH, DEFAULT_MONTHS_AHEAD);
        }
        // The end bound excludes its own day, as the check below also assumes, so one day is added
        // to keep the last day selectable. With no maximum date and today the 10th, the range runs
        // to the 10th two months on, and the bound is the 11th.
        end.add(Calendar.DAY_OF_MONTH, 1);
        CalendarPickerView.FluentInitializer initializer = calendar.init(today, end.getTime());
        // A kept date before today or past the range is left out of the picker, though
        // selectedDate still holds it.
        if (selectedDate != null && !selectedDate.before(today) && selectedDate.before(end.getTime())) {
            initializer.withSelectedDate(selectedDate);
        }
    }

    /**
     * Offers today when the screen opens without a date.
     */
    public void setContent() {
        // A date already chosen, or a cleared flag, keeps today from being filled in.
        if (selectDateWhileSettingContent && selectedDate == null) {
            selectedDate = DateUtility.getTodaysDateWithBeginningOfDay();
        }
    }

    public void setDateToCalender(Date date) {
        // The date is only stored; the calendar shows it at the next refresh.
        selectedDate = date;
    }

    public void uncheckListRowViews() {
        selectedDate = null;
    }

    public void setSelectDateWhileSettingContent(boolean select) {
        selectDateWhileSettingContent = select;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * How the chosen date stands to today: today, tomorrow, or another day.
     */
    public PaymentFragment.PaymentDateType getPaymentDateType() {
        if (selectedDate == null) {
            // No choice yet reads as the default of today, not as Today itself.
            return PaymentFragment.PaymentDateType.DefaultToday;
        }
        // A result of 0 is taken to mean the same day; a date that is neither today nor tomorrow
        // is Custom.
        int days = DateUtility.compareTwoDates(selectedDate, DateUtility.getTodaysDateWithBeginningOfDay());
        if (days == 0) {
            return PaymentFragment.PaymentDateType.Today;
        }
        return DateUtility.compareTwoDates(selectedDate, DateUtility.getDateFromTodayWithBeginningOfDay(1)) == 0
                ? PaymentFragment.PaymentDateType.Tomorrow : PaymentFragment.PaymentDateType.Custom;
    }
}
