/*
 * Pairs a description with an amount. The amount is a boxed Double, so it can be null, and a
 * caller must check it before unboxing.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * One item of a transaction.
 */
public class Item implements Serializable {
    private String description;
    private Double amount;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
