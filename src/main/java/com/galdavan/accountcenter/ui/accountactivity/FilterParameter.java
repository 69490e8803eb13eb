/*
 * Mutable holder for one filter. Its fluent setters chain and turn null into "" or an empty list,
 * so the getters never return null and anyActiveFilters can call isEmpty without null checks.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.model.SpinnerListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction filter the user set: a date range (ready-made or from/to), an amount range and
 * the transaction types.
 */
public class FilterParameter {
    /**
     * anyActiveFilters does not read this, so setting only the range leaves the filter counted as
     * inactive.
     */
    private int dateRange;
    /**
     * Dates and amounts are kept as entered text; "" means unset.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private String amountFrom = "";
    private String amountTo = "";
    private List<SpinnerListData> types = new ArrayList<>();

    public int getDateRange() {
        return dateRange;
    }

    public FilterParameter setDateRange(int dateRange) {
        this.dateRange = dateRange;
        return this;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public FilterParameter setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom != null ? dateFrom : "";
        return this;
    }

    public String getDateTo() {
        return dateTo;
    }

    public FilterParameter setDateTo(String dateTo) {
        this.dateTo = dateTo != null ? dateTo : "";
        return this;
    }

    public String getAmountFrom() {
        return amountFrom;
    }

    public FilterParameter setAmountFrom(String amountFrom) {
        this.amountFrom = amountFrom != null ? amountFrom : "";
        return this;
    }

    public String getAmountTo() {
        return amountTo;
    }

    public FilterParameter setAmountTo(String amountTo) {
        this.amountTo = amountTo != null ? amountTo : "";
        return this;
    }

    public List<SpinnerListData> getTypes() {
        return types;
    }

    public FilterParameter setTypes(List<SpinnerListData> types) {
        // The given list is stored as it is, so later changes the caller makes to it show here.
        this.types = types != null ? types : new ArrayList<SpinnerListData>();
        return this;
    }

    /**
     * Whether any part of the filter narrows the list.
     */
    public boolean anyActiveFilters() {
        // For example, setting only amountTo to "50" gives true, and all defaults give false;
        // whitespace-only text also counts as set.
        return !dateFrom.isEmpty() || !dateTo.isEmpty() || !amountFrom.isEmpty() || !amountTo.isEmpty() || !types.isEmpty();
    }
}
