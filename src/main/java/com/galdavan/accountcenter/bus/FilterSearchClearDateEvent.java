package com.galdavan.accountcenter.bus;

/**
 * A class that represents an event to clear the date of a filter search.
 *
 */
public class FilterSearchClearDateEvent {}
