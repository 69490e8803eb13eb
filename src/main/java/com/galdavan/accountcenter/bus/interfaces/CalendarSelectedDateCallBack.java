package com.galdavan.accountcenter.bus.interfaces;

import java.util.Date;

/**
 * This is a generic calendar callback for date selection.
 */
public interface CalendarSelectedDateCallBack {
    /**
     * Called once a date is picked; the parameter is final so implementations cannot reassign it.
     */
    public void OnDateSelected(final Date date);
}
