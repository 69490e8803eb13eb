package com.galdavan.accountcenter.model;

/**
 *
 * The different view state types a user can navigate to when making a payment
 *
 */
public enum PaymentViewStateType {
    /**
     * Screens the payment flow can show; each PaymentViewState is tagged with one of these.
     */
    OVERVIEW,
    REVIEW,
    RECEIPT,
    DATE,
    BANK_ACCOUNT,
    AMOUNT,
    OTHERAMOUNT,
    ADDBANKACCOUNT,
    PAYMENTHELP
}
