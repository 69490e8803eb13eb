/*
 * Declares no members; only its type differs from BaseServiceError.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class AddBankAccountError extends BaseServiceError {
}
