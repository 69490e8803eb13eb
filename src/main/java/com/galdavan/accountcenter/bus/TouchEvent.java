package com.galdavan.accountcenter.bus;

/**
 * A class that represents a touch event in the application.
 *
 */
public class TouchEvent {}
