package com.galdavan.accountcenter.utility;

/**
 * Fills {{name}} placeholders of a configured text: with(text).replace(name, value)...done().
 */
public class TemplateString {
    private String text;

    private TemplateString(String text) {
        this.text = text;
    }

    public static TemplateString with(String text) {
        return new TemplateString(text);
    }

    public TemplateString replace(String name, String value) {
        text = StringUtility.replaceVariable(name, value, text);
        return this;
    }

    /**
     * Like replace, with an empty text for a missing value.
     */
    public TemplateString replaceWithOptionalString(String name, String value) {
        return replace(name, value != null ? value : "");
    }

    /**
     * Drops spaces and the given separators from the start of the text (left by empty values).
     */
    public TemplateString removeLeadingSpacesAndCaracters(char separator) {
        int start = 0;
        while (start < text.length() && (text.charAt(start) == ' ' || text.charAt(start) == separator)) {
            start++;
        }
        text = text.substring(start);
        return this;
    }

    public String done() {
        return text;
    }
}
