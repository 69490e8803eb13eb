/*
 * Holds a title and its value, read through two getters and with no setters, for
 * SimpleRowArrayAdapter to show in one list row.
 */
package com.galdavan.accountcenter.ui;

public class SimpleRow {
    private String rowTitle; // ex. Account Number
    private String rowValue; // ex. 123455

    public SimpleRow( String rowTitle, String rowValue ) {
        this.rowTitle = rowTitle;
        this.rowValue = rowValue;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public String getRowValue() {
        return rowValue;
    }
}
