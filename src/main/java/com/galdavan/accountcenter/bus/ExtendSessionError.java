package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

/**
 * A class that represents an error on a session extension request.
 *
 */
public class ExtendSessionError extends BaseServiceError {}
