/*
 * Abstract base that pairs the date-selection callback with Serializable and leaves OnDateSelected
 * for subclasses to implement.
 */
package com.galdavan.accountcenter.bus.interfaces;

import java.io.Serializable;
import java.util.Date;

public abstract class CalendarDateSelectedCallbackImpl implements CalendarSelectedDateCallBack, Serializable {
    @Override
    public abstract void OnDateSelected(Date date);
}
