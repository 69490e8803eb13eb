package com.galdavan.accountcenter.bus;

/**
 * A class that represents a bus event in the application.
 *
 */
public class SendOfflineRequest {}
