package com.galdavan.client.api;

/**
 * A feature a host can open. Each names the WorkflowRegistry route the SDK starts with.
 */
public enum ADSFeature {
    SECURE_HOME("Secure Home"),
    DIGITAL_CARD("Digital Card"),
    MOBILE_VIRTUAL_CARD("Mobile Virtual Card"),
    CREDIT_LIMIT_INCREASE("Credit Limit Increase"),
    FORGOT_PASSWORD("Forgot Password"),
    SETTINGS("Settings");

    private final String displayName;

    ADSFeature(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The name of the WorkflowRegistry constant this feature starts.
     */
    public String toWorkflowRegistryName() {
        return name();
    }

    @Override
    public String toString() {
        return displayName;
    }
}
