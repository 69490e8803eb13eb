package com.galdavan.accountcenter.bus;

/**
 * A class that represents a clear event in the application.
 *
 */
public class ClearEvent {}
