/*
 * Bus request carrying a single PaymentViewStateType, set at construction and replaceable
 * afterwards through its setter.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.model.PaymentViewStateType;

public class PaymentGoBackToRequest {
    private PaymentViewStateType viewStateType;

    /**
     * Stores the value as given without a null check, so getViewStateType may return null.
     */
    public PaymentGoBackToRequest(PaymentViewStateType viewStateType) {
        this.viewStateType = viewStateType;
    }

    /**
     * @return the viewStateType
     */
    public PaymentViewStateType getViewStateType() {
        return viewStateType;
    }

    /**
     * @param viewStateType the viewStateType to set
     */
    public void setViewStateType(PaymentViewStateType viewStateType) {
        this.viewStateType = viewStateType;
    }
}
