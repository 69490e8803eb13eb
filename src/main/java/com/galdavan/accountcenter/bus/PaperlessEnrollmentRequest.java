package com.galdavan.accountcenter.bus;

/**
 * A class that represents a paperless enrollment request.
 *
 */
public class PaperlessEnrollmentRequest {}
