/*
 * No members of its own; behaviour comes entirely from BaseServiceError.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class SingleSignOnLinkError extends BaseServiceError {

}
