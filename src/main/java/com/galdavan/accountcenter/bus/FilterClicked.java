package com.galdavan.accountcenter.bus;

/**
 * A class that represents a filter click.
 *
 */
public class FilterClicked {}
