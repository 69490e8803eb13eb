package com.galdavan.accountcenter.bus;

/**
 * A class that represents a session timeout event in the application.
 *
 */
public class SessionTimeoutAlertEvent {}
