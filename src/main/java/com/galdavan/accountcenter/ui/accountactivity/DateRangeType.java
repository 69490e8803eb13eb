package com.galdavan.accountcenter.ui.accountactivity;

/**
 * The date ranges the transaction filter offers ready-made; the configuration names them.
 */
public enum DateRangeType {
    ANY,
    TODAY,
    LAST_7_DAYS,
    LAST_30_DAYS,
    THIS_MONTH,
    LAST_MONTH,
    CUSTOM
}
