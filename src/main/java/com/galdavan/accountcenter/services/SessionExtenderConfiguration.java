package com.galdavan.accountcenter.services;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;

/***
 * This class defines the configuration required to create a continue session dialog.
 * Since multiple string configurations are required for creating a continue session dialog,
 * this object builds the appropriate configuration up into one object instead of passing in
 * the configuration mapper into the target dialog creation object.
 *
 */
public class SessionExtenderConfiguration {

    public static final String DEFAULT_UNLINKED_TITLE = "Extend Session";

    public static enum Configs {
        LINKING, UNLINKED, LINKED;

        /**
         * Inverse of toBytes: the bytes must spell a constant name exactly, e.g. "LINKED"; any
         * other text, including an empty array, makes valueOf throw IllegalArgumentException.
         */
        public static Configs fromBytes(byte[] sessionExtenderConfigurationBytes) {
            // Decodes with the platform default charset, the same one toBytes encodes with, so a
            // round trip within one process gives back the same name.
            String byteString = new String(sessionExtenderConfigurationBytes);
            return valueOf(byteString);
        }

        /**
         * Serializes the constant as its name so it can travel as a byte array and be read back by
         * fromBytes.
         */
        public byte[] toBytes() {
            return this.name().getBytes();
        }
    }
    private String title;
    private String message;
    private String button1;
    private String button2;

    /**
     * Builds a SessionExtenderConfiguration object from passed in Configuration
     * The Configuration will determine which strings to load based on it's state.
     * @param configMapper source of the configured strings
     * @param configs the kind of session dialog to build
     * @return the built configuration
     */
    public static SessionExtenderConfiguration build(ConfigMapper configMapper, Configs configs) {
        String button1;
        String button2;
        String message;
        String title;
        // A null configs throws NullPointerException at the switch; the default branch only covers
        // constants the switch does not list.
        switch (configs) {
            case LINKING:
                // Each lookup is dereferenced directly, so every key for the chosen branch must be
                // present in the configuration.
                title = configMapper.get("linkSessionWarningTitle").toString();
                message = configMapper.get("linkSessionWarningMessage").toString();
                button1 = configMapper.get("linkSessionWarningButton1").toString();
                button2 = configMapper.get("linkSessionWarningButton2").toString();
                break;
            case LINKED:
                title = configMapper.get("deepLinkSessionWarningTitle").toString();
                message = configMapper.get("deepLinkSessionWarningMessage").toString();
                button1 = configMapper.get("deepLinkSessionWarningButton1").toString();
                button2 = configMapper.get("deepLinkSessionWarningButton2").toString();
                break;
            case UNLINKED:
            default:
                // The unlinked dialog has no configurable title and always uses the constant.
                title = DEFAULT_UNLINKED_TITLE;
                message = configMapper.get("sessionExpirationWarningMessage").toString();
                button1 = configMapper.get("globalSecureSignOutButtonText").toString();
                button2 = configMapper.get("errorGlobalSessionContinue").toString();
                break;
        }
        return new SessionExtenderConfiguration(title, message, button1, button2);
    }
    /**
     * Hidden to force building off of the given configs.
     * @param title dialog title
     * @param message dialog message
     * @param button1 first button text
     * @param button2 second button text
     */
    private SessionExtenderConfiguration(String title, String message, String button1, String button2) {
        this.title = title;
        this.message = message;
        this.button1 = button1;
        this.button2 = button2;
    }

    public String getButton1() {
        return button1;
    }

    public String getButton2() {
        return button2;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() { return title; }
}
