package com.galdavan.accountcenter.utility;

import java.util.Date;

/**
 * A range of days: its first and its last day.
 */
public class PairDate {
    private final Date dateStart;
    private final Date dateEnd;

    public PairDate(Date dateStart, Date dateEnd) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }
}
