/*
 * Turns a RetrofitError into a BaseServiceError (or a subclass) with a return code, a status and a
 * configured message. Callers use digestError. It first sets the status to the default error
 * status, then extractCodeAndStatus reads the code and status from the response body. Next it
 * looks up the message in configMapper and builds the error object. The code and status live in
 * instance fields between these steps, so calls on one instance must not overlap.
 */
package com.galdavan.accountcenter.network.errorhandler;

import ads.com.google.gson.JsonSyntaxException;
import ads.com.google.gson.Gson;
import ads.com.google.gson.GsonBuilder;
import ads.com.google.gson.JsonObject;
import ads.javax.inject.Inject;
import ads.retrofit.RetrofitError;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ErrorDescription;
import com.galdavan.accountcenter.network.model.response.error.ErrorResponse;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Takes the raw Retrofit error and attempts to extract the following:
 * 
 * ReturnStatus: return status reported by the service
 * ReturnCode: code used to look up the message
 * Message: configured text indicating to the user what happened
 */
public class ErrorDigester {
    private static final String TAG = ErrorDigester.class.getSimpleName();
    private static final String UNKNOWN_RETURN_ERROR = "Unknown";
    @Inject
    public ADSNACPlugin plugin;
    @Inject
    protected ConfigMapper configMapper;

    private String returnCode;
    private String returnStatus;

    public BaseServiceError digestError(RetrofitError error) {
        return this.digestError(error, BaseServiceError.class);
    }

    /**
     * Example: if the code "X" has no configured message, the message comes from
     * "globalGenericError" and the code stays "X". If no code is found, the lookup uses null, the
     * message still falls back, and the code becomes "Unknown". The fallback runs before the
     * substitution, so "Unknown" is never looked up.
     */
    public BaseServiceError digestError(RetrofitError error, Class<? extends BaseServiceError> type) {
        // Resets the status on every call; returnCode needs no reset because extractCodeAndStatus
        // always overwrites it first.
        returnStatus = ReturnCode.ERROR_RETURN_STATUS.getReturnCode();
        extractCodeAndStatus(error);

        String messageCode = configMapper.get(returnCode).toString();
        if (StringUtility.isNullOrEmpty(messageCode)) {
            messageCode = configMapper.get("globalGenericError").toString();
        }
        if (StringUtility.isNullOrEmpty(returnCode)) {
            returnCode = UNKNOWN_RETURN_ERROR;
        }

        return createServiceError(error, messageCode, type);
    }

    public ErrorDigester() {
        Injector.inject(this);
    }

    /**
     * type must have an accessible no-arg constructor. If reflective creation fails, it is
     * rethrown unchecked.
     */
    private BaseServiceError createServiceError(
            RetrofitError error,
            String messageCode,
            Class<? extends BaseServiceError> type) {
        try {
            BaseServiceError serviceError = type.newInstance();

            serviceError.setRetrofitError(error);
            serviceError.setStatus(returnStatus);
            serviceError.setReturnCode(returnCode);
            serviceError.setMessage(messageCode);

            return serviceError;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * First tries the error_description path. Only if that yields null does it read the body as an
     * ErrorResponse and take the code and status from its client return header.
     */
    private void extractCodeAndStatus(RetrofitError error) {
        try {
            returnCode = getReturnCode(error);

            if (returnCode == null) {
                ErrorResponse response;
                String errorString = Utility.fromStream(error.getResponse().getBody().in());
                response = new GsonBuilder().create().fromJson(errorString, ErrorResponse.class);
                ClientReturnHeader header = response.getResponse().getClientReturnHeader();
                returnCode = header.getReturnCode();
                returnStatus = header.getReturnStatus();
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
        } catch (Exception e) {
            // ignored -- defaults are kept
        }
    }

    /**
     * Applies only to HTTP 400 responses that have a body. The body's "error_description" member
     * is itself a JSON string, so it is parsed a second time into ErrorDescription. Any exception,
     * or any other status, gives null.
     */
    private String getReturnCode(RetrofitError e) {
        try {
            if (e.getResponse() != null && e.getResponse().getStatus() == 400
                    && e.getResponse().getBody() != null) {
                JsonObject error = (JsonObject)e.getBodyAs(JsonObject.class);
                String description = error.get("error_description").getAsString();
                ErrorDescription errorDescription = new Gson().fromJson(description,ErrorDescription.class);
                return errorDescription.getReturnCode();
            }
        } catch (Exception exception) {
            // eat it -- returnCode will be null
        }
        return null;
    }
}
