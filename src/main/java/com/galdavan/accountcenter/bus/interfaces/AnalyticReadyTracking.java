/*
 * Declares an empty public class with no fields or methods.
 */
package com.galdavan.accountcenter.bus.interfaces;

public class AnalyticReadyTracking {
}
