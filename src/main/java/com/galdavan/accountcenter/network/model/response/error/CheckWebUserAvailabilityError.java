package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

/**
 * Adds nothing to BaseServiceError; the subtype alone distinguishes it.
 */
public class CheckWebUserAvailabilityError extends BaseServiceError {
	//This Class is actually empty
}
