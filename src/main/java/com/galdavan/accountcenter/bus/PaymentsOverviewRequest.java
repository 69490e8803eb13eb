package com.galdavan.accountcenter.bus;

/**
 * A class that represents a bus publish event for the primary payments overview call.
 *
 */
public class PaymentsOverviewRequest {}
