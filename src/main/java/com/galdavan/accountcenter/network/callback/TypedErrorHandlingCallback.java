package com.galdavan.accountcenter.network.callback;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;
import ads.retrofit.Callback;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * The usual callback of a service request: the response goes on the bus. A failure goes on the
 * bus as it is (for the global handling: kill switch, certificate pinning) and as the request's
 * error type. When the device could not reach the service and the request shows network errors,
 * the network-error view comes first; its retry sends the request again, and closing it hands the
 * error on.
 */
public class TypedErrorHandlingCallback<T> implements Callback<T>, ServiceErrorHandler {
    @Inject
    protected Bus bus;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected ErrorDigester errorDigester;
    @Inject
    protected NetworkErrorPresenter networkErrorPresenter;

    protected final NetworkRequest originatingRequest;
    protected final Class<? extends BaseServiceError> errorClass;
    private BaseServiceError pendingError;

    public TypedErrorHandlingCallback(NetworkRequest request, Class<? extends BaseServiceError> errorClass) {
        Injector.inject(this);
        this.originatingRequest = request;
        this.errorClass = errorClass;
    }

    @Override
    public void success(T t, Response response) {
        bus.post(t);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        bus.post(retrofitError);
        BaseServiceError serviceError = errorDigester.digestError(retrofitError, errorClass);
        serviceError.setOriginatingRequest(originatingRequest);
        // The screen that hears of the error shows its message (plugin.displayServiceErrorMessage).
        serviceError.setShowError(true);
        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK && originatingRequest != null
                && originatingRequest.showsNetworkError()) {
            serviceError.setIsNetworkError(true);
            pendingError = serviceError;
            networkErrorPresenter.presentErrorForRequest(originatingRequest, this);
        } else {
            bus.post(serviceError);
        }
    }

    @Override
    public void handleServiceError() {
        if (pendingError != null) {
            bus.post(pendingError);
            pendingError = null;
        }
    }
}
