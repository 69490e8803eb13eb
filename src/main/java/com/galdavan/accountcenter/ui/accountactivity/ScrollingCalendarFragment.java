/*
 * Shows a scrolling date picker whose range, title, first selection and result callback come from
 * a RouteChangeRequest's properties, and reports the chosen date back through that callback.
 * newInstance checks the required properties and keeps the request. onCreateView then inflates the
 * layout, copies the properties into fields, sets up the shared action bar and initializes the
 * picker, in that order. The picker's listener keeps calendarSelectedDate current, and the DONE
 * button and the left action-bar button each post a DismissalRequest and then pass that date to
 * the callback.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.com.squareup.timessquare.CalendarPickerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.interfaces.CalendarSelectedDateCallBack;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.DateUtility;

import java.util.Date;

public class ScrollingCalendarFragment extends ADSNACFragment {
    public static final String CALENDAR_KEY_ROUTE_REQUEST = "CALENDAR_KEY_ROUTE_REQUEST";
    private static final String TAG = ScrollingCalendarFragment.class.getSimpleName();
    private CalendarPickerView calendarPickerView;
    private String actionBarTitle;
    private RouteChangeRequest routeChangeRequest;
    private Date calendarStartDate;
    private Date calendarEndDate;
    /**
     * Starts as the request's CALENDAR_SELECTED_DATE, or today at the beginning of the day when
     * that is absent, then follows each picker selection; this is the value that DONE reports.
     */
    private Date calendarSelectedDate;
    private CalendarSelectedDateCallBack calendarSelectedDateCallBack;

    /**
     * Copies request properties into fields. The selected and end dates fall back to DateUtility
     * values when absent, while the start date, title and callback stay unset. Any exception, such
     * as a ClassCastException from a property of another type, is caught and ignored, so fields
     * read before it keep their new values and later ones are left as they were.
     */
    private void getDataFromRequest() {
        try {
            if (this.routeChangeRequest.hasProperty("CALENDAR_START_DATE")) {
                this.calendarStartDate = (Date) this.routeChangeRequest.getProperty("CALENDAR_START_DATE");
            }

            if (this.routeChangeRequest.hasProperty("CALENDAR_ACTION_BAR_TITLE")) {
                this.actionBarTitle = (String) this.routeChangeRequest.getProperty("CALENDAR_ACTION_BAR_TITLE");
            }

            if (this.routeChangeRequest.hasProperty("CALENDAR_KEY_DATE_LISTENER")) {
                this.calendarSelectedDateCallBack = (CalendarSelectedDateCallBack) this.routeChangeRequest.getProperty("CALENDAR_KEY_DATE_LISTENER");
            }

            if (this.routeChangeRequest.hasProperty("CALENDAR_SELECTED_DATE")) {
                this.calendarSelectedDate = (Date) this.routeChangeRequest.getProperty("CALENDAR_SELECTED_DATE");
            } else {
                this.calendarSelectedDate = DateUtility.getTodaysDateWithBeginningOfDay();
            }

            if (this.routeChangeRequest.hasProperty("CALENDAR_END_DATE")) {
                this.calendarEndDate = (Date) this.routeChangeRequest.getProperty("CALENDAR_END_DATE");
            } else {
                this.calendarEndDate = DateUtility.getDateFromTodayWithBeginningOfDay(1);
            }
        } catch (Exception e) {
        }
    }

    private void initCalendar() {
        // Without both bounds the picker stays uninitialized and gets no selection listener, so
        // calendarSelectedDate keeps its first value.
        if (this.calendarStartDate != null && this.calendarEndDate != null){
            calendarPickerView.init(calendarStartDate, calendarEndDate)
                    .withSelectedDate(calendarSelectedDate);
            calendarPickerView.setOnInvalidDateSelectedListener(null);
            calendarPickerView.setOnDateSelectedListener(dateSelectedListener);
        }
    }

    public static ScrollingCalendarFragment newInstance(RouteChangeRequest routeChangeRequest) {
        ScrollingCalendarFragment self = null;

        // Returns null unless the request has a start date, a title and a date listener, the three
        // properties getDataFromRequest gives no fallback for.
        if (routeChangeRequest.hasProperty("CALENDAR_START_DATE")
                && routeChangeRequest.hasProperty("CALENDAR_ACTION_BAR_TITLE")
                && routeChangeRequest.hasProperty("CALENDAR_KEY_DATE_LISTENER")) {

            self = new ScrollingCalendarFragment();
            self.setRoute(routeChangeRequest);
        }

        return self;
    }

    private void setRoute(RouteChangeRequest routeChangeRequest) {
        this.routeChangeRequest = routeChangeRequest;
    }

    View.OnClickListener doneButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bus.post(new DismissalRequest(getActivity()));
            // The dismissal is posted before the callback runs. The callback gets the date the
            // picker last reported, or the first value if nothing was tapped.
            calendarSelectedDateCallBack.OnDateSelected(calendarSelectedDate);
        }
    };

    View.OnClickListener cancelButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bus.post(new DismissalRequest(getActivity()));
            calendarSelectedDateCallBack.OnDateSelected(null);
        }
    };

    ActionBarView.LeftButtonOnClickListener leftButtonOnClickListener = new ActionBarView.LeftButtonOnClickListener() {
        @Override
        public void onClick(View view) {
            bus.post(new DismissalRequest(getActivity()));
            calendarSelectedDateCallBack.OnDateSelected(calendarSelectedDate);
        }
    };

    CalendarPickerView.OnDateSelectedListener dateSelectedListener = new CalendarPickerView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date date) {
            calendarSelectedDate = date;
        }

        @Override
        public void onDateUnselected(Date date) {

        }
    };

    /**
     * Adds a DONE text button in the configured secondary title-bar color and a left button, and
     * both return the selected date. actionBarTitle must already have been read from the request.
     */
    private void setUpActionBar() {
        getSharedActionBar().showRightTextButton();
        getSharedActionBar().setTextButtonColors(configMapper.get("titleBarSecondaryActionColor").toColor());
        getSharedActionBar().setRightButtonText("DONE");
        getSharedActionBar().setRightButtonOnClickListener(doneButtonListener);
        getSharedActionBar().setLeftListener(leftButtonOnClickListener);

        setActionBarTitle(actionBarTitle);
        setActionBarTransparent(Boolean.FALSE);
        getSharedActionBar().hideTabView();
        showActionBar();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.view = inflater.inflate(R.layout.ads_fragment_scrolling_calendar, container, false);
        calendarPickerView = (CalendarPickerView) view.findViewById(R.id.adsnac_scrolling_calendar_view);

        // getDataFromRequest must run first, because setUpActionBar needs actionBarTitle and
        // initCalendar needs the dates and the inflated picker.
        getDataFromRequest();
        setUpActionBar();
        initCalendar();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The action bar is shared, so the text buttons shown for this fragment are hidden again
        // when its view goes away.
        getSharedActionBar().hideRightTextButton();
        getSharedActionBar().hideRightButOneTextButton();
    }
}
