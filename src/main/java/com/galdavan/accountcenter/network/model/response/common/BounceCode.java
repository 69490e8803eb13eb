/*
 * Enum of bounce codes, each tied to a one-letter text that toString returns instead of the
 * constant name.
 */
package com.galdavan.accountcenter.network.model.response.common;

public enum BounceCode {
    GOOD("G"),
    YES("Y"),
    VALID("V"),
    BAD("X");

    private final String text;

    private BounceCode(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
