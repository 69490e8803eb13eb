/*
 * Overrides isHandled to return true on every call, whatever the instance holds.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class RegisterFailure extends BaseServiceError {

	 @Override
	public boolean isHandled() {
		return true;
	}
}
