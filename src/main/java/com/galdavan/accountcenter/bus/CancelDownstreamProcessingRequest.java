package com.galdavan.accountcenter.bus;

/**
 * A class that represents a request to cancel one or more pending network downstream calls.
 *
 */
public class CancelDownstreamProcessingRequest {}
