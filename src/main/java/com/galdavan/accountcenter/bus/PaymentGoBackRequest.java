package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to go back a step, or, with an id, back to the screen of that name.
 */
public class PaymentGoBackRequest {
    private String id;

    public PaymentGoBackRequest() {
    }

    public PaymentGoBackRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
