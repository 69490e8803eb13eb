package com.galdavan.accountcenter.validation;

/**
 * The password rule sets a configuration can name in "passwordType".
 */
public enum PasswordTypes {
    TYPE_3("3"),
    TYPE_4("4");

    private final String type;

    PasswordTypes(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
